/*
 * Requests one page of records filtered by user and type, and reports the parsed result to the
 * TwinningView given at construction. inpairsList sends the request through httpSingleRequest with
 * this presenter as the callback; onHttpReqConnSuccess handles the reply for the matching request
 * code. Status "1" yields TwinningListBean objects and a total; any other status, a JSON error or
 * a connection failure reaches failed().
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.activity.dynamic.view.TwinningView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTwinningPresenter extends BasePresenter implements HttpRequestCallBack {
    private final TwinningView mTwinningView;

    public DynamicTwinningPresenter(TwinningView twinningView) {
        mTwinningView = twinningView;
    }

    /**
     * Packs userId, type, pageNo and pageSize into a JSON object, wraps it in RequestParams with
     * the application instance and sends it as Gson text; a JSONException from put is only
     * printed.
     */
    public void inpairsList(int pageNo ,int pageSize ,String userId,String type){
        //结对列表
        JSONObject childobj = new JSONObject();
        try {
            childobj.put("userId", userId);
            childobj.put("type",type);
            childobj.put("pageNo",pageNo);
            childobj.put("pageSize",pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams(Application.getInstance(), childobj);
        // http_inpairsList comes back as what, and it is the only code the switch below handles.
        httpSingleRequest(Constants.Interfaces.url_inpairs_inpairsList, new Gson().toJson(requestParams), Constants.InterfacesCode.http_inpairsList, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject result) {
        try {
            String status = result.getString("status");
            String failreason = result.getString("msg");
            // json is fetched only for status "1"; a reply missing status or msg throws
            // JSONException and lands in the catch.
            JSONObject json= status.equals("1") ? result.getJSONObject("json") : null;
            switch (what){
                case Constants.InterfacesCode.http_inpairsList:
                    if (status.equals("1")) {
                        // total is parsed from its string form and the items come from "records";
                        // for example total "8" with two records gives inpairsListSuccess(8, list
                        // of 2).
                        int total = Integer.parseInt(json.getString("total"));
                        JSONArray dataArr = json.getJSONArray("records");
                        ArrayList<TwinningListBean>  mData = new ArrayList<>();
                        for(int i = 0 ;i< dataArr.length();i++){
                            // Each record object is serialised back to text and mapped onto
                            // TwinningListBean by Gson.
                            TwinningListBean bean =new Gson().fromJson(dataArr.getJSONObject(i).toString(),TwinningListBean.class);
                            mData.add(bean);
                        }
                        mTwinningView.inpairsListSuccess(total,mData);

                    }else{
                        mTwinningView.failed(failreason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mTwinningView.failed("\u6570\u636e\u83b7\u53d6\u5f02\u5e38");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int what, String result) {
        // A connection failure always reports the same fixed message, whatever what or result
        // hold.
        mTwinningView.failed("\u8bf7\u6c42\u5931\u8d25");
    }
}
