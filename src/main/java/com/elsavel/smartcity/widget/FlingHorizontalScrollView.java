/*
 * Adds no behaviour to HorizontalScrollView; the two constructors let it be built in code or
 * inflated from layout XML with attributes.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

// The horizontal scroll container of the home menu.
public class FlingHorizontalScrollView extends HorizontalScrollView {

    public FlingHorizontalScrollView(Context context) {
        super(context);
    }

    public FlingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
