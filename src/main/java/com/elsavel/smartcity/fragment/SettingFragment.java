/*
 * Shows a settings screen with rows for changing the password, clearing the cache, checking for
 * updates and logging out, and shows the app version. The about row is hidden. The generated
 * binder fills the view fields and routes the row clicks to OnClick, which dispatches on the view
 * id. Cache clearing and logout first ask for confirmation in a popup anchored to the root layout.
 * After confirmation, cache clearing shows a loading dialog for one second and then empties nine
 * stored caches.
 */
package com.elsavel.smartcity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.login.LoginActivity;
import com.elsavel.smartcity.activity.setting.activity.ChangePwdActivity;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.sp.DynamicAboutSP;
import com.elsavel.smartcity.sp.DynamicMicSP;
import com.elsavel.smartcity.sp.ReservationActSP;
import com.elsavel.smartcity.sp.ReservationFieldSP;
import com.elsavel.smartcity.sp.ReservationRedSP;
import com.elsavel.smartcity.sp.ReservationSerSP;
import com.elsavel.smartcity.sp.SchoolArrSP;
import com.elsavel.smartcity.sp.SchoolTheSP;
import com.elsavel.smartcity.sp.SchoolTVSP;
import com.elsavel.smartcity.utils.DeviceUtils;
import com.elsavel.smartcity.utils.UpdateManager;
import com.elsavel.smartcity.widget.DialogPopup;

public class SettingFragment extends BaseFragment {

	@BindView(R.id.layout)
	View layout;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.changepwd_layout)
	View changeView;
	@BindView(R.id.clear_cache_layout)
	View clearCacheView;
	@BindView(R.id.update_layout)
	View updateView;
	@BindView(R.id.about_layout)
	View aboutView;
	@BindView(R.id.layout_exit)
	View exitView;
	@BindView(R.id.version_num)
	TextView versionTxt;

	@Override
	public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_setting, container, false);
	}

	@Override
	public void initView() {
		mTitle.setText(this.getResources().getString(R.string.setting));
		// The about row is hidden, but it is still bound and has a click listener.
		aboutView.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		// Prefixes the version name, so "1.2" is shown as "V1.2".
		versionTxt.setText("V" + DeviceUtils.getVersionName(getActivity()));
	}

	@OnClick({ R.id.changepwd_layout, R.id.update_layout, R.id.clear_cache_layout, R.id.about_layout,
			R.id.layout_exit })
	public void OnClick(View view) {
		// about_layout has no case here, so a click on it falls through and does nothing.
		switch (view.getId()) {
		case R.id.changepwd_layout:
			startActivity(new Intent(getActivity(), ChangePwdActivity.class));
			break;
		case R.id.clear_cache_layout:
			showClearPopWindows();
			break;
		case R.id.update_layout:
			// The update row only constructs the manager with the root layout and true, and does
			// not keep the instance.
			new UpdateManager(getActivity(), layout, true);
			break;
		case R.id.layout_exit:
			showPopWindows();
			break;
		}
	}

	// 清理缓存
	private void showClearPopWindows() {
		// Only the positive button gets a listener here, so cancelling leaves the caches
		// untouched.
		DialogPopup pop = new DialogPopup(getActivity(), "是否清除缓存", null, "确定", "取消");
		pop.initPopupWindow(layout);
		pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
			@Override
			public void onClick() {
				showLoadingDialog();
				// The Handler posts to the looper of the thread that creates it, so the clearing
				// runs on that thread 1000 ms after confirmation.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Clears each cached store in turn; the toast is shown only after all
						// nine are cleared.
						DynamicAboutSP.clearContent(getActivity());
						DynamicMicSP.clearContent(getActivity());
						ReservationActSP.clearContent(getActivity());
						ReservationFieldSP.clearContent(getActivity());
						ReservationSerSP.clearContent(getActivity());
						SchoolArrSP.clearContent(getActivity());
						SchoolTheSP.clearContent(getActivity());
						SchoolTVSP.clearContent(getActivity());
						ReservationRedSP.clearContent(getActivity());
						dismissLoadingDialog();
						showToast("清除成功");
					}
				}, 1000);
			}
		});


	}

	private void showPopWindows() {
		DialogPopup pop = new DialogPopup(getActivity(), "是否退出登录？", null, "确定", "取消");
		pop.initPopupWindow(layout);
		pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {

			@Override
			public void onClick() {
				// CLEAR_TOP removes any activities above an existing login screen in the task.
				// Finishing the host activity afterward leaves the login screen in front.
				startActivity(
						new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				getActivity().finish();
			}
		});
	}
}
