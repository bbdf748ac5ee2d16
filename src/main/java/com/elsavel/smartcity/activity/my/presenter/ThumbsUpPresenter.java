/*
 * Retrieves one page of articles a user has liked and delivers them to a ThumbsUpView. myLikeNo
 * sends userId, pageNo and pageSize with the http_myLikeNo code, registering this presenter as
 * callback. The success callback builds a LatestReportBean list from "records" and passes it with
 * the parsed total. Every error path ends in failed on the view.
 */
package com.elsavel.smartcity.activity.my.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.my.view.ThumbsUpView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 点赞的文章
 * */
public class ThumbsUpPresenter extends BasePresenter implements HttpRequestCallBack{
	private final ThumbsUpView mThumbsUpView;
	public ThumbsUpPresenter(ThumbsUpView mThumbsUpView){
		this.mThumbsUpView = mThumbsUpView;
	}
	/**
	 * 我点赞过的文章
	 */
	public void myLikeNo (int pageNo , int pageSize , String userId){
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("pageNo", pageNo);
			// For pageNo 2 and pageSize 10 the body is {"userId":…,"pageNo":2,"pageSize":10}. A
			// JSONException is printed and the request still goes out.
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(), json);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_myLikeNo, new Gson().toJson(requestParams),Constants.InterfacesCode.http_myLikeNo,this);
	}
	
	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		
		try {
			String status = response.getString("status");
			String failReason = response.getString("msg");
			// Taken before status is tested, so a failure reply without "json" is reported as
			// "数据获取异常" rather than its msg.
			JSONObject json = response.getJSONObject("json");
			switch (what) {
			// This switch handles only the like-list code, and any other code returns with no view
			// callback.
			case Constants.InterfacesCode.http_myLikeNo:
				if (status.equals("1")) {
					// The server sends total as a string, and it is parsed here. The list beside
					// it covers only the current page and is empty if records is empty.
					int total = Integer.parseInt(json.getString("total"));
					JSONArray records = json.getJSONArray("records");
					ArrayList<LatestReportBean>  dataList = new ArrayList<LatestReportBean>();
					for (int i = 0; i < records.length(); i++) {
						LatestReportBean latestReportBean = new Gson().fromJson(records.getJSONObject(i).toString(), LatestReportBean.class);
						dataList.add(latestReportBean);
					}
					mThumbsUpView.myLikeNoSuccess(total,dataList);
					
				} else {
					mThumbsUpView.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			mThumbsUpView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// statusCode and error_msg are dropped, and the view sees one fixed message.
		mThumbsUpView.failed("请求失败");
	}

	
}
