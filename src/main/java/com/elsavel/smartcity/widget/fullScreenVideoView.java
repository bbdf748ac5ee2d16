package com.elsavel.smartcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

// A VideoView that fills the space its parent gives it instead of keeping the video's aspect.
public class fullScreenVideoView extends VideoView {

    public fullScreenVideoView(Context context) {
        super(context);
    }

    public fullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default 0 means the size comes straight from the parent's spec under EXACTLY or AT_MOST,
        // so the video's own size is ignored; UNSPECIFIED gives 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
