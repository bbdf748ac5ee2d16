/*
 * Fetches one page of the tiny wish list and passes the parsed items and the overall total to a
 * WishView. getTinyWishList sends only pageNo and pageSize, with no user id, as a JSON body
 * wrapped in RequestParams through httpSingleRequest, with this presenter as the callback.
 * onHttpReqConnSuccess turns a status "1" reply into a list of WishBean; other statuses, JSON
 * errors and connection failures go to failed.
 */
package com.elsavel.smartcity.activity.doublelist.presenter;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.activity.doublelist.modle.WishBean;
import com.elsavel.smartcity.activity.doublelist.view.WishView;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微心愿列表界面
 */
public class WishPresenter extends BasePresenter implements HttpRequestCallBack {
    private final WishView mWishView;

    public WishPresenter(WishView wishView) {
        this.mWishView = wishView;
    }

    /**
     * Paging values are sent unchanged; no check is made here that they are positive.
     */
    public void getTinyWishList(int pageNo, int pageSize) {
        JSONObject child = new JSONObject();
        try {
            child.put("pageNo", pageNo);
            child.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestParams requestParams = new RequestParams(Application.getInstance(), child);
        String content = new Gson().toJson(requestParams);
        httpSingleRequest(Constants.Interfaces.url_tinyWish_getTinyWishList, content, Constants.InterfacesCode.http_getTinyWishList, this);
    }

    @Override
    public void onHttpReqConnSuccess(int what, JSONObject data) {
        try {
            String status = data.getString("status");
            String msg = data.getString("msg");
            switch (what) {
                case Constants.InterfacesCode.http_getTinyWishList: {
                    if (status.equals("1")) {
                        JSONObject json = data.getJSONObject("json");
                        // total is parsed from a string; a non-numeric value throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle.
                        int total = Integer.parseInt(json.getString("total"));
                        JSONArray records = json.getJSONArray("records");
                        ArrayList<WishBean> mList = new ArrayList<>();

                        for (int i = 0; i < records.length(); i++) {
                            // Each record becomes one WishBean through a text round trip and Gson
                            // mapping, in server order.
                            WishBean wishBean = new Gson().fromJson(records.getJSONObject(i).toString(), WishBean.class);
                            mList.add(wishBean);
                        }
                        // An empty records array still reaches the view, as total plus an empty
                        // list.
                        mWishView.getTinyWishListSuccess(total, mList);
                    } else {
                        mWishView.failed(msg);
                    }
                }
                break;

                default:
                    break;
            }
        } catch (JSONException e) {
            mWishView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        // The status code and error text are not passed on.
        mWishView.failed("请求失败");
    }
}
