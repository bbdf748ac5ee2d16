/*
 * Shows a flat list of ReservationFieldBean services, each row with an image, title and summary
 * taken from the bean. The held list gives the count, and getView inflates or recycles a row for a
 * position. updateData swaps the list and refreshes.
 */
package com.elsavel.smartcity.activity.reservation.adapter;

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

import java.util.ArrayList;

public class ReservationServiceListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ReservationFieldBean> mReportList;
	/**
	 * Always the holder of the row currently being bound, reset on each getView call.
	 */
	private ViewHolder viewHolder;

	public ReservationServiceListAdapter(Context context, ArrayList<ReservationFieldBean> list) {
		mContext = context;
		mReportList = list;

	}

	/**
	 * The list is replaced by reference, not copied; notifyDataSetChanged then has the list view
	 * re-read the count and rows.
	 */
	public void updateData(ArrayList<ReservationFieldBean> list) {
		mReportList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// 0 rows for an empty list; a null list would throw here.
		return mReportList.size();
	}

	@Override
	public Object getItem(int position) {
		// No item is exposed; getView reads beans directly from mReportList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so it is not tied to a particular bean.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This layout uses the ids image, title and content; the views are looked up once and then
		// reused through the holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_reservation_server_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView)convertView.findViewById(R.id.image);
			viewHolder.titleTxt = (TextView)convertView.findViewById(R.id.title);
			viewHolder.contentTxt = (TextView)convertView.findViewById(R.id.content);
			viewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Images load only for non-empty URLs; otherwise a recycled row's old image is cleared.
		if (mReportList.get(position).getThumbImg() != null && !mReportList.get(position).getThumbImg().equals("")) {
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
		} else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		// Both texts are set on each bind, overwriting whatever a recycled row showed before.
		viewHolder.contentTxt.setText(mReportList.get(position).getSummary());
		viewHolder.titleTxt.setText(mReportList.get(position).getTitle());
		
		return convertView;
	}

	class ViewHolder {
		ImageView reportImg;
		TextView contentTxt;
		TextView titleTxt;
		View noDataView;
	}

}
