/*
 * Shows a tabbed news screen whose tabs come from a list of types that the server returns.
 * initView asks the presenter for the types. getTypeSuccess appends them to typeList, builds one
 * fragment per type, sets up the pager, works out the tab width and draws the tab strip through
 * TabMenu. A page change calls selectTab, which centres and highlights the matching tab and
 * records positionPage, so a configuration change rebuilds the pager and tabs at the same page.
 * Leaving through the back area or any key press first tells the HP and AB pages to save their
 * data.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.fragment.DynamicMicroFragment;
import com.elsavel.smartcity.activity.dynamic.fragment.TwinningFragment;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicActPresenter;
import com.elsavel.smartcity.activity.dynamic.view.DynamicActView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.MenuBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.TabMenu;

import java.util.ArrayList;

/**
 * 最新动态
 */
public class DynamicActivity extends BaseActivity implements DynamicActView {

	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.layout_left)
	View backView;

	@BindView(R.id.iv_bottom_line)
	View ivBottomLine;
	@BindView(R.id.ViewPager)
	ViewPager mPager;// 页卡内容
	@BindView(R.id.tab_layout)
	LinearLayout tabView;
	@BindView(R.id.horizontalScrollView)
	HorizontalScrollView mHorizontalScrollView;

	/**
	 * Created once by InitViewPager; later calls only hand it a new fragment list.
	 */
	private MyFragmentPagerAdapter adpater;
	/**
	 * Width of one tab in pixels, set by InitWidth and passed to TabMenu.
	 */
	private int offset = 0;
	private TwinningFragment twinningFragment;
	private DynamicMicroFragment microFragment;

	private ArrayList<HomeTypeBean> typeList = new ArrayList<>();
	/**
	 * Built in the same order as typeList, so index i in one list matches index i in the other;
	 * saveInfo relies on this.
	 */
	private ArrayList<Fragment> fragmentsList;

	private DynamicActPresenter dynamicActPresenter;
	private String TAG = "DynamicActivity";
	/**
	 * Index of the last selected page, which a rebuild passes to TabMenu.
	 */
	private int positionPage = 0;
	private String userId = "";

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dynamic);
	}

	@Override
	public void initView() {
		Log.e("DynamicActivity", "DynamicActivity");
		mTitle.setText(getResources().getString(R.string.activity_dynamic));
		backView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
			userId = LoginSP.loadUserId(this);
		}
		dynamicActPresenter = new DynamicActPresenter(this);
		dynamicActPresenter.getType("PR", userId);
		showLoadingDialog();
	}

	private void setFragmentList() {
		fragmentsList = new ArrayList<Fragment>();
		for (int i = 0; i < typeList.size(); i++) {
			// An IP type gets a TwinningFragment with no arguments; every other type gets a
			// DynamicMicroFragment that is given its id and typeId.
			if (typeList.get(i).getTypeId().equals("IP")) {
				twinningFragment = new TwinningFragment();
				fragmentsList.add(twinningFragment);
			} else {
				Bundle bundle1 = new Bundle();
				bundle1.putString("id", typeList.get(i).getId());
				bundle1.putString("typeId", typeList.get(i).getTypeId());
				microFragment = new DynamicMicroFragment();
				microFragment.setArguments(bundle1);
				fragmentsList.add(microFragment);
			}
		}
	}

	/**
	 * 选择tab并使其居中
	 */
	private void selectTab(int position) {
		positionPage = position;
		int distance = 0;
		for (int i = 0; i < tabView.getChildCount(); i++) {
			View tabChild = tabView.getChildAt(position);
			// Scrolls so the tab's centre is the view's centre; e.g. left 600, width 200 and a view
			// 600 wide gives a scroll x of 400.
			int childCenter = tabChild.getLeft() + tabChild.getMeasuredWidth() / 2 - mHorizontalScrollView.getWidth() / 2;
			distance = childCenter;
		}
		mHorizontalScrollView.smoothScrollTo(distance, 0);
		for (int j = 0; j < tabView.getChildCount(); j++) {
			View checkView = tabView.getChildAt(j);
			// Each tab child carries its MenuBean as its view tag, and the bean holds the tab's
			// text view and underline.
			MenuBean bean = (MenuBean) tabView.getChildAt(j).getTag();
			bean.getMainMenuTextView().setSelected(j == position);
			if (j == position) {
				bean.getLine().setVisibility(View.VISIBLE);
			} else {
				bean.getLine().setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The adapter already exists at this point, so this call only refreshes the fragments; the
		// width and the tabs are then rebuilt for the new screen width.
		InitViewPager();
		InitWidth();
		TabMenu tabMenu = new TabMenu(this, tabView, mPager);
		tabMenu.setMainMenu(typeList, positionPage, offset);
	}

	@Override
	public void setListener() {
	}

	@OnClick({ R.id.layout_left })
	public void OnClick(View v) {
		switch (v.getId()) {

		case R.id.layout_left:
			saveInfo();
			onBackPressed();
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		saveInfo();
		return super.onKeyDown(keyCode, event);
	}

	private void saveInfo() {
		// 让HP、AB类型的页面保存各自的数据
		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i).getTypeId().equals("HP")) {
				// The cast holds because setFragmentList gives every non-IP type a
				// DynamicMicroFragment at the same index.
				microFragment = (DynamicMicroFragment) fragmentsList.get(i);
				microFragment.saveHPData();
			} else if (typeList.get(i).getTypeId().equals("AB")) {
				microFragment = (DynamicMicroFragment) fragmentsList.get(i);
				microFragment.saveABData();
			}
		}
	}

	private void InitWidth() {
		if (typeList.size() > 0) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenW = dm.widthPixels;
			// Example: on a screen 1080 pixels wide, three or more types give 360 per tab, and two
			// types give 540.
			if (typeList.size() > 3) {
				offset = screenW / 3;
			} else
				offset = screenW / typeList.size();
		}
	}

	private void InitViewPager() {
		if (adpater == null) {
			adpater = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
			mPager.setAdapter(adpater);
			mPager.addOnPageChangeListener(new MyOnPageChangeListener());
			// The pager jumps to positionPage only when the adapter is first created.
			mPager.setCurrentItem(positionPage);
		} else {
			adpater.updateFragments(fragmentsList);
		}
	}

	/**
	 * 选择页面切换监听
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			selectTab(arg0);
		}

	}

	@Override
	public void getTypeSuccess(ArrayList<HomeTypeBean> dataList) {
		dismissLoadingDialog();
		if (typeList == null) {
			typeList = new ArrayList<>();
		}
		// A null or empty reply leaves the screen without tabs. A second reply is appended after
		// the first instead of replacing it.
		if (dataList != null && dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				typeList.add(dataList.get(i));
			}
			if (typeList.size() > 0) {
				setFragmentList();
				InitViewPager();
				InitWidth();
				TabMenu tabMenu = new TabMenu(this, tabView, mPager);
				tabMenu.setMainMenu(typeList, positionPage, offset);
			}
		}
	}

	@Override
	public void failed(String failReason) {
		dismissLoadingDialog();
		showToast(failReason);
	}

}
