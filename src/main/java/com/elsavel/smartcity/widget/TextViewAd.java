/*
 * setmTexts shows the first entry and, when there are at least two, starts a self-rescheduling
 * runnable on the view's handler; attaching restarts it and detaching cancels it, and each path
 * removes any pending post first so only one loop runs.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.elsavel.smartcity.modle.ADEnity;

import java.util.ArrayList;

// A one-line ticker that shows each ADEnity (front + back text) in turn, switching every
// mInterval ms; with mDuration > 0 each new text slides in from below over that many ms.
public class TextViewAd extends TextView {
    private ArrayList<ADEnity> mTexts;
    private int mInterval = 3000;
    private int mDuration = 500;
    private int mIndex = 0;

    /**
     * Advances cyclically: with 3 texts, index 2 wraps to 0; posting itself again keeps the loop
     * going.
     */
    private Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mTexts == null || mTexts.size() == 0) {
                return;
            }
            mIndex = (mIndex + 1) % mTexts.size();
            showCurrent();
            postDelayed(this, mInterval);
        }
    };

    public TextViewAd(Context context) {
        super(context);
        init();
    }

    public TextViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setmTexts(ArrayList<ADEnity> mTexts) {
        this.mTexts = mTexts;
        mIndex = 0;
        // Cancels the old loop before deciding whether a new one is needed; a single text is shown
        // without ticking.
        removeCallbacks(mTicker);
        if (mTexts == null || mTexts.size() == 0) {
            setText("");
            return;
        }
        showCurrent();
        if (mTexts.size() > 1) {
            postDelayed(mTicker, mInterval);
        }
    }

    public void setmInterval(int mInterval) {
        this.mInterval = mInterval;
        if (mTexts != null && mTexts.size() > 1) {
            removeCallbacks(mTicker);
            // Restarts the countdown with the new interval.
            postDelayed(mTicker, mInterval);
        }
    }

    public void setmDuration(int mDuration) {
        // Applies from the next text shown; 0 or less turns the slide off.
        this.mDuration = mDuration;
    }

    private void showCurrent() {
        ADEnity bean = mTexts.get(mIndex);
        setText(bean.getmFront() + bean.getmBack());
        if (mDuration > 0) {
            // Starts one view height below and slides up into place; before layout the height is 0
            // and nothing moves.
            TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
            animation.setDuration(mDuration);
            startAnimation(animation);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTicker);
        if (mTexts != null && mTexts.size() > 1) {
            postDelayed(mTicker, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTicker);
        super.onDetachedFromWindow();
    }
}
