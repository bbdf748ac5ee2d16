/*
 * Shows the detail page of one reservation in a web view and offers a join action. setListener
 * reads the ReservationFieldBean and type from the starting intent, asks
 * ReservationDetailPresenter for the details with the stored user id, and shows a loading dialog
 * that getAppointmentDetailsSuccess or failed dismisses. The success callback keeps two page URLs
 * and loads one of them according to CurrentWindowsConfiguration, and onConfigurationChanged
 * repeats that choice. The join button opens a contact popup built from the intent's bean, and
 * signUpSuccess hides that button.
 */
package com.elsavel.smartcity.activity.reservation;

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

public class ReservationDetailActivity extends BaseActivity implements ReservationDetailView {
    @BindView(R.id.activity_reservation_detail)
    View layout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.jion_in_img)
    TextView jionImg;
    private ReservationFieldBean bean;
    @BindView(R.id.resource_resume_webview)
    WebViewEx mWebView;
    @BindView(R.id.progressBar1)
    ProgressBar pg1;
    private String userId = "";
    private String isSignUp;
    private String type;
    private CurrentWindowsConfiguration configuration;
    private String filePath, viewActivityLanscape;
    private ReservationDetailPresenter reservationDetailPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reservation_detail);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_detail));
        backView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // JSInterface declares no methods, so the object exposed to pages as jsInterface has
        // nothing to call.
        mWebView.addJavascriptInterface(new JSInterface(), "jsInterface");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // With LOAD_NO_CACHE the page is fetched again on every load, including the reloads after
        // a configuration change.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar hides; any lower value, such as 40, shows the bar filled to 40.
                if (progress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(progress);
                }
            }
        });
        // setListener and the presenter callbacks use both objects, so they depend on this method
        // having run first.
        configuration = new CurrentWindowsConfiguration(this);
        reservationDetailPresenter = new ReservationDetailPresenter(this);
    }

    @Override
    public void setListener() {
        bean = (ReservationFieldBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        jionImg.setVisibility(View.VISIBLE);
        // When LoginSP returns null, userId keeps its initial value and the request is still sent.
        if (LoginSP.loadUserId(this) != null) {
            userId = LoginSP.loadUserId(this);
        }
        // The intent must carry a bean under "bean"; its id, together with the intent's type,
        // selects the record to fetch.
        reservationDetailPresenter.getAppointmentDetails(bean.getId(), userId, type);
        showLoadingDialog();
    }

    @OnClick({R.id.layout_left, R.id.jion_in_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.jion_in_img:
                showPopWindows();
                break;
            default:
                break;
        }
    }

    //弹窗方法
    private void showPopWindows() {
        // Uses the contact fields of the intent's bean, not the fetched details, and anchors the
        // popup to the root layout.
        DialogPopup pop = new DialogPopup(this, bean.getContactName(), bean.getContactPhone());
        pop.initJionPopupWindow(layout);
    }

    class JSInterface {
    }

    @Override
    public void getAppointmentDetailsSuccess(ReservationDetailBean bean) {
        dismissLoadingDialog();
        // The parameter shadows the field, so the intent's bean stays unchanged; both URLs are
        // kept for the reload on a later configuration change.
        filePath = bean.getFilePath();
        viewActivityLanscape = bean.getViewActivityLanscape();
        // When getCurrentWindows() returns true, filePath is loaded; otherwise
        // viewActivityLanscape is loaded.
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(filePath);
        } else {
            mWebView.loadUrl(viewActivityLanscape);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands orientation back to the user's setting, then reloads whichever URL the new
        // configuration selects.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(filePath);
        } else {
            mWebView.loadUrl(viewActivityLanscape);
        }
    }

    @Override
    public void signUpSuccess() {
        dismissLoadingDialog();
        showToast("报名成功");
        // Hides the join action once the sign-up has gone through.
        jionImg.setVisibility(View.GONE);
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }
}
