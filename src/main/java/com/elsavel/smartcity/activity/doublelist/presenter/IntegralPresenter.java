/*
 * Fetches one page of a ranking for the given id and hands the view the total count and the
 * entries as IntegralRankingsBean objects. lowerPersonRanking sends id, pageNo and pageSize
 * wrapped in RequestParams with the application instance, serialized by Gson, through
 * httpSingleRequest with this presenter as callback. It decodes the same reply shape as
 * IntegralRankingsPresenter, with records and total under json, but is keyed by id rather than
 * userId and uses its own endpoint and request code.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;
import com.elsavel.smartcity.activity.doublelist.view.IntegralView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralPresenter extends BasePresenter implements HttpRequestCallBack{

    private final IntegralView mIntegralView;

    public IntegralPresenter(IntegralView integralView) {
        this.mIntegralView = integralView;
    }

    public void lowerPersonRanking(int pageNo,int pageSize,String id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_lowerPersonRanking, json, Constants.InterfacesCode.http_lowerPersonRanking, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        try {
            status = reJson.getString("status");
            // msg is read before the switch even on success, so a reply lacking it goes to the
            // catch and no ranking is shown.
            failReason = reJson.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_lowerPersonRanking://排行榜
                    if (status.equals("1")) {
                        JSONObject json = reJson.getJSONObject("json");
                        ArrayList<IntegralRankingsBean> orgList = new ArrayList<IntegralRankingsBean>();
                        JSONArray array = json.getJSONArray("records");
                        // total comes as a string and is parsed, e.g. "30" gives 30, so it must
                        // hold a plain decimal integer.
                        int total = Integer.parseInt(json.getString("total"));
                        // Entries are decoded with Gson and appended in array order, so the list
                        // keeps the server's ranking order; an empty array still calls
                        // lowerPersonRankingSuccess with an empty list.
                        for (int i = 0; i < array.length(); i++) {
                            IntegralRankingsBean listBean = new Gson().fromJson(array.getJSONObject(i).toString(), IntegralRankingsBean.class);
                            orgList.add(listBean);
                        }
                        mIntegralView.lowerPersonRankingSuccess(total,orgList);
                    } else {
                        mIntegralView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mIntegralView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mIntegralView.failed("请求失败");
    }
}
