/*
 * Fills list rows with a thumbnail, a title and a start-to-end time range, taken from a list of
 * ReservationFieldBean items. Each row's child views are looked up once when its layout is
 * inflated and kept in a ViewHolder set as the view's tag, so recycled rows skip findViewById.
 * updateData swaps in a new list and notifies the list view to redraw.
 */
package com.elsavel.smartcity.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

/**
 * 我的活动列表适配器
 */

public class MyActTListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * A single holder field is reused for whichever row getView is binding at the moment.
     */
    private ViewHolder viewHolder;
    private ArrayList<ReservationFieldBean> mReportList;

    public MyActTListAdapter(Context context, ArrayList<ReservationFieldBean> resultList) {
        this.mContext = context;
        this.mReportList = resultList;
    }

    public void updateData(ArrayList<ReservationFieldBean> reportList) {
        // The list is kept by reference, so later changes to it appear on the next redraw.
        this.mReportList = reportList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list passed in must not be null, because its size is read directly.
        return mReportList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_act_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
            /* 标题 */
            viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.report_content_txt);
            /* 时间 */
            viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.report_time);
            /* 状态 */
            viewHolder.statusTxt = (TextView) convertView.findViewById(R.id.status_text);
            viewHolder.statusView = convertView.findViewById(R.id.status_layout);
            /* 没有数据的界面 */
            viewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder as the tag set above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL clears the image, so a recycled row shows no earlier picture.
        if (mReportList.get(position).getThumbImg() != null && !mReportList.get(position).getThumbImg().equals("")) {
            Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
        } else {
            Glide.clear(viewHolder.reportImg);
            viewHolder.reportImg.setImageDrawable(null);
        }
        viewHolder.contentTxt.setText(mReportList.get(position).getTitle());
        // Each end is formatted by DateUtil.DateLongToString, and the two are joined with a
        // hyphen.
        viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getStartTime()) + "-" + DateUtil.DateLongToString(mReportList.get(position).getEndTime()));

        return convertView;
    }

    class ViewHolder {
        /* 缩略图 */
        ImageView reportImg;
        /* 内容 */
        TextView contentTxt;
        /* 时间 */
        TextView timeTxt;
        /* 状态 */
        TextView statusTxt;
        /* 状态布局 */
        View statusView;
        /* 没有数据布局 */
        View noDataView;
    }

}
