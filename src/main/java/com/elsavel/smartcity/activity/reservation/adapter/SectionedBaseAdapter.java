/*
 * Turns sectioned data into the flat positions that BaseAdapter uses. Subclasses supply the counts
 * and views, and each public override maps a flat position back to a section and an index within
 * it before calling them. Each section takes getCountForSection plus one slot, with the header
 * first. Every lookup walks the sections from the start, so each call takes time linear in the
 * section count.
 */
package com.elsavel.smartcity.activity.reservation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections: each section is its header row followed by its items. The
 * flat list position maps back to (section, position in section) for PinnedHeaderListView.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is the header slot; sections with 2 and 0 items give 3 + 1 = 4 rows.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return isSectionHeader(position) ? 0
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep ListView from passing an item row to a header as convertView, and
        // the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * 该位置是否为组头
     */
    private boolean isSectionHeader(int position) {
        // Only a header slot maps to index -1, because getPositionInSectionForPosition subtracts
        // one to skip it.
        return getPositionInSectionForPosition(position) == -1;
    }

    /**
     * 该位置所在的组
     */
    private int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            // end is one past the section's last row; with sections of 2 and 0 items, positions 0
            // to 2 belong to section 0 and position 3 to section 1.
            if (position < end) {
                return i;
            }
            start = end;
        }
        // A position beyond the last row falls back to section 0.
        return 0;
    }

    /**
     * 该位置在组内的序号, 组头为 -1
     */
    private int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // With sections of 2 and 0 items, position 0 gives -1 (a header), 1 gives 0, 2
                // gives 1, and 3 gives -1 (the second header).
                return position - start - 1;
            }
            start = end;
        }
        // A position beyond the last row returns 0, which reads as the first item of a section,
        // not as a header.
        return 0;
    }
}
