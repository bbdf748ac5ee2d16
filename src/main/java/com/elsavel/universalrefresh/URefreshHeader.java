/*
 * Shows the refresh state with an arrow image, a success icon, a ProgressWheel and a line of text.
 * RefreshLayout calls pull, refreshing, complete and reset as its state changes, and
 * onPositionChange on every offset change. Only user drags in the PULL state flip the arrow, and
 * mOverEdge limits that to one animation for each crossing of the threshold.
 */
package com.elsavel.universalrefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 仿QQ的下拉刷新头: arrow while pulling (turns up past the threshold), spinning wheel while
 * refreshing, success icon when done.
 */
public class URefreshHeader extends FrameLayout implements RefreshHeader {

    private final TextView mText;
    private final ImageView mSuccessIcon;
    private final ImageView mArrowIcon;
    private final ProgressWheel mProgressWheel;
    private final Animation mRotateUp;
    private final Animation mRotateDown;
    /**
     * Animations are loaded once and reused on every state change.
     */
    private final Animation mRotateInfinite;
    /**
     * 是否已拉过刷新线
     */
    private boolean mOverEdge;

    public URefreshHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_head, this);
        mText = (TextView) findViewById(R.id.text);
        mSuccessIcon = (ImageView) findViewById(R.id.successIcon);
        mArrowIcon = (ImageView) findViewById(R.id.arrowIcon);
        mProgressWheel = (ProgressWheel) findViewById(R.id.progressWheel_loading);
        mRotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        mRotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
        mRotateInfinite = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite);
        // The header starts in its reset look so it is correct before any callback arrives.
        reset();
    }

    @Override
    public void pull() {
        mOverEdge = false;
        // clearAnimation drops any rotation left over from an earlier drag or spin before the
        // image is swapped.
        mArrowIcon.clearAnimation();
        mArrowIcon.setImageResource(R.drawable.arrow);
        mArrowIcon.setVisibility(View.VISIBLE);
        mSuccessIcon.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        mText.setText(R.string.qq_header_pull);
    }

    @Override
    public void refreshing() {
        mArrowIcon.clearAnimation();
        // The arrow view is reused to spin the loading image, shown along with the wheel.
        mArrowIcon.setImageResource(R.drawable.loading);
        mArrowIcon.setVisibility(View.VISIBLE);
        mArrowIcon.startAnimation(mRotateInfinite);
        mSuccessIcon.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.VISIBLE);
        mText.setText(R.string.qq_header_refreshing);
    }

    @Override
    public void reset() {
        mOverEdge = false;
        mArrowIcon.clearAnimation();
        mArrowIcon.setImageResource(R.drawable.arrow);
        mArrowIcon.setVisibility(View.VISIBLE);
        mSuccessIcon.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        mText.setText(R.string.qq_header_reset);
    }

    @Override
    public void complete() {
        mArrowIcon.clearAnimation();
        // Only the success icon and the text stay visible in the completed state.
        mArrowIcon.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        mSuccessIcon.setImageResource(R.drawable.success);
        mSuccessIcon.setVisibility(View.VISIBLE);
        mText.setText(R.string.qq_header_completed);
    }

    @Override
    public void onPositionChange(float currHeight, float hideEdge, float showEdge, boolean effectByUser, State state) {
        // Offsets set by animation or autoRefresh come with effectByUser false and are ignored, as
        // are calls in any state but PULL.
        if (!effectByUser || state != State.PULL) {
            return;
        }
        // 越过刷新线时箭头朝上, 退回时朝下
        if (!mOverEdge && currHeight >= showEdge) {
            // The flag makes the rotation start once per crossing, not on every move past the
            // line.
            mOverEdge = true;
            mArrowIcon.startAnimation(mRotateUp);
            mText.setText(R.string.qq_header_pull_over);
        } else if (mOverEdge && currHeight < showEdge) {
            mOverEdge = false;
            mArrowIcon.startAnimation(mRotateDown);
            mText.setText(R.string.qq_header_pull);
        }
    }
}
