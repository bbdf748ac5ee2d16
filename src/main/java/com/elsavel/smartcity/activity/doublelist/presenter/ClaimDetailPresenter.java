/*
 * Sends two requests for one view and turns the replies into view callbacks: a claim of one item
 * by id for a user, and a claim-count lookup for a user. Each request method puts its arguments in
 * a JSONObject, wraps it in RequestParams with the application instance, serializes it with Gson
 * and passes the string to httpSingleRequest with this presenter as callback and a request code.
 * Both requests share the one callback, so onHttpReqConnSuccess tells the replies apart by that
 * code, not by call order. Status "1" means success; any other status hands the server's msg to
 * failed.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.view.ClaimDetailView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimDetailPresenter extends BasePresenter implements HttpRequestCallBack{

    private final ClaimDetailView mClaimDetailView;

    public ClaimDetailPresenter(ClaimDetailView claimDetailView) {
        this.mClaimDetailView = claimDetailView;
    }

    /**
     * Both id and userId go into the body; the outcome reaches the view only through
     * needToClaimSuccess or failed, and the success path carries no data from the reply.
     */
    public void needToClaim(String id,String userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_needToClaim, json, Constants.InterfacesCode.http_needToClaim, this);
    }

    public void claimNum(String userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonObject);
        String json = new Gson().toJson(params);
        httpSingleRequest(Constants.Interfaces.url_home_articleContent_claimNum, json, Constants.InterfacesCode.http_claimNum, this);
    }
    @Override
    public void onHttpReqConnSuccess(int what, JSONObject reJson) {
        String status = "";
        String failReason = "";
        try {
            // status and msg are read before the switch, so a reply missing either key lands in
            // the catch and shows the fixed message even if the server did the work.
            status = reJson.getString("status");
            failReason = reJson.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_needToClaim://认领
                    if (status.equals("1")) {
                        mClaimDetailView.needToClaimSuccess();
                    } else {
                        mClaimDetailView.failed(failReason);
                    }
                    break;
                case Constants.InterfacesCode.http_claimNum://认领数量
                    if (status.equals("1")) {
                        JSONObject json = reJson.getJSONObject("json");
                        // The count sits one level down, e.g.
                        // {"status":"1","msg":"","json":{"serviceOrder":3}} calls
                        // claimNumSuccess(3); a missing json or serviceOrder key goes to the catch
                        // instead.
                        mClaimDetailView.claimNumSuccess(json.getInt("serviceOrder"));
                    } else {
                        mClaimDetailView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mClaimDetailView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mClaimDetailView.failed("请求失败");
    }
}
