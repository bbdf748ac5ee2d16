/*
 * Fetches one page of the activities a user has joined and hands them to a MyAcTview. myActivity
 * sends userId, pageNo and pageSize under the http_partyActivity code, with this presenter as
 * callback. onHttpReqConnSuccess turns the paged reply into a total and a list of
 * ReservationFieldBean. Each path ends in either myActivitySuccess or failed.
 */
package com.elsavel.smartcity.activity.my.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.my.view.MyAcTview;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActPresenter extends BasePresenter implements HttpRequestCallBack{
	private final MyAcTview mMyAcTview;
	public MyActPresenter(MyAcTview mMyAcTview){
		this.mMyAcTview = mMyAcTview;
	}
	/**
	 * 我参加过的活动
	 */
	public void myActivity (int pageNo , int pageSize , String userId){
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("pageNo", pageNo);
			// For pageNo 2 and pageSize 10 the body is {"userId":…,"pageNo":2,"pageSize":10}. A
			// JSONException here is only printed, and the request is still sent.
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(), json);
		httpSingleRequest(Constants.Interfaces.url_home_partyActivity_partyActivity, new Gson().toJson(requestParams),Constants.InterfacesCode.http_partyActivity,this);
	}
	
	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		
		try {
			String status = response.getString("status");
			String failReason = response.getString("msg");
			// "json" is read before status is checked. A failure reply without it therefore lands
			// in the catch and shows "数据获取异常" instead of its msg.
			JSONObject json = response.getJSONObject("json");
			// Only the code sent by myActivity is handled, and any other code leaves the view
			// without a callback.
			switch (what) {
			case Constants.InterfacesCode.http_partyActivity:
				if (status.equals("1")) {
					// total arrives as a string and is parsed to int. It is passed beside the
					// list, not taken from records.length(), and an empty records array gives an
					// empty list.
					int total = Integer.parseInt(json.getString("total"));
					JSONArray records = json.getJSONArray("records");
					ArrayList<ReservationFieldBean>  dataList = new ArrayList<ReservationFieldBean>();
					for (int i = 0; i < records.length(); i++) {
						ReservationFieldBean mReservationFieldBean = new Gson().fromJson(records.getJSONObject(i).toString(), ReservationFieldBean.class);
						dataList.add(mReservationFieldBean);
					}
					mMyAcTview.myActivitySuccess(total,dataList);
					
				} else {
					mMyAcTview.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			mMyAcTview.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// The status code and message from the failed connection are dropped in favour of fixed
		// text.
		mMyAcTview.failed("请求失败");
	}

	
}
