/*
 * Handler for string replies; progress is a no-op unless overridden, success delivers a String.
 */
package elsavel.okhttp.response;

public abstract class RawResponseHandler implements IResponseHandler {
    public RawResponseHandler() {
    }

    public void onProgress(long currentBytes, long totalBytes) {
    }

    public abstract void onSuccess(int statusCode, String response);
}
