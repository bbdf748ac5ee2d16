/*
 * Hosts three tabs (my, home, settings) under a bottom menu and switches between them by hiding
 * and showing fragments in main_content. initView and onConfigurationChanged rebuild the menu from
 * menuDrawable, and building it selects indexPosition, which starts at 1. A tap clears every
 * icon's selected state, marks the tapped icon, shows its fragment and records its index. A back
 * press goes straight to exitApp.
 */
package com.elsavel.smartcity.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.HomeFragment2;
import com.elsavel.smartcity.fragment.MyFragment;
import com.elsavel.smartcity.fragment.SettingFragment;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.utils.DeviceUtils;
import com.elsavel.smartcity.widget.NoHScrollViewPager;

import java.util.ArrayList;

/**
 * 活动页面：
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_content)
    FrameLayout mContentLayout;

    @BindView(R.id.main_menu)
    LinearLayout mMenuLayout;
    @BindView(R.id.ViewPager)
    NoHScrollViewPager mPager;

    /**
     * The order fixes the tab indexes (0 my, 1 home, 2 setting), which the cases in setSelection
     * must match; the menu width is also divided by this array's length.
     */
    int[] menuDrawable = new int[]{R.drawable.selector_main_menu_my,
            R.drawable.selector_main_menu_home,
            R.drawable.selector_main_menu_setting};
    private ArrayList<Fragment> fragmentsList;
    private MyFragmentPagerAdapter adpater;
    private MyFragment myFragment;
    private HomeFragment2 homeFragment;
    private SettingFragment settingFragment;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        if (isStateEnable()) {
            initBottomMenu(indexPosition);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilding the menu recomputes each item's width from the new screen width and keeps the
        // tab at indexPosition selected.
        super.onConfigurationChanged(newConfig);
        if (isStateEnable()) {
            initBottomMenu(indexPosition);
        }
    }

    private void setFragmentList() {
        fragmentsList = new ArrayList<>();
        myFragment = new MyFragment();
        fragmentsList.add(myFragment);
        homeFragment = new HomeFragment2();
        fragmentsList.add(homeFragment);
        settingFragment = new SettingFragment();
        fragmentsList.add(settingFragment);
        InitViewPager();
    }


    /**
     * The adapter is created only once. Later calls pass the new list to updateFragments, and
     * setNoScroll and setCurrentItem apply only on the first call.
     */
    private void InitViewPager() {
        if (adpater == null) {
            adpater = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
            mPager.setAdapter(adpater);
            mPager.setNoScroll(true);
            mPager.setCurrentItem(indexPosition);
        } else {
            adpater.updateFragments(fragmentsList);
        }
    }

    /**
     * The default of 1 opens the home tab. setSelection and the click handler update it, and a
     * menu rebuild reads it.
     */
    private int indexPosition = 1;

    private void initBottomMenu(int position) {
        // Clearing first means repeated rebuilds replace the items instead of stacking them.
        mMenuLayout.removeAllViews();
        int screenWidth = DeviceUtils.getWindowsWidth(this);
        // Each item gets an equal share of the screen width. With three drawables on a 1080-pixel
        // screen, each item is 360 wide, and integer division drops any remainder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth
                / menuDrawable.length, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < menuDrawable.length; i++) {
            // The item is inflated with no parent, so its root layout params are dropped and the
            // params passed to addView apply.
            View menuView = getLayoutInflater().inflate(R.layout.layout_main_menu, null);
            ImageView menuImageView = (ImageView) menuView
                    .findViewById(R.id.imageView_menu);

            menuImageView.setImageDrawable(ContextCompat.getDrawable(this, menuDrawable[i]));
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This loop's i shadows the outer i. The index passed to setSelection is the
                    // tapped view's child position, found by comparing each child with v.
                    for (int i = 0; i < mMenuLayout.getChildCount(); i++) {
                        View localView = mMenuLayout.getChildAt(i);
                        localView.findViewById(R.id.imageView_menu).setSelected(false);
                        // Every icon is deselected before the tapped one is matched, so only that
                        // one ends up selected.
                        if (localView != v)
                            continue;
                        v.findViewById(R.id.imageView_menu).setSelected(true);
                        setSelection(i);
                        indexPosition = i;
                    }
                }
            });
            // Only the item at position is preselected and its fragment shown; a position outside
            // 0 to 2 leaves nothing selected.
            if (position == i) {
                menuView.findViewById(R.id.imageView_menu).setSelected(true);
                setSelection(position);
                indexPosition = i;
            }
            mMenuLayout.addView(menuView, i, params);
        }
    }

    private void setSelection(int position) {

        // Every fragment created so far is hidden first, so only the chosen one is visible in
        // main_content.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                // The first selection of a tab creates and adds its fragment; later selections
                // show the existing instance, but only if it is attached.
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.main_content, myFragment);
                } else {
                    if (myFragment.isAdded()) {
                        transaction.show(myFragment);
                    }
                }
                indexPosition = 0;
                break;
            case 1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment2();
                    transaction.add(R.id.main_content, homeFragment);
                } else {
                    if (homeFragment.isAdded()) {
                        transaction.show(homeFragment);
                    }
                }
                indexPosition = 1;
                break;
            case 2:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.main_content, settingFragment);
                } else {
                    if (settingFragment.isAdded()) {
                        transaction.show(settingFragment);
                    }
                }
                indexPosition = 2;
                break;
        }
        // commit schedules the transaction; it does not run it immediately.
        transaction.commit();

    }

    @Override
    protected void onActivityResult(int requstCode, int resultCode, Intent data) {
        super.onActivityResult(requstCode, resultCode, data);
        if (requstCode == 0) {
            super.onActivityResult(requstCode, resultCode, data);
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }
    }

    @Override
    public void onBackPressed() {
        exitApp();

    }


}
