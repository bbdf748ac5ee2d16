/*
 * Fetches two lists from the server, the plots for a resident and the street/town list, and hands
 * the parsed results to an XiaoQuListView. Each request method builds a JSON body, wraps it in
 * RequestParams with the application instance, serializes it with Gson and sends it through
 * httpSingleRequest with this presenter as callback. Replies come back to onHttpReqConnSuccess,
 * which tells them apart by request code.
 */
package com.elsavel.smartcity.activity.login.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import com.elsavel.smartcity.activity.login.modle.OrgStreetTownBean;
import com.elsavel.smartcity.activity.login.view.XiaoQuListView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoQuListPresenter extends BasePresenter implements HttpRequestCallBack {
	private final XiaoQuListView mXiaoQuListView;

	public XiaoQuListPresenter(XiaoQuListView xiaoQuListView) {
		this.mXiaoQuListView = xiaoQuListView;
	}

	// 查询小区列表
	public void orgPlotServiceList(String residentId) {
		JSONObject jsonChild = new JSONObject();
		try {
			jsonChild.put("residentId", residentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(), jsonChild);
		// This request code returns as the what value in onHttpReqConnSuccess, so it must match
		// the case that parses orgPlots.
		httpSingleRequest(Constants.Interfaces.url_orgResident_orgPlotServiceList,
				new Gson().toJson(requestParams), Constants.InterfacesCode.http_orgPlotServiceList, this);
	}

	// 查询街道乡镇列表
	public void orgStreetTownList() {
		JSONObject jsonChild = new JSONObject();
		// The query has no fields of its own, but the empty object is still wrapped in
		// RequestParams like the plot query.
		RequestParams requestParams = new RequestParams(Application.getInstance(), jsonChild);
		httpSingleRequest(Constants.Interfaces.url_home_orgResident_orgStreetTownList, new Gson().toJson(requestParams),
				Constants.InterfacesCode.http_orgStreetTownList, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject jsonObj) {
		try {
			// status, msg and json are read before the switch, and a missing key throws, so a
			// reply without msg or json lands in the catch and the view gets the generic
			// data-error message, not the server's reason.
			String status = jsonObj.getString("status");
			String failReason = jsonObj.getString("msg");
			JSONObject json = jsonObj.getJSONObject("json");
			// A request code with no case does nothing and the view is never notified.
			switch (what) {
			case Constants.InterfacesCode.http_orgPlotServiceList:
				// Only status "1" counts as success; any other value sends msg to failed.
				if (status.equals("1")) {
					ArrayList<OrgResidentBean> dataList = new ArrayList<OrgResidentBean>();
					JSONArray orgPlots = json.getJSONArray("orgPlots");
					for (int i = 0; i < orgPlots.length(); i++) {
						// Each element is turned back into a string and parsed by Gson, keeping
						// server order; an empty array still reaches the success callback as an
						// empty list.
						OrgResidentBean bean = new Gson().fromJson(orgPlots.getJSONObject(i).toString(),
								OrgResidentBean.class);
						dataList.add(bean);
					}
					mXiaoQuListView.orgPlotServiceListSuccess(dataList);
				} else {
					mXiaoQuListView.failed(failReason);
				}
				break;
			case Constants.InterfacesCode.http_orgStreetTownList:
				if (status.equals("1")) {
					ArrayList<OrgStreetTownBean> dataList = new ArrayList<OrgStreetTownBean>();
					JSONArray orgStreetTownList = json.getJSONArray("orgStreetTownList");
					for (int i = 0; i < orgStreetTownList.length(); i++) {
						OrgStreetTownBean bean = new Gson().fromJson(orgStreetTownList.getJSONObject(i).toString(),
								OrgStreetTownBean.class);
						dataList.add(bean);
					}
					mXiaoQuListView.orgStreetTownListSuccess(dataList);
				} else {
					mXiaoQuListView.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			mXiaoQuListView.failed("获取数据异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int what, String failReason) {
		// The transport failReason is dropped; the view always gets the same fixed message.
		mXiaoQuListView.failed("请求失败");
	}

}
