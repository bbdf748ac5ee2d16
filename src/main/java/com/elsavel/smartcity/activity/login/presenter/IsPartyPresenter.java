/*
 * Drives registration for this form in two network calls: one requests a verification code for a
 * phone number, and the other submits the full profile. Both build a JSONObject body, wrap it in
 * RequestParams with the Application instance, serialize it with Gson and send it through
 * httpSingleRequest, tagged with a request code and with this presenter as callback.
 * onHttpReqConnSuccess routes the reply by that code and sends the outcome to the IsPartyView
 * passed to the constructor.
 */
package com.elsavel.smartcity.activity.login.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.login.view.IsPartyView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册(党员)中间层
 */
public class IsPartyPresenter extends BasePresenter implements HttpRequestCallBack {
    private final IsPartyView mIsPartyView;

    public IsPartyPresenter(IsPartyView isPartyView) {
        mIsPartyView = isPartyView;
    }
    /**
     * 注册pt1
     */
    public void register(String telep, String signPwd, String pwd, String name, String sex,
                         String date, String type, String orgResidentId, String detailAddress,
                         String partyOrgId, String workaddress) {
        // Eleven fields go out under the server's key names: telep is sent as phone, signPwd as
        // verificationCode and pwd as password, while every other parameter keeps its own name.
        JSONObject child = new JSONObject();
        try {
            child.put("password", pwd);
            child.put("phone", telep);
            child.put("verificationCode", signPwd);
            child.put("name", name);
            child.put("sex", sex);
            child.put("date", date);
            child.put("type", type);
            child.put("orgResidentId", orgResidentId);
            child.put("detailAddress", detailAddress);
            child.put("partyOrgId", partyOrgId);
            child.put("workaddress", workaddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        httpSingleRequest(Constants.Interfaces.url_loginContent_register, new Gson().toJson(requestParams), Constants.InterfacesCode.http_register, this);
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
            // Status and msg are read before dispatch, so a reply missing either one throws and
            // reports the generic data error instead.
            String status = response.getString("status");
            String failReason = response.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_register:
                    // Status 1 is success: the json object becomes a UserBean for registerSuccess,
                    // and any other status passes the server's msg to failed.
                    if (status.equals("1")) {
                        JSONObject json = response.getJSONObject("json");
                        UserBean bean = new Gson().fromJson(json.toString(), UserBean.class);
                        mIsPartyView.registerSuccess(bean);
                    } else {
                        mIsPartyView.failed(failReason);
                    }
                    break;
                // A successful code request carries no payload, so only the status is checked.
                case Constants.InterfacesCode.http_getVerificationCode:
                    if (status.equals("1")) {
                        mIsPartyView.getVerificationCodeSuccess();
                    } else {
                        mIsPartyView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mIsPartyView.failed("获取数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Connection failures report one fixed message, whatever the status code or error text.
        mIsPartyView.failed("请求失败");
    }
}
