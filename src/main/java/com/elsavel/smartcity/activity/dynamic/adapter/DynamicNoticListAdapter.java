/*
 * Feeds a list view with LatestReportBean rows, each showing a thumbnail, title, formatted
 * creation time and read count. The caller passes the list to the constructor, and updateData
 * later swaps it and redraws. getView inflates a row layout only when no recycled view is offered,
 * and keeps that row's view lookups in a ViewHolder stored as the view's tag.
 */
package com.elsavel.smartcity.activity.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class DynamicNoticListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<LatestReportBean> mReportList;
	/**
	 * Reassigned on every getView call, so it only refers to the holder of the row most recently
	 * bound.
	 */
	private ViewHolder viewHolder;

	public DynamicNoticListAdapter(Context mContext, ArrayList<LatestReportBean> mNoticList) {
		this.mContext = mContext;
		this.mReportList = mNoticList;
	}

	// 刷新数据
	public void updateData(ArrayList<LatestReportBean> mReportList) {
		this.mReportList = mReportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mReportList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed through the adapter: this always returns null and the item id is
		// just the position, so callers must index their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in its tag, so inflation and findViewById run
		// only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_dynamic_notic_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.report_content_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.report_time);
			viewHolder.seeCountTxt = (TextView) convertView.findViewById(R.id.report_see_count3);
			viewHolder.noDataView=convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
 		// For a null or empty thumbnail, the pending Glide request is cleared and the drawable
 		// removed. Without this, a recycled row could keep the previous row's image or receive its
 		// late-finishing load.
 		if(!(mReportList.get(position).getThumbImg()==null)&& !mReportList.get(position).getThumbImg().equals("")) {
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
		} else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		viewHolder.contentTxt.setText(mReportList.get(position).getTitle());
		viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getCreatedTime()));
		viewHolder.seeCountTxt.setText(mReportList.get(position).getReadNo());

		return convertView;
	}

	class ViewHolder {
		ImageView reportImg;
		TextView contentTxt, timeTxt, seeCountTxt;
		View noDataView;
	}
}
