/*
 * Loads one tiny wish by its id and lets a user claim it, reporting both results to a
 * WishDetailView. getTinyWishById and claimTinyWish each build a JSON body, wrap it in
 * RequestParams, serialize it with Gson and send it through httpSingleRequest under its own
 * request code with this presenter as the callback. onHttpReqConnSuccess picks the branch by that
 * code: the detail reply is mapped onto WishDetailBean, while a claim reply needs only status "1".
 * A failure of any kind ends in the view's failed method.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.WishDetailBean;
import com.elsavel.smartcity.activity.doublelist.view.WishDetailView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心愿item界面点击进入心愿详情
 */
public class WishDetailPresenter extends BasePresenter implements HttpRequestCallBack {
    /**
     * The only receiver of results; set once in the constructor.
     */
    private final WishDetailView mWishDetailView;

    public WishDetailPresenter(WishDetailView wishDetailView) {
        this.mWishDetailView = wishDetailView;
    }

    public void getTinyWishById(String tinyWishId) {
        JSONObject child = new JSONObject();
        try {
            child.put("tinyWishId", tinyWishId);
        } catch (JSONException e) {
            // Only logged; the request still goes out with whatever keys were set.
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        httpSingleRequest(Constants.Interfaces.url_tinyWish_getTinyWishById, content, Constants.InterfacesCode.http_getTinyWishById, this);
    }

    public void claimTinyWish(String userId, String tinyWishId) {
        JSONObject child = new JSONObject();
        try {
            child.put("userId", userId);
            child.put("tinyWishId", tinyWishId);
        } catch (JSONException e) {
            // Only logged; if the userId put fails, tinyWishId is never added either.
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        httpSingleRequest(Constants.Interfaces.url_tinyWish_claimTinyWish, content, Constants.InterfacesCode.http_claimTinyWish, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject data) {
        try {
            // Both keys are required for either request code; a reply missing one goes straight to
            // the catch.
            String status = data.getString("status");
            String msg = data.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_getTinyWishById: {
                    if (status.equals("1")) {
                        JSONObject json = data.getJSONObject("json");
                        // The json object of the reply is re-serialized and mapped onto
                        // WishDetailBean by Gson.
                        WishDetailBean wishDetailBean = new Gson().fromJson(json.toString(), WishDetailBean.class);
                        mWishDetailView.getTinyWishByIdSuccess(wishDetailBean);
                    } else {
                        mWishDetailView.failed(msg);
                    }
                }
                break;
                case Constants.InterfacesCode.http_claimTinyWish: {
                    // No payload is read here, so success depends on the status value alone.
                    if (status.equals("1")) {
                        mWishDetailView.claimTinyWishSuccess();
                    } else {
                        mWishDetailView.failed(msg);
                    }
                }
                break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Covers a missing status, msg or json key as well as any other JSON parse error.
            mWishDetailView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // Error details are dropped; the view gets a fixed message.
        mWishDetailView.failed("请求失败");
    }
}
