/*
 * Adds no behaviour to WebView; its two constructors allow creation in code and inflation from
 * layout XML.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// The WebView the detail screens inflate.
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
