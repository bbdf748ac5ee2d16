package com.elsavel.smartcity.widget;

import android.view.View;
import android.widget.PopupWindow;

// The PopupWindow subclass the popups are built on.
public class Solve7PopupWindow extends PopupWindow {

    /**
     * Passes straight to PopupWindow. DialogPopup always creates it at MATCH_PARENT in both
     * directions.
     */
    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
