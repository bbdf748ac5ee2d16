/*
 * Serves an article detail screen through two requests that share one callback. getDetail and
 * getFabulous each post userId and id to their own endpoint, tagged with distinct request codes.
 * onHttpReqConnSuccess uses that code to tell the replies apart. On status "1", a detail reply's
 * json object is mapped whole onto LatestReportBean and passed to getDetailsSuccess, while a
 * getFabulous reply carries no data and just calls getFabulousSuccess. Other statuses forward msg
 * to failed.
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.MicroDetailView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.LatestReportBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicMicDetailPresenter extends BasePresenter implements HttpRequestCallBack {
	private final MicroDetailView mMicroDetailView;

	public DynamicMicDetailPresenter(MicroDetailView microDetailView) {
		mMicroDetailView = microDetailView;
	}

	public void getDetail(String id,String userId) {
		JSONObject param = new JSONObject();
		try {
			param.put("userId", userId);
			param.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(),param);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_getDetails, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getDetails, this);
	}

	/**
	 * Same parameters as getDetail; only the endpoint and request code differ, which is how the
	 * reply is routed below.
	 */
	public void getFabulous(String id, String userId) {
		JSONObject param = new JSONObject();
		try {
			param.put("userId", userId);
			param.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(),param);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_getFabulous, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getFabulous, this);
	}
	@Override
	public void onHttpReqConnSuccess(int requestCode, JSONObject result) {
		try {
			String status = result.getString("status");
			String failReason = result.getString("msg");
			// Both requests report to this one method, so the request code is the only way to
			// match a reply to its call.
			switch (requestCode) {
				case Constants.InterfacesCode.http_getFabulous:
					if (status.equals("1")) {
						mMicroDetailView.getFabulousSuccess();
					}else {
						mMicroDetailView.failed(failReason);
					}
					break;
				case Constants.InterfacesCode.http_getDetails:
					if (status.equals("1")) {
						// Unlike the list presenters, json here is one object mapped directly, not
						// an array of items.
						JSONObject json = result.getJSONObject("json");
						LatestReportBean micro = new Gson().fromJson(json.toString(),LatestReportBean.class);
						mMicroDetailView.getDetailsSuccess(micro);
					}else {
						mMicroDetailView.failed(failReason);
					}
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			// Covers both request types, so the view gets the same message whichever reply was
			// malformed.
			mMicroDetailView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// The request code is not passed here, so a failed detail load and a failed getFabulous
		// call look the same to the view.
		mMicroDetailView.failed("请求失败");
	}

}
