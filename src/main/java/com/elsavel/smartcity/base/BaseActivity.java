/*
 * Gives each screen a fixed startup and shared helpers. onCreate registers the activity with
 * ActivityManager, and onDestroy closes any loading dialog before removing it again. The loading
 * dialog is created on first use and reused afterwards, and the toast and exit helpers need no
 * state.
 */
package com.elsavel.smartcity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.elsavel.smartcity.manager.ActivityManager;

import butterknife.ButterKnife;

/**
 * Base of every screen: lays out the content, binds the views, then initView and setListener.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Context context;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityManager.getAppManager().addActivity(this);
        setContentView(savedInstanceState);
        // Binding must come after setContentView, since the views are looked up in the layout it
        // sets, and before initView, which uses them.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    public abstract void setContentView(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void setListener();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Showing a dialog on a finishing or destroyed activity fails, so the dialog is only shown
        // while the activity is live.
        if (isStateEnable()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already closed, so it is safe to
        // call from both success and failure paths.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes every open activity through the Application's exit receiver.
     */
    public void exitApp() {
        sendBroadcast(new Intent("ACTION_BROADCAST_EXIT_APP").setPackage(getPackageName()));
    }

    public boolean isStateEnable() {
        // isDestroyed is only available from API level 17.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        // This removal pairs with the addActivity call in onCreate.
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
