/*
 * Shares a web page to WeChat. The constructor creates and registers the API client and builds the
 * share window; shareToWeChat closes that window, stops with a toast when WeChat isn't installed,
 * then sends a webpage message with title, description and optional thumbnail to a friend chat or
 * the moments timeline.
 */
package com.elsavel.smartcity.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.elsavel.smartcity.widget.ShareWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页到微信好友/朋友圈
 */
public class ShareUtils {
    // 与 Application.initWeChat 中注册的 app id 相同
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Thumbnails are scaled to this many pixels square, ignoring the source's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private Activity mActivity;
    private IWXAPI api;
    private ShareWindow shareWindow;

    public ShareUtils(Activity activity) {
        this.mActivity = activity;
        // The last argument asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        shareWindow = new ShareWindow(activity);
    }

    public ShareWindow getShareWindow() {
        return shareWindow;
    }

    /**
     * @param isTimeline true：朋友圈，false：微信好友
     */
    public void shareToWeChat(String url, String title, String description, boolean isTimeline, Bitmap thumb) {
        // The window closes even when WeChat turns out to be missing.
        shareWindow.dismiss();
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // 缩略图不能超过32K
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
