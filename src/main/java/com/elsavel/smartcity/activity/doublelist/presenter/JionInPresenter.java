/*
 * Loads one page of participation entries for a user and passes the total and the page to the
 * view. participateList sends userId, pageNo and pageSize wrapped in RequestParams with the
 * application instance, serialized by Gson, through httpSingleRequest with this presenter as
 * callback. The reply's json object holds total and a partyActivity array; its entries are decoded
 * into ClaimListBean, the same type ClaimPresenter uses for partyServices, so changing that bean
 * affects both lists.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.doublelist.view.JionInView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JionInPresenter extends BasePresenter implements HttpRequestCallBack{

    private final JionInView mJionInView;

    public JionInPresenter(JionInView jionInView) {
        this.mJionInView = jionInView;
    }

    public void participateList(int pageNo,int pageSize,String userId){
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
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_participateList, json, Constants.InterfacesCode.http_participateList, this);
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
                case Constants.InterfacesCode.http_participateList://参与列表
                    if (status.equals("1")) {
                        json = reJson.getJSONObject("json");
                        // total arrives as a string and is parsed, so it must be a plain decimal
                        // integer, e.g. "7" gives 7.
                        int total = Integer.parseInt(json.getString("total"));
                        JSONArray array = json.getJSONArray("partyActivity");
                        ArrayList<ClaimListBean> dataList = new ArrayList<>();
                        // Each partyActivity element is decoded by Gson into a ClaimListBean and
                        // appended in server order; an empty array still calls
                        // participateListSuccess with an empty list.
                        for (int i = 0; i < array.length(); i++) {
                            ClaimListBean listBean = new Gson().fromJson(array.getJSONObject(i).toString(), ClaimListBean.class);
                            dataList.add(listBean);
                        }
                        mJionInView.participateListSuccess(total, dataList);
                    } else {
                        mJionInView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mJionInView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // The transport status code and error text are dropped; the view only gets a fixed
        // message.
        mJionInView.failed("请求失败");
    }
}
