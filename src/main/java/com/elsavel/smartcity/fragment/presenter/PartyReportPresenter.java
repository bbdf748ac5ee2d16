/*
 * Submits a service elite registration and loads the list of service specialties for it, passing
 * results to a PartyReportView. Both requests build a JSON body, wrap it in RequestParams,
 * serialize it with Gson and send it through the inherited httpSingleRequest with this presenter
 * as callback, each under its own request code. onHttpReqConnSuccess switches on that code. A
 * registration reply only signals success or failure, while a specialty reply is parsed into
 * Specialty objects. Status must equal "1" for success; otherwise the server's msg is shown.
 */
package com.elsavel.smartcity.fragment.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.fragment.view.PartyReportView;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.modle.Specialty;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务精英报名
 */

public class PartyReportPresenter extends BasePresenter implements HttpRequestCallBack {
    /**
     * Receives the results of both requests; the view tells them apart by which success method is
     * called.
     */
    private final PartyReportView mPartyReportView;

    public PartyReportPresenter(PartyReportView partyReportView) {
        this.mPartyReportView = partyReportView;
    }

    /**
     * 服务精英报名
     *
     * @param userId          用户ID
     * @param userName        用户名
     * @param sex             性别 1-男，2-女
     * @param phoneNum        电话号码
     * @param cardNo          身份证ID多个以（，）号分割
     * @param orgResidentId   归口街道办ID
     * @param detailAddress   联系地址
     * @param partyOrgId      党组织ID
     * @param features        all：全能
     *                        business_trip：出行
     *                        availability：便民
     *                        travel：旅游
     *                        finance：理财
     *                        children：儿童
     *                        medical：医疗
     */
    public void userReport(String userId, String userName, String sex, String phoneNum,
                           String cardNo, String orgResidentId, String detailAddress,
                           String partyOrgId, String features) {
        // JSONObject.put with a null value removes the key, so any null argument is left out of
        // the body rather than sent as null.
        JSONObject jsonparm = new JSONObject();
        try {
            jsonparm.put("userId", userId);
            jsonparm.put("userName", userName);
            jsonparm.put("sex", sex);
            jsonparm.put("phoneNum", phoneNum);
            jsonparm.put("cardNo", cardNo);
            jsonparm.put("orgResidentId", orgResidentId);
            jsonparm.put("detailAddress", detailAddress);
            jsonparm.put("partyOrgId", partyOrgId);
            jsonparm.put("features", features);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(Application.getInstance(), jsonparm);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        httpSingleRequest(Constants.Interfaces.url_doublefirstlist_userReport, json, Constants.InterfacesCode.http_userReport, this);
    }


    /**
     * 用户报名--服务特长列表
     */
    public void orgSpecialtyList() {
        // No query fields are needed, so the body is the text of an empty JSON object, {}.
        JSONObject jsonparm = new JSONObject();
        RequestParams params = new RequestParams(Application.getInstance(), jsonparm);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        httpSingleRequest(Constants.Interfaces.url_doublefirstlist_orgSpecialtyList, json, Constants.InterfacesCode.http_orgSpecialtyList, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            String status = response.getString("status");
            String failReason = response.getString("msg");
            // One presenter serves both requests, so the request code is the only way to tell
            // which reply this is; any other code is ignored.
            switch (what) {
                case Constants.InterfacesCode.http_userReport:
                    if (status.equals("1")) {
                        mPartyReportView.userReportSuccess();
                    } else {
                        mPartyReportView.failed(failReason);
                    }
                    break;
                case Constants.InterfacesCode.http_orgSpecialtyList:
                    if (status.equals("1")) {
                        JSONObject otherDataJson = response.getJSONObject("json");
                        JSONArray orgSpecialtyList = otherDataJson.getJSONArray("orgSpecialtyList");
                        ArrayList<Specialty> dataList = new ArrayList<>();
                        // Each element is turned back into text and parsed by Gson, keeping server
                        // order; an empty array still delivers an empty list.
                        for (int i = 0; i < orgSpecialtyList.length(); i++) {
                            Specialty bean = new Gson().fromJson(orgSpecialtyList.getJSONObject(i).toString(), Specialty.class);
                            dataList.add(bean);
                        }
                        mPartyReportView.orgSpecialtyListSuccess(dataList);
                    } else {
                        mPartyReportView.failed(failReason);
                    }
                    break;
            }
        } catch (JSONException e) {
            mPartyReportView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // statusCode and error_msg are not passed on; the view always gets the same fixed text.
        mPartyReportView.failed("请求失败");
    }
}
