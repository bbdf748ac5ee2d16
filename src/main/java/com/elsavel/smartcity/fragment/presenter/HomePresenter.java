/*
 * Issues the home screen's network requests and turns their JSON replies into calls on a HomeView.
 * Each request method builds a parameter object, wraps it with the application instance in
 * RequestParams, serializes it with Gson and sends it through httpSingleRequest with a request
 * code and this presenter as callback. onHttpReqConnSuccess switches on that code to choose how to
 * parse the reply. Status "1" means success, and any other status forwards the server's msg to
 * failed. Parse errors and connection failures end in failed with fixed text.
 */
package com.elsavel.smartcity.fragment.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.fragment.view.HomeView;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.HomeTypeId;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.modle.MenuListBean;
import com.elsavel.smartcity.modle.Picture;
import com.elsavel.smartcity.modle.messageNotificationBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter implements HttpRequestCallBack {
	/**
	 * The single view that receives every result and failure; it is set once in the constructor.
	 */
	private final HomeView mHomeView;

	public HomePresenter(HomeView homeView) {
		mHomeView = homeView;
	}
	
	
	
	/**
	 * 获取首页跳转分类
	 */
	public void getTypeIdByHomePage() {
		// 请求参数
		JSONObject child = new JSONObject();
		// No fields are added to the parameter object, so the body carries only what RequestParams
		// builds from the application instance.
		RequestParams requestParams = new RequestParams(
				com.elsavel.smartcity.Application.getInstance(), child);
		String url = Constants.Interfaces.url_home_articleContent_getTypeIdByHomePage;
		// The http_getTypeIdByHomePage code is what routes the reply to the matching case in
		// onHttpReqConnSuccess.
		httpSingleRequest(url, new Gson().toJson(requestParams),
				Constants.InterfacesCode.http_getTypeIdByHomePage, this);
	}

	/**
	 * 获取分类
	 */
	public void getType(String type,String userId) {
		// 请求参数
		JSONObject child = new JSONObject();
		// A failing put is only printed, and the request is still sent with whatever fields were
		// added.
		try {
			child.put("type", type);
			child.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(com.elsavel.smartcity.Application.getInstance(), child);
		String url = Constants.Interfaces.url_home_articleContent_getType;
		httpSingleRequest(url, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getType, this);
	}

	/**
	 * 消息
	 */
	public void messageNotification() {
		// 请求参数
		JSONObject child = new JSONObject();
		RequestParams requestParams = new RequestParams(
				com.elsavel.smartcity.Application.getInstance(), child);
		String url = Constants.Interfaces.url_home_articleContent_messageNotification;
		httpSingleRequest(url, new Gson().toJson(requestParams),
				Constants.InterfacesCode.http_messageNotification, this);
	}

	/**
	 * 轮播图列表
	 */
	public void carouselFigure() {
		// 请求参数
		JSONObject child = new JSONObject();
		RequestParams requestParams = new RequestParams(
				com.elsavel.smartcity.Application.getInstance(), child);
		String url = Constants.Interfaces.url_home_articleContent_carouselFigure;
		httpSingleRequest(url, new Gson().toJson(requestParams),
				Constants.InterfacesCode.http_carouselFigure, this);
	}

	/**
	 * 获取首页菜单接口
	 */
	public void getAppCategory(String userId) {
		// 请求参数
		JSONObject child = new JSONObject();
		try {
			child.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(com.elsavel.smartcity.Application.getInstance(), child);
		httpSingleRequest(Constants.Interfaces.url_appCategory_getAppCategory, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getAppCategory, this);
	}

    /**
     * 工单数接口
     */
    public void claimNum(String userId) {
        // 请求参数
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(com.elsavel.smartcity.Application.getInstance(), child);
        // The reply to this request yields a single serviceOrder count, handed to claimNumSuccess.
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_claimNum, new Gson().toJson(requestParams), Constants.InterfacesCode.http_claimNum, this);
    }

	/**
	 * 首页接口
	 */
	public void DynamicGetList(String categoryId, int pageNo,int pageSize, String userId) {
		// 请求参数
		JSONObject child = new JSONObject();
		try {
			child.put("userId", userId);
			child.put("categoryId", categoryId);
			// pageNo and pageSize go out as numbers, and categoryId and userId as strings; the
			// reply's total reaches the view together with that page's items.
			child.put("pageNo", pageNo);
			child.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams(
				com.elsavel.smartcity.Application.getInstance(), child);
		String url = Constants.Interfaces.url_home_articleContent_dynamicGetList;
		httpSingleRequest(url, new Gson().toJson(requestParams),
				Constants.InterfacesCode.http_dynamicGetList, this);
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject response) {
		// 在这里对数据进行回调
		try {
			// Both fields are read before the switch. A reply lacking status or msg throws
			// JSONException and ends in the catch, even when the connection succeeded.
			String status = response.getString("status");
			String failReason = response.getString("msg");
			// A code with no matching case leaves the view uncalled.
			switch (what) {
			case Constants.InterfacesCode.http_getType:
				if(status.equals("1")){
					JSONObject json = response.getJSONObject("json");
					
					// Each array element is turned back into text and parsed by Gson into a bean,
					// keeping server order; an empty array still passes an empty list to the view.
					JSONArray categorys = json.getJSONArray("categorys");
					ArrayList<HomeTypeBean> typeList = new ArrayList<HomeTypeBean>();
					 for (int i = 0; i < categorys.length(); i++) {
						 HomeTypeBean bean = new Gson().fromJson(categorys.getJSONObject(i).toString(), HomeTypeBean.class);
						 typeList.add(bean);
					}
					 mHomeView.getTypeSuccess(typeList);
				 }else{
						mHomeView.failed(failReason);
				 }
				break;
			case Constants.InterfacesCode.http_carouselFigure:
				if(status.equals("1")){
					JSONObject json = response.getJSONObject("json");
					
					JSONArray contents = json.getJSONArray("contents");
					ArrayList<Picture> picList = new ArrayList<Picture>();
					 for (int i = 0; i < contents.length(); i++) {
						 Picture bean = new Gson().fromJson(contents.getJSONObject(i).toString(), Picture.class);
						 picList.add(bean);
					}
					 mHomeView.carouselFigureSuccess(picList);
				 }else{
						mHomeView.failed(failReason);
				 }
				break;
			case Constants.InterfacesCode.http_dynamicGetList:
				if(status.equals("1")){
					   JSONObject json = response.getJSONObject("json");
					   // total arrives as a string and is parsed with Integer.parseInt. A
					   // non-numeric value raises NumberFormatException, which is not a
					   // JSONException.
					   int total = Integer.parseInt(json.getString("total"));
					   Integer.parseInt(json.getString("pageNo"));
					   JSONArray contents = json.getJSONArray("contents");
						ArrayList<LatestReportBean> dataList = new ArrayList<LatestReportBean>();
					 for (int i = 0; i < contents.length(); i++) {
						 LatestReportBean bean = new Gson().fromJson(contents.getJSONObject(i).toString(), LatestReportBean.class);
						 dataList.add(bean);
					}
					 mHomeView.DynamicGetListSuccess(total,dataList);
				 }else{
						mHomeView.failed(failReason);
				 }
				break;
			case Constants.InterfacesCode.http_getTypeIdByHomePage:
				if(status.equals("1")){
					JSONObject json = response.getJSONObject("json");
					
					// Here the whole json object, not an array, is mapped onto one HomeTypeId.
					HomeTypeId homeTypeId = new Gson().fromJson(json.toString(), HomeTypeId.class);
					 mHomeView.getTypeIdByHomePageSuccess(homeTypeId);
				 }else{
						mHomeView.failed(failReason);
				 }
				break;
			case Constants.InterfacesCode.http_messageNotification:
				if(status.equals("1")){
					JSONObject json = response.getJSONObject("json");
					
					JSONArray contents = json.getJSONArray("contents");
					ArrayList<messageNotificationBean> msgList = new ArrayList<messageNotificationBean>();
					 for (int i = 0; i < contents.length(); i++) {
						 messageNotificationBean bean = new Gson().fromJson(contents.getJSONObject(i).toString(), messageNotificationBean.class);
						 msgList.add(bean);
					}
					 mHomeView.messageNotificationSuccess(msgList);
				 }else{
						mHomeView.failed(failReason);
				 }
				break;

                case Constants.InterfacesCode.http_getAppCategory:
                    if (status.equals("1")){
                        JSONObject json = response.getJSONObject("json");
                        JSONArray categoryList = json.getJSONArray("categoryList");
                        ArrayList<MenuListBean> menuList = new ArrayList<>();

                        for (int i = 0; i< categoryList.length(); i++){
                            MenuListBean menu = new Gson().fromJson(categoryList.getJSONObject(i).toString(),MenuListBean.class);
                            menuList.add(menu);
                        }
                        mHomeView.getAppCategorySuccess(menuList);
                    }else {
                        mHomeView.failed(failReason);
                    }
                    break;
			case Constants.InterfacesCode.http_claimNum:
				if (status.equals("1")) {
					JSONObject json = response.getJSONObject("json");
					// org.json's getInt also accepts a numeric string such as "3", while a missing
					// or non-numeric serviceOrder goes to the catch.
					mHomeView.claimNumSuccess(json.getInt("serviceOrder"));
				}else {
					mHomeView.failed(failReason);
				}
				break;
			}
		} catch (JSONException e) {
			// 有时候返回成功的状态,但是不是你要的数据，json解析异常，或者想改为通过解析异常回调失败
			mHomeView.failed("数据获取异常");
			e.printStackTrace();
		}
	}

	/**
	 * statusCode and error_msg are not passed on, so the view always receives the same fixed text.
	 */
	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {
		// 如果请求失败，这个方法会被调用
		mHomeView.failed("请求失败");
	}

}
