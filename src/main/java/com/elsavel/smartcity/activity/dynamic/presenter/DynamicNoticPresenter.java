/*
 * Builds a paged list request for one category and user, sends it through the inherited
 * httpSingleRequest with this presenter as the callback, and turns the reply into calls on the
 * NoticView given at construction. A reply with status "1" becomes a list of LatestReportBean
 * objects plus the total count. Any other status, a JSON error or a connection failure ends in
 * failed() with a message.
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.NoticView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.LatestReportBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicNoticPresenter extends BasePresenter implements HttpRequestCallBack {

    private final NoticView mNoticView;

    public DynamicNoticPresenter(NoticView noticView) {
        mNoticView = noticView;
    }

    /**
     * Puts userId, categoryId, pageNo and pageSize into one JSON object and wraps it with the
     * application instance in RequestParams, which is sent as a Gson string; a JSONException from
     * put is only printed.
     */
    public void DynamicGetList(String categoryId, int pageNo ,int pageSize ,String userId){
        //动态资讯列表
        JSONObject childobj = new JSONObject();
        try {
            childobj.put("userId", userId);
            childobj.put("categoryId",categoryId);
            childobj.put("pageNo",pageNo);
            childobj.put("pageSize",pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams(Application.getInstance(), childobj);
        // The request code passed here is the value the switch in onHttpReqConnSuccess matches
        // against what.
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_dynamicGetList, new Gson().toJson(requestParams), Constants.InterfacesCode.http_dynamicGetList, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject result) {
        try {
            String status = result.getString("status");
            String failreason = result.getString("msg");
            // The json payload is read only when status is "1", so an error reply without it still
            // reaches the msg branch; a missing status or msg key throws JSONException and gives
            // the generic failure message.
            JSONObject json= status.equals("1") ? result.getJSONObject("json") : null;
            switch (what){
                case Constants.InterfacesCode.http_dynamicGetList:
                    if (status.equals("1")) {
                        // total is read as a string and parsed, so a payload like
                        // {"total":"25","contents":[three objects]} ends in
                        // DynamicGetListSuccess(25, a list of 3 beans).
                        int total = Integer.parseInt(json.getString("total"));
                        int pageNo = Integer.parseInt(json.getString("pageNo"));
                        JSONArray dataArr = json.getJSONArray("contents");
                        ArrayList<LatestReportBean>  mData = new ArrayList<>();
                        for(int i = 0 ;i< dataArr.length();i++){
                            // Each array element is turned back into text and mapped by Gson, so
                            // bean fields must match the element's keys.
                            LatestReportBean bean =new Gson().fromJson(dataArr.getJSONObject(i).toString(),LatestReportBean.class);
                            mData.add(bean);
                        }
                        mNoticView.DynamicGetListSuccess(total,mData);

                    }else{
                        mNoticView.failed(failreason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mNoticView.failed("\u6570\u636e\u83b7\u53d6\u5f02\u5e38");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int what, String result) {
        // Every connection failure gets the same fixed message; what and result are not used.
        mNoticView.failed("\u8bf7\u6c42\u5931\u8d25");
    }
}
