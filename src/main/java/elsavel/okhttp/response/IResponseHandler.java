/*
 * Shared callbacks for progress in bytes and for failure with a status code.
 */
package elsavel.okhttp.response;

public interface IResponseHandler {
    void onProgress(long currentBytes, long totalBytes);

    void onFailure(int statusCode, String errorMsg);
}
