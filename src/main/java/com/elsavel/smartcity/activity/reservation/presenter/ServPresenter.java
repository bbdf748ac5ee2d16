/*
 * Fetches one page of the dynamic list for a category and gives an AboutView the total plus that
 * page's LatestReportBean items. DynamicGetList sends categoryId and the paging values through the
 * inherited httpSingleRequest. When the status is "1", onHttpReqConnSuccess parses the reply;
 * otherwise it passes the server's msg to failed. JSON errors and connection failures end in fixed
 * failure messages.
 */
package com.elsavel.smartcity.activity.reservation.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.AboutView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServPresenter extends BasePresenter implements HttpRequestCallBack {

	private final AboutView mAboutView;

	public ServPresenter(AboutView mAboutView) {
		this.mAboutView = mAboutView;
	}
	
	/**
	 * 获取动态列表
	 */
	public void DynamicGetList(String categoryId,int pageNo,int pageSize) {
		JSONObject params = new JSONObject();
		try {
			params.put("categoryId", categoryId);
			params.put("pageNo", pageNo);
			// The paging values are sent unchecked; no userId is included in this request.
			params.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams mRequestParams = new RequestParams(Application.getInstance(), params);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_dynamicGetList, new Gson().toJson(mRequestParams),
				Constants.InterfacesCode.http_dynamicGetList, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject json) {
		try {
			String status = json.getString("status");
			String msg = json.getString("msg");
			JSONObject result = json.getJSONObject("json");
			switch (what) {
			case Constants.InterfacesCode.http_dynamicGetList:
				if (status.equals("1")) {
					int total = Integer.parseInt(result.getString("total"));
					//当前页，仅做解析
					Integer.parseInt(result.getString("pageNo"));
					JSONArray list = result.getJSONArray("contents");
					ArrayList<LatestReportBean> mBeanList=new ArrayList<LatestReportBean>();
					// Each element of "contents" is parsed separately; an empty array yields an
					// empty list while total still reports the full count.
					for (int i = 0; i < list.length(); i++) {
						LatestReportBean mBean=new Gson().fromJson(list.getJSONObject(i).toString(), LatestReportBean.class);
						mBeanList.add(mBean);
					}
					mAboutView.DynamicGetListSuccess(total, mBeanList);
				} else {
					mAboutView.failed(msg);
				}
				break;
			}
		} catch (JSONException e) {
			mAboutView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String errorMsg) {
		// The server's statusCode and errorMsg are dropped in favour of a fixed message.
		mAboutView.failed("请求失败");
	}
}
