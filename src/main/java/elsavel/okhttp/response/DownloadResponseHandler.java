/*
 * Base for download callbacks: subclasses handle byte progress, the finished File, or an error
 * message.
 */
package elsavel.okhttp.response;

import java.io.File;

public abstract class DownloadResponseHandler {
    public DownloadResponseHandler() {
    }

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String errorMsg);
}
