/*
 * Draws a rim circle and an arc that turns at spinSpeed degrees per second, using the uptime
 * elapsed between frames. The constructor sets dp defaults and then takes XML attributes over
 * them. onMeasure sizes the view from the radius and the bar width, onSizeChanged works out the
 * square circleBounds that onDraw uses, and onDraw schedules the next frame while the view is
 * visible. onVisibilityChanged resets the frame clock so the arc does not jump after the view was
 * hidden.
 */
package com.elsavel.universalrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 旋转的加载圈: a rim circle with an arc spinning around it; the arc grows and shrinks over
 * barSpinCycleTime unless linearProgress is set.
 */
public class ProgressWheel extends View {

    /**
     * Range of the arc's sweep in degrees; the arc never drops below the minimum, so some of it is
     * always visible.
     */
    private static final float MIN_BAR_LENGTH = 16f;
    private static final float MAX_BAR_LENGTH = 270f;

    private int circleRadius;
    private boolean fillRadius;
    private int barWidth;
    private int rimWidth;
    private int barColor = 0xAA5588FF;
    /**
     * The default rim has zero alpha, so only the bar shows unless rimColor is set.
     */
    private int rimColor = 0x00FFFFFF;
    private float spinSpeed = 230f; // 每秒转动的角度
    /**
     * Milliseconds for the arc to grow from minimum to maximum; one full grow and shrink takes
     * twice as long.
     */
    private int barSpinCycleTime = 460;
    private boolean isSpinning = true;
    private boolean linearProgress;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private float angle;
    /**
     * Uptime of the last drawn frame; 0 means no earlier frame, so the next draw moves the angle
     * by nothing.
     */
    private long lastTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are in pixels converted from dp, so they scale with screen density; XML
        // values replace them when present.
        circleRadius = dp(28);
        barWidth = dp(4);
        rimWidth = dp(4);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel_loading);
        circleRadius = (int) a.getDimension(R.styleable.ProgressWheel_loading_matProg_circleRadius_loading, circleRadius);
        fillRadius = a.getBoolean(R.styleable.ProgressWheel_loading_matProg_fillRadius_loading, fillRadius);
        barWidth = (int) a.getDimension(R.styleable.ProgressWheel_loading_matProg_barWidth_loading, barWidth);
        rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_loading_matProg_rimWidth_loading, rimWidth);
        // The attribute is in turns per second while the field holds degrees, so the default is
        // divided by 360 for the lookup and the result multiplied back: 230 becomes about 0.64
        // turns and returns as 230.
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_loading_matProg_spinSpeed_loading, spinSpeed / 360f) * 360f;
        barSpinCycleTime = a.getInt(R.styleable.ProgressWheel_loading_matProg_barSpinCycleTime_loading, barSpinCycleTime);
        barColor = a.getColor(R.styleable.ProgressWheel_loading_matProg_barColor_loading, barColor);
        rimColor = a.getColor(R.styleable.ProgressWheel_loading_matProg_rimColor_loading, rimColor);
        isSpinning = a.getBoolean(R.styleable.ProgressWheel_loading_matProg_progressIndeterminate_loading, isSpinning);
        linearProgress = a.getBoolean(R.styleable.ProgressWheel_loading_matProg_linearProgress_loading, linearProgress);
        a.recycle();

        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke is centred on the circle, so half a bar width lies outside it on each side,
        // adding one full bar width to the diameter.
        int size = circleRadius * 2 + barWidth;
        int width = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // The stroke is taken off the smaller content side, and without fillRadius the circle is
        // also capped at circleRadius; 100x80 content with bar 8 and radius 28 gives min(72, 56) =
        // 56.
        int diameter = Math.min(contentW, contentH) - barWidth;
        if (!fillRadius) {
            diameter = Math.min(diameter, circleRadius * 2);
        }
        // Centres the square inside the padded content area on both axes.
        float left = getPaddingLeft() + (contentW - diameter) / 2f;
        float top = getPaddingTop() + (contentH - diameter) / 2f;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        if (!isSpinning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long delta = lastTime == 0 ? 0 : now - lastTime;
        lastTime = now;
        // Example: at 230 degrees per second, 16 ms between frames moves the angle about 3.7
        // degrees.
        angle = (angle + spinSpeed * delta / 1000f) % 360f;

        float length = MIN_BAR_LENGTH;
        if (!linearProgress && barSpinCycleTime > 0) {
            // 弧长在一个周期内先变长再变短
            float phase = (now % (barSpinCycleTime * 2L)) / (float) barSpinCycleTime;
            // Example with a 460 ms cycle: at now % 920 = 230 the phase is 0.5 and the arc spans
            // 16 + 254 * 0.5 = 143 degrees; at 690 the phase is 1.5, so grow is 0.5 again on the
            // way back down.
            float grow = phase < 1f ? phase : 2f - phase;
            length += (MAX_BAR_LENGTH - MIN_BAR_LENGTH) * grow;
        }
        // Subtracting 90 starts the rotation at the top, since drawArc puts angle 0 at three
        // o'clock.
        canvas.drawArc(circleBounds, angle - 90, length, false, barPaint);
        // The redraw loop stops once this view is not VISIBLE; onVisibilityChanged starts it
        // again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Clearing the clock keeps the time spent hidden from being added to the angle on the
            // first new frame.
            lastTime = 0;
            invalidate();
        }
    }
}
