/*
 * Fetches the content of one item by id and hands the parsed entries back to a SchoolDetailView.
 * microPartySchoolContent wraps the id in RequestParams and posts it through httpSingleRequest
 * with this presenter as the callback. The response arrives in onHttpReqConnSuccess, which checks
 * status and decodes json.contents with Gson, or else reports a failure message to the view.
 */
package com.elsavel.smartcity.activity.school.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.school.modle.SchoolDetailBean;
import com.elsavel.smartcity.activity.school.view.SchoolDetailView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailPresenter extends BasePresenter implements HttpRequestCallBack{

    private final SchoolDetailView mSchoolDetailView;

    public SchoolDetailPresenter(SchoolDetailView mSchoolDetailView){
        this.mSchoolDetailView = mSchoolDetailView;
    }

    // 微党校接口
    public void microPartySchoolContent(String contentId){
        JSONObject params = new JSONObject();
        // A JSONException from put is only logged, so the request is still sent with whatever
        // params holds.
        try {
            params.put("id",contentId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), params);
        // The request code passed here comes back as the what argument, which selects the parsing
        // branch below.
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_microPartySchoolContent, new Gson().toJson(requestParams), Constants.InterfacesCode.http_microPartySchoolContent, this);
    }
    @Override
    public void onHttpReqConnSuccess(int what, JSONObject result) {
        try {
            // status, msg and json are read before the switch, so a response missing any of them
            // throws JSONException and the view gets the generic failure message.
            String status = result.getString("status");
            String msg = result.getString("msg");
            JSONObject jsonJO = result.getJSONObject("json");
            switch (what) {
                case Constants.InterfacesCode.http_microPartySchoolContent:// 微党校接口
                    // Only status "1" counts as success; any other status forwards the server's
                    // msg to the view.
                    if(status.equals("1")){
                        JSONArray jsonContentJA = jsonJO.getJSONArray("contents");
                        ArrayList<SchoolDetailBean> contentList = new ArrayList<>();
                        for (int i = 0; i < jsonContentJA.length(); i++) {
                            SchoolDetailBean bean = new Gson().fromJson(jsonContentJA.getJSONObject(i).toString(), SchoolDetailBean.class);
                            contentList.add(bean);
                        }
                        mSchoolDetailView.microPartySchoolContentSuccess(contentList);
                    }else {
                        mSchoolDetailView.failed(msg);
                    }
                    break;
            }
        } catch (JSONException e) {
            mSchoolDetailView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String errorMsg) {
        mSchoolDetailView.failed("请求失败");
    }
}
