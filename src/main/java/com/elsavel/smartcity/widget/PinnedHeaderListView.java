package com.elsavel.smartcity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elsavel.smartcity.activity.reservation.adapter.SectionedBaseAdapter;

// A ListView over a SectionedBaseAdapter (rows laid out as each section's header followed
// by its items). The header of the section at the top stays pinned while its items scroll under it,
// and clicks are reported as (section, position in section) or as a section click.
public class PinnedHeaderListView extends ListView {
    private SectionedBaseAdapter mAdapter;
    private View mCurrentHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter leaves mAdapter null: no header is pinned and no clicks are reported.
        mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // Cleared so a header view built by the previous adapter is not reused.
        mCurrentHeader = null;
        super.setAdapter(adapter);
    }

    /**
     * Returns {section, position in section}, position -1 for the section header, or null when the
     * adapter position is outside the sections (list header or footer).
     */
    private int[] locate(int position) {
        if (mAdapter == null || position < 0) {
            return null;
        }
        // start is the position of the section's header row, and each section takes count + 1
        // rows. With sections of 2 and 3 items, 0–2 are section 0 and 3–6 section 1.
        int start = 0;
        for (int section = 0; section < mAdapter.getSectionCount(); section++) {
            int count = mAdapter.getCountForSection(section);
            if (position <= start + count) {
                // A position equal to start gives −1, the header row.
                return new int[]{section, position - start - 1};
            }
            start += count + 1;
        }
        return null;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
                // List header views come before the adapter's rows, so their count is taken off
                // first.
                int[] place = locate(rawPosition - getHeaderViewsCount());
                if (place == null || listener == null) {
                    return;
                }
                if (place[1] < 0) {
                    listener.onSectionClick(parent, view, place[0], id);
                } else {
                    listener.onItemClick(parent, view, place[0], place[1], id);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The adapter position of the top row. The pinned header is that row's section header.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int[] place = locate(first);
        if (place == null) {
            return;
        }
        // The previous header view is passed back for reuse.
        mCurrentHeader = mAdapter.getSectionHeaderView(place[0], mCurrentHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The header is not a child of the list, so it is measured and laid out here and only
        // drawn onto the canvas.
        mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mCurrentHeader.getMeasuredHeight();
        mCurrentHeader.layout(0, 0, width, height);

        // The next section's header pushes the pinned one up as it reaches it.
        int offset = 0;
        // The next section's header is count − place[1] children below the top row. With count 5
        // and the top row at item 2 that is child 3; a header at the top gives count + 1.
        View nextView = getChildAt(mAdapter.getCountForSection(place[0]) - place[1]);
        if (nextView != null && place[0] + 1 < mAdapter.getSectionCount() && nextView.getTop() - getPaddingTop() < height) {
            // The offset is negative. Example: header height 40 and next header top at 25 shift
            // the pinned header up by 15.
            offset = nextView.getTop() - getPaddingTop() - height;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mCurrentHeader.draw(canvas);
        canvas.restore();
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }
}
