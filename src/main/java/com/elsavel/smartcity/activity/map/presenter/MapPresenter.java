/*
 * Loads every map marker for the map screen and hands the result to a MapTview. findAllPartyOrg
 * sends one request and names this presenter as the callback, so the HTTP layer answers through
 * onHttpReqConnSuccess or onHttpReqConnFailure. The success handler turns three JSON arrays into
 * MapBean lists and passes them to the view in a single call. Every error path ends in the view's
 * failed method.
 */
package com.elsavel.smartcity.activity.map.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.map.modle.MapBean;
import com.elsavel.smartcity.activity.map.view.MapTview;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapPresenter extends BasePresenter implements HttpRequestCallBack{

    private final MapTview mMapTview;

    public MapPresenter(MapTview mapTview) {
        this.mMapTview = mapTview;
    }

    /**
     * Sends an empty child object wrapped in RequestParams and serialised with Gson. The request
     * code http_findAllPartyOrg is how onHttpReqConnSuccess recognises the reply.
     */
    public void findAllPartyOrg(){
        JSONObject childJson = new JSONObject();
        RequestParams requestParams = new RequestParams(Application.getInstance(), childJson);
        httpSingleRequest(Constants.Interfaces.url_partyOrg_findAllPartyOrg, new Gson().toJson(requestParams), Constants.InterfacesCode.http_findAllPartyOrg, this);

    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            // 获取请求状态，失败的状态
            String status = response.getString("status");
            // Both "status" and "msg" must be present, even on success; a missing key throws
            // JSONException, which the catch below turns into a generic failure.
            String failReason = response.getString("msg");
            // The "json" object is only read when the status is "1". Otherwise it stays null, and
            // it is only used inside the success branch.
            JSONObject responseJson = status.equals("1") ? response.getJSONObject("json") : null;
            switch (what) {
                case Constants.InterfacesCode.http_findAllPartyOrg:
                    if (status.equals("1")) {
                        JSONArray partyOrgList = responseJson.getJSONArray("partyOrgList");
                        JSONArray serviceStationList = responseJson.getJSONArray("serviceStationList");
                        JSONArray brandList = responseJson.getJSONArray("brandList");
                        // The three lists are built the same way, one MapBean per array element.
                        // For example, 2 orgs, 0 stations and 3 brands give lists of sizes 2, 0
                        // and 3. An empty array gives an empty list, not null.
                        ArrayList<MapBean> orgList = new ArrayList<>();
                        for (int i = 0; i < partyOrgList.length(); i++) {
                            MapBean bean = new Gson().fromJson(partyOrgList.getJSONObject(i).toString(), MapBean.class);
                            orgList.add(bean);
                        }
                        ArrayList<MapBean> stationList = new ArrayList<>();
                        for (int i = 0; i < serviceStationList.length(); i++) {
                            MapBean bean = new Gson().fromJson(serviceStationList.getJSONObject(i).toString(), MapBean.class);
                            stationList.add(bean);
                        }
                        ArrayList<MapBean> braList = new ArrayList<>();
                        for (int i = 0; i < brandList.length(); i++) {
                            MapBean bean = new Gson().fromJson(brandList.getJSONObject(i).toString(), MapBean.class);
                            braList.add(bean);
                        }
                        mMapTview.findAllPartyOrgSuccess(orgList, stationList,braList);
                    } else {
                        mMapTview.failed(failReason);
                    }
                    break;
                // Replies with any other request code are ignored, and the view is not told.
                default:
                    break;
            }
        } catch (JSONException e) {
            mMapTview.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // The status code and the error text are dropped, and the view always gets the same fixed
        // message.
        mMapTview.failed("请求失败");
    }
}
