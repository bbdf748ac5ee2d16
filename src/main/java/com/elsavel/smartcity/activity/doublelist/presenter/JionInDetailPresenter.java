/*
 * Sends a participation request for one item id on behalf of a user and tells the view whether it
 * worked. needToParticipate puts userId and id into a JSON body, wraps it in RequestParams with
 * the application instance, serializes it with Gson and sends it via httpSingleRequest with this
 * presenter as callback. Only the participation request code is handled: status "1" calls
 * needToParticipateSuccess with no data from the reply, and any other status hands msg to failed.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.view.JionInDetailView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class JionInDetailPresenter extends BasePresenter implements HttpRequestCallBack{

    private final JionInDetailView mJionInDetailView;

    public JionInDetailPresenter(JionInDetailView jionInDetailView) {
        this.mJionInDetailView = jionInDetailView;
    }

    public void needToParticipate(String id,String userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_needToParticipate, json, Constants.InterfacesCode.http_needToParticipate, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        try {
            status = reJson.getString("status");
            // Both status and msg must be present; if either is missing the catch reports the
            // fixed message instead of the outcome.
            failReason = reJson.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_needToParticipate://参与
                    if (status.equals("1")) {
                        mJionInDetailView.needToParticipateSuccess();
                    } else {
                        mJionInDetailView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mJionInDetailView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // statusCode and error_msg are discarded, so the view sees only the fixed message whatever
        // went wrong.
        mJionInDetailView.failed("请求失败");
    }
}
