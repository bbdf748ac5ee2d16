/*
 * Sends a password change request and passes the server's reply on to a ChangePwdView.
 * updatePassword puts the user id, old password and new password into a JSON object, wraps it in
 * RequestParams and hands the Gson string to the inherited httpSingleRequest, with this presenter
 * as the callback. The reply comes back through onHttpReqConnSuccess or onHttpReqConnFailure,
 * tagged with the same request code.
 */
package com.elsavel.smartcity.activity.setting.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.setting.view.ChangePwdView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdPresenter extends BasePresenter implements HttpRequestCallBack {

    /**
     * Receives every outcome of the request; it is set once in the constructor.
     */
    private final ChangePwdView mChangePwdView;

    public ChangePwdPresenter(ChangePwdView changePwdView) {
        mChangePwdView = changePwdView;
    }

    /**
     * 设置密码
     */
    public void updatePassword(String userId, String pwd, String originPwd) {
        // The parameters come as new password, then old one; pwd goes under "password" and
        // originPwd under "originPassword".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("originPassword", originPwd);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), jsonObject);
        // The request code passed here comes back as `what`, which the switch below matches.
        httpSingleRequest(Constants.Interfaces.url_articleContent_updatePassword, new Gson().toJson(requestParams), Constants.InterfacesCode.http_updatePassword, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject jsonObject) {
        try {
            // Both keys are read before the switch. A reply missing either one goes to the catch
            // and is reported as a data error, even if status was "1".
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("msg");


            // Codes other than the password request match no case and notify the view of nothing.
            switch (what) {
                case Constants.InterfacesCode.http_updatePassword:
                    // Status is compared as text; any value other than "1" forwards the server's
                    // msg.
                    if (status.equals("1")) {
                        //更新成功
                        mChangePwdView.updatePasswordSuccess();
                    } else {
                        mChangePwdView.failed(msg);
                    }
                    break;

            }

        } catch (JSONException e) {
            mChangePwdView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int what, String failReason) {
        // failReason is not passed on, so the view always gets the same generic message.
        mChangePwdView.failed("请求失败");
    }
}
