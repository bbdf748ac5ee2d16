/*
 * Fetches one page of the red education base list for a user and category. It hands a RedView the
 * total count plus that page's items. getRedBaseList sends the paging values through the inherited
 * httpSingleRequest, with this presenter as the callback. When the status is "1",
 * onHttpReqConnSuccess reads "total" and the "records" array; otherwise it forwards the server's
 * msg to failed.
 */
package com.elsavel.smartcity.activity.reservation.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.activity.reservation.view.RedView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPresenter extends BasePresenter implements HttpRequestCallBack {

	private final RedView mRedView;

	public RedPresenter(RedView mRedView) {
		this.mRedView = mRedView;
	}
	
	/**
	 * 红色教育基地列表获取
	 */
	public void getRedBaseList(String userId,String categoryId,int pageNo,int pageSize) {
		JSONObject params = new JSONObject();
		try {
			params.put("userId", userId);
			params.put("categoryId", categoryId);
			// pageNo and pageSize go out as given numbers, with no range check here.
			params.put("pageNo", pageNo);
			params.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams mRequestParams = new RequestParams(Application.getInstance(), params);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_getRedBaseList, new Gson().toJson(mRequestParams),
				Constants.InterfacesCode.http_getRedBaseList, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject json) {
		try {
			String status = json.getString("status");
			String msg = json.getString("msg");
			JSONObject result = json.getJSONObject("json");
			switch (what) {
			case Constants.InterfacesCode.http_getRedBaseList:
				if (status.equals("1")) {
					// total counts the whole result, not this page. For example, total "45" with
					// pageSize 10 still yields only the records the server put in this page. A
					// total that does not parse as an int stops before any view call.
					int total = Integer.parseInt(result.getString("total"));
					JSONArray redBaseList = result.getJSONArray("records");
					ArrayList<ReservationFieldBean> mBeanList=new ArrayList<ReservationFieldBean>();
					for (int i = 0; i < redBaseList.length(); i++) {
						// Each record is parsed on its own; an empty "records" array still
						// delivers the total with an empty list.
						ReservationFieldBean mBean=new Gson().fromJson(redBaseList.getJSONObject(i).toString(), ReservationFieldBean.class);
						mBeanList.add(mBean);
					}
					mRedView.getRedBaseListSuccess(total, mBeanList);
				} else {
					mRedView.failed(msg);
				}
				break;
			}
		} catch (JSONException e) {
			mRedView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String errorMsg) {
		// Any connection failure gives the same fixed message, whatever the status code.
		mRedView.failed("请求失败");
	}
}
