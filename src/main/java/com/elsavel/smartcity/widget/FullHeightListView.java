package com.elsavel.smartcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// A ListView that measures all its rows, for use inside a scrolling parent.
public class FullHeightListView extends ListView {

    public FullHeightListView(Context context) {
        super(context);
    }

    public FullHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height makes ListView measure every row, so the list is as tall as
        // its content. The shift keeps the value within MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
