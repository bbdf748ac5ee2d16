/*
 * Feeds a list view with TwinningListBean rows: name, creation time, status text, and a status
 * icon. updateData swaps the list and redraws. getView reuses recycled rows through a tagged
 * ViewHolder, and sets every colour and image explicitly so nothing carries over from a row's
 * previous use. The two exceptions are covered in the comments below.
 */
package com.elsavel.smartcity.activity.dynamic.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class DynamicTwinningListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Holds TwinningListBean items even though the field name suggests reports. It is replaced as
	 * a whole by updateData.
	 */
	private ArrayList<TwinningListBean> mReportList;
	private ViewHolder viewHolder;

	public DynamicTwinningListAdapter(Context mContext, ArrayList<TwinningListBean> mNoticList) {
		this.mContext = mContext;
		this.mReportList = mNoticList;
	}

	// 刷新数据
	public void updateData(ArrayList<TwinningListBean> mReportList) {
		this.mReportList = mReportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mReportList.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter; callers must index their own list by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views looked up once. Recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_dynamic_twinning, null);
			viewHolder = new ViewHolder();
			viewHolder.Img = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.time);

			viewHolder.statusTxt = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameTxt.setText(mReportList.get(position).getName());
		// Only the exact string "1" turns the name red; any other value sets black. Both branches
		// are needed because a recycled row would otherwise keep the colour of the row it last
		// showed.
		if (mReportList.get(position).getIsDanggongwei().equals("1")){
            viewHolder.nameTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_f20627));
        }else {
			viewHolder.nameTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_000000));
		}
		viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getCreatedTime()));
		viewHolder.statusTxt.setText(mReportList.get(position).getStatusDesc());

		// Status codes "0" to "3" each choose a text colour and a matching icon. For any other
		// code neither is set, so the row keeps whatever colour and image its recycled view or the
		// layout already had.
		switch (mReportList.get(position).getStatus()){
            case "0":
				viewHolder.statusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_2DBD8C));
				viewHolder.Img.setImageResource(R.drawable.twinning_wait);
				break;
            case "1":
				viewHolder.statusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_6799FF));
				viewHolder.Img.setImageResource(R.drawable.twinning_success);
				break;
            case "2":
				viewHolder.statusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_FF5A59));
				viewHolder.Img.setImageResource(R.drawable.twinning_failed);
				break;
			case "3":
				viewHolder.statusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.text_abaeb8));
				viewHolder.Img.setImageResource(R.drawable.twinning_over_time);
				break;
        }

		return convertView;
	}

	class ViewHolder {
		ImageView Img;
		TextView nameTxt, timeTxt, statusTxt;
	}
}
