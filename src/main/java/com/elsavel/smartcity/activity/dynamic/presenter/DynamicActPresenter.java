/*
 * Loads the category list for a given type and user and passes it to a DynamicActView. getType
 * sends type and userId as JSON wrapped in RequestParams through httpSingleRequest, with this
 * presenter as the callback. On status "1", each element of json.categorys is mapped by Gson to a
 * HomeTypeBean and the full list goes to getTypeSuccess. Any other status passes msg to failed,
 * while JSON errors and connection failures report fixed messages.
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.DynamicActView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.HomeTypeBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicActPresenter extends BasePresenter implements HttpRequestCallBack {
	private final DynamicActView mDynamicActView;

	public DynamicActPresenter(DynamicActView dynamicActView) {
		mDynamicActView = dynamicActView;
	}

	public void getType(String type,String userId) {
		JSONObject param = new JSONObject();
		try {
			param.put("type", type);
			param.put("userId", userId);
		} catch (JSONException e) {
			// A failed put is only printed; the request is still sent.
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(Application.getInstance(),param);
		httpSingleRequest(Constants.Interfaces.url_home_articleContent_getType, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getType, this);
	}
	@Override
	public void onHttpReqConnSuccess(int requestCode, JSONObject result) {
		try {
			String status = result.getString("status");
			// msg is required even on success; without it the whole reply is treated as a data
			// error.
			String failReason = result.getString("msg");
			switch (requestCode) {
				case Constants.InterfacesCode.http_getType:
					if (status.equals("1")) {
						JSONObject json = result.getJSONObject("json");
						JSONArray categorys = json.getJSONArray("categorys");
						ArrayList<HomeTypeBean> typeList = new ArrayList<HomeTypeBean>();
						// An empty categorys array yields an empty list, which is still reported
						// as success.
						for (int i = 0; i < categorys.length(); i++) {
							HomeTypeBean type = new Gson().fromJson(categorys.getJSONObject(i).toString(),HomeTypeBean.class);
							typeList.add(type);
						}
						mDynamicActView.getTypeSuccess(typeList);
					}else {
						mDynamicActView.failed(failReason);
					}
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			mDynamicActView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// Connection failures lose their status code and message; only a fixed text reaches the
		// view.
		mDynamicActView.failed("请求失败");
	}

}
