/*
 * Sends a sign-up for a party activity and reports the outcome to a MipcatActivityView.
 * joinActivity posts the activity id and joinId. The success callback does not check the request
 * code: any reply whose status is "1" counts as a completed sign-up, and otherwise the server's
 * msg goes to failed.
 */
package com.elsavel.smartcity.fragment.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.fragment.view.MipcatActivityView;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityPresenter extends BasePresenter implements HttpRequestCallBack {
	private final MipcatActivityView mMipcatActivityView;

	public MipcaActivityPresenter(MipcatActivityView mipcatActivityView) {
		mMipcatActivityView = mipcatActivityView;
	}
	
	
	
	/**
	 * 报名信息
	 */
	public void joinActivity(String partyActivityId,String joinId) {
		// 请求参数
		JSONObject child = new JSONObject();
		try {
			child.put("partyActivityId", partyActivityId);
			// A failing put is only printed, and the request is still sent.
			child.put("joinId", joinId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(
				com.elsavel.smartcity.Application.getInstance(), child);
		String url = Constants.Interfaces.url_home_partyActivity_joinActivity;
		httpSingleRequest(url, new Gson().toJson(requestParams),
				Constants.InterfacesCode.http_joinActivity, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		// 在这里对数据进行回调
		try {
			String status = response.getString("status");
			String failReason = response.getString("msg");
			// Nothing beyond status and msg is read from the reply. A missing msg throws before
			// this check, so even a successful status then ends in failed.
			if (status.equals("1")) {
				mMipcatActivityView.joinActivitySuccess();
			} else {
				mMipcatActivityView.failed(failReason);
			}
		} catch (JSONException e) {
			// 有时候返回成功的状态,但是不是你要的数据，json解析异常，或者想改为通过解析异常回调失败
			mMipcatActivityView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	/**
	 * Connection failures ignore the status code and message and report fixed text.
	 */
	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// 如果请求失败，这个方法会被调用
		mMipcatActivityView.failed("请求失败");
	}

}
