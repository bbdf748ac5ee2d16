/*
 * Shows one news item in a web view and lets the user share it. setListener reads the item id from
 * the launching intent and asks the presenter for the details. getDetailsSuccess stores the share
 * text and the two page URLs, then loads one of the URLs according to the current window
 * configuration; the page reloads on each configuration change. Going back sets isBack and
 * requests the details again. The next successful reply returns the read and like counts to the
 * caller as the result and closes the page.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicMicDetailPresenter;
import com.elsavel.smartcity.activity.dynamic.view.MicroDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.CurrentWindowsConfiguration;
import com.elsavel.smartcity.utils.ShareUtils;
import com.elsavel.smartcity.widget.ShareWindow;
import com.elsavel.smartcity.widget.WebViewEx;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 详情
 */
public class DynamicMicroDetailActivity extends BaseActivity
		implements
			MicroDetailView,
			ShareWindow.OnShareClickListener {

	@BindView(R.id.activity_dynamic_micro_detail)
	RelativeLayout mLayout;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.layout_left)
	View backView;
	@BindView(R.id.layout_right)
	View rightView;
	@BindView(R.id.imageView_right)
	ImageView shareImg;
	@BindView(R.id.resource_resume_webview)
	WebViewEx mWebView;
	@BindView(R.id.progressBar1)
	ProgressBar pg1;

	private IWXAPI wxApi;
	private String id = "";
	private String pathAll;
	private String landscapeUrl;
	/**
	 * Once set to true it stays true, so any later detail reply ends the activity instead of
	 * loading the page.
	 */
	private boolean isBack = false;
	private DynamicMicDetailPresenter dynamicMicDetailPresenter;
	private CurrentWindowsConfiguration configuration;
	private String userId = "";

	/**
	 * 分享内容
	 */
	private String shareUrl = "";
	/**
	 * Default title, replaced by the title from the detail reply.
	 */
	private String shareTitle = "党员网家";
	private String shareContent = "";
	private ShareUtils shareUtils;
	private Bitmap shareBitmap;

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dynamic_micro_detail);
	}

	@Override
	public void initView() {
		mTitle.setText(getResources().getString(R.string.activity_dynamic_detail));
		backView.setVisibility(View.VISIBLE);
		// 设置分享布局可见
		rightView.setVisibility(View.VISIBLE);
		shareImg.setImageResource(R.drawable.share);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JSInterface(), "jsInterface");
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value shows it with that percentage, so it
				// appears again on a reload.
				if (newProgress == 100) {
					pg1.setVisibility(View.GONE);
				} else {
					pg1.setVisibility(View.VISIBLE);
					pg1.setProgress(newProgress);
				}
			}
		});
		configuration = new CurrentWindowsConfiguration(this);
		dynamicMicDetailPresenter = new DynamicMicDetailPresenter(this);
		shareUtils = new ShareUtils(this);// 分享
		shareUtils.getShareWindow().setOnShareClickListener(this);
		shareBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon);
	}

	@Override
	public void OnShareClick(int index) {
		// Index 0 and index 1 differ only in the boolean passed to shareToWeChat, false for 0 and
		// true for 1; any other index does nothing.
		switch (index) {
			case 0 :// 微信好友
				shareUtils.shareToWeChat(shareUrl, shareTitle, shareContent, false, shareBitmap);
				break;
			case 1 :// 朋友圈
				shareUtils.shareToWeChat(shareUrl, shareTitle, shareContent, true, shareBitmap);
				break;
		}
	}

	@Override
	public void setListener() {
		if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
			userId = LoginSP.loadUserId(this);
		}
		// 首次加载
		id = getIntent().getStringExtra("id");
		dynamicMicDetailPresenter.getDetail(id, userId);
		showLoadingDialog();
	}

	@OnClick({R.id.layout_left, R.id.imageView_right})
	public void OnClick(View v) {
		switch (v.getId()) {

			case R.id.layout_left :
				CallBack();
				break;

			case R.id.imageView_right :
				// shareUrl stays empty until a detail reply arrives, so the popup opens only when
				// there is a link to share.
				if (shareUrl.equals("")) {
					showToast("分享失败");
				} else {
					shareUtils.getShareWindow().showPopupWindow(mLayout);
				}
				break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts a fresh detail request; its reply returns the counts and closes the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CallBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class JSInterface {

	}

	@Override
	public void getFabulousSuccess() {
	}

	@Override
	public void getDetailsSuccess(LatestReportBean detailBean) {
		shareUrl = detailBean.getPathContent();
		pathAll = detailBean.getPathAll();
		landscapeUrl = detailBean.getLandscapeUrl();
		shareTitle = detailBean.getTitle();
		shareContent = detailBean.getSummary();
		if (isBack) {
			Intent intent = new Intent();
			intent.putExtra("readNo", detailBean.getReadNo());
			intent.putExtra("likeNo", detailBean.getLikeNo());
			setResult(RESULT_OK, intent);
			finish();
		} else {
			dismissLoadingDialog();
			// 根据横竖屏加载相应h5
			if (configuration.getCurrentWindows()) {
				mWebView.loadUrl(pathAll);
			} else {
				mWebView.loadUrl(landscapeUrl);
			}
		}
	}

	/**
	 * 屏幕方向改变的时候的回调
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 屏幕改变重新加载自适应的屏幕
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		// 根据横竖屏加载相应h5
		if (configuration.getCurrentWindows()) {
			mWebView.loadUrl(pathAll);
		} else {
			mWebView.loadUrl(landscapeUrl);
		}
	}

	@Override
	public void failed(String failReason) {
		// After going back no loading dialog is showing. On failure the page stays open with a
		// toast and isBack still set, so the next back press sends the request again.
		if (!isBack) {
			dismissLoadingDialog();
		}
		showToast(failReason);
	}

	private void CallBack() {
		isBack = true;
		dynamicMicDetailPresenter.getDetail(id, userId);
	}

}
