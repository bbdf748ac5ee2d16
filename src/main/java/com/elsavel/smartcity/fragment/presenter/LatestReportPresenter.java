/*
 * Requests the latest-information list for a user and delivers it to a LatestReportView.
 * newInformation sends the user id through httpSingleRequest, tagged with http_newInformation.
 * onHttpReqConnSuccess parses the reply's contents array into LatestReportBean objects for
 * newInformationSuccess. When status is not "1", it forwards the server's msg to failed instead.
 */
package com.elsavel.smartcity.fragment.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.fragment.view.LatestReportView;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestReportPresenter extends BasePresenter implements HttpRequestCallBack {
	private final LatestReportView mLatestReportView;

	public LatestReportPresenter(LatestReportView latestReportView) {
		mLatestReportView = latestReportView;
	}

	/**
	 * 获取最新资讯列表接口
	 */
	public void newInformation(String userId) {
		// 请求参数
		JSONObject child = new JSONObject();
		try {
			child.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(
				com.elsavel.smartcity.Application.getInstance(), child);
		// The request code ties the reply to the only case handled in the success callback;
		// replies with any other code are ignored.
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_newInformation,
				new Gson().toJson(requestParams), Constants.InterfacesCode.http_newInformation, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		// 在这里对数据进行回调
		try {
			// A reply missing status or msg throws here, before the switch, and is reported
			// through the catch as a data error.
			String status = response.getString("status");
			String failReason = response.getString("msg");
			switch (what) {
			case Constants.InterfacesCode.http_newInformation:
				if(status.equals("1")){
					JSONObject json = response.getJSONObject("json");
					
					// An empty contents array still counts as success and hands an empty list to
					// newInformationSuccess.
					JSONArray records = json.getJSONArray("contents");
					ArrayList<LatestReportBean> dataList = new ArrayList<LatestReportBean>();
					 for (int i = 0; i < records.length(); i++) {
						 LatestReportBean bean = new Gson().fromJson(records.getJSONObject(i).toString(), LatestReportBean.class);
						 dataList.add(bean);
					}
					mLatestReportView.newInformationSuccess(dataList);
				}else{
					mLatestReportView.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			// 有时候返回成功的状态,但是不是你要的数据，json解析异常，或者想改为通过解析异常回调失败
			mLatestReportView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	/**
	 * Connection failures ignore the status code and message and always report the same fixed
	 * text.
	 */
	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// 如果请求失败，这个方法会被调用
		mLatestReportView.failed("请求失败");
	}

}
