/*
 * Sends a change to one field of a user account and reports the result to a ChangePerInfoTview.
 * updateAccount passes the request body, the http_updateAccount code and this presenter as
 * callback to the inherited httpSingleRequest. The reply comes back through onHttpReqConnSuccess
 * or onHttpReqConnFailure, and each path ends in updateAccountSuccess or failed on the view.
 */
package com.elsavel.smartcity.activity.my.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.my.view.ChangePerInfoTview;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePerInfoPresenter extends BasePresenter implements HttpRequestCallBack{
	private final ChangePerInfoTview mChangePerInfoTview;
	public ChangePerInfoPresenter(ChangePerInfoTview mChangePerInfoTview){
		this.mChangePerInfoTview = mChangePerInfoTview;
	}
	/**
	 * 修改个人信息
	 */
	public void updateAccount(String key , String value , String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			// The caller picks the field name, so key "nickName", value "Li" and userId "7" give
			// {"userId":"7","nickName":"Li"}. A key of "userId" would replace the id put just
			// above.
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(), json);
		httpSingleRequest(Constants.Interfaces.url_account_updateAccount, new Gson().toJson(requestParams),Constants.InterfacesCode.http_updateAccount,this);
	}
	
	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		
		try {
			String status = response.getString("status");
			String failReason = response.getString("msg");
			
			switch (what) {
			case Constants.InterfacesCode.http_updateAccount:
				// Only status "1" counts as success. The "json" object is read and mapped to a
				// UserBean only in that branch, so a failure reply needs just status and msg.
				if (status.equals("1")) {
					JSONObject json = response.getJSONObject("json");
					UserBean  mUserBean= new Gson().fromJson(json.toString(), UserBean.class);
					mChangePerInfoTview.updateAccountSuccess(mUserBean);
					
				} else {
					mChangePerInfoTview.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			mChangePerInfoTview.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// statusCode and error_msg are not passed on, so the view always gets the same fixed text.
		mChangePerInfoTview.failed("请求失败");
	}

}
