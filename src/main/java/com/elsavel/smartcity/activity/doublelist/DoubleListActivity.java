/*
 * Shows two ranking pages in a ViewPager with a pair of tab labels and an animated underline, plus
 * shortcut buttons that open related screens. initView sets the title and the tab click listeners
 * and creates the presenter. setListener reads the stored user id, then builds the pager and
 * places the underline. Tab taps change the page, and the page-change listener recolors the labels
 * and slides the underline. The participation button asks the presenter for a claim count, and the
 * answer comes back through claimNumSuccess or failed, which close the loading dialog.
 */
package com.elsavel.smartcity.activity.doublelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.activity.ClaimActivity;
import com.elsavel.smartcity.activity.doublelist.activity.HandleActivity;
import com.elsavel.smartcity.activity.doublelist.activity.JionInActivity;
import com.elsavel.smartcity.activity.doublelist.activity.SignActivity;
import com.elsavel.smartcity.activity.doublelist.activity.WishActivity;
import com.elsavel.smartcity.activity.doublelist.fragment.DoubleIntegralRankingsFragment;
import com.elsavel.smartcity.activity.doublelist.fragment.DoubleOrganizationRankingsFragment;
import com.elsavel.smartcity.activity.doublelist.presenter.DoubleListPresenter;
import com.elsavel.smartcity.activity.doublelist.view.DoubleListView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 双榜单
 */
public class DoubleListActivity extends BaseActivity implements DoubleListView {
    @BindView(R.id.activity_double_list)
    View layout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.sign_layout)
    View signView;
    @BindView(R.id.apply_layout)
    View applyView;
    @BindView(R.id.jion_layout)
    View jionView;    //我要参与
    @BindView(R.id.handle_layout)
    View handleView;
    @BindView(R.id.vPager)
    ViewPager mPager;//页卡内容
    @BindView(R.id.organization_rankings_txt)
    TextView organizationTxt;
    @BindView(R.id.integral_rankings_txt)
    TextView integralTxt;
    @BindView(R.id.iv_bottom_line)
    View ivBottomLine;

    private DoubleIntegralRankingsFragment integralFragment;
    private DoubleOrganizationRankingsFragment organizationFragment;
    private ArrayList<Fragment> fragmentsList;
    private float dp, sp;
    private float formX;
    private DoubleListPresenter doubleListPresenter;
    private String userId;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_double_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list));
        backView.setVisibility(View.VISIBLE);

        // Indexes 0 and 1 match the order in which InitViewPager adds the fragments to
        // fragmentsList.
        organizationTxt.setOnClickListener(new MyOnClickListener(0));
        integralTxt.setOnClickListener(new MyOnClickListener(1));

        // OnClick uses this presenter for the jion_layout case.
        doubleListPresenter = new DoubleListPresenter(this);
    }

    @Override
    public void setListener() {
        // When no id is stored, userId stays null, and claimNum then receives that null.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }

        initQuick();
    }

    private void initQuick() {
        InitViewPager();
        InitWidth();
    }

    private void InitWidth() {
        // Both calls convert 8 units to pixels; sp is the step for the underline offsets, 5 sp for
        // tab 0 and 18 sp for tab 1.
        dp = DensityUtils.dip2px(DoubleListActivity.this, 8);
        sp = DensityUtils.sp2px(DoubleListActivity.this, 8);

        // setFillAfter keeps the line at its end point while its layout position stays put, so
        // later animations give formX as an explicit start. For example, if sp comes out as 24 px,
        // the line rests at 120 px for tab 0 and at 432 px for tab 1.
        TranslateAnimation animation = new TranslateAnimation(0, 5 * sp, 0, 0);
        animation.setFillAfter(true);
        ivBottomLine.startAnimation(animation);
        // formX holds the underline's current x, so the first switch to tab 1 animates from 5*sp.
        formX = 5 * sp;
    }

    @Override
    public void claimNumSuccess(int serviceOrder) {
        dismissLoadingDialog();
        if (serviceOrder >= 2) {
            startActivity(new Intent(this, JionInActivity.class));
        } else {
            showToast("认领个数小于2个，请先认领");
        }
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        // The order of this list fixes the page positions: organization rankings are page 0 and
        // integral rankings are page 1, matching the MyOnClickListener indexes and the
        // onPageSelected cases.
        fragmentsList = new ArrayList<>();

        organizationFragment = new DoubleOrganizationRankingsFragment();
        integralFragment = new DoubleIntegralRankingsFragment();

        fragmentsList.add(organizationFragment);
        fragmentsList.add(integralFragment);

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);
    }

    @OnClick({R.id.wish_layout, R.id.sign_layout, R.id.apply_layout, R.id.jion_layout, R.id.handle_layout, R.id.layout_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.wish_layout:  //愿望
                startActivity(new Intent(this, WishActivity.class));
                break;

            case R.id.sign_layout:  //签到
                startActivity(new Intent(this, SignActivity.class));
                break;

            case R.id.apply_layout:  //认领
                startActivity(new Intent(this, ClaimActivity.class));
                break;

            // This case does not open a screen itself; navigation waits for claimNumSuccess to
            // check the count.
            case R.id.jion_layout:  //我要参与
                doubleListPresenter.claimNum(userId);
                showLoadingDialog();
                break;

            case R.id.handle_layout:  //办理
                startActivity(new Intent(this, HandleActivity.class));
                break;

            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    /**
     * 顶部导航栏的点击事件
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Each case starts at the current formX and then stores its own end point, so the next
            // switch animates from where the line was left; the selected label gets text_000000
            // and the other gets text_666666.
            TranslateAnimation animation = null;
            switch (position) {
                case 0:
                    animation = new TranslateAnimation(formX, 5 * sp, 0, 0);
                    organizationTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    integralTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    formX = 5 * sp;
                    break;

                case 1:
                    animation = new TranslateAnimation(formX, 18 * sp, 0, 0);
                    organizationTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    integralTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    formX = 18 * sp;
                    break;
            }
            animation.setFillAfter(true);
            // The 100 ms duration applies only to tab switches, because InitWidth sets no duration
            // for the first placement.
            animation.setDuration(100);
            ivBottomLine.startAnimation(animation);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
