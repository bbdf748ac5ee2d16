/*
 * Asks the server for one user's claim count and reports it to the view. claimNum puts userId in a
 * JSON body, wraps it in RequestParams with the application instance, serializes it with Gson and
 * sends it through httpSingleRequest with this presenter as callback and the claim-count request
 * code. With status "1" the serviceOrder integer under json goes to claimNumSuccess; any other
 * status hands msg to failed, and a transport failure shows a fixed message.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.view.DoubleListView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DoubleListPresenter extends BasePresenter implements HttpRequestCallBack{

    private final DoubleListView mDoubleListView;

    public DoubleListPresenter(DoubleListView doubleListView) {
        this.mDoubleListView = doubleListView;
    }

    public void claimNum(String userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_claimNum, json, Constants.InterfacesCode.http_claimNum, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        try {
            // msg is read even on success, so a reply without it falls into the catch and the
            // count is never delivered.
            status = reJson.getString("status");
            failReason = reJson.getString("msg");
            // Replies tagged with any other request code match no case and produce no view
            // callback at all.
            switch (what) {
                case Constants.InterfacesCode.http_claimNum://认领数量
                    if (status.equals("1")) {
                        JSONObject json = reJson.getJSONObject("json");
                        mDoubleListView.claimNumSuccess(json.getInt("serviceOrder"));
                    } else {
                        mDoubleListView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mDoubleListView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mDoubleListView.failed("请求失败");
    }
}
