/*
 * Loads one page of a person ranking for a user and reports the total and the entries to the view.
 * personRanking builds a body of userId, pageNo and pageSize, wraps it in RequestParams with the
 * application instance, serializes it with Gson and calls httpSingleRequest with this presenter as
 * callback and the person-ranking request code. The reply handler accepts only that code: with
 * status "1" it decodes json.records into IntegralRankingsBean objects and parses json.total,
 * otherwise it hands msg to failed. A transport failure ignores the status code and error text and
 * shows one fixed message.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;
import com.elsavel.smartcity.activity.doublelist.view.IntegralRankingsView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralRankingsPresenter extends BasePresenter implements HttpRequestCallBack{

    private final IntegralRankingsView mIntegralRankingsView;

    public IntegralRankingsPresenter(IntegralRankingsView integralRankingsView) {
        this.mIntegralRankingsView = integralRankingsView;
    }

    public void personRanking(int pageNo,int pageSize,String userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_personRanking, json, Constants.InterfacesCode.http_personRanking, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        try {
            status = reJson.getString("status");
            // msg is read unconditionally, so a reply without it ends in the catch even when
            // status is "1".
            failReason = reJson.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_personRanking://排行榜
                    if (status.equals("1")) {
                        JSONObject json = reJson.getJSONObject("json");
                        ArrayList<IntegralRankingsBean> orgList = new ArrayList<IntegralRankingsBean>();
                        JSONArray array = json.getJSONArray("records");
                        // total is a numeric string parsed to int, e.g. "18" gives 18; records is
                        // read first, so a reply lacking records fails before total is touched.
                        int total = Integer.parseInt(json.getString("total"));
                        // Each record is serialized back to text and decoded by Gson into an
                        // IntegralRankingsBean, preserving array order; an empty records array
                        // still calls personRankingSuccess with an empty list.
                        for (int i = 0; i < array.length(); i++) {
                            IntegralRankingsBean listBean = new Gson().fromJson(array.getJSONObject(i).toString(), IntegralRankingsBean.class);
                            orgList.add(listBean);
                        }
                        mIntegralRankingsView.personRankingSuccess(total,orgList);
                    } else {
                        mIntegralRankingsView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mIntegralRankingsView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mIntegralRankingsView.failed("请求失败");
    }
}
