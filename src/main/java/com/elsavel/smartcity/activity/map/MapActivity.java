/*
 * Runs the map screen. BaseActivity calls setContentView, then initView, then setListener, so the
 * presenter exists before setListener shows the loading dialog and asks it for all marks.
 * findAllPartyOrgSuccess and failed both close that dialog. On success the three lists become text
 * views in mapLayout, and their beans go into markList in the same order, which placeMarks relies
 * on to match child i to bean i after the next layout pass. Tapping a marker builds a popup for
 * that bean, and the popup's third entry opens the points screen for the bean's id.
 */
package com.elsavel.smartcity.activity.map;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.map.modle.MapBean;
import com.elsavel.smartcity.activity.map.presenter.MapPresenter;
import com.elsavel.smartcity.activity.map.view.MapTview;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.widget.MapDialogPopup;

import java.util.ArrayList;

/**
 * Party map: every organisation, service station and brand is a marker placed by its latitude and
 * longitude scaled into the view; tapping one opens its popup.
 */
public class MapActivity extends BaseActivity implements MapTview {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.map_layout)
    FrameLayout mapLayout;

    private MapPresenter mapPresenter;
    private MapDialogPopup mapDialogPopup;
    /**
     * Beans in the order their markers were added to mapLayout, so index i here is child i of
     * mapLayout; placeMarks depends on that match.
     */
    private ArrayList<MapBean> markList = new ArrayList<>();

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
    }

    @Override
    public void initView() {
        backView.setVisibility(View.VISIBLE);
        mapPresenter = new MapPresenter(this);
    }

    @Override
    public void setListener() {
        showLoadingDialog();
        mapPresenter.findAllPartyOrg();
    }

    @OnClick(R.id.layout_left)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void findAllPartyOrgSuccess(ArrayList<MapBean> orgList, ArrayList<MapBean> stationList, ArrayList<MapBean> braList) {
        dismissLoadingDialog();
        // Both are reset together so a repeated result leaves no old markers behind and keeps
        // markList and the children in step.
        mapLayout.removeAllViews();
        markList.clear();
        // The order is organisations, then stations, then braList, each with its own background
        // color; this order fixes the child indices.
        addMarks(orgList, Color.parseColor("#E53935"));
        addMarks(stationList, Color.parseColor("#1E88E5"));
        addMarks(braList, Color.parseColor("#43A047"));
        // Markers are placed once the layout pass has measured them and the map area.
        mapLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so markers are placed once per
                // result and not again after every later layout.
                mapLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                placeMarks();
            }
        });
    }

    /**
     * Adds one wrap-content marker per bean, all at the top-left until placeMarks shifts them with
     * translations; an empty list adds nothing. Each click listener captures its own bean, so the
     * popup shows the tapped marker's data.
     */
    private void addMarks(ArrayList<MapBean> list, int color) {
        for (int i = 0; i < list.size(); i++) {
            final MapBean bean = list.get(i);
            TextView markView = new TextView(this);
            markView.setText(bean.getName());
            markView.setTextSize(12);
            markView.setTextColor(Color.WHITE);
            markView.setBackgroundColor(color);
            markView.setPadding(8, 4, 8, 4);
            markView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMapDialog(bean);
                }
            });
            markList.add(bean);
            mapLayout.addView(markView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Scales each marker's longitude to x and latitude to y (north up) within the bounds of all
     * markers; when every marker shares a coordinate they sit in the middle on that axis.
     */
    private void placeMarks() {
        // With no markers there are no bounds to compute, and markList.get(0) below would throw.
        if (markList.size() == 0) {
            return;
        }
        // The bounds start from the first bean rather than from extreme constants, so they are
        // always coordinates taken from the list.
        double minLat = markList.get(0).getLatitude(), maxLat = minLat;
        double minLng = markList.get(0).getLongitude(), maxLng = minLng;
        for (MapBean bean : markList) {
            minLat = Math.min(minLat, bean.getLatitude());
            maxLat = Math.max(maxLat, bean.getLatitude());
            minLng = Math.min(minLng, bean.getLongitude());
            maxLng = Math.max(maxLng, bean.getLongitude());
        }
        for (int i = 0; i < markList.size(); i++) {
            View markView = mapLayout.getChildAt(i);
            // fx runs from 0 at the smallest longitude to 1 at the largest; longitudes 120, 121
            // and 122 give 0, 0.5 and 1.
            double fx = maxLng > minLng ? (markList.get(i).getLongitude() - minLng) / (maxLng - minLng) : 0.5;
            // fy is reversed so the largest latitude gets 0, the top; latitudes 30, 31 and 32 give
            // 1, 0.5 and 0.
            double fy = maxLat > minLat ? (maxLat - markList.get(i).getLatitude()) / (maxLat - minLat) : 0.5;
            // The range is the free width left after the marker's own width, so a marker at fx 1
            // ends flush with the right edge. A 1000 px layout and a 200 px marker give 0 to 800.
            // Math.max holds the range at 0 when the marker is wider than the layout.
            markView.setTranslationX((float) (fx * Math.max(0, mapLayout.getWidth() - markView.getWidth())));
            markView.setTranslationY((float) (fy * Math.max(0, mapLayout.getHeight() - markView.getHeight())));
        }
    }

    private void showMapDialog(final MapBean bean) {
        // The orientation is read on every tap and handed to the popup.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // A new popup is built for every tap, and this field then refers only to the latest one.
        mapDialogPopup = new MapDialogPopup(MapActivity.this, bean);
        mapDialogPopup.setonRegisClickListener(new MapDialogPopup.onRegisClickListener() {
            @Override
            public void onClick0() {
                // No member list screen exists for the 在册 entry.
            }

            @Override
            public void onClick1() {
                // No member list screen exists for the 在职 entry.
            }

            @Override
            public void onClick2() {
                // The tapped bean's id goes to MapIntegralInfoActivity under the extra key id.
                Intent intent = new Intent(MapActivity.this, MapIntegralInfoActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        mapDialogPopup.initPopupWindowMapMark(mapLayout, isPortrait);
    }

    @Override
    public void failed(String message) {
        // The dialog is closed before the toast so a failed request does not leave it on screen.
        dismissLoadingDialog();
        showToast(message);
    }
}
