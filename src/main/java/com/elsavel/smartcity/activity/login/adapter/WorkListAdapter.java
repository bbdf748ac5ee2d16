/*
 * Lists first-level work categories in a ListView and highlights one row. getView recycles rows
 * through a ViewHolder in each row's tag, sets the category name, hides the arrow, and colours the
 * row by comparing its position with selectedPosition. setNotifyDataSetChanged moves the highlight
 * and redraws all rows, so only one row is highlighted at a time.
 */
package com.elsavel.smartcity.activity.login.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.WorkListBean;

import java.util.ArrayList;

/**
 * 工作分类(一级)列表: the row at the selected position is highlighted.
 */
public class WorkListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Reassigned at the start of each getView call; it holds only the last bound row's holder.
     */
    private ViewHolder viewHolder;
    private ArrayList<WorkListBean> mReportList;
    /**
     * A position rather than an item, so it still points at the same index if the list changes; a
     * value outside the list, such as -1, highlights no row.
     */
    private int selectedPosition;

    public WorkListAdapter(Context mContext, ArrayList<WorkListBean> mReportList, int selectedPosition) {
        this.mContext = mContext;
        this.mReportList = mReportList;
        this.selectedPosition = selectedPosition;
    }

    public void setNotifyDataSetChanged(int position) {
        // The new position must be stored before notifyDataSetChanged, since the redraw reads it.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mReportList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers take the chosen WorkListBean from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_work_list_item,null);
            viewHolder = new ViewHolder();
            viewHolder.contentTxt = (TextView)convertView.findViewById(R.id.report_content_txt);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            viewHolder.arrow = (ImageView)convertView.findViewById(R.id.arrow);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.contentTxt.setText(mReportList.get(position).getName());
        // Hidden on every bind, so the arrow in the layout never shows here.
        viewHolder.arrow.setVisibility(View.GONE);
        // Example: with selectedPosition 2, row 2 gets blue text on f0f0f0 and rows 0, 1 and 3 get
        // grey text on F9F9F9.
        if(position == selectedPosition){
            viewHolder.contentTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_6799FF));
            viewHolder.layout.setBackground(ContextCompat.getDrawable(mContext,R.color.text_f0f0f0));
        }else{
            viewHolder.contentTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_666666));
            viewHolder.layout.setBackground(ContextCompat.getDrawable(mContext,R.color.line_F9F9F9));
        }
        return convertView;
    }

    class ViewHolder{
        TextView contentTxt;
        View layout;
        ImageView arrow;
    }
}
