/*
 * Requests a user's appointment venues for a category and gives an ActView one flat list.
 * getAppointmentDetails sends the body through the inherited httpSingleRequest, with this
 * presenter as the callback. onHttpReqConnSuccess then reads three venue arrays and tags each item
 * with a group name and id. Any status other than "1", any malformed reply and any failed
 * connection all end in the view's failed method.
 */
package com.elsavel.smartcity.activity.reservation.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.activity.reservation.view.ActView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActPresenter extends BasePresenter implements HttpRequestCallBack {

	/**
	 * Receives both the finished list and every error message; fixed at construction.
	 */
	private final ActView mActView;

	public ActPresenter(ActView mActView) {
		this.mActView = mActView;
	}
	
	/**
	 * 活动 获取预约列表详情
	 */
	public void getAppointmentDetails(String userId,String categoryId) {
		JSONObject params = new JSONObject();
		// A JSONException here is only printed, so the request is still sent with whatever keys
		// were already put.
		try {
			params.put("userId", userId);
			params.put("categoryId", categoryId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams mRequestParams = new RequestParams(Application.getInstance(), params);
		// onHttpReqConnSuccess matches this request code in its switch; a reply carrying any other
		// code produces no view call.
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_appointmentGetList, new Gson().toJson(mRequestParams),
				Constants.InterfacesCode.http_appointmentGetList, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject json) {
		try {
			String status = json.getString("status");
			String msg = json.getString("msg");
			// This is read before the status check, so a reply with no "json" object reports the
			// generic data error even when its status is not "1".
			JSONObject result = json.getJSONObject("json");
			switch (what) {
			case Constants.InterfacesCode.http_appointmentGetList:
				if (status.equals("1")) {
					JSONArray partyServiceCenterList = result.getJSONArray("partyServiceCenterList");
					JSONArray residentialAreaList = result.getJSONArray("residentialAreaList");
					JSONArray otherList = result.getJSONArray("otherList");
					// Groups are appended in a fixed order and tagged "0", "1" and "2". For
					// example, 2 service centres, 0 residential areas and 1 other item give three
					// beans with type ids "0", "0" and "2".
					ArrayList<ReservationFieldBean> mBeanList=new ArrayList<ReservationFieldBean>();
					for (int i = 0; i < partyServiceCenterList.length(); i++) {
						ReservationFieldBean mBean=new Gson().fromJson(partyServiceCenterList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mBean.setTypeName("党建服务中心");
						mBean.setTypeId("0");
						mBeanList.add(mBean);
					}
					for (int i = 0; i < residentialAreaList.length(); i++) {
						ReservationFieldBean mBean=new Gson().fromJson(residentialAreaList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mBean.setTypeName("居民区");
						mBean.setTypeId("1");
						mBeanList.add(mBean);
					}
					for (int i = 0; i < otherList.length(); i++) {
						ReservationFieldBean mBean=new Gson().fromJson(otherList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mBean.setTypeName("其他");
						mBean.setTypeId("2");
						mBeanList.add(mBean);
					}
					mActView.getAppointmentDetailsSuccess(mBeanList);
				} else {
					mActView.failed(msg);
				}
				break;
			}
		} catch (JSONException e) {
			mActView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String errorMsg) {
		mActView.failed("请求失败");
	}
}
