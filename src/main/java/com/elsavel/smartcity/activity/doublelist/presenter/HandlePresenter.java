/*
 * Loads one page of handle records and passes the total and the decoded page to the view.
 * handleList sends only pageNo and pageSize, with no user id, wrapped in RequestParams with the
 * application instance, serialized by Gson and passed to httpSingleRequest with this presenter as
 * callback. The reply is nested one level deeper than the other list replies in this package: the
 * data sits under json.handles, with total and records inside it.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.HandleListBean;
import com.elsavel.smartcity.activity.doublelist.view.HandleView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlePresenter extends BasePresenter implements HttpRequestCallBack{

    private final HandleView mHandleView;

    public HandlePresenter(HandleView handleView) {
        this.mHandleView = handleView;
    }

    public void handleList(int pageNo,int pageSize){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        // The request code passed here is the value the switch in onHttpReqConnSuccess matches; a
        // different code would leave the reply unhandled.
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_handleList, json, Constants.InterfacesCode.http_handleList, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        JSONObject json = null;
        try {
            status = reJson.getString("status");
            failReason = reJson.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_handleList://办理列表
                    if (status.equals("1")) {
                        json = reJson.getJSONObject("json");
                        // Expected shape:
                        // {"status":"1","msg":"","json":{"handles":{"total":"12","records":[...]}}};
                        // total "12" parses to 12 and records becomes the list. A missing level
                        // throws JSONException and the view gets the fixed message.
                        JSONObject handles = json.getJSONObject("handles");
                        int total = Integer.parseInt(handles.getString("total"));
                        JSONArray array = handles.getJSONArray("records");
                        ArrayList<HandleListBean> dataList = new ArrayList<>();
                        // Records are decoded one at a time with Gson into HandleListBean in array
                        // order; an empty records array still calls handleListSuccess with an
                        // empty list.
                        for (int i = 0; i < array.length(); i++) {
                            HandleListBean listBean = new Gson().fromJson(array.getJSONObject(i).toString(), HandleListBean.class);
                            dataList.add(listBean);
                        }
                        mHandleView.handleListSuccess(total,dataList);
                    } else {
                        mHandleView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mHandleView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mHandleView.failed("请求失败");
    }
}
