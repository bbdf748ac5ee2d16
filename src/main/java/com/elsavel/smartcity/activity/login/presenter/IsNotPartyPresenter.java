/*
 * Drives the two network steps of this registration form: requesting a verification code for a
 * phone number, then submitting the phone, code and password. Each call packs its fields into a
 * JSONObject, wraps it in RequestParams with the Application instance, serializes it with Gson and
 * hands it to httpSingleRequest with a request code and this presenter as callback.
 * onHttpReqConnSuccess uses that code to tell the replies apart and reports to the IsNotPartyView
 * given at construction.
 */
package com.elsavel.smartcity.activity.login.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.login.view.IsNotPartyView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册(非党员)中间层
 */
public class IsNotPartyPresenter extends BasePresenter implements HttpRequestCallBack {
    private final IsNotPartyView mIsNotPartyView;

    public IsNotPartyPresenter(IsNotPartyView isNotPartyView) {
        mIsNotPartyView = isNotPartyView;
    }

    /**
     * 注册pt2
     */
    public void register2(String telep, String signPwd, String pwd) {
        // The keys are the server's names: telep goes out as phone, signPwd as verificationCode
        // and pwd as password.
        JSONObject child = new JSONObject();
        try {
            child.put("password", pwd);
            child.put("phone", telep);
            child.put("verificationCode", signPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        // This request code is the value onHttpReqConnSuccess switches on to route the reply.
        httpSingleRequest(Constants.Interfaces.url_loginContent_register2, new Gson().toJson(requestParams), Constants.InterfacesCode.http_register2, this);
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String telep) {
        JSONObject child = new JSONObject();
        try {
            child.put("phone", telep);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        httpSingleRequest(Constants.Interfaces.url_loginContent_getVerificationCode, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getVerificationCode, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            // Every reply must carry both status and msg, even a successful one; a missing key
            // throws and ends in the catch branch.
            String status = response.getString("status");
            String failReason = response.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_register2:
                    // Status 1 means success: the json object is mapped to a UserBean and passed
                    // to register1Success, and any other status passes msg to failed.
                    if (status.equals("1")) {
                        JSONObject json = response.getJSONObject("json");
                        UserBean bean = new Gson().fromJson(json.toString(), UserBean.class);
                        mIsNotPartyView.register1Success(bean);
                    } else {
                        mIsNotPartyView.failed(failReason);
                    }
                    break;
                case Constants.InterfacesCode.http_getVerificationCode:
                    if (status.equals("1")) {
                        mIsNotPartyView.getVerificationCodeSuccess();
                    } else {
                        mIsNotPartyView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mIsNotPartyView.failed("获取数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Transport failures report one fixed message and do not pass on the status code or the
        // error text.
        mIsNotPartyView.failed("请求失败");
    }
}
