/*
 * Requests one page of list entries for a category and passes the total count and the parsed
 * SchoolBean list to a SchoolView. microPartySchoolList posts categoryId, pageNo and pageSize
 * through httpSingleRequest. onHttpReqConnSuccess routes by request code, checks status and
 * converts each element of json.contents with Gson, while a JSON parse error or a transport
 * failure ends in view.failed.
 */
package com.elsavel.smartcity.activity.school.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.school.modle.SchoolBean;
import com.elsavel.smartcity.activity.school.view.SchoolView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolPresenter extends BasePresenter implements HttpRequestCallBack {

    private final SchoolView mSchoolView;

    public SchoolPresenter(SchoolView mSchoolView){
        this.mSchoolView = mSchoolView;
    }

    // 微党校接口
    public void microPartySchoolList(String categoryId, int pageNo, int pageSize){
        JSONObject params = new JSONObject();
        try {
            params.put("categoryId", categoryId);
            params.put("pageNo", pageNo);
            // A JSONException here is only logged, and the request still goes out with whatever
            // fields were added before it.
            params.put("pageSize", pageSize);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_microPartySchoolList, new Gson().toJson(requestParams), Constants.InterfacesCode.http_microPartySchoolList, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject result) {
        try {
            String status = result.getString("status");
            String msg = result.getString("msg");
            JSONObject jsonJO = result.getJSONObject("json");
            switch (what) {
                case Constants.InterfacesCode.http_microPartySchoolList:// 微党校接口
                    if(status.equals("1")){
                        // getString accepts a quoted or a numeric value, so 25 and "25" both give
                        // 25 after parseInt.
                        int total = Integer.parseInt(jsonJO.getString("total"));
                        int pageNo = Integer.parseInt(jsonJO.getString("pageNo"));
                        JSONArray jsonContentJA = jsonJO.getJSONArray("contents");
                        ArrayList<SchoolBean> contentList = new ArrayList<>();
                        for (int i = 0; i < jsonContentJA.length(); i++) {
                            // Each array element is re-serialized to a string and mapped onto
                            // SchoolBean by field name; elements keep server order, and an empty
                            // array gives an empty list that is still reported as success.
                            SchoolBean bean = new Gson().fromJson(jsonContentJA.getJSONObject(i).toString(), SchoolBean.class);
                            contentList.add(bean);
                        }
                        mSchoolView.microPartySchoolListSuccess(total,contentList);
                    }else {
                        mSchoolView.failed(msg);
                    }
                    break;
            }
        } catch (JSONException e) {
            mSchoolView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String errorMsg) {
        // statusCode and errorMsg are not passed on, so the view always gets the same fixed
        // message for transport failures.
        mSchoolView.failed("请求失败");
    }
}
