/*
 * Requests the same appointment venue arrays but gives a FileView a two-level structure: three
 * fixed group parents, each holding its own venues. getAppointmentDetails sends userId and
 * categoryId through the inherited httpSingleRequest, with this presenter as the callback. When
 * the reply's status is "1", onHttpReqConnSuccess builds the groups and passes them on. Other
 * statuses, JSON errors and connection failures all go to the view's failed method.
 */
package com.elsavel.smartcity.activity.reservation.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.reservation.modle.FieldParentBean;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.activity.reservation.view.FileView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilePresenter extends BasePresenter implements HttpRequestCallBack {

	/**
	 * Receives the grouped result and every error message; fixed at construction.
	 */
	private final FileView mFileView;

	public FilePresenter(FileView mFileView) {
		this.mFileView = mFileView;
	}
	
	/**
	 * 获取预约列表详情
	 */
	public void getAppointmentDetails(String userId,String categoryId) {
		JSONObject params = new JSONObject();
		// A JSONException while putting keys is only printed, and the request is still sent.
		try {
			params.put("userId", userId);
			params.put("categoryId", categoryId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams mRequestParams = new RequestParams(Application.getInstance(), params);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_appointmentGetList, new Gson().toJson(mRequestParams),
				Constants.InterfacesCode.http_appointmentGetList, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject json) {
		try {
			String status = json.getString("status");
			String msg = json.getString("msg");
			// This is read ahead of the switch, so even a reply with a status other than "1" must
			// carry a "json" object, or the view gets the generic data error instead of msg.
			JSONObject result = json.getJSONObject("json");
			switch (what) {
			case Constants.InterfacesCode.http_appointmentGetList:
				if (status.equals("1")) {
					JSONArray partyServiceCenterList = result.getJSONArray("partyServiceCenterList");
					JSONArray residentialAreaList = result.getJSONArray("residentialAreaList");
					JSONArray otherList = result.getJSONArray("otherList");
					ArrayList<FieldParentBean> mBeanList=new ArrayList<FieldParentBean>();
					
					// All three parents are created even when their arrays are empty, so the view
					// always receives exactly three groups. They are added in the order service
					// centre, residential area, other, with ids "0" to "2".
					FieldParentBean mServiceCenterParent=new FieldParentBean();
					mServiceCenterParent.setId("0");
					mServiceCenterParent.setName("党建服务中心");
					mBeanList.add(mServiceCenterParent);
					
					FieldParentBean mResidentialAreaParent=new FieldParentBean();
					mResidentialAreaParent.setId("1");
					mResidentialAreaParent.setName("居民区");
					mBeanList.add(mResidentialAreaParent);
					
					FieldParentBean mOtherParent=new FieldParentBean();
					mOtherParent.setId("2");
					mOtherParent.setName("其他");
					mBeanList.add(mOtherParent);
					
					ArrayList<ReservationFieldBean> mServiceCenterFields=new ArrayList<ReservationFieldBean>();
					for (int i = 0; i < partyServiceCenterList.length(); i++) {
						// Each element is turned back into text and parsed by Gson into a
						// ReservationFieldBean; keys with no matching bean field are ignored.
						ReservationFieldBean mBean=new Gson().fromJson(partyServiceCenterList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mServiceCenterFields.add(mBean);
					}
					// get(0), get(1) and get(2) rely on the order in which the parents were added.
					// For example, a reply with 3 residential areas and nothing else yields
					// parents holding 0, 3 and 0 fields.
					mBeanList.get(0).setFieldList(mServiceCenterFields);
					ArrayList<ReservationFieldBean> mResidentialAreaFields=new ArrayList<ReservationFieldBean>();
					for (int i = 0; i < residentialAreaList.length(); i++) {
						ReservationFieldBean mBean=new Gson().fromJson(residentialAreaList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mResidentialAreaFields.add(mBean);
					}
					mBeanList.get(1).setFieldList(mResidentialAreaFields);
					ArrayList<ReservationFieldBean> mOtherFields=new ArrayList<ReservationFieldBean>();
					for (int i = 0; i < otherList.length(); i++) {
						ReservationFieldBean mBean=new Gson().fromJson(otherList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mOtherFields.add(mBean);
					}
					mBeanList.get(2).setFieldList(mOtherFields);
					mFileView.getAppointmentDetailsSuccess(mBeanList);
				} else {
					mFileView.failed(msg);
				}
				break;
			}
		} catch (JSONException e) {
			mFileView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String errorMsg) {
		// The statusCode and errorMsg are dropped; the view only sees the fixed "request failed"
		// text.
		mFileView.failed("请求失败");
	}
}
