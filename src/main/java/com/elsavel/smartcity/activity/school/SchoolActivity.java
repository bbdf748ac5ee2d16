/*
 * Hosts a horizontally scrolling tab strip and a ViewPager of SchoolThematicFragment pages, with
 * one page per type returned by DynamicActPresenter for the code "WP". initView starts that
 * request. getTypeSuccess then appends the types, builds one fragment per type, wires the pager,
 * computes the tab width and lets TabMenu draw the tabs. When the page changes, selectTab scrolls
 * the strip and highlights the chosen tab, and positionPage remembers it for rebuilds after a
 * configuration change. Before leaving, saveInfo calls a type-specific method on the fragment for
 * each "CU", "SP" or "ZJ" type.
 */
package com.elsavel.smartcity.activity.school;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicActPresenter;
import com.elsavel.smartcity.activity.dynamic.view.DynamicActView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.MenuBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.TabMenu;

import java.util.ArrayList;

public class SchoolActivity extends BaseActivity implements DynamicActView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.iv_bottom_line)
    View ivBottomLine;
    @BindView(R.id.ViewPager)
    ViewPager mPager;
    private int offset = 0;// 标签宽度
    private ArrayList<Fragment> fragmentsList;// Fragment列表
    private SchoolThematicFragment schoolThematicFragment;
    @BindView(R.id.tab_layout)
    LinearLayout tabView;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    private DynamicActPresenter dynamicActPresenter;
    private ArrayList<HomeTypeBean> typeList = new ArrayList<>();
    private String userId;
    private String TAG = "DynamicActivity";
    /**
     * Index of the selected page. It survives onConfigurationChanged, so the rebuilt pager and
     * tabs reopen on the same page.
     */
    private int positionPage = 0;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_micro_party_school));
        backView.setVisibility(View.VISIBLE);
        // userId stays null when no user id is stored, and getType is then called with null.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        dynamicActPresenter = new DynamicActPresenter(this);
        dynamicActPresenter.getType("WP", userId);
        // The dialog is dismissed in getTypeSuccess or in failed, whichever callback arrives.
        showLoadingDialog();

    }

    /**
     * 改变当前选中的Tab
     *
     * @param position
     */
    private void selectTab(int position) {
        positionPage = position;
        // Each pass reads the child at position, so distance ends as that tab's left edge minus
        // two of its widths. For example, left 600 and width 200 give 200, which leaves room for
        // two tabs before the selected one.
        int distance = 0;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View checkView = tabView.getChildAt(position);
            int width = checkView.getMeasuredWidth();
            distance = checkView.getLeft() - width * 2;
        }
        mHorizontalScrollView.smoothScrollTo(distance, 0);
        for (int j = 0; j < tabView.getChildCount(); j++) {
            // Relies on every tab child carrying a MenuBean tag. Only the tab at position gets
            // selected text and a visible underline, and all others are deselected and hidden.
            MenuBean menuBean = (MenuBean) tabView.getChildAt(j).getTag();
            menuBean.getMainMenuTextView().setSelected(j == position);
            if(j == position){
                menuBean.getLine().setVisibility(View.VISIBLE);
            }else{
                menuBean.getLine().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the pager, recomputes the tab width for the new screen width, and redraws the
        // tabs with positionPage still selected.
        InitViewPager();
        InitWidth();
        TabMenu tabMenu = new TabMenu(this, tabView, mPager);
        tabMenu.setMainMenu(typeList,positionPage,offset);

    }

    @OnClick({R.id.layout_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // saveInfo runs before onBackPressed so each fragment can keep its data before the
                // activity closes.
                saveInfo();
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key press, before the default key handling, not only for back.
        saveInfo();
        return super.onKeyDown(keyCode, event);
    }

    private void saveInfo() {
            // Index i into fragmentsList matches index i into typeList, because setFragmentList
            // built the fragments in typeList order.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getTypeId().equals("CU")) {
                    schoolThematicFragment = (SchoolThematicFragment) fragmentsList.get(i);
                    schoolThematicFragment.getTheData();
                } else if (typeList.get(i).getTypeId().equals("SP")) {
                    schoolThematicFragment = (SchoolThematicFragment) fragmentsList.get(i);
                    schoolThematicFragment.getArrData();
                } else if (typeList.get(i).getTypeId().equals("ZJ")) {
                    schoolThematicFragment = (SchoolThematicFragment) fragmentsList.get(i);
                    schoolThematicFragment.getTVData();
                }
            }
    }

    /**
     * 根据标签数量计算标签宽度
     */
    private void InitWidth() {
        // The size check keeps the division below from running with zero types.
        if (typeList.size() > 0) {
            //获取分辨率宽度
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenW = dm.widthPixels;// 获取分辨率宽度
            // With 1080 px and 5 types, each tab is 1080 / 3 = 360 px and the strip scrolls. With
            // 2 types, each tab is 540 px and the tabs fill the screen.
            if (typeList.size() > 3) {
                offset = screenW / 3;
            } else {
                offset = screenW / typeList.size();
            }
        }
    }
    private void InitViewPager() {
        // A new adapter over fragmentsList. setCurrentItem then restores positionPage, which is 0
        // on first load.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(positionPage);// 设置当前页数
    }
    /***
     * ViewPager页面切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Keeps the tab strip in step with swipes on the pager.
            selectTab(position);
        }

    }
    private void setFragmentList() {
        // Each fragment gets its type's typeId and id as arguments, so a page knows which content
        // to load.
        fragmentsList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            schoolThematicFragment = new SchoolThematicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", typeList.get(i).getTypeId());
            bundle.putString("id", typeList.get(i).getId());
            schoolThematicFragment.setArguments(bundle);
            fragmentsList.add(schoolThematicFragment);
        }
    }
    @Override
    public void getTypeSuccess(ArrayList<HomeTypeBean> typeList) {
        dismissLoadingDialog();
        if (this.typeList == null) {
            this.typeList = new ArrayList<HomeTypeBean>();
        }
        if (typeList == null || typeList.size() == 0) {


        } else {
            // New types are appended to any already held, not swapped in.
            for (int i = 0; i < typeList.size(); i++) {
                this.typeList.add(typeList.get(i));
            }
            if (this.typeList.size() > 0) {
                // Order matters: fragments must exist before the pager adapter, and the width must
                // be computed before TabMenu lays out the tabs with offset.
                setFragmentList();
                InitViewPager();
                InitWidth();
                TabMenu tabMenu = new TabMenu(this, tabView, mPager);
                tabMenu.setMainMenu(this.typeList,positionPage, offset);
            }

        }
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);

    }
}
