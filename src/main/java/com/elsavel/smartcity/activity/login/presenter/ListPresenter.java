/*
 * Fetches organization lists for selection screens and hands them to a RegisListView. partyOrg
 * asks for the full list, while partyOrgExcludeSelf sends a userId and a type. Each request goes
 * through httpSingleRequest with its own request code. onHttpReqConnSuccess uses that code to
 * parse the named JSON array into RegisListBean or ParentOrgBean items, one per element, and then
 * passes the list on.
 */
package com.elsavel.smartcity.activity.login.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.login.view.RegisListView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.ParentOrgBean;
import com.elsavel.smartcity.modle.RegisListBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPresenter extends BasePresenter implements HttpRequestCallBack {
    private final RegisListView mRegisListView;

    public ListPresenter(RegisListView regisListView) {
        mRegisListView = regisListView;
    }

    public void partyOrg() {
        // No request fields are set here; only the RequestParams wrapper around this empty object
        // is sent.
        JSONObject child = new JSONObject();
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        httpSingleRequest(Constants.Interfaces.url_home_loginContent_partyOrg, new Gson().toJson(requestParams), Constants.InterfacesCode.http_partyOrg, this);
    }

    public void partyOrgExcludeSelf(String userId, String type) {
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
            child.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        httpSingleRequest(Constants.Interfaces.url_loginContent_partyOrgExcludeSelf, new Gson().toJson(requestParams), Constants.InterfacesCode.http_partyOrgExcludeSelf, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            String status = response.getString("status");
            String failReason = response.getString("msg");
            // The json object is read before the status check, so a failed reply without it ends
            // in the catch branch and reports the generic message rather than msg.
            JSONObject json = response.getJSONObject("json");
            switch (what) {
                case Constants.InterfacesCode.http_partyOrg:
                    if (status.equals("1")) {
                        ArrayList<RegisListBean> dataList = new ArrayList<>();
                        JSONArray partyOrg = json.getJSONArray("partyOrg");
                        // Each array element is converted on its own, so an array of 4 orgs gives
                        // 4 beans in the same order, and an empty array gives an empty list that
                        // is still reported as success.
                        for (int i = 0; i < partyOrg.length(); i++) {
                            RegisListBean bean = new Gson().fromJson(partyOrg.getJSONObject(i).toString()
                                    , RegisListBean.class);
                            dataList.add(bean);
                        }
                        mRegisListView.partyOrgSuccess(dataList);
                    } else {
                        mRegisListView.failed(failReason);
                    }
                    break;
                case Constants.InterfacesCode.http_partyOrgExcludeSelf:
                    if (status.equals("1")) {
                        ArrayList<ParentOrgBean> dataList = new ArrayList<>();
                        // ParentOrgBean is the group type the expandable org adapter reads, and
                        // each bean carries its own nested org list for the children.
                        JSONArray parentOrgList = json.getJSONArray("parentOrgList");
                        for (int i = 0; i < parentOrgList.length(); i++) {
                            ParentOrgBean bean = new Gson().fromJson(parentOrgList.getJSONObject(i).toString()
                                    , ParentOrgBean.class);
                            dataList.add(bean);
                        }
                        mRegisListView.partyOrgExcludeSelfSuccess(dataList);
                    } else {
                        mRegisListView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mRegisListView.failed("获取数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Connection failures report one fixed message and drop the status code and the error
        // text.
        mRegisListView.failed("请求失败");
    }
}
