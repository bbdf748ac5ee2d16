/*
 * Loads one page of claim entries for a user and gives the view the server's total together with
 * that page decoded into ClaimListBean objects. ClaimGetList builds a body of userId, pageNo and
 * pageSize, wraps it in RequestParams with the application instance, serializes it with Gson and
 * sends it through httpSingleRequest with this presenter as callback. The reply handler reads
 * status and msg, decodes the list when status is "1", and otherwise, or when a JSON key is
 * absent, calls failed.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.doublelist.view.ClaimView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimPresenter extends BasePresenter implements HttpRequestCallBack{

    private final ClaimView mClaimView;

    public ClaimPresenter(ClaimView claimView) {
        this.mClaimView = claimView;
    }

    /**
     * pageNo and pageSize are sent unchanged, with no range or sign checks.
     */
    public void ClaimGetList(int pageNo,int pageSize,String userId){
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
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_claimList, json, Constants.InterfacesCode.http_claimList, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        JSONObject json = null;
        try {
            status = reJson.getString("status");
            failReason = reJson.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_claimList://认领列表
                    if (status.equals("1")) {
                        json = reJson.getJSONObject("json");
                        // total arrives as a string and is parsed, so it must hold a plain decimal
                        // integer, e.g. "42" gives 42.
                        int total = Integer.parseInt(json.getString("total"));
                        JSONArray array = json.getJSONArray("partyServices");
                        ArrayList<ClaimListBean> dataList = new ArrayList<>();
                        // Each element of partyServices is turned back into text and decoded by
                        // Gson into a ClaimListBean, keeping server order; an empty array gives an
                        // empty list and still calls claimListSuccess.
                        for (int i = 0; i < array.length(); i++) {
                            ClaimListBean listBean = new Gson().fromJson(array.getJSONObject(i).toString(), ClaimListBean.class);
                            dataList.add(listBean);
                        }
                        mClaimView.claimListSuccess(total, dataList);
                    } else {
                        mClaimView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mClaimView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mClaimView.failed("请求失败");
    }
}
