/*
 * Handler for JSON replies: progress is ignored unless overridden, and success delivers a
 * JSONObject with its status.
 */
package elsavel.okhttp.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {
    public JsonResponseHandler() {
    }

    public void onProgress(long currentBytes, long totalBytes) {
    }

    public abstract void onSuccess(int statusCode, JSONObject response);
}
