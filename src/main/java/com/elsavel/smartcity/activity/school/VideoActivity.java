/*
 * Plays one lesson video in landscape, with its title in the header and a back button. initView
 * takes the SchoolBean passed in the intent as "bean"; depending on the title it plays a bundled
 * resource or asks SchoolDetailPresenter for the lesson content, whose first entry's file path is
 * then played. Back presses go to JZVideoPlayer first, and all JZVideoPlayer playback is released
 * when the activity pauses.
 */
package com.elsavel.smartcity.activity.school;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.school.modle.SchoolBean;
import com.elsavel.smartcity.activity.school.modle.SchoolDetailBean;
import com.elsavel.smartcity.activity.school.presenter.SchoolDetailPresenter;
import com.elsavel.smartcity.activity.school.view.SchoolDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.widget.fullScreenVideoView;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity implements SchoolDetailView {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R.id.video)
    fullScreenVideoView video;
    private SchoolBean bean;
    private MediaController mc;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // Landscape is requested here and again in onConfigurationChanged whenever the device
        // reports portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_video);
    }

    @Override
    public void initView() {
        // bean must be present in the intent; SchoolThematicFragment puts it there when a ZJ entry
        // is tapped.
        bean = (SchoolBean) getIntent().getSerializableExtra("bean");
        mTitle.setText(bean.getTitle());
        backView.setVisibility(View.VISIBLE);
        mc = new MediaController(this);
        // Titles containing "171" play the bundled video; others play the lesson's video file
        // from the server once its reply arrives.
        if (bean.getTitle().contains("171")) {
            video.setVideoPath("android.resource://" + getPackageName() + "/" + R.raw.video);
        } else {
            new SchoolDetailPresenter(this).microPartySchoolContent(bean.getId());
        }
        // The controller, focus and start are applied in both cases; for a server video, the path
        // is set and start is called again in microPartySchoolContentSuccess.
        video.setMediaController(mc);
        video.requestFocus();
        video.start();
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

    @Override
    public void setListener() {

    }

    @Override
    public void microPartySchoolContentSuccess(ArrayList<SchoolDetailBean> dataList) {
        // Only the first entry is played; an empty list leaves the video as it was.
        if (dataList.size() > 0) {
            video.setVideoPath(dataList.get(0).getFilePath());
            video.start();
        }
    }

    @Override
    public void failed(String failReason) {
        showToast(failReason);
    }

    //竖屏时强制切换为横屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {

            super.onConfigurationChanged(newConfig);
            //检查屏幕方向
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
        }
    }

    //重写onBackPressed
    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving full
        // screen; the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();

    }
}
