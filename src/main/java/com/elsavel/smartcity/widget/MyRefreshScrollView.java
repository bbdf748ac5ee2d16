package com.elsavel.smartcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// A ScrollView that reports its scroll position and, once per load, reaching the bottom.
// The caller calls onLoadComplete() when the next page has been handled, which re-arms the bottom report.
public class MyRefreshScrollView extends ScrollView {
    private OnMyScrollViewListener myScrollViewListener;
    private OnScrollListener onScrollListener;
    /**
     * True from a bottom report until onLoadComplete; while it is true, reaching the bottom again
     * is not reported.
     */
    private boolean isLoading = false;

    public MyRefreshScrollView(Context context) {
        super(context);
    }

    public MyRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollViewListener(OnMyScrollViewListener myScrollViewListener) {
        this.myScrollViewListener = myScrollViewListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void onLoadComplete() {
        isLoading = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Called on every change with the new vertical offset, including the change that
            // triggers the bottom report.
            onScrollListener.onScroll(t);
        }
        // Bottom reached: moving down and no further room to scroll down.
        if (t > oldt && !canScrollVertically(1) && !isLoading && myScrollViewListener != null) {
            // Set before the callback, so a scroll caused by the callback cannot report the bottom
            // a second time.
            isLoading = true;
            myScrollViewListener.MyScrollViewListener();
        }
    }

    public interface OnMyScrollViewListener {
        void MyScrollViewListener();
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
