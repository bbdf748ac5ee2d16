/*
 * Sends a login request and reports the result to a LoginView. logining packs the credentials into
 * a JSON body, wraps it in RequestParams and sends it through httpSingleRequest, and
 * onHttpReqConnSuccess turns a status 1 reply into a UserBean for loginingSuccess.
 */
package com.elsavel.smartcity.activity.login.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.login.view.LoginView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆中间层
 */
public class LoginPresenter extends BasePresenter implements HttpRequestCallBack {
    private final LoginView mLoginView;

    public LoginPresenter(LoginView loginView) {
        mLoginView = loginView;
    }

    public void logining(String userName, String pwd) {
        JSONObject child = new JSONObject();
        try {
            // The user name goes out under the key loginid, along with a fixed os value of
            // android.
            child.put("loginid", userName);
            child.put("password", pwd);
            child.put("os", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        httpSingleRequest(Constants.Interfaces.url_home_loginContent_logining, new Gson().toJson(requestParams), Constants.InterfacesCode.http_logining, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            String status = response.getString("status");
            String failReason = response.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_logining:
                    // Any status other than 1 forwards the server's msg; a malformed reply,
                    // including one without status or msg, reports a fixed login failure message
                    // instead.
                    if (status.equals("1")) {
                        JSONObject json = response.getJSONObject("json");
                        UserBean bean = new Gson().fromJson(json.toString(), UserBean.class);
                        mLoginView.loginingSuccess(bean);
                    } else {
                        mLoginView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mLoginView.failed("登陆失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Transport failures ignore the status code and the error text and report one fixed
        // message.
        mLoginView.failed("请求失败");
    }
}
