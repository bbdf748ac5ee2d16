/*
 * Loads the list of work units for the WorkListView. getWorkUnitList sends a request with no
 * fields of its own. onHttpReqConnSuccess turns each element of the reply's workUnitList array
 * into a WorkListBean, keeping their order, and hands the list to getWorkUnitListListSuccess.
 */
package com.elsavel.smartcity.activity.login.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.login.view.WorkListView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.WorkListBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单位列表中间层
 */
public class WorkListPresenter extends BasePresenter implements HttpRequestCallBack {
    private final WorkListView mWorkListView;

    public WorkListPresenter(WorkListView workListView) {
        mWorkListView = workListView;
    }

    public void getWorkUnitList() {
        // The body has no fields; only the RequestParams wrapper built from the Application
        // instance goes out.
        JSONObject child = new JSONObject();
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        httpSingleRequest(Constants.Interfaces.url_workUnit_getWorkUnitList, new Gson().toJson(requestParams), Constants.InterfacesCode.http_getWorkUnitList, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            String status = response.getString("status");
            String failReason = response.getString("msg");
            // The json object is read ahead of the status check, so any reply lacking it, failed
            // or not, reports the generic data error rather than msg.
            JSONObject json = response.getJSONObject("json");
            switch (what) {
                case Constants.InterfacesCode.http_getWorkUnitList:
                    if (status.equals("1")) {
                        ArrayList<WorkListBean> dataList = new ArrayList<>();
                        JSONArray workUnitList = json.getJSONArray("workUnitList");
                        // An empty array still counts as success and delivers an empty list, while
                        // a reply holding 5 units delivers 5 beans.
                        for (int i = 0; i < workUnitList.length(); i++) {
                            WorkListBean bean = new Gson().fromJson(workUnitList.getJSONObject(i).toString(), WorkListBean.class);
                            dataList.add(bean);
                        }
                        mWorkListView.getWorkUnitListListSuccess(dataList);
                    } else {
                        mWorkListView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mWorkListView.failed("获取数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Connection failures pass one fixed message and drop the status code and the error text.
        mWorkListView.failed("请求失败");
    }
}
