/*
 * Backs a list with the organisations passed in, inflating a row only when no recycled view is
 * offered and caching its TextView in a ViewHolder tag so later binds skip findViewById. getCount
 * and the row text both read the list given to the constructor.
 */
package com.elsavel.smartcity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.RegisListBean;

import java.util.ArrayList;

/**
 * 党组织列表: one row per organization name.
 */
public class RegisListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<RegisListBean> mReportList;
	/**
	 * Shared by all getView calls; it only holds the holder of the row being bound at the moment.
	 */
	private ViewHolder viewHolder;

	public RegisListAdapter(Context context,
			ArrayList<RegisListBean> reportList) {
		mContext = context;
		mReportList = reportList;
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
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params of the item layout are not
			// applied from the list.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_regis_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.report_content_txt);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.contentTxt.setText(mReportList.get(position).getName());
		return convertView;
	}

	class ViewHolder{
		 TextView contentTxt;
	}
}
