/*
 * A TextView for menu tabs whose selected state turns the text red and fake-bold, and unselected
 * turns it back to dark and normal weight.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.elsavel.smartcity.R;

public class MainMenuTextView extends TextView {
    /**
     * Kept from the constructor for colour lookups in setSelected.
     */
    private Context mContext;

    public MainMenuTextView(Context context) {
        super(context);
        mContext = context;
    }

    public MainMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MainMenuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Calls super first so the view's selected state changes before the styling. Each call also
     * re-applies centre gravity and 40 px side padding, whatever was set in the layout.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        TextPaint textPaint = getPaint();
        if (selected) {
            setTextColor(ContextCompat.getColor(mContext,R.color.line_F30627));
            textPaint.setFakeBoldText (true);
        } else {
            setTextColor(ContextCompat.getColor(mContext,R.color.text_333333));
            textPaint.setFakeBoldText (false);
        }
        setGravity(Gravity.CENTER);
        setPadding(40,0,40,0);
    }
}
