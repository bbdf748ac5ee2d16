/*
 * Sends a request to create a pairing between userId and topairsId and reports the outcome to an
 * ActivityTwinningView. insertInpairs packs the three values into JSON, wraps them in
 * RequestParams with the application instance, serializes that with Gson and passes it to
 * httpSingleRequest with this presenter as the callback. A reply with status "1" calls
 * insertInpairsSuccess; any other status forwards the server's msg to failed.
 */
package com.elsavel.smartcity.activity.dynamic.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.dynamic.view.ActivityTwinningView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTwinningPresenter extends BasePresenter implements HttpRequestCallBack {
    private final ActivityTwinningView mActivityTwinningView;

    public ActivityTwinningPresenter(ActivityTwinningView activityTwinningView) {
        mActivityTwinningView = activityTwinningView;
    }

    public void insertInpairs(String topairsId, String userId, String type) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("topairsId", topairsId);
            param.put("type", type);
        } catch (JSONException e) {
            // A failed put is only printed; the request below is still sent with whatever was
            // added.
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(Application.getInstance(),param);
        httpSingleRequest(Constants.Interfaces.url_inpairs_insertInpairs, new Gson().toJson(requestParams), Constants.InterfacesCode.http_insertInpairs, this);
    }

    @Override
    public void onHttpReqConnSuccess(int requestCode, JSONObject result) {
        try {
            // status and msg are both read before dispatch, so a reply without msg goes to the
            // catch branch even when status is "1".
            String status = result.getString("status");
            String failReason = result.getString("msg");
            switch (requestCode) {
                case Constants.InterfacesCode.http_insertInpairs:
                    if (status.equals("1")) {
                        mActivityTwinningView.insertInpairsSuccess();
                    }else {
                        mActivityTwinningView.failed(failReason);
                    }
                    break;
                // Replies tagged with other request codes are ignored.
                default:
                    break;
            }
        } catch (JSONException e) {
            mActivityTwinningView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // The status code and error text are dropped; the view always gets the same fixed message.
        mActivityTwinningView.failed("请求失败");
    }
}
