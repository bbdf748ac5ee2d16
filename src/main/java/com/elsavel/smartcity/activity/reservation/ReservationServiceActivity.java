/*
 * Hosts one pager page for each reservation category received in the intent, with a scrolling tab
 * strip above the pager. initView reads typeList and builds one fragment per entry, in list order.
 * setListener, and every configuration change, attaches the pager adapter, computes the tab width
 * and rebuilds the tab menu at positionPage. Selecting a page records its position, then scrolls
 * to and highlights its tab. Leaving by the back button, or any key press, first has each known
 * fragment save its data; this relies on fragmentsList keeping the same order as typeList.
 */
package com.elsavel.smartcity.activity.reservation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationActivityFragment;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationFieldFragment;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationRedFragment;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationServiceFragment;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.MenuBean;
import com.elsavel.smartcity.utils.TabMenu;

import java.util.ArrayList;

public class ReservationServiceActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.tab_layout)
    LinearLayout tabView;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.iv_bottom_line)
    View ivBottomLine;
    @BindView(R.id.ViewPager)
    ViewPager mPager;
    /**
     * Tab width handed to TabMenu; InitWidth sets it from the screen width.
     */
    private int offset = 0;
    private int toX = 0;
    private int formX = 0;
    private ArrayList<HomeTypeBean> typeList = new ArrayList<HomeTypeBean>();
    private ArrayList<Fragment> fragmentsList;
    private ReservationFieldFragment fieldFragment;
    private ReservationActivityFragment activityFragment;
    private ReservationServiceFragment serviceFragment;
    private ReservationRedFragment reservationRedFragment;
    /**
     * Current page, which is restored into the pager and the tab menu whenever they are rebuilt.
     */
    private int positionPage = 0;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reservation_service);
    }

    @OnClick(R.id.layout_left)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // The fragments save their data before the activity goes back.
                saveInfo();
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_reservation_service));
        backView.setVisibility(View.VISIBLE);
        typeList = (ArrayList<HomeTypeBean>) getIntent().getSerializableExtra("typeList");
        setFragmentList();
    }

    @Override
    public void setListener() {
        InitViewPager();
        InitWidth();
        TabMenu tabMenu = new TabMenu(this, tabView, mPager);
        tabMenu.setMainMenu(typeList, positionPage, offset);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        InitViewPager();
        InitWidth();
        TabMenu tabMenu = new TabMenu(this, tabView, mPager);
        tabMenu.setMainMenu(typeList, positionPage, offset);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, triggers saving before the default key handling.
        saveInfo();
        return super.onKeyDown(keyCode, event);
    }

    private void saveInfo() {//返回按钮时调用保存方法
        // Index i of typeList matches index i of fragmentsList, so each cast hits the fragment
        // that setFragmentList built for that type. Entries with any other type got a field
        // fragment there but are skipped here.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getType().equals("AR")) {//场地预约
                fieldFragment = (ReservationFieldFragment) fragmentsList.get(i);
                fieldFragment.getFieldData();
            } else if (typeList.get(i).getType().equals("AC")) {//活动预约
                activityFragment = (ReservationActivityFragment) fragmentsList.get(i);
                activityFragment.getActData();
            } else if (typeList.get(i).getType().equals("SE")) {//服务预约
                serviceFragment = (ReservationServiceFragment) fragmentsList.get(i);
                serviceFragment.getSerData();
            } else if (typeList.get(i).getType().equals("RB")) {//云预订
                reservationRedFragment = (ReservationRedFragment) fragmentsList.get(i);
                reservationRedFragment.getRedData();
            }
        }

    }

    private void setFragmentList() {
        fragmentsList = new ArrayList<>();
        // Each entry gets its own fragment, which carries the entry under "bean". A type other
        // than AR, AC, SE or RB falls back to a field fragment, so there is one fragment per
        // entry.
        for (int i = 0; i < typeList.size(); i++)
            if (typeList.get(i).getType().equals("AR")) {//场地预约
                fieldFragment = new ReservationFieldFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", typeList.get(i));
                fieldFragment.setArguments(bundle);
                fragmentsList.add(fieldFragment);
            } else if (typeList.get(i).getType().equals("AC")) {//活动预约
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("bean", typeList.get(i));
                activityFragment = new ReservationActivityFragment();
                activityFragment.setArguments(bundle2);
                fragmentsList.add(activityFragment);
            } else if (typeList.get(i).getType().equals("SE")) {//服务预约
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("bean", typeList.get(i));
                serviceFragment = new ReservationServiceFragment();
                serviceFragment.setArguments(bundle1);
                fragmentsList.add(serviceFragment);
            } else if (typeList.get(i).getType().equals("RB")) {//云预订
                reservationRedFragment = new ReservationRedFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", typeList.get(i));
                reservationRedFragment.setArguments(bundle);
                fragmentsList.add(reservationRedFragment);
            } else {
                fieldFragment = new ReservationFieldFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", typeList.get(i));
                fieldFragment.setArguments(bundle);
                fragmentsList.add(fieldFragment);
            }

    }

    /**
     * * 初始化顶部菜单宽度
     */
    private void InitWidth() {
        // With no types, offset keeps its previous value, and the division by zero is never
        // reached.
        if (typeList.size() > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenW = dm.widthPixels;
            // Up to three tabs share the screen width evenly, and more tabs get a third each: on a
            // 1080 px screen, 2 types give 540 and 5 types give 360.
            if (typeList.size() > 3) {
                offset = screenW / 3;
            } else {
                offset = screenW / typeList.size();
            }

        }
    }

    /**
     * Called from the page listener; it records the page so that a later rebuild keeps it.
     */
    private void selectTab(int position) {
        positionPage = position;
        int distance = 0;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View view = tabView.getChildAt(position);
            // The scroll target is the selected tab's left edge minus twice its width, so a left
            // of 900 and a width of 200 give 500; with no tabs it stays 0.
            distance = view.getLeft() - view.getMeasuredWidth() * 2;
        }

        mHorizontalScrollView.smoothScrollTo(distance, 0);

        for (int i = 0; i < tabView.getChildCount(); i++) {
            // Each tab's tag must be a MenuBean; only the chosen position gets its text selected
            // and its line shown.
            MenuBean bean = (MenuBean) tabView.getChildAt(i).getTag();
            bean.getMainMenuTextView().setSelected(i == position);
            if (i == positionPage) {
                bean.getLine().setVisibility(View.VISIBLE);
            } else {
                bean.getLine().setVisibility(View.GONE);
            }

        }

    }

    private void InitViewPager() {
        // Each call sets a new adapter over the same fragment list and then restores the saved
        // page.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(positionPage);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public MyOnPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only page selection is handled; scroll progress and scroll state changes are
            // ignored.
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
