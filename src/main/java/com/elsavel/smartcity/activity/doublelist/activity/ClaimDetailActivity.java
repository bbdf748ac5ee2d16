/*
 * Shows one claim item, passed in as the "bean" extra, in a web view and lets the user claim it.
 * The page URL depends on the current window configuration and is reloaded on every configuration
 * change. Claiming goes through ClaimDetailPresenter: a confirmed popup sends needToClaim, and
 * success marks isSignUp "yes" and offers a second popup that calls claimNum. claimNumSuccess
 * opens JionInActivity when the count is 2 or more. Leaving by the back area or the back key
 * returns isSignUp to the list.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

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
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.doublelist.presenter.ClaimDetailPresenter;
import com.elsavel.smartcity.activity.doublelist.view.ClaimDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.CurrentWindowsConfiguration;
import com.elsavel.smartcity.widget.DialogPopup;
import com.elsavel.smartcity.widget.WebViewEx;

public class ClaimDetailActivity extends BaseActivity implements ClaimDetailView {
    @BindView(R.id.layout_left)
    View backView;//返回键
    @BindView(R.id.resource_resume_webview)
    WebViewEx mWebView;
    @BindView(R.id.title)
    TextView mTitle;//标题
    @BindView(R.id.progressBar1)
    ProgressBar pg1;
    @BindView(R.id.activity_claim_detail)
    View layout;
    @BindView(R.id.jion_in_img)
    TextView jionImg;
    private CurrentWindowsConfiguration configuration;
    private ClaimListBean bean;//需求列表实体类
    private ClaimDetailPresenter claimDetailPresenter;
    private String id;
    /**
     * userId defaults to an empty string, so requests carry "" when no id is stored.
     */
    private String userId = "";
    /**
     * isSignUp starts as "no", is replaced with the bean's value in setListener, and is set to
     * "yes" after a successful claim. It decides the button's visibility and is also the result
     * sent back.
     */
    private String isSignUp = "no";//列表返回

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_claim_detail);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_reservation_detail));
        backView.setVisibility(View.VISIBLE);
        // bean must be present: setListener, onConfigurationChanged and the claim popup
        // dereference it without a null check.
        bean = (ClaimListBean) getIntent().getSerializableExtra("bean");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JSInterface(), "jsInterface");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load, including reloads after a configuration change, fetch
        // the page again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The claim button is shown only after the page has fully loaded and only when the
                // sign-up state is exactly "no"; a null state hides it.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                    if (isSignUp == null) {
                        jionImg.setVisibility(View.GONE);
                    } else {
                        if (isSignUp.equals("no")) {
                            jionImg.setVisibility(View.VISIBLE);
                        } else {
                            jionImg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Below 100 the bar stays visible and follows the percentage.
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        });
        configuration = new CurrentWindowsConfiguration(this);
        claimDetailPresenter = new ClaimDetailPresenter(this);
    }

    @Override
    public void setListener() {
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        // isSignUp is taken from the bean before the page load starts, so the button check at 100%
        // sees the item's own state.
        isSignUp = bean.getIsSignUp();
        // getCurrentWindows chooses between the bean's two URLs, and onConfigurationChanged
        // repeats the same choice.
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(bean.getFilePath());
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // SCREEN_ORIENTATION_USER leaves the orientation to the user's rotation preference from
        // here on.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (configuration.getCurrentWindows()) {
            mWebView.loadUrl(bean.getFilePath());
        } else {
            mWebView.loadUrl(bean.getViewClaimLanscape());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key first sets the result and finishes, then is also passed to the
            // superclass.
            CallBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回到列表
    private void CallBack() {
        Intent intent = new Intent();
        // The list screen copies this "isSignUp" extra into the row that was opened.
        intent.putExtra("isSignUp", isSignUp);
        setResult(RESULT_OK, intent);
        finish();
    }

    //判断是否认领的弹出框
    private void showPupo() {
        // The popup is anchored to the root layout, and only its confirm button starts the claim
        // request.
        DialogPopup pop = new DialogPopup(this, "是否认领", null, "确认", "取消");
        pop.initPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                claimDetailPresenter.needToClaim(bean.getId(), userId);
                // The loading dialog is shown after the request is issued, and each presenter
                // callback dismisses it.
                showLoadingDialog();
            }
        });
    }

    //认领成功弹出框
    private void showPopWindows() {
        DialogPopup pop = new DialogPopup(this, "认领成功");
        pop.initCliamPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                // Confirming the success popup asks for the user's claim count, which is answered
                // in claimNumSuccess.
                claimDetailPresenter.claimNum(userId);
                showLoadingDialog();
            }
        });
    }


    //认领成功返回
    @Override
    public void needToClaimSuccess() {
        dismissLoadingDialog();
        // Setting "yes" hides the button on this page and also reports the claim back to the list.
        isSignUp = "yes";
        jionImg.setVisibility(View.GONE);
        showPopWindows();
    }

    //返回认领个数
    @Override
    public void claimNumSuccess(int serviceOrder) {
        dismissLoadingDialog();
        // A count of 2 or more opens JionInActivity; a count of 0 or 1 only shows the toast.
        if (serviceOrder >= 2) {
            startActivity(new Intent(ClaimDetailActivity.this, JionInActivity.class));
        } else {
            showToast("认领个数小于2个，请先认领");
        }
    }

    @Override
    public void failed(String failReason) {
        // A failure from either request ends the loading dialog and shows the given reason.
        dismissLoadingDialog();
        showToast(failReason);
    }


    class JSInterface {

    }
}
