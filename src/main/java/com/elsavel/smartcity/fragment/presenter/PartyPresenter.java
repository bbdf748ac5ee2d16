/*
 * Requests a user's paged appointment list and passes the parsed result to a PartyView.
 * getAppointmentDetails packs the query into a JSON body and wraps it in RequestParams. It
 * serializes that with Gson and sends it through the inherited httpSingleRequest, with this
 * presenter as callback. The reply arrives in onHttpReqConnSuccess, which picks a branch by
 * request code and gives the view either the total and list or a failure message. Transport
 * failures go through onHttpReqConnFailure.
 */
package com.elsavel.smartcity.fragment.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.fragment.view.PartyView;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartyPresenter extends BasePresenter implements HttpRequestCallBack {
    /**
     * View that receives every outcome; it is fixed at construction, so one presenter serves one
     * view.
     */
    private final PartyView mPartyView;

    public PartyPresenter(PartyView partyView) {
        this.mPartyView = partyView;
    }


    /**
     * 查询我的预约列表
     *
     * @param categoryId 分类id
     * @param pageNo     当前页码
     * @param pageSize   每页条数
     * @param userId     用户ID
     */
    public void getAppointmentDetails(String categoryId, int pageNo, int pageSize, String userId) {
        JSONObject jsonparm = new JSONObject();
        try {
            jsonparm.put("userId", userId);
            jsonparm.put("categoryId", categoryId);
            jsonparm.put("pageNo", pageNo);
            jsonparm.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query object becomes the body string inside RequestParams, so the server receives it
        // nested as text, not as a JSON object.
        RequestParams params = new RequestParams(Application.getInstance(), jsonparm);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The request code passed here is the value the switch in onHttpReqConnSuccess matches to
        // route the reply.
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_appointmentGetList, json, Constants.InterfacesCode.http_appointmentGetList, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            // Both keys are read before the switch, so a reply without msg falls into the catch
            // even when status reports success. getString turns a numeric status into text, so 1
            // and "1" both match below.
            String status = response.getString("status");
            String failReason = response.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_appointmentGetList:  //查询我的预约列表
                    if (status.equals("1")) {
                        JSONObject jsonObject = response.getJSONObject("json");
                        int total = Integer.parseInt(jsonObject.getString("total"));
                        Integer.parseInt(jsonObject.getString("pageNo"));
                        JSONArray partyResources = jsonObject.getJSONArray("partyResources");

                        ArrayList<ReservationFieldBean> dataList = new ArrayList<>();
                        // An empty array still reaches the view, as an empty list with the
                        // server's total.
                        for (int i = 0; i < partyResources.length(); i++) {
                            ReservationFieldBean bean = new Gson().fromJson(partyResources.getJSONObject(i).toString(), ReservationFieldBean.class);
                            dataList.add(bean);
                        }
                        mPartyView.getAppointmentDetailsSuccess(total, dataList);
                    } else {
                        mPartyView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mPartyView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mPartyView.failed("请求失败");
    }
}
