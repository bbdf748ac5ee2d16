/*
 * Fetches one page of articles in a category for a MicroView. DynamicGetList sends userId,
 * categoryId, pageNo and pageSize as JSON inside RequestParams through httpSingleRequest,
 * registering this presenter for the reply. With status "1", the reply's json object gives total
 * and a contents array, and each element is mapped by Gson to a LatestReportBean before
 * DynamicGetListSuccess receives both. Other statuses pass msg to failed; missing fields and
 * connection failures report fixed messages.
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.MicroView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicMicPresenter extends BasePresenter implements HttpRequestCallBack {
	private final MicroView mMicroView;

	public DynamicMicPresenter(MicroView microView) {
		mMicroView = microView;
	}

	public void DynamicGetList(String categoryId,int pageNo,int pageSize,String userId) {
		JSONObject param = new JSONObject();
		try {
			param.put("userId", userId);
			param.put("categoryId", categoryId);
			param.put("pageNo", pageNo);
			param.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(),param);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_dynamicGetList, new Gson().toJson(requestParams), Constants.InterfacesCode.http_dynamicGetList, this);
	}
	@Override
	public void onHttpReqConnSuccess(int requestCode, JSONObject result) {
		try {
			String status = result.getString("status");
			String failReason = result.getString("msg");
			// json is read only when status is "1", so failure replies without a json field still
			// reach failed with their msg.
			JSONObject json = status.equals("1") ? result.getJSONObject("json") : null;
			switch (requestCode) {
				case Constants.InterfacesCode.http_dynamicGetList:
					if (status.equals("1")) {
						// total is sent as a string and parsed here; the view uses it to work out
						// paging.
						int total = Integer.parseInt(json.getString("total"));
						Integer.parseInt(json.getString("pageNo"));
						JSONArray contents = json.getJSONArray("contents");
						ArrayList<LatestReportBean> dataList = new ArrayList<LatestReportBean>();
						for (int i = 0; i < contents.length(); i++) {
							// Each element is turned back into a JSON string and mapped onto
							// LatestReportBean, keeping the array's order.
							LatestReportBean list_item = new Gson().fromJson(contents.getJSONObject(i).toString(),LatestReportBean.class);
							dataList.add(list_item);
						}
						mMicroView.DynamicGetListSuccess(total, dataList);
					}else {
						mMicroView.failed(failReason);
					}
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			// A reply missing status, msg, total, pageNo or contents ends here rather than
			// producing a partial list.
			mMicroView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// Only this fixed text reaches the view; the status code and error message are discarded.
		mMicroView.failed("请求失败");
	}

}
