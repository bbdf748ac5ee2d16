/*
 * Shows one joined entry's page in a web view and lets the user sign up for it. initView reads the
 * ClaimListBean the list screen put under "bean", sets up the web view, and adds a progress client
 * that shows or hides the join button once loading finishes. setListener then loads the portrait
 * or landscape URL that CurrentWindowsConfiguration selects. Tapping the join button asks for
 * confirmation, then the presenter's needToParticipate answers through needToParticipateSuccess or
 * failed. The back button and the back key return isSignUp to the caller with RESULT_OK.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.doublelist.presenter.JionInDetailPresenter;
import com.elsavel.smartcity.activity.doublelist.view.JionInDetailView;
import com.elsavel.smartcity.activity.school.SchoolActivity;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.CurrentWindowsConfiguration;
import com.elsavel.smartcity.widget.DialogPopup;
import com.elsavel.smartcity.widget.WebViewEx;

/**
 *已参与详情
 */
public class JionInDetailActivity extends BaseActivity implements JionInDetailView{
    @BindView(R.id.title)  TextView mTitle;
    @BindView(  R.id.activity_jion_in_detail)   View layout;
    @BindView(R.id.layout_left)   View backView;
    @BindView(R.id.resource_resume_webview)   WebViewEx mWebView;
    @BindView(R.id.progressBar1)  ProgressBar pg1;
    @BindView(R.id.jion_in_img)  TextView jionImg;

    /**
     * Row passed in by the list screen. The progress callback, setListener, rotation handling and
     * sign-up all read it.
     */
    private ClaimListBean bean;
    private String id;
    private String userId="";
    private CurrentWindowsConfiguration configuration;
    private JionInDetailPresenter jionInDetailPresenter;
    /**
     * Defaults to "no" and is replaced by the value stored in the entry in setListener; a successful
     * sign-up sets it to "yes". It is sent back to the list screen.
     */
    private String isSignUp="no";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jion_in_detail);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_reservation_detail));
        backView.setVisibility(View.VISIBLE);
        // Every later step reads this extra, so the screen must be started with "bean" set, as the
        // list screen does.
        bean=(ClaimListBean)getIntent().getSerializableExtra( "bean" );

        Log.e( "Jion", "initView: "+bean.getActivityStatus() );
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView. addJavascriptInterface(new  JSInterface(), "jsInterface");
        //手机屏幕适配的关键 start
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE fetches the page from the network each time instead of using cached
        // copies.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When the page finishes loading, the join button appears only for entries whose
                // activity status is "IN" and that are not signed up yet.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                    // Putting the constant first lets isSignUp be null when the bean carries no
                    // sign-up value.
                    if(bean.getActivityStatus().equals("IN")&&!"yes".equals(isSignUp)){
                        jionImg.setVisibility(View.VISIBLE);
                    }else {
                        jionImg.setVisibility(View.GONE);
                    }
                } else {
                    // Below 100 the bar stays visible and tracks progress, so the join button's
                    // state is decided only once the page has fully loaded.
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        });

        configuration=new CurrentWindowsConfiguration(this);
        jionInDetailPresenter=new JionInDetailPresenter( this );
    }
    @Override
    public void setListener() {
        if(!TextUtils.isEmpty(LoginSP.loadUserId(this))){
            userId=LoginSP.loadUserId(this);
        }
        jionImg.setText(getResources().getString( R.string.activity_double_list_jion ));
        // Replaces the "no" default with the bean's stored value before the page loads, so the
        // progress callback sees the real state.
        isSignUp=bean.getIsSignUp();
        // getCurrentWindows chooses between the bean's file path and its landscape detail URL. The
        // same choice is made again after each configuration change.
        if(configuration.getCurrentWindows()){
            mWebView.loadUrl(bean.getFilePath());
        }else {
            mWebView.loadUrl(bean.getViewDetailsLanscape());
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if(configuration.getCurrentWindows()){
            mWebView.loadUrl(bean.getFilePath());
        }else {
            mWebView.loadUrl(bean.getViewDetailsLanscape());
        }
    }
    @OnClick({R.id.layout_left,R.id.jion_in_img})
     public  void OnClick(View view){
         switch (view.getId()){
             case R.id.layout_left:
                 CallBack();
                 break;
             case R.id.jion_in_img:
                 showPupo();
                 break;
         }
    }
    /**
     * The confirmation popup is anchored to the root layout, and only its positive button submits.
     * The loading dialog stays up until needToParticipateSuccess or failed dismisses it.
     */
    private void showPupo() {
        DialogPopup pop = new DialogPopup(this, "是否参与", null, "确认", "取消");
        pop.initPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                jionInDetailPresenter.needToParticipate( bean.getId(),userId );
                showLoadingDialog();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CallBack();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Always reports RESULT_OK. The list screen reads isSignUp to learn whether the user signed
     * up.
     */
    private void CallBack(){
        Intent intent=new Intent();
        intent.putExtra("isSignUp",isSignUp);
        this.setResult(RESULT_OK,intent );
        finish();
    }
    /**
     * Shown after a successful sign-up. Each of its two choices opens another screen and finishes
     * this one.
     */
    private void showPopWindows() {
        DialogPopup pop = new DialogPopup(this, "你今天学习了吗", null, "回首页", "微党校");
        pop.initDoubJionPopupWindow(layout);
        pop.setonRegisClickListener(new DialogPopup.onRegisClickListener() {
            @Override
            public void onClick0() {
                JionInDetailActivity.this.startActivity(new Intent(JionInDetailActivity.this,SchoolActivity.class));
                JionInDetailActivity.this.finish();
            }
            @Override
            public void onClick1() {
                JionInDetailActivity.this.startActivity(new Intent(JionInDetailActivity.this,MainActivity.class).putExtra("from","jion"));
                JionInDetailActivity.this.finish();
            }
        });
    }

    class JSInterface{

    }

    @Override
    public void needToParticipateSuccess() {
        dismissLoadingDialog();
        // Hides the join button so the same entry cannot be submitted a second time from this
        // screen, and records the sign-up for the list screen.
        isSignUp="yes";
        jionImg.setVisibility(View.GONE);
        showPopWindows();
    }

    @Override
    public void failed(String failReason) {
        // isSignUp and the join button stay as they were, so the user can try again.
        dismissLoadingDialog();
        showToast(failReason);
    }
}
