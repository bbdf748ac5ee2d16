/*
 * Envelope that Gson serializes for each request; field names become JSON keys, and body holds the
 * request JSON as text.
 */
package com.elsavel.smartcity.http.bean;

import android.content.Context;

import org.json.JSONObject;

public class RequestParams {
    private String token;
    private String body;
    private Device device;

    public RequestParams(Context context, JSONObject jsonObject) {
        this.body = jsonObject.toString();
        this.token = "";
    }
}
