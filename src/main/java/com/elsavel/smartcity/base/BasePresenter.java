/*
 * Posts JSON or uploads files through the shared MyOkHttp instance and turns each reply into a
 * call on the given HttpRequestCallBack. Both request methods rewrite the host first and share one
 * handler factory.
 */
package com.elsavel.smartcity.base;

import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.http.HttpRequestCallBack;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import elsavel.okhttp.MyOkHttp;
import elsavel.okhttp.response.JsonResponseHandler;

/**
 * Sends every request of the presenters. The server's host is a setting: the system property
 * "smartcity.host" (ending with "/") replaces Constants.Urls.url_host when it is set.
 */
public class BasePresenter {

    public void httpSingleRequest(String url, String json, int what, HttpRequestCallBack callBack) {
        MyOkHttp.getInstance().postJson(hostUrl(url), json, handler(what, callBack));
    }

    public void httpSingleFileRequest(String url, Map<String, File> files, int what, HttpRequestCallBack callBack) {
        MyOkHttp.getInstance().upload(hostUrl(url), files, handler(what, callBack));
    }

    private static String hostUrl(String url) {
        // Only the text equal to url_host is replaced. When the property is unset, the replacement
        // is url_host itself, so the url is unchanged.
        return url.replace(Constants.Urls.url_host, System.getProperty("smartcity.host", Constants.Urls.url_host));
    }

    private static JsonResponseHandler handler(final int what, final HttpRequestCallBack callBack) {
        return new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // what is passed back on success so one callback can tell its requests apart; on
                // failure the HTTP status code goes in its place.
                callBack.onHttpReqConnSuccess(what, response);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callBack.onHttpReqConnFailure(statusCode, errorMsg);
            }
        };
    }
}
