/*
 * Fetches one page of organization rankings for a user and hands the parsed result to an
 * OrganizationView. organizationRanking builds a JSON body, wraps it in RequestParams with the
 * application instance, serializes it with Gson and sends it through httpSingleRequest with this
 * presenter as the callback. The reply arrives in onHttpReqConnSuccess or onHttpReqConnFailure,
 * and each path ends in one call on the view, either the success method or failed.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.OrganizationRankingsBean;
import com.elsavel.smartcity.activity.doublelist.view.OrganizationView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationPresenter extends BasePresenter implements HttpRequestCallBack {
    /**
     * Set once in the constructor and never replaced; every outcome of a request is reported to
     * this view.
     */
    private final OrganizationView mOrganizationView;

    public OrganizationPresenter(OrganizationView organizationView) {
        this.mOrganizationView = organizationView;
    }

    /**
     * pageNo and pageSize go to the server as given, with no range check here.
     */
    public void organizationRanking(int pageNo, int pageSize, String userId) {
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
            child.put("pageNo", pageNo);
            child.put("pageSize", pageSize);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        // The request code passed here is the constant the switch in onHttpReqConnSuccess matches.
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_organizationRanking, content, Constants.InterfacesCode.http_organizationRanking, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject data) {
        try {
            // status and msg are read before the switch, so a reply missing either key goes to the
            // catch below and the view gets the fixed failure message.
            String status = data.getString("status");
            String msg = data.getString("msg");

            switch (what) {
                case Constants.InterfacesCode.http_organizationRanking: {
                    // Only the exact string "1" counts as success; any other status shows the
                    // server's msg.
                    if (status.equals("1")) {
                        JSONObject json = data.getJSONObject("json");
                        ArrayList<OrganizationRankingsBean> mList = new ArrayList<>();
                        JSONArray records = json.getJSONArray("records");
                        // total arrives as a string and is parsed here; a non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not cover. It
                        // is the server's overall count, separate from records.length(), e.g.
                        // total 45 with 10 records on this page.
                        int total = Integer.parseInt(json.getString("total"));
                        for (int i = 0; i < records.length(); i++) {
                            // Each record is turned back into text and mapped onto the bean by
                            // Gson; an empty records array still reaches the view as an empty
                            // list.
                            OrganizationRankingsBean organizationRankingsBean = new Gson().fromJson(records.getJSONObject(i).toString(), OrganizationRankingsBean.class);
                            mList.add(organizationRankingsBean);
                        }
                        mOrganizationView.organizationRankingSuccess(total, mList);
                    } else {
                        mOrganizationView.failed(msg);
                    }
                }
                break;
                default:
                    break;
            }
        } catch (JSONException e) {
            mOrganizationView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Status code and error text are dropped; the view sees only a fixed message.
        mOrganizationView.failed("请求失败");
    }
}
