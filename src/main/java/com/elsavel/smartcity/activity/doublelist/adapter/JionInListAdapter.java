/*
 * Lists activities from ClaimListBean items in the same row layout as the claim list. Here the
 * status badge shows the activity's progress instead of sign-up state. getView reuses rows through
 * a ViewHolder in the tag, loads or clears the thumbnail, and sets the title and formatted start
 * time. It then maps the activity status code to a label. updateData replaces the list and
 * rebinds.
 */
package com.elsavel.smartcity.activity.doublelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class JionInListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ClaimListBean> mReportList;
	/**
	 * Holder of the last bound row, reassigned at the start of every getView.
	 */
	private ViewHolder viewHolder;

	public JionInListAdapter(Context context, ArrayList<ClaimListBean> reportList) {
		super();
		this.mContext = context;
		this.mReportList = reportList;
	}

	/**
	 * Replaces the list reference and notifies the list view so rows are rebound from the new
	 * data.
	 */
	public void updateData(ArrayList<ClaimListBean> reportList) {
		this.mReportList = reportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mReportList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_claim_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView) convertView
					.findViewById(R.id.report_iamge);
			viewHolder.contentTxt = (TextView) convertView
					.findViewById(R.id.report_content_txt);
			viewHolder.timeTxt = (TextView) convertView
					.findViewById(R.id.report_time);
			viewHolder.statusTxt = (TextView) convertView
					.findViewById(R.id.status_text);
			viewHolder.statusView = convertView
					.findViewById(R.id.status_layout);
			viewHolder.noDataView = convertView
					.findViewById(R.id.nodata_layout);
			// The tag lets a recycled row hand back its holder without repeating the view lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// As in the claim list, a missing thumbnail clears the recycled row's image.
		if(mReportList.get(position).getThumbImg()!=null&&!mReportList.get(position).getThumbImg().equals("")){
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
		}else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		viewHolder.contentTxt.setText(mReportList.get(position).getTitle());
		viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getStartTime()));
		// "NI" shows the not-started label unselected, "IN" shows the in-progress label selected,
		// and "OV" shows the ended label unselected. Only the running state is drawn selected.
		// Unlike the claim list, this method never changes the badge's visibility.
		if(mReportList.get(position).getActivityStatus().equals("NI")){
			viewHolder.statusView.setSelected(false);
			viewHolder.statusTxt.setText("未开始");
		}else if(mReportList.get(position).getActivityStatus().equals("IN")){
			viewHolder.statusView.setSelected(true);
			viewHolder.statusTxt.setText("进行中");
		}else if(mReportList.get(position).getActivityStatus().equals("OV")){
			viewHolder.statusView.setSelected(false);
			viewHolder.statusTxt.setText("已结束");
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView reportImg;
		private TextView contentTxt;
		private TextView timeTxt;
		private View statusView;
		private TextView statusTxt;
		private View noDataView;
	}
	
}
