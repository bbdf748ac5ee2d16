package com.elsavel.smartcity.widget.stickkygridview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    /**
     * Count number of grid items for the specified header.
     * @param header position
     */
    int getCountForHeader(int header);

    /**
     * Count number of header items
     */
    int getNumHeaders();

    /**
     * convertView may be a recycled view to reuse, as in ListAdapter.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
