/*
 * Process-wide setup that runs once when the app starts. It stores itself as the static instance,
 * registers a receiver that passes an exit-app broadcast to ActivityManager.AppExit, creates the
 * folder at Config.sdCardPath, registers with the WeChat SDK and starts JPush in debug mode. The
 * public statics are not final, so any code may change them at run time.
 */
package com.elsavel.smartcity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;

import com.elsavel.smartcity.config.Config;
import com.elsavel.smartcity.manager.ActivityManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class Application extends android.app.Application {
    private static IWXAPI api;
    private static Application instance;
    public static int PAGE_SIZE = 10;
    public static int FIXED_CHANNEL = 2;
    public static int REFRESH_DELAYED = 500;
    public static boolean hasNewVersion = false;
    public static boolean isNewVersion = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance returns null until this assignment has run.
        instance = this;
        registerReceiver(mExitReceiver, new IntentFilter("ACTION_BROADCAST_EXIT_APP"));

        createApplicationFolder();
        //初始化微信
        initWeChat();

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

    }
    private void initWeChat() {
        // The true argument asks the SDK to check the app signature; the same id string is then
        // passed to registerApp.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static IWXAPI getWxApi() {
        return api;
    }
    /**
     * This is a field initializer, so the receiver already exists when onCreate registers it.
     */
    private BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ActivityManager.getAppManager().AppExit(context);
        }
    };
    public static Application getInstance() {
        return instance;
    }

    private void createApplicationFolder() {
        File lSDCardFile = new File(Config.sdCardPath);
        if (!lSDCardFile.exists()) {
            lSDCardFile.mkdirs();
        }
    }

}
