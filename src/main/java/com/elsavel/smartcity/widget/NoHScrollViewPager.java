/*
 * noScroll starts false; while it is true, both touch hooks return false, so the pager neither
 * intercepts nor consumes touches and they go to its pages or its parents instead.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// A ViewPager whose swiping can be switched off; setCurrentItem still moves it.
public class NoHScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoHScrollViewPager(Context context) {
        super(context);
    }

    public NoHScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
