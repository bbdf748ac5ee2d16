/*
 * Feeds a ListView with points records. getCount and getView both read mDataList, one row per
 * record, and updateData swaps in a new list and asks the view to redraw. Rows are recycled
 * through a ViewHolder stored as the row's tag when the row is first inflated and read back when
 * it is reused.
 */
package com.elsavel.smartcity.activity.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

/**
 * 积分明细适配器: one row per points record (source, date, points).
 */
public class MyIntegralRankingsAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list is stored by reference and must not be null, since getCount calls size on
     * it.
     */
    private ArrayList<MyIntegralBean> mDataList;
    private ViewHolder viewHolder;

    public MyIntegralRankingsAdapter(Context context, ArrayList<MyIntegralBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Replaces the whole list rather than merging, then notifies the view so the visible rows are
     * rebuilt from it.
     */
    public void updateData(ArrayList<MyIntegralBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so a row is inflated and its three
        // text views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_integral_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date_text);
            viewHolder.total = (TextView) convertView.findViewById(R.id.all_integral);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(mDataList.get(position).getSourceName());
        viewHolder.date.setText(DateUtil.DateLongToString(mDataList.get(position).getCreatedTime()));
        // getIntegral returns a String, so setText shows it as text instead of treating it as a
        // resource id.
        viewHolder.total.setText(mDataList.get(position).getIntegral());
        return convertView;
    }

    class ViewHolder {
        TextView name;//积分来源
        TextView date;//时间
        TextView total;//积分
    }
}
