/*
 * Sends POST requests through one shared OkHttpClient and hands each reply to a
 * JsonResponseHandler on the main thread through a Handler bound to the main Looper. postJson and
 * upload only build the request; enqueue runs it asynchronously, reads the body on OkHttp's thread
 * and then posts the result. A network error reports code 0 with the exception text, a non-2xx
 * reply reports its raw body, and a 2xx reply that is not a JSON object reports a parse message.
 */
package elsavel.okhttp;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import elsavel.okhttp.response.JsonResponseHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client on OkHttp: posts JSON or a multipart upload and hands the JSON reply to the handler
 * on the main thread.
 */
public class MyOkHttp {
    /**
     * Media type for postJson bodies; the string is sent as UTF-8 text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first getInstance call; the method is synchronized so two threads cannot each
     * build a client.
     */
    private static MyOkHttp instance;
    /**
     * Every request shares this client's 15 s connect and 30 s read timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Every handler callback is posted through this, so callers may touch views in them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MyOkHttp getInstance() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    public void postJson(String url, String json, JsonResponseHandler handler) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), handler);
    }

    public void upload(String url, Map<String, File> files, JsonResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each map key becomes a form field name and each file's name becomes the part's filename;
        // with an empty map, OkHttp's build throws IllegalStateException because a multipart body
        // needs at least one part.
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), handler);
    }

    private void enqueue(Request request, final JsonResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Code 0 marks a failure with no HTTP response, such as a timeout or a refused
                // connection.
                mainHandler.post(() -> handler.onFailure(0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here, off the main thread, so only the finished string is
                // posted.
                final String body = response.body().string();
                mainHandler.post(() -> {
                    // isSuccessful means a 2xx code; any other code goes to onFailure with the
                    // body text unparsed.
                    if (!response.isSuccessful()) {
                        handler.onFailure(code, body);
                        return;
                    }
                    try {
                        handler.onSuccess(code, new JSONObject(body));
                    } catch (JSONException e) {
                        // JSONObject rejects a body that is not a JSON object, such as an array or
                        // empty text; code still carries the HTTP status.
                        handler.onFailure(code, "fail parse jsonobject, body=" + body);
                    }
                });
            }
        });
    }
}
