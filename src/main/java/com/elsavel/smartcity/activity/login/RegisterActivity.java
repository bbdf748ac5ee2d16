/*
 * Registration screen with two swipeable pages, party members and residents, under a row of tabs.
 * initView builds the two tab names and the matching fragment list in the same order. setListener
 * attaches the pager adapter, computes the tab width and hands the tabs, pager, current page and
 * width to TabMenu. Swiping to a page calls selectTab, which marks that tab's text selected and
 * shows only its underline. setListener relies on initView having run first.
 */
package com.elsavel.smartcity.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.MenuBean;
import com.elsavel.smartcity.utils.TabMenu;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.ViewPager)
    ViewPager mPager;
    @BindView(R.id.tab_layout)
    LinearLayout tabView;
    private ArrayList<HomeTypeBean> typeList;
    private int positionPage = 0;
    private int offset = 0;
    private IsPartyFragment isPartyFragment;
    private IsNotPartyFragment isNotPartyFragment;
    private ArrayList<Fragment> fragmentsList;
    private MyFragmentPagerAdapter adpater;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.login_register));
        backView.setVisibility(View.VISIBLE);
        typeList = new ArrayList<>();
        // Tab order must match the fragment order in setFragmentList: index 0 is the party-member
        // page, index 1 the resident page.
        HomeTypeBean bean1 = new HomeTypeBean();
        bean1.setName("社区党员");
        typeList.add(bean1);
        HomeTypeBean bean2 = new HomeTypeBean();
        bean2.setName("社区居民");
        typeList.add(bean2);
        // Always true here, since two entries were just added; the same guard in setListener keeps
        // the pager and tabs unset if the list were empty.
        if (typeList.size() > 0) {
            setFragmentList();
        }
    }

    @Override
    public void setListener() {
        if (typeList.size() > 0) {
            InitViewPager();
            InitWidth();
            // InitWidth must run before this line so TabMenu receives the computed offset rather
            // than 0.
            TabMenu tm = new TabMenu(RegisterActivity.this, tabView, mPager);
            tm.setMainMenu(typeList, positionPage, offset);
        }

    }

    private void setFragmentList() {
        fragmentsList = new ArrayList<Fragment>();
        // Fragments are added in the same order as typeList, so page i shows the content for tab
        // i.
        isPartyFragment = new IsPartyFragment();
        fragmentsList.add(isPartyFragment);
        isNotPartyFragment = new IsNotPartyFragment();
        fragmentsList.add(isNotPartyFragment);
    }

    @OnClick(R.id.layout_left)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    /**
     * offset is the screen width split across the tabs, with at most three per screen. With two
     * tabs on a 1080-pixel screen, offset = 540. With five tabs, each gets 1080 / 3 = 360.
     */
    private void InitWidth() {
        if (typeList.size() > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenW = dm.widthPixels;

            if (typeList.size() > 3) {
                offset = screenW / 3;
            } else {
                offset = screenW / typeList.size();
            }
        }
    }

    private void InitViewPager() {

        // The first call creates the adapter, registers the page listener once and jumps to
        // positionPage. Later calls only pass the current fragment list to the existing adapter.
        if (adpater == null) {
            adpater = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
            mPager.setAdapter(adpater);
            mPager.addOnPageChangeListener(new MyOnPageChangeListener());
            mPager.setCurrentItem(positionPage);
        } else {
            adpater.updateFragments(fragmentsList);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Keeps the tab row in step with swipes; the pager itself has already moved.
         */
        public void onPageSelected(int position) {
            selectTab(position);
        }

    }

    private void selectTab(int position) {
        // The selected page is remembered in positionPage.
        positionPage = position;
        int move = 0;

        int count = tabView.getChildCount();
        for (int i = 0; i < count; i++) {
            View tabIndex = tabView.getChildAt(position);
            move = tabIndex.getLeft() - (tabIndex.getMeasuredWidth() * 2);
        }

        // 显示tab状态
        for (int i = 0; i < tabView.getChildCount(); i++) {
            tabView.getChildAt(i);
            View mainMenu = tabView.getChildAt(i);
            // Every child of tabView must carry a MenuBean tag; any other tag makes this cast
            // throw.
            MenuBean menuBean = (MenuBean) mainMenu.getTag();
            TextView mainMenuTextView = menuBean.getMainMenuTextView();
            // Only the tab at position gets selected text and a visible line; all others are set
            // to GONE so they take no space.
            mainMenuTextView.setSelected((i == position ? true : false));
            if (i == position) {
                menuBean.getLine().setVisibility(View.VISIBLE);
            } else {
                menuBean.getLine().setVisibility(View.GONE);
            }
        }
    }
}
