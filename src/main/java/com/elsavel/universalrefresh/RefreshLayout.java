/*
 * Lays out the content child shifted down by mOffset with the header just above it, so setOffset
 * followed by requestLayout is what moves both. Touch handling takes over a downward drag only
 * when a header is set, no refresh is running or completing, and the content cannot scroll up. It
 * moves the offset by half the finger's travel, and on release it either settles at the header's
 * height and starts a refresh or animates back to zero. mState goes from RESET to PULL to LOADING
 * to COMPLETE and back to RESET, and the header hears about each step and every offset change.
 * refreshComplete, called by the user of this layout, is what ends a refresh.
 */
package com.elsavel.universalrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新布局: holds one content child (from XML) and the header. Pulling the content down past
 * the header height and letting go starts a refresh.
 */
public class RefreshLayout extends ViewGroup {

    /**
     * Only half of the finger's travel moves the content: a 200 px drag gives a 100 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 300;
    /**
     * How long, in ms, the completed state stays on screen before the header starts to hide.
     */
    private static final int COMPLETE_DELAY = 500;

    private View mContent;
    private URefreshHeader mHeader;
    private OnRefreshListener mListener;
    private State mState = State.RESET;
    /**
     * 当前下拉的距离(内容向下偏移的像素)
     */
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    /**
     * Posted by refreshComplete and run directly on a release that does not refresh; it animates
     * to 0 and then calls reset, which leaves LOADING alone if a new refresh started in the
     * meantime.
     */
    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            animateOffsetTo(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    reset();
                }
            });
        }
    };

    public interface OnRefreshListener {
        void onRefresh();
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first inflated child is treated as the content.
            mContent = getChildAt(0);
        }
    }

    public void setRefreshHeader(URefreshHeader header) {
        if (mHeader != null) {
            // The old header is removed first, so at most one header is attached at a time.
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 自动刷新: shows the header at its full height and starts the refresh at once.
     */
    public void autoRefresh() {
        // Ignored while a refresh runs; otherwise any pending hide and running animation are
        // dropped so they cannot pull the header back during the new refresh.
        if (mState == State.LOADING) {
            return;
        }
        removeCallbacks(mHideHeader);
        cancelAnimator();
        // byUser is false, so the header does not treat this jump as a drag.
        setOffset(getRefreshHeight(), false);
        startRefresh();
    }

    /**
     * 刷新完成: shows the completed state briefly, then hides the header.
     */
    public void refreshComplete() {
        if (mState != State.LOADING) {
            return;
        }
        mState = State.COMPLETE;
        if (mHeader != null) {
            mHeader.complete();
        }
        // Touches stay blocked until the hide animation ends and reset runs, because both touch
        // handlers reject COMPLETE.
        postDelayed(mHideHeader, COMPLETE_DELAY);
    }

    private void startRefresh() {
        mState = State.LOADING;
        if (mHeader != null) {
            mHeader.refreshing();
        }
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void reset() {
        // A refresh started during the hide animation must keep its LOADING state.
        if (mState == State.LOADING) {
            return;
        }
        mState = State.RESET;
        if (mHeader != null) {
            mHeader.reset();
        }
    }

    private int getRefreshHeight() {
        if (mHeader == null) {
            return 0;
        }
        // Before the first layout the header has no measured height, so it is measured here
        // without constraints to get one, as autoRefresh needs.
        if (mHeader.getMeasuredHeight() == 0) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return mHeader.getMeasuredHeight();
    }

    private void setOffset(int offset, boolean byUser) {
        mOffset = offset;
        if (mHeader != null) {
            // hideEdge is always 0 and showEdge is the header's height, the threshold the header
            // compares against.
            mHeader.onPositionChange(offset, 0, getRefreshHeight(), byUser, mState);
        }
        requestLayout();
    }

    private void animateOffsetTo(int target, AnimatorListenerAdapter endListener) {
        cancelAnimator();
        // Animates from the current offset, so it works from any partial pull.
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        if (endListener != null) {
            mAnimator.addListener(endListener);
        }
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // Listeners are removed before cancel, because cancel also ends the animation and
            // would otherwise run reset through onAnimationEnd.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private boolean canContentScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == State.LOADING || mState == State.COMPLETE || mHeader == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag starts only after the finger moves down more than the touch slop while
                // the content is at its top; mDownY moves to that point so the offset starts at
                // zero instead of jumping by the slop.
                if (ev.getY() - mDownY > mTouchSlop && !canContentScrollUp()) {
                    mDownY = ev.getY();
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the content and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == State.LOADING || mState == State.COMPLETE || mHeader == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claims the gesture when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // The offset never goes below zero; moving back above the start point shows offset
                // 0 while the state stays PULL.
                int offset = Math.max(0, (int) ((ev.getY() - mDownY) * DRAG_RATE));
                // The first positive offset moves RESET to PULL once; later moves only update the
                // offset.
                if (offset > 0 && mState == State.RESET) {
                    mState = State.PULL;
                    mHeader.pull();
                }
                setOffset(offset, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example with a 60 px header: a 130 px drag gives offset 65, so the content
                // settles back to 60 and the refresh starts; a 100 px drag gives 50 and the header
                // hides.
                if (mState == State.PULL && mOffset >= getRefreshHeight()) {
                    animateOffsetTo(getRefreshHeight(), null);
                    startRefresh();
                } else {
                    // Runs the hide at once instead of posting it.
                    mHideHeader.run();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mContent != null) {
            // The content fills the padded area exactly, and the header gets the same width and
            // its own natural height.
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            // The content moves down by mOffset.
            mContent.layout(left, top + mOffset, left + mContent.getMeasuredWidth(),
                    top + mOffset + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            // The header's bottom sits at the content's top, so at offset 0 it lies entirely above
            // the padded area and at its own height it is fully shown.
            int headerTop = top + mOffset - mHeader.getMeasuredHeight();
            mHeader.layout(left, headerTop, left + mHeader.getMeasuredWidth(),
                    headerTop + mHeader.getMeasuredHeight());
        }
    }
}
