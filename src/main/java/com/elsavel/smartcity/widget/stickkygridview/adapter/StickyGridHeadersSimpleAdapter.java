package com.elsavel.smartcity.widget.stickkygridview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Grouping comes from a header id per item rather than from item counts per header.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * Get the header ID for the specified item.
     */
    public long getHeaderId(int position);

    public View getHeaderView(int position, View convertView, ViewGroup parent);
}
