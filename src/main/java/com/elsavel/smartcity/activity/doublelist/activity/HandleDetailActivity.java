/*
 * Shows a handling record's attachments as swipeable pictures. setListener reads the serializable
 * "filePathList" extra sent by HandleActivity. It wraps each file path in a Picture through
 * setParamValue1, and then gives the list to a DoublePicturesViewPagerAdapter.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.DoublePicturesViewPagerAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.HandleFilePathBean;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.Picture;

import java.util.ArrayList;

public class HandleDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.viewPager_banner)
    ViewPager mViewPager;

    private ArrayList<Picture> pictureList;
    private DoublePicturesViewPagerAdapter picturesViewPagerAdapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_handle_detail);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_handle_detail));
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        // The extra is expected to hold a list of HandleFilePathBean; the loop below reads its
        // size without a null check.
        ArrayList<HandleFilePathBean> filePathList = (ArrayList<HandleFilePathBean>) getIntent().getSerializableExtra("filePathList");
        pictureList = new ArrayList<>();
        for (int i = 0; i < filePathList.size(); i++) {
            Picture bean = new Picture();
            bean.setParamValue1(filePathList.get(i).getFilePath());
            pictureList.add(bean);
        }
        // With no attachments the pager is left without an adapter, so it shows nothing.
        if (pictureList.size() > 0) {
            setViewPagerAdapter();
        }
    }

    @OnClick(R.id.layout_left)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 设置viewpager适配器
     */
    private void setViewPagerAdapter() {
        // A new adapter is built on each call over the freshly filled pictureList.
        picturesViewPagerAdapter = new DoublePicturesViewPagerAdapter(HandleDetailActivity.this, pictureList);
        mViewPager.setAdapter(picturesViewPagerAdapter);
    }
}
