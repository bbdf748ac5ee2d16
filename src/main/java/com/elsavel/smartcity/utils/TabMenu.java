/*
 * Builds a row of tabs for a ViewPager from a type list: setMainMenu clears the row, inflates one
 * tab per entry, highlights the text and underline of the tab at position, and tags each tab with
 * a MenuBean holding those two views. A click only moves the pager; this class changes the
 * highlight only when setMainMenu rebuilds the row.
 */
package com.elsavel.smartcity.utils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.MenuBean;
import com.elsavel.smartcity.widget.MainMenuTextView;

import java.util.ArrayList;

/**
 * 顶部分类tab：每个类型一个tab，tag为MenuBean(文字和下划线)，点击切换ViewPager
 */
public class TabMenu {
    private Activity mActivity;
    private LinearLayout mTabLayout;
    private ViewPager mPager;

    public TabMenu(Activity activity, LinearLayout tabLayout, ViewPager pager) {
        this.mActivity = activity;
        this.mTabLayout = tabLayout;
        this.mPager = pager;
    }

    /**
     * @param typeList 类型列表，tab文字为getName()
     * @param position 选中的tab
     * @param width    每个tab的宽度(px)
     */
    public void setMainMenu(ArrayList<HomeTypeBean> typeList, int position, int width) {
        // Clearing first makes repeated calls replace the tabs instead of adding to them.
        mTabLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < typeList.size(); i++) {
            // Inflating against the row without attaching lets its layout attributes resolve; the
            // tab is added below with its own size.
            View tab = inflater.inflate(R.layout.layout_tab_menu, mTabLayout, false);
            MainMenuTextView textView = (MainMenuTextView) tab.findViewById(R.id.tab_menu_text);
            View line = tab.findViewById(R.id.tab_menu_line);
            textView.setText(typeList.get(i).getName());
            textView.setSelected(i == position);
            // A position outside the list leaves no tab highlighted.
            line.setVisibility(i == position ? View.VISIBLE : View.GONE);
            MenuBean menuBean = new MenuBean();
            menuBean.setMainMenuTextView(textView);
            menuBean.setLine(line);
            tab.setTag(menuBean);
            // The loop index is copied into a final so the click listener can capture it.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(index);
                }
            });
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
