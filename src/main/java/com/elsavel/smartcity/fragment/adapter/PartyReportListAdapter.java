/*
 * Binds ReservationFieldBean items to rows of fragment_report_party_list_item, showing thumbnail,
 * title, address, start time and sign-up number over a translucent overlay. Rows are recycled
 * through a ViewHolder stored in the view tag. updateData swaps the backing list and triggers a
 * rebind.
 */
package com.elsavel.smartcity.fragment.adapter;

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

public class PartyReportListAdapter extends BaseAdapter {

	private final Context mContext;
	private ArrayList<ReservationFieldBean> mReportList;
	private ViewHolder viewHolder;

	public PartyReportListAdapter(Context context,
			ArrayList<ReservationFieldBean> reportList) {
		mContext = context;
		mReportList = reportList;
	}
	
	/**
	 * Replaces the list reference and asks attached views to rebind, so getCount then reports the
	 * new list's size.
	 */
	public void updateData(ArrayList<ReservationFieldBean> reportList){
		this.mReportList = reportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mReportList.size();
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
		// Inflation and view lookup happen only for a fresh row; a recycled row brings its holder
		// back through getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_report_party_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
			viewHolder.titleTxt = (TextView) convertView.findViewById(R.id.report_title);
			viewHolder.localTxt = (TextView) convertView.findViewById(R.id.report_local_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.report_time_txt);
			viewHolder.countTxt = (TextView) convertView.findViewById(R.id.report_count_txt);
			viewHolder.alphaView = convertView.findViewById(R.id.alpha_view);
			
			viewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A non-empty thumbImg is loaded into the image view by Glide. Otherwise the pending load
		// is cleared and the drawable removed, so a recycled row neither keeps the previous item's
		// picture nor receives it late.
		if (mReportList.get(position).getThumbImg() != null && !mReportList.get(position).getThumbImg().equals("")) {
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
		} else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		viewHolder.titleTxt.setText(mReportList.get(position).getTitle());
		viewHolder.localTxt.setText(mReportList.get(position).getAddress());
		// This row shows the start time, formatted through DateUtil.DateLongToString.
		viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getStartTime()));
		viewHolder.countTxt.setText(mReportList.get(position).getSignNumber());
		// An alpha of 80 out of 255 leaves the overlay background about 31% opaque; it is
		// reapplied on every bind.
		viewHolder.alphaView.getBackground().setAlpha(80);//0~255透明度值
		
		return convertView;
	}

	
	class ViewHolder{
		TextView titleTxt,localTxt;
		TextView timeTxt,countTxt;
		ImageView reportImg;
		View alphaView;
		View noDataView;
	}
}
