/*
 * Shows one activity's detail page in a web view, taking the URL from the row passed in under the
 * "bean" extra. Which of the row's two URLs is loaded depends on
 * configuration.getCurrentWindows(). initView sets up the web view and a progress bar that follows
 * page loading. setListener then reads the extra and loads the page, and onConfigurationChanged
 * reloads it for the new configuration. The back view calls onBackPressed, and the join view opens
 * a popup built from the row's contact name and phone. The ReservationDetailView callbacks close
 * the loading dialog and show a toast.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.modle.ReservationDetailBean;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.activity.reservation.presenter.ReservationDetailPresenter;
import com.elsavel.smartcity.activity.reservation.view.ReservationDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.CurrentWindowsConfiguration;
import com.elsavel.smartcity.widget.DialogPopup;
import com.elsavel.smartcity.widget.WebViewEx;

/*
 * 我参与的活动
 * */

public class MyActDetailActivity extends BaseActivity implements ReservationDetailView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.resource_resume_webview)
    WebViewEx mWebView;

    @BindView(R.id.progressBar1)
    ProgressBar pg1;
    @BindView(R.id.jion_in_img)
    TextView jionImg;
    /**
     * This row is needed both to load the page and to build the popup, so it must be set before
     * either of those runs.
     */
    private ReservationFieldBean bean;
    @BindView(R.id.activity_reservation_detail)
    View layout;
    private CurrentWindowsConfiguration configuration;
    /**
     * This stays an empty string rather than null when no user id is stored.
     */
    private String userId = "";
    private String type;
    private ReservationDetailPresenter reservationDetailPresenter;
    private String isSignUp;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reservation_detail);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.my_activity_detail));
        backView.setVisibility(View.VISIBLE);
//        webView设置
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JSInterface(), "jsInterface");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it with that progress.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        });
        configuration = new CurrentWindowsConfiguration(this);
        reservationDetailPresenter = new ReservationDetailPresenter(this);
    }

    @Override
    public void setListener() {
        // MyAcTActivity puts the tapped row under this key.
        bean = (ReservationFieldBean) getIntent().getSerializableExtra("bean");
        // The join view starts hidden here and is hidden again after a successful sign-up.
        jionImg.setVisibility(View.GONE);
        if (LoginSP.loadUserId(this) != null) {
            userId = LoginSP.loadUserId(this);
        }
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(bean.getUrl());
        } else {
            mWebView.loadUrl(bean.getViewDetailsLanscape());
        }
    }

    @OnClick({R.id.layout_left, R.id.jion_in_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.jion_in_img:
                showPopWindows();
                break;
            case R.id.layout_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // SCREEN_ORIENTATION_USER lets the user's rotation setting decide orientation from now on.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(bean.getUrl());
        } else {
            mWebView.loadUrl(bean.getViewDetailsLanscape());
        }
    }

    /**
     * 报名弹出框
     */
    private void showPopWindows() {
        DialogPopup pop = new DialogPopup(this, bean.getContactName(), bean.getContactPhone());
        pop.initJionPopupWindow(layout);
    }

    class JSInterface {
    }

    @Override
    public void getAppointmentDetailsSuccess(ReservationDetailBean bean) {
    }

    @Override
    public void signUpSuccess() {
        dismissLoadingDialog();
        showToast("报名成功");
        jionImg.setVisibility(View.GONE);

    }


    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

}
