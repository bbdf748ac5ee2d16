/*
 * Turns the flat item list of a StickyGridHeadersSimpleAdapter into grid rows through the inner
 * HeadersAdapter, which keeps three parallel arrays indexed by grid position: cell kind, data
 * position and group start. setAdapter must run before clicks or drawing can use mWrapper.
 * onMeasure passes the measured column count back to the wrapper, which rebuilds its arrays and
 * triggers a second measure. dispatchDraw reads the same arrays to choose the pinned header and
 * push it up. onScroll, which the view registers on itself in both constructors, compares each
 * scroll sample with the one before it to find the direction.
 */
package com.elsavel.smartcity.widget.stickkygridview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.elsavel.smartcity.widget.FooterGridView.FillerView;
import com.elsavel.smartcity.widget.FooterGridView.FullWidthFrame;

import java.util.ArrayList;

// A GridView that groups the items of a StickyGridHeadersSimpleAdapter under headers.
// Consecutive items with the same header id form a group; each group starts with a full-width
// header row and its last row is padded with empty cells. The header of the group at the top stays
// pinned while scrolling. Item clicks report the data position; headers and fillers are not clickable.
// OnShowOrHideListener hears onHide while the user scrolls down the list and onShow while scrolling back up.
public class StickyGridHeadersGridView extends GridView implements AbsListView.OnScrollListener {
    /**
     * KIND_HEADER and KIND_FILLER map to the two extra view types that come after the inner
     * adapter's own types in getItemViewType.
     */
    private static final int KIND_DATA = 0;
    private static final int KIND_HEADER = 1;
    private static final int KIND_FILLER = 2;

    private StickyGridHeadersSimpleAdapter mAdapter;
    private HeadersAdapter mWrapper;
    /**
     * Kept between draws and passed back to getHeaderView as the reusable view; it is cleared in
     * setAdapter so a view from the old adapter is not handed to the new one.
     */
    private View mStickyHeader;
    private OnShowOrHideListener mOnShowOrHideListener;
    /**
     * Set from touch scroll until the list is idle again, so only user or fling scrolling can fire
     * onShow or onHide, not scroll calls caused by layout.
     */
    private boolean mScrolling = false;
    /**
     * First visible position and first child's top from the previous onScroll; -1 means there is
     * no earlier sample, so the first call only records values.
     */
    private int mLastFirst = -1;
    private int mLastTop;
    /**
     * Last direction reported: 0 after onHide, 1 after onShow, -1 before either; a callback fires
     * only when this flips, so a long scroll down calls onHide once.
     */
    private int mShown = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        // The view is its own scroll listener; calling setOnScrollListener later would replace it
        // and stop the show and hide callbacks.
        super.setOnScrollListener(this);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any adapter that is not a StickyGridHeadersSimpleAdapter throws ClassCastException here,
        // and null fails in HeadersAdapter when it registers its observer.
        mAdapter = (StickyGridHeadersSimpleAdapter) adapter;
        mWrapper = new HeadersAdapter(mAdapter);
        mStickyHeader = null;
        super.setAdapter(mWrapper);
    }

    @Override
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is a grid position, so header and filler cells are dropped and data
                // cells are translated; with 3 columns and a first group of 2 items, grid position
                // 3 reaches the caller as data position 0.
                if (listener != null && mWrapper.mKind[position] == KIND_DATA) {
                    listener.onItemClick(parent, view, mWrapper.mData[position], id);
                }
            }
        });
    }

    public void setOnShowOrHideListener(OnShowOrHideListener listener) {
        mOnShowOrHideListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is known only after measuring; re-measure once the rows are re-laid out.
        if (mWrapper != null && mWrapper.setNumColumns(getNumColumns())) {
            // setNumColumns returns true only when the count changed, so this second measure runs
            // once per change and not on every pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        if (mWrapper == null || getChildCount() == 0 || first >= mWrapper.mCount) {
            return;
        }
        // mGroup holds the group's first data position, the same value header cells pass to
        // getHeaderView in getView, so the pinned header matches the one in the list.
        mStickyHeader = mAdapter.getHeaderView(mWrapper.mGroup[first], mStickyHeader, this);
        // The pinned header is not a child of the grid, so it gets measured and laid out by hand
        // at 0,0 and is placed by the canvas translate below.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mStickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mStickyHeader.getMeasuredHeight();
        mStickyHeader.layout(0, 0, width, height);

        // The next group's header pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < getChildCount() && first + i < mWrapper.mCount; i++) {
            if (mWrapper.mKind[first + i] == KIND_HEADER) {
                // Example: a 40 px pinned header with the next header child 25 px below the top
                // padding gives an offset of -15, so the pinned header is drawn 15 px higher and
                // slides out as that header rises.
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < height) {
                    offset = top - height;
                }
                // Only the first header below the top row can touch the pinned one; later headers
                // lie further down.
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mStickyHeader.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both touch scroll and fling count as scrolling.
        mScrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getChildCount() == 0) {
            return;
        }
        int top = getChildAt(0).getTop();
        if (mScrolling && mLastFirst >= 0 && mOnShowOrHideListener != null
                && (firstVisibleItem != mLastFirst || top != mLastTop)) {
            // When the first visible position changed it decides the direction; otherwise a
            // smaller top for the first child means the content moved up, which means the user is
            // scrolling down.
            boolean down = firstVisibleItem != mLastFirst ? firstVisibleItem > mLastFirst : top < mLastTop;
            int shown = down ? 0 : 1;
            if (shown != mShown) {
                mShown = shown;
                if (down) {
                    mOnShowOrHideListener.onHide();
                } else {
                    mOnShowOrHideListener.onShow();
                }
            }
        }
        // Updated on every call, even when not scrolling, so the next comparison starts from the
        // current layout.
        mLastFirst = firstVisibleItem;
        mLastTop = top;
    }

    public interface OnShowOrHideListener {
        void onShow();

        void onHide();
    }

    /**
     * Lays the data out as rows: per group one header row (header cell plus fillers), then the
     * group's items, padded with fillers to a full row. For each grid position it keeps the kind,
     * the data position (data cells) and the first data position of the group.
     */
    private class HeadersAdapter extends BaseAdapter {
        private StickyGridHeadersSimpleAdapter mInner;
        /**
         * Starts at 1 so the rebuild in the constructor can pad before the first measure; pad
         * takes a modulo by this value, so it must stay at least 1, which setNumColumns enforces.
         */
        private int mNumColumns = 1;
        /**
         * The view built for column 0 of the current row; filler cells take it as their target,
         * which relies on getView running for a row's first cell before its fillers.
         */
        private View mRowStart;
        int mCount;
        /**
         * All three arrays have length mCount and are replaced together; mData is -1 for headers
         * and fillers, and mGroup holds the group's first data position for every kind.
         */
        int[] mKind = new int[0];
        int[] mData = new int[0];
        int[] mGroup = new int[0];

        HeadersAdapter(StickyGridHeadersSimpleAdapter inner) {
            mInner = inner;
            // Change events from the inner adapter go through this adapter's overridden
            // notifyDataSetChanged, so the row table is rebuilt before the grid reloads.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
            rebuild();
        }

        boolean setNumColumns(int numColumns) {
            // A count below 1 is ignored and the current layout is kept.
            if (numColumns < 1 || numColumns == mNumColumns) {
                return false;
            }
            mNumColumns = numColumns;
            notifyDataSetChanged();
            return true;
        }

        @Override
        public void notifyDataSetChanged() {
            rebuild();
            super.notifyDataSetChanged();
        }

        private void rebuild() {
            ArrayList<int[]> cells = new ArrayList<int[]>();
            int n = mInner.getCount();
            int i = 0;
            while (i < n) {
                int start = i;
                long id = mInner.getHeaderId(i);
                // A group is a run of equal header ids; an id that comes back after a different
                // one starts a new group with its own header.
                while (i < n && mInner.getHeaderId(i) == id) {
                    i++;
                }
                // Example with 3 columns and header ids A,A,B: header A at 0, fillers at 1-2,
                // items at 3-4, a filler at 5, header B at 6, fillers at 7-8, the item at 9 and
                // fillers at 10-11, giving mCount 12. An empty inner adapter gives mCount 0.
                cells.add(new int[]{KIND_HEADER, -1, start});
                pad(cells, start);
                for (int j = start; j < i; j++) {
                    cells.add(new int[]{KIND_DATA, j, start});
                }
                pad(cells, start);
            }
            mCount = cells.size();
            mKind = new int[mCount];
            mData = new int[mCount];
            mGroup = new int[mCount];
            for (int k = 0; k < mCount; k++) {
                mKind[k] = cells.get(k)[0];
                mData[k] = cells.get(k)[1];
                mGroup[k] = cells.get(k)[2];
            }
        }

        private void pad(ArrayList<int[]> cells, int group) {
            // Adds cells up to the next multiple of mNumColumns; with one column it adds nothing.
            while (cells.size() % mNumColumns != 0) {
                cells.add(new int[]{KIND_FILLER, -1, group});
            }
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            // Header and filler positions have no data behind them, so they return null here and
            // -1 as id.
            return mKind[position] == KIND_DATA ? mInner.getItem(mData[position]) : null;
        }

        @Override
        public long getItemId(int position) {
            return mKind[position] == KIND_DATA ? mInner.getItemId(mData[position]) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Tells the grid that some positions are disabled, so it asks isEnabled for each
            // position and headers and fillers do not react to taps.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mKind[position] == KIND_DATA && mInner.isEnabled(mData[position]);
        }

        @Override
        public int getViewTypeCount() {
            // The two extra types keep header frames and fillers in their own recycle pools, so a
            // convertView of one kind is never offered to another.
            return mInner.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (mKind[position] == KIND_DATA) {
                return mInner.getItemViewType(mData[position]);
            }
            return mInner.getViewTypeCount() + (mKind[position] == KIND_HEADER ? 0 : 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (mKind[position] == KIND_DATA) {
                view = mInner.getView(mData[position], convertView, parent);
            } else if (mKind[position] == KIND_HEADER) {
                // Headers sit inside a FullWidthFrame so they can span the row; the header view
                // inside is offered back to getHeaderView and is only swapped when a different
                // view comes back.
                FullWidthFrame frame = convertView instanceof FullWidthFrame ? (FullWidthFrame) convertView
                        : new FullWidthFrame(StickyGridHeadersGridView.this);
                View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
                View header = mInner.getHeaderView(mGroup[position], old, frame);
                if (header != old) {
                    frame.removeAllViews();
                    frame.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view = frame;
            } else {
                FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(getContext());
                // Each filler gets the view recorded for column 0 of its row.
                filler.target = mRowStart;
                view = filler;
            }
            // Only the first column updates mRowStart, so every later cell in the row sees that
            // row's first view.
            if (position % mNumColumns == 0) {
                mRowStart = view;
            }
            return view;
        }
    }
}
