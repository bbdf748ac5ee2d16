/*
 * Loads one page of ClaimListBean records for a user and reports them to a MyClaimiew. myResouce
 * posts userId, pageNo and pageSize with the http_hasClaimList code, naming this presenter as the
 * callback. The success callback unpacks "total" and "records" from the reply's "json" object, and
 * any error ends in failed on the view.
 */
package com.elsavel.smartcity.activity.my.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.my.view.MyClaimiew;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClaimPresenter extends BasePresenter implements HttpRequestCallBack{
	private final MyClaimiew mMyClaimiew;
	public MyClaimPresenter(MyClaimiew mMyClaimiew){
		this.mMyClaimiew = mMyClaimiew;
	}
	/**
	 * 我需要的资源
	 */
	public void myResouce (int pageNo , int pageSize , String userId){
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("pageNo", pageNo);
			// pageNo 1 and pageSize 20 produce {"userId":…,"pageNo":1,"pageSize":20}. If a put
			// throws, the trace is printed and the request still goes out.
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(), json);
		httpSingleRequest(Constants.Interfaces.url_home_partyService_mhasClaimList, new Gson().toJson(requestParams),Constants.InterfacesCode.http_hasClaimList,this);
	}
	
	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		
		try {
			String status = response.getString("status");
			String failReason = response.getString("msg");
			// This read happens before the status check. A reply whose status is not "1" but which
			// also lacks "json" is reported as "数据获取异常" rather than with its msg.
			JSONObject json = response.getJSONObject("json");
			switch (what) {
			// This is the only case, so any other request code produces no view callback at all.
			case Constants.InterfacesCode.http_hasClaimList:
				if (status.equals("1")) {
					// The server gives total as a string. It goes to the view unchanged beside the
					// list, whose size is just this page's record count and may be zero.
					int total = Integer.parseInt(json.getString("total"));
					JSONArray records = json.getJSONArray("records");
					ArrayList<ClaimListBean>  dataList = new ArrayList<ClaimListBean>();
					for (int i = 0; i < records.length(); i++) {
						ClaimListBean mClaimListBean = new Gson().fromJson(records.getJSONObject(i).toString(), ClaimListBean.class);
						dataList.add(mClaimListBean);
					}
					mMyClaimiew.myResouceSuccess(total,dataList);
					
				} else {
					mMyClaimiew.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			mMyClaimiew.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// The view always receives the same fixed text, whatever the status code or error text.
		mMyClaimiew.failed("请求失败");
	}

	
}
