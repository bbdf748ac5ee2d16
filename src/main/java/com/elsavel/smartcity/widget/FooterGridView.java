/*
 * getCount reports the data cells, padding up to a whole number of rows, then one full row of
 * mNumColumns cells per footer. Positions are mapped by arithmetic on the column count: below
 * dataCount they go to the wrapped adapter, the first cell of each footer row returns that
 * footer's FullWidthFrame, and every other extra cell is a FillerView copying the height of its
 * row's first cell. The column count is learned only in onMeasure, which pushes it into the
 * adapter and re-measures when it changes.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

// A GridView with footer rows. The adapter is wrapped so that the last data row is padded
// with empty cells and each footer starts its own row, drawn across the whole grid width.
public class FooterGridView extends GridView {
    /**
     * Kept in insertion order; footer i occupies row i after the padded data rows.
     */
    private ArrayList<FixedViewInfo> mFooterViewInfos = new ArrayList<FixedViewInfo>();
    private FooterAdapter mFooterAdapter;

    public FooterGridView(Context context) {
        super(context);
    }

    public FooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * v is wrapped in a FullWidthFrame; data and isSelectable are what getItem and isEnabled
     * report for the footer row's first cell.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        info.frame = new FullWidthFrame(this);
        info.frame.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        info.data = data;
        info.isSelectable = isSelectable;
        mFooterViewInfos.add(info);
        // Footers added before setAdapter need no notify, as the adapter reads this list on each
        // call.
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is still wrapped, so footers alone can be shown.
        mFooterAdapter = new FooterAdapter(adapter);
        super.setAdapter(mFooterAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets GridView resolve its column count.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is known only after measuring; re-measure once the rows are re-laid out.
        if (mFooterAdapter != null && mFooterAdapter.setNumColumns(getNumColumns())) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static class FixedViewInfo {
        FrameLayout frame;
        Object data;
        boolean isSelectable;
    }

    /** A cell measured to the full width of its grid, so it covers its whole row. */
    public static class FullWidthFrame extends FrameLayout {
        private final GridView grid;

        public FullWidthFrame(GridView grid) {
            super(grid.getContext());
            this.grid = grid;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Before the grid has a width this comes out negative, so it is clamped to zero.
            int width = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** An empty cell as tall as the first cell of its row, so the row keeps that height. */
    public static class FillerView extends View {
        public View target;

        public FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width follows the column spec; height copies the row's first cell, or 0 with no
            // target.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), target == null ? 0 : target.getMeasuredHeight());
        }
    }

    private class FooterAdapter extends BaseAdapter {
        private ListAdapter mAdapter;
        /**
         * Stays 1 until onMeasure reports the grid's real count.
         */
        private int mNumColumns = 1;
        /**
         * The view last returned for a column-0 position; fillers fetched after it in the same row
         * copy its height.
         */
        private View mRowStart;

        FooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            if (adapter != null) {
                // Forwards the wrapped adapter's changes so the grid recounts padding and footers.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }
        }

        boolean setNumColumns(int numColumns) {
            // Values below 1 are ignored; returns true only when the count changed, which triggers
            // the second measure.
            if (numColumns < 1 || numColumns == mNumColumns) {
                return false;
            }
            mNumColumns = numColumns;
            notifyDataSetChanged();
            return true;
        }

        private int dataCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        private int paddedCount() {
            // Rounds up to whole rows: 7 items over 3 columns give (7 + 2) / 3 * 3 = 9, so
            // positions 7 and 8 are padding.
            return (dataCount() + mNumColumns - 1) / mNumColumns * mNumColumns;
        }

        /** The footer whose row holds this position, or null for data and padding cells. */
        private FixedViewInfo footerAt(int position) {
            // Continuing the example with two footers: position 9 gives index 0 and position 12
            // index 1; data and padding positions return null before the index is used.
            int index = (position - paddedCount()) / mNumColumns;
            return position < paddedCount() ? null : mFooterViewInfos.get(index);
        }

        private boolean isFooterStart(int position) {
            // True for the first cell of a footer row: positions 9 and 12 in the example, not 10,
            // 11, 13 or 14.
            return position >= paddedCount() && (position - paddedCount()) % mNumColumns == 0;
        }

        @Override
        public int getCount() {
            // Example: 9 + 2 * 3 = 15 cells.
            return paddedCount() + mFooterViewInfos.size() * mNumColumns;
        }

        @Override
        public Object getItem(int position) {
            if (position < dataCount()) {
                return mAdapter.getItem(position);
            }
            // Padding cells and the other cells of footer rows have no item.
            return isFooterStart(position) ? footerAt(position).data : null;
        }

        @Override
        public long getItemId(int position) {
            // -1 for every padding and footer cell.
            return position < dataCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because filler cells are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < dataCount()) {
                return mAdapter.isEnabled(position);
            }
            // Fillers are never enabled; a footer is enabled only if it was added as selectable.
            return isFooterStart(position) && footerAt(position).isSelectable;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type, after the wrapped adapter's types, is reserved for fillers.
            return (mAdapter == null ? 1 : mAdapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < dataCount()) {
                return mAdapter.getItemViewType(position);
            }
            // Footer frames are kept out of recycling since each frame belongs to one footer;
            // fillers share the reserved last type, so their convertView comes from other filler
            // cells.
            return isFooterStart(position) ? IGNORE_ITEM_VIEW_TYPE : getViewTypeCount() - 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (position < dataCount()) {
                view = mAdapter.getView(position, convertView, parent);
            } else if (isFooterStart(position)) {
                view = footerAt(position).frame;
            } else {
                // Reused when the recycler hands back a filler, otherwise created.
                FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(getContext());
                filler.target = mRowStart;
                view = filler;
            }
            // Column 0 always holds a data cell or a footer frame, because padding only fills the
            // end of a partial row and footer rows start on a row boundary.
            if (position % mNumColumns == 0) {
                mRowStart = view;
            }
            return view;
        }
    }
}
