/*
 * Shows a flat list of ReservationFieldBean rows, each with a thumbnail, title and summary. The
 * count comes straight from the held list, and getView builds or recycles a row for a position.
 * updateData swaps in a new list and refreshes the view.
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

public class ReservationFieldListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ReservationFieldBean> mReportList;
	/**
	 * Points at the holder of the row being bound; it is reassigned on each getView call.
	 */
	private ViewHolder viewHolder;

	public ReservationFieldListAdapter(Context context, ArrayList<ReservationFieldBean> list) {
		mContext = context;
		mReportList = list;

	}

	public void updateData(ArrayList<ReservationFieldBean> list) {
		// The new list replaces the old reference without copying; notifyDataSetChanged then makes
		// the list view re-query count and rows.
		mReportList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list gives 0 rows; a null list would throw here.
		return mReportList.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is returned; getView reads each bean from mReportList by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it changes when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its children looked up once; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_reservation_field_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView)convertView.findViewById(R.id.report_iamge);
			viewHolder.titleTxt = (TextView)convertView.findViewById(R.id.report_title_txt);
			viewHolder.contentTxt = (TextView)convertView.findViewById(R.id.report_content);
			viewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only a non-empty URL is loaded; otherwise a recycled row's earlier image is cleared.
		if (mReportList.get(position).getThumbImg() != null && !mReportList.get(position).getThumbImg().equals("")) {
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
		} else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		// Summary and title are set on every bind, replacing whatever a recycled row showed
		// before.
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
