/*
 * Shows HandleListBean items as single-text rows, each displaying only the item's title from
 * fragment_handle_list_item. getView inflates a row once and caches its TextView in a ViewHolder
 * kept in the row's tag. On recycling it only rewrites the title. updateData swaps the backing
 * list and notifies the list view to redraw.
 */
package com.elsavel.smartcity.activity.doublelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.modle.HandleListBean;

import java.util.ArrayList;

public class HandleListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HandleListBean> mReportList;
	/**
	 * Holder of the last bound row, reassigned on every getView call.
	 */
	private ViewHolder viewHolder;

	public HandleListAdapter(Context context, ArrayList<HandleListBean> reportList) {
		super();
		this.mContext = context;
		this.mReportList = reportList;
	}

	public void updateData(ArrayList<HandleListBean> reportList) {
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
					R.layout.fragment_handle_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.contentTxt = (TextView) convertView
					.findViewById(R.id.report_content_txt);
			// The tag carries the holder so recycled rows skip the findViewById lookup.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.contentTxt.setText(mReportList.get(position).getTitle());

		return convertView;
	}

	class ViewHolder {
		private TextView contentTxt;
	}

}
