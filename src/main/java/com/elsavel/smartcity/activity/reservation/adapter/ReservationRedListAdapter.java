/*
 * Shows a flat list of ReservationFieldBean rows, each with a thumbnail, title, address and
 * contact phone. getCount reads the size of the held list, and getView inflates or recycles a row
 * and fills it from the bean at that position. updateData replaces the list and triggers a
 * refresh.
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

public class ReservationRedListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ReservationFieldBean> mReportList;
	/**
	 * Refers to the holder of the row currently being bound; every getView call reassigns it.
	 */
	private ViewHolder viewHolder;

	public ReservationRedListAdapter(Context context, ArrayList<ReservationFieldBean> list) {
		mContext = context;
		mReportList = list;

	}

	public void updateData(ArrayList<ReservationFieldBean> list) {
		// Only the reference is replaced, with no copy; notifyDataSetChanged then has the list
		// view rebuild its rows from the new list.
		mReportList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The row count is the list size, so an empty list shows no rows and a null list throws.
		return mReportList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; row data is read straight from mReportList in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids move with the rows when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The red-list row layout is inflated once per new view, and its four child views are
		// cached in a holder stored as the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_reservation_red_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView)convertView.findViewById(R.id.report_iamge);
			viewHolder.titleTxt = (TextView)convertView.findViewById(R.id.report_title_txt);
			viewHolder.adressTxt = (TextView)convertView.findViewById(R.id.adress);
			viewHolder.phoneTxt = (TextView)convertView.findViewById(R.id.phone);
			viewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null or empty URL clears the reused ImageView, so the old image does not stay.
		if (mReportList.get(position).getThumbImg() != null && !mReportList.get(position).getThumbImg().equals("")) {
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
		} else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		// Title, address and phone are set on every bind, so a recycled row never keeps an earlier
		// entry's text.
		viewHolder.titleTxt.setText(mReportList.get(position).getTitle());
		viewHolder.adressTxt.setText(mReportList.get(position).getAddress());
		viewHolder.phoneTxt.setText(mReportList.get(position).getContactPhone());
		
		return convertView;
	}

	class ViewHolder {
		ImageView reportImg;
		TextView titleTxt;
		TextView adressTxt;
		TextView phoneTxt;
		View noDataView;
	}

}
