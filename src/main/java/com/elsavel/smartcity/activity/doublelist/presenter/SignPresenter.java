/*
 * Drives the sign-in screen for one user: reads the user's sign-in days, signs the user in, and
 * requests a service order number, each as its own server call. All three request methods build
 * the same one-key JSON body, wrap it in RequestParams, serialize it with Gson and send it through
 * httpSingleRequest under a distinct request code with this presenter as the callback.
 * onHttpReqConnSuccess switches on that code to parse the matching reply and call the matching
 * SignView method. A non-"1" status, a JSON error or a connection failure each goes to failed
 * instead.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.SignBean;
import com.elsavel.smartcity.activity.doublelist.view.SignView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SignPresenter extends BasePresenter implements HttpRequestCallBack {
    private final SignView mSignView;

    public SignPresenter(SignView signView) {
        this.mSignView = signView;
    }

    /**
     * The result comes back as getSignDaysSuccess, with the whole json object of the reply mapped
     * onto SignBean.
     */
    public void getSignDays(String userId) {
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
        } catch (JSONException e) {
            // Only logged; the request is still sent, possibly without userId.
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_getSignDays, content, Constants.InterfacesCode.http_getSignDays, this);
    }


    /**
     * On success the view receives store and signDay, both read from the reply as strings.
     */
    public void Sign(String userId) {
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_sign, content, Constants.InterfacesCode.http_sign, this);
    }


    /**
     * The reply is read as an integer serviceOrder and passed to claimNumSuccess.
     */
    public void claimNum(String userId) {
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_claimNum, content, Constants.InterfacesCode.http_claimNum, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject data) {
        try {
            // Read before branching, so a reply lacking status or msg fails the same way for all
            // three request codes.
            String status = data.getString("status");
            String msg = data.getString("msg");

            switch (what) {
                case Constants.InterfacesCode.http_getSignDays: {
                    if (status.equals("1")) {
                        JSONObject json = data.getJSONObject("json");
                        // Gson fills SignBean from matching keys and skips keys that have no
                        // matching field.
                        SignBean signBean = new Gson().fromJson(json.toString(), SignBean.class);
                        mSignView.getSignDaysSuccess(signBean);
                    } else {
                        mSignView.failed(msg);
                    }
                }
                break;
                case Constants.InterfacesCode.http_sign: {
                    if (status.equals("1")) {
                        JSONObject json = data.getJSONObject("json");
                        // Both keys must be present; if either is missing, getString throws and
                        // the catch reports the fixed failure message instead of calling
                        // SignSuccess.
                        String store = json.getString("store");
                        String signDay = json.getString("signDay");
                        mSignView.SignSuccess(store, signDay);
                    } else {
                        mSignView.failed(msg);
                    }
                }
                break;
                case Constants.InterfacesCode.http_claimNum: {
                    if (status.equals("1")) {
                        JSONObject json = data.getJSONObject("json");
                        // getInt accepts a number or a numeric string; anything else throws
                        // JSONException and ends in the catch.
                        int serviceOrder = json.getInt("serviceOrder");
                        mSignView.claimNumSuccess(serviceOrder);
                    } else {
                        mSignView.failed(msg);
                    }
                }
                break;
                // Replies carrying any other request code are ignored and the view is not called.
                default:
                    break;
            }
        } catch (JSONException e) {
            mSignView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Same fixed message for all three requests, so the view cannot tell which call failed.
        mSignView.failed("请求失败");
    }
}
