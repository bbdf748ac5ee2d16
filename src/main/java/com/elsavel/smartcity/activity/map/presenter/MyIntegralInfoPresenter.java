/*
 * Fetches one page of points records for an id, along with the account's current points total, and
 * reports them to a MyIntegralInfoview. partyOrgIntegrate sends the request with this presenter as
 * the callback. onHttpReqConnSuccess checks the status and the presence of the "json" body, parses
 * the page, and calls myIntegrateSuccess. Every parse or network error goes to the view's failed
 * method.
 */
package com.elsavel.smartcity.activity.map.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.map.view.MyIntegralInfoview;
import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralInfoPresenter extends BasePresenter implements HttpRequestCallBack{

    private final MyIntegralInfoview mMyIntegralInfoview;

    public MyIntegralInfoPresenter(MyIntegralInfoview myIntegralInfoview) {
        this.mMyIntegralInfoview = myIntegralInfoview;
    }
    /**
     * For example, (1, 10, "abc") sends {"id":"abc","pageNo":1,"pageSize":10}. A JSONException
     * from put is only printed, and the request is still sent.
     */
    public void partyOrgIntegrate(int pageNo, int pageSize, String id){
        JSONObject childJson = new JSONObject();
        try {
            childJson.put("id",id);
            childJson.put("pageNo",pageNo);
            childJson.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(), childJson);
        httpSingleRequest(Constants.Interfaces.url_integrate_partyOrgIntegrate, new Gson().toJson(requestParams), Constants.InterfacesCode.http_partyOrgIntegrate, this);

    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            // 获取请求状态，失败的状态
            String status = response.getString("status");
            String failReason = response.getString("msg");
            // A success status with no "json" body skips parsing and reports no data. A non-"1"
            // status always enters the switch, so the server's "msg" is shown.
            if(response.has("json") || !status.equals("1")){
                JSONObject responseJson = status.equals("1") ? response.getJSONObject("json") : null;
                switch (what) {
                    case Constants.InterfacesCode.http_partyOrgIntegrate:
                        if (status.equals("1")) {
                            JSONObject integrateSourcePage = responseJson.getJSONObject("integrateSourcePage");
                            // The total arrives as a string and is parsed, so "25" becomes 25. It
                            // counts all records, while "records" holds only the current page.
                            int total = Integer.parseInt(integrateSourcePage.getString("total"));
                            JSONArray records = integrateSourcePage.getJSONArray("records");
                            JSONObject account = responseJson.getJSONObject("account");
                            ArrayList<MyIntegralBean> dataList = new ArrayList<>();
                            for (int i = 0; i < records.length(); i++) {
                                MyIntegralBean bean = new Gson().fromJson(records.getJSONObject(i).toString(), MyIntegralBean.class);
                                dataList.add(bean);
                            }
                            // The account's points value is passed on as the raw string, with no
                            // parsing.
                            String integrals = account.getString("integral");
                            mMyIntegralInfoview.myIntegrateSuccess(total,integrals,dataList);
                        } else {
                            mMyIntegralInfoview.failed(failReason);
                        }
                        break;
                    default:
                        break;
                }
            }else {
                mMyIntegralInfoview.failed("暂无数据");
            }

        } catch (JSONException e) {
            mMyIntegralInfoview.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // The status code and the error text are ignored, and the view gets a fixed request-failed
        // message.
        mMyIntegralInfoview.failed("请求失败");
    }
}
