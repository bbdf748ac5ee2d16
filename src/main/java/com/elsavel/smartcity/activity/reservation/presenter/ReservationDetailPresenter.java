/*
 * Loads one appointment's detail and signs a user up for a resource, reporting both to a
 * ReservationDetailView. Each public method sends its body with its own request code, and both
 * replies come back to the single onHttpReqConnSuccess. That method switches on the code to call
 * either getAppointmentDetailsSuccess or signUpSuccess. Both share the status and msg read, but
 * only the detail branch needs a "json" object.
 */
package com.elsavel.smartcity.activity.reservation.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.reservation.modle.ReservationDetailBean;
import com.elsavel.smartcity.activity.reservation.view.ReservationDetailView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationDetailPresenter extends BasePresenter implements HttpRequestCallBack {

	private final ReservationDetailView mReservationDetailView;

	public ReservationDetailPresenter(ReservationDetailView mReservationDetailView) {
		this.mReservationDetailView = mReservationDetailView;
	}
	
	/**
	 * 预约详情
	 */
	public void getAppointmentDetails(String id,String userId,String mtype) {
		JSONObject params = new JSONObject();
		try {
			params.put("userId", userId);
			// mtype is sent as given under the key "type".
			params.put("type", mtype);
			params.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams mRequestParams = new RequestParams(Application.getInstance(), params);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_getAppointmentDetails, new Gson().toJson(mRequestParams),
				Constants.InterfacesCode.http_getAppointmentDetails, this);
	}
	
	/**
	 * 报名
	 */
	public void signUp(String resourceId,String userId) {
		JSONObject params = new JSONObject();
		try {
			params.put("resourceId", resourceId);
			// Here the user id travels under the key "id", whereas in getAppointmentDetails "id"
			// names the appointment.
			params.put("id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams mRequestParams = new RequestParams(Application.getInstance(), params);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_signUp, new Gson().toJson(mRequestParams),
				Constants.InterfacesCode.http_signUp, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject json) {
		try {
			String status = json.getString("status");
			String msg = json.getString("msg");
			// status and msg are read for both cases, so a reply missing either one ends in the
			// generic data error for either request.
			switch (what) {
			case Constants.InterfacesCode.http_getAppointmentDetails:
				if (status.equals("1")) {
					JSONObject result = json.getJSONObject("json");
					// The whole "json" object maps onto a ReservationDetailBean in one Gson pass.
					ReservationDetailBean mDetailBean=new Gson().fromJson(result.toString(), ReservationDetailBean.class);
					mReservationDetailView.getAppointmentDetailsSuccess(mDetailBean);
				} else {
					mReservationDetailView.failed(msg);
				}
				break;
			case Constants.InterfacesCode.http_signUp:
				if (status.equals("1")) {
					// A successful sign-up carries no data; the view only learns that it worked.
					mReservationDetailView.signUpSuccess();
				} else {
					mReservationDetailView.failed(msg);
				}
				break;
			}
		} catch (JSONException e) {
			mReservationDetailView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String errorMsg) {
		mReservationDetailView.failed("请求失败");
	}
}
