/*
 * Requests a user's points balance and one page of point-history entries, then passes both to a
 * MyIntegralTview. myIntegrate sends userId, pageNo and pageSize under http_myIntegrate with this
 * presenter as callback. The success callback reads two nested objects from the reply's "json": a
 * page of records and an account. It then calls either myIntegrateSuccess or failed.
 */
package com.elsavel.smartcity.activity.my.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.activity.my.view.MyIntegralTview;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralPresenter extends BasePresenter implements HttpRequestCallBack{
	private final MyIntegralTview mMyIntegralTview;
	public MyIntegralPresenter(MyIntegralTview mMyIntegralTview){
		this.mMyIntegralTview = mMyIntegralTview;
	}
	/**
	 * 我的积分
	 */
	public void myIntegrate(int pageNo , int pageSize , String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("pageNo", pageNo);
			// With pageNo 3 and pageSize 10 the body is {"userId":…,"pageNo":3,"pageSize":10}. A
			// JSONException is only printed, and the request is sent anyway.
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(), json);
		httpSingleRequest(Constants.Interfaces.url_integrate_myIntegrate, new Gson().toJson(requestParams),Constants.InterfacesCode.http_myIntegrate,this);
	}
	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		
		try {
			String status = response.getString("status");
			String failReason = response.getString("msg");
			// Read before status is checked, so a failure reply lacking "json" ends in the catch
			// with "数据获取异常".
			JSONObject json = response.getJSONObject("json");
			switch (what) {
			case Constants.InterfacesCode.http_myIntegrate:
				if (status.equals("1")) {
					// The paging data sits one level deeper here than in the other list calls:
					// json.integrateSourcePage holds total and records, while json.account holds
					// the balance.
					JSONObject integrateSourcePage = json.getJSONObject("integrateSourcePage");
					int total = Integer.parseInt(integrateSourcePage.getString("total"));
					JSONArray records = integrateSourcePage.getJSONArray("records");
					JSONObject account = json.getJSONObject("account");
					ArrayList<MyIntegralBean> dataList = new ArrayList<MyIntegralBean>();
	                for(int i = 0; i < records.length(); i++) {
	                	MyIntegralBean mMyIntegralBean = new Gson().fromJson(records.getJSONObject(i).toString(), MyIntegralBean.class);
	                	dataList.add(mMyIntegralBean);
	                }
	                
	                // The balance is passed to the view as the string the server sent. If
	                // "account" or "integral" is missing, the JSONException aborts the whole
	                // success path and no list is shown.
	                String integrals = account.getString("integral");
					mMyIntegralTview.myIntegrateSuccess(total,integrals,dataList);
				} else {
					mMyIntegralTview.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			mMyIntegralTview.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// The failure text is fixed, and the status code and message are dropped.
		mMyIntegralTview.failed("请求失败");
	}
}
