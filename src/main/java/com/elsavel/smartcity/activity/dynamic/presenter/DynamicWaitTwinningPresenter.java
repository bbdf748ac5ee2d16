/*
 * Sends an audit decision for one record and tells the WaitTwinningView given at construction
 * whether it went through. submitAudit posts the request through httpSingleRequest with this
 * presenter as the callback. A reply with status "1" calls submitAuditSuccess, which carries no
 * data; other statuses, JSON errors and connection failures reach failed().
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.WaitTwinningView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicWaitTwinningPresenter extends BasePresenter implements HttpRequestCallBack {
    private final WaitTwinningView mWaitTwinningView;

    public DynamicWaitTwinningPresenter(WaitTwinningView waitTwinningView) {
        mWaitTwinningView = waitTwinningView;
    }

    /**
     * Packs userId, the status to submit, handle_comments and inpairsId into a JSON object, wraps
     * it in RequestParams with the application instance and sends it as Gson text; a JSONException
     * from put is only printed.
     */
    public void submitAudit(String status ,String handle_comments ,String userId,String inpairsId){
        //提交审核
        JSONObject childobj = new JSONObject();
        try {
            childobj.put("userId", userId);
            childobj.put("status",status);
            childobj.put("handle_comments",handle_comments);
            childobj.put("inpairsId",inpairsId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams(Application.getInstance(), childobj);
        httpSingleRequest(Constants.Interfaces.url_inpairs_isubmitAudit, new Gson().toJson(requestParams), Constants.InterfacesCode.http_submitAudit, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject result) {
        try {
            // This status is the reply's result flag, not the audit status parameter of
            // submitAudit.
            String status = result.getString("status");
            String failreason = result.getString("msg");
            // No json payload is read; success is judged from status alone.
            switch (what){
                case Constants.InterfacesCode.http_submitAudit:
                    if (status.equals("1")) {
                        mWaitTwinningView.submitAuditSuccess();

                    }else{
                        mWaitTwinningView.failed(failreason);
                    }
                    break;
            }
        } catch (JSONException e) {
            // Reached when status or msg is missing from the reply.
            mWaitTwinningView.failed("\u6570\u636e\u83b7\u53d6\u5f02\u5e38");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int what, String result) {
        // Every connection failure reports the same fixed message.
        mWaitTwinningView.failed("\u8bf7\u6c42\u5931\u8d25");
    }
}
