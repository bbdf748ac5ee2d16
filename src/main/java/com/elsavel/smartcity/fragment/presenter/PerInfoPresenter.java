/*
 * Uploads a user's photo files and returns the resulting URLs to a PerInfoView. getUpLoadPhoto
 * hands the file map to the inherited httpSingleFileRequest with this presenter as callback.
 * onHttpReqConnSuccess then reads the urls array from the reply.
 */
package com.elsavel.smartcity.fragment.presenter;

import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.fragment.view.PerInfoView;
import com.elsavel.smartcity.http.HttpRequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerInfoPresenter extends BasePresenter implements HttpRequestCallBack {
    private final PerInfoView mPerInfoView;

    public PerInfoPresenter(PerInfoView perInfoView) {
        this.mPerInfoView = perInfoView;
    }


    /**
     * 上传头像
     *
     * @param files 待上传的文件
     */
    public void getUpLoadPhoto(Map<String, File> files) {
        httpSingleFileRequest(Constants.Interfaces.url_articleContent_postAttachment, files, Constants.InterfacesCode.http_postAttachment, this);
    }


    @Override
    public void onHttpReqConnSuccess(int what, JSONObject response) {
        try {
            // Unlike the JSON presenters, neither status nor the request code is checked: any
            // successful reply is read for urls, and a missing array ends in the catch. Each
            // element is stringified, so numbers become text.
            JSONArray urls = response.getJSONArray("urls");
            ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.get(i).toString();
                urlList.add(url);
            }
            mPerInfoView.UpLoadPhotoSuccess(urlList);
        } catch (JSONException e) {
            mPerInfoView.failed("数据获取异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpReqConnFailure(int statusCode, String error_msg) {
        mPerInfoView.failed("请求失败");
    }
}
