/*
 * Shows one claimed item's web page and lets the user claim it. setListener reads the
 * ClaimListBean passed as "bean", shows the claim button only when its isSignUp value is "no", and
 * picks one of two URLs from the window configuration. Confirming the claim dialog calls the
 * presenter's needToClaim; on success isSignUp becomes "yes", and a success popup can ask for the
 * claim count, which opens JionInActivity when it is at least 2. Back, by button or key, returns
 * isSignUp to the caller with RESULT_OK.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.activity.JionInActivity;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.doublelist.presenter.ClaimDetailPresenter;
import com.elsavel.smartcity.activity.doublelist.view.ClaimDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.CurrentWindowsConfiguration;
import com.elsavel.smartcity.widget.DialogPopup;
import com.elsavel.smartcity.widget.WebViewEx;

/**
 * 我的认领详情
 */
public class MyClaimDetailActivity extends BaseActivity implements ClaimDetailView {

    private ClaimListBean bean;
    //返回键
    @BindView(R.id.layout_left)
    View backView;
    //标题
    @BindView(R.id.title)
    TextView mTitle;
    //视窗配置
    private CurrentWindowsConfiguration configuration;
    //webview
    @BindView(R.id.resource_resume_webview)
    WebViewEx mWebView;
    //加载进度条
    @BindView(R.id.progressBar1)
    ProgressBar pg1;
    //主layout
    @BindView(R.id.activity_claim_detail)
    View layout;
    private String id;

    //认领按钮
    @BindView(R.id.jion_in_img)
    TextView jionImg;
    /**
     * Empty until a stored user id is found in setListener.
     */
    private String userId = "";
    /**
     * Overwritten in setListener with the bean's value, which may be null.
     */
    private String isSignUp = "no";

    private ClaimDetailPresenter claimDetailPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_claim_detail);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_reservation_detail));
        backView.setVisibility(View.VISIBLE);
        //启动WebView支持js
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JSInterface(), "jsInterface");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // No-cache mode makes every load, including reloads on rotation, fetch the page fresh.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100 and shown again with the current value for any
                // lower progress.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        });
        configuration = new CurrentWindowsConfiguration(this);
        claimDetailPresenter = new ClaimDetailPresenter(this);

    }

    /**
     * 赋值加载
     */
    @Override
    public void setListener() {

        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }

        // The caller must pass a ClaimListBean under "bean"; the code below dereferences it
        // without a check.
        bean = (ClaimListBean) getIntent().getSerializableExtra("bean");

        // A null flag hides the button, "no" shows it, and any other value hides it.
        if (bean.getIsSignUp() == null){
            jionImg.setVisibility(View.GONE);
        }else if (bean.getIsSignUp().equals("no")) {
            jionImg.setVisibility(View.VISIBLE);
        } else {
            jionImg.setVisibility(View.GONE);
        }

        isSignUp = bean.getIsSignUp();

        // When getCurrentWindows returns true the bean's main URL is loaded; otherwise its
        // landscape URL is loaded.
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(bean.getUrl());
        } else {
            mWebView.loadUrl(bean.getViewClaimLanscape());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is handed back to the user's setting, and the page is reloaded to match the
        // new configuration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(bean.getUrl());
        } else {
            mWebView.loadUrl(bean.getViewClaimLanscape());
        }
    }

    @OnClick({R.id.layout_left, R.id.jion_in_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                CallBack();
                break;
            case R.id.jion_in_img:
                showPupo();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                CallBack();
                break;
        }
        // The back key runs CallBack, which sets the result and finishes, and the key is then
        // passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result is always RESULT_OK with the current isSignUp, which the list screen writes into
     * the row that was tapped.
     */
    private void CallBack() {
        Intent intent = new Intent();
        intent.putExtra("isSignUp", isSignUp);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 是否确认认领
     */
    private void showPupo() {
        DialogPopup pop = new DialogPopup(MyClaimDetailActivity.this, "是否认领", null, "确认", "取消");
        pop.initPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                // The loading dialog shown after the request is dismissed by needToClaimSuccess or
                // failed.
                claimDetailPresenter.needToClaim(bean.getId(), userId);
                showLoadingDialog();
            }
        });
    }

    /**
     * 认领成功弹出框
     */
    private void showPopWindows() {
        DialogPopup pop = new DialogPopup(MyClaimDetailActivity.this, "认领成功");
        pop.initCliamPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                // Confirming the success popup asks for the user's claim count, which arrives in
                // claimNumSuccess.
                claimDetailPresenter.claimNum(userId);
                showLoadingDialog();
            }
        });
    }

    @Override
    public void needToClaimSuccess() {
        dismissLoadingDialog();
        // Setting "yes" makes the flag sent back by CallBack reflect the new claim.
        isSignUp = "yes";
        jionImg.setVisibility(View.GONE);
        showPopWindows();
    }

    @Override
    public void claimNumSuccess(int serviceOrder) {
        dismissLoadingDialog();
        // A count of 2 or more opens JionInActivity, while a count of 1 shows the toast instead.
        if (serviceOrder >= 2) {
            Intent intent = new Intent(this, JionInActivity.class);
            startActivity(intent);
        }else {
            showToast("认领个数小于2个，请先认领");
        }
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

    class JSInterface {

    }


}
