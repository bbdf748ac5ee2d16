package com.elsavel.smartcity.http;

import org.json.JSONObject;

/**
 * 网络请求回调接口
 */
public interface HttpRequestCallBack {


    /**
     * 网络请求连接成功
     *
     * @param what     请求标识
     * @param response 数据
     */
    public void onHttpReqConnSuccess(int what, JSONObject response);

    /**
     * 接口请求失败错误信息提示
     *
     * @param statusCode 错误信息值
     * @param error_msg  错误信息提示
     */
    public void onHttpReqConnFailure(int statusCode, String error_msg);

}
