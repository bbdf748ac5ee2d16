/*
 * Feeds a grid of specialties, recycling cells through a ViewHolder stored as the view tag and
 * restyling each cell from its item's check flag on every bind. Since the style is recomputed in
 * each getView, a changed flag shows once the adapter is notified.
 */
package com.elsavel.smartcity.fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.Specialty;

import java.util.ArrayList;

/**
 * 特长选择(可多选): grid cells showing each specialty, checked ones highlighted.
 */
public class SpecialtyListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Specialty> mReportList;
	private ViewHolder viewHolder;

	public SpecialtyListAdapter(Context context,
			ArrayList<Specialty> reportList) {
		mContext = context;
		mReportList = reportList;
	}

	/**
	 * Swaps in the given list and redraws; passing the same list instance also works, since every
	 * cell is rebound from the current flags.
	 */
	public void setNotifyDataSetChanged(ArrayList<Specialty> reportList){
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
		// The position serves as the id, so ids do not stay with an item across a list swap.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_specialty_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.specialty_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameTxt.setText(mReportList.get(position).getName());
		// The cell background is a selector, so the selected state carries the check mark colour.
		viewHolder.nameTxt.setSelected(mReportList.get(position).isCheck());
		// Both branches set the colour because a recycled cell may still carry the previous item's
		// colour.
		if (mReportList.get(position).isCheck()) {
			viewHolder.nameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.text_6799FF));
		} else {
			viewHolder.nameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
		}
		return convertView;
	}

	class ViewHolder{
		 TextView nameTxt;
	}
}
