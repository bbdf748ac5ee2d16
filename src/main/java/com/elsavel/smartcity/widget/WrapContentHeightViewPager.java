package com.elsavel.smartcity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

// A ViewPager as tall as the page shown. Pages register their view with
// setObjectForPosition; resetHeight(position) re-measures for the page now shown. A page with no
// registered view falls back to the tallest child.
public class WrapContentHeightViewPager extends ViewPager {
    private HashMap<Integer, View> mChildrenViews = new HashMap<Integer, View>();
    private int mCurrent = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        // A later call for the same position replaces the view stored for it.
        mChildrenViews.put(position, view);
    }

    public void resetHeight(int current) {
        mCurrent = current;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View current = mChildrenViews.get(mCurrent);
        // The registered view is used only while it is still a child of this pager; otherwise the
        // tallest child sets the height.
        if (current != null && current.getParent() == this) {
            // An UNSPECIFIED height lets the page report its full content height.
            current.measure(widthMeasureSpec, unspecified);
            height = current.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, unspecified);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // The chosen height is passed as EXACTLY to ViewPager's own measure. With no children it
        // is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
