/*
 * Binds a list of SchoolBean entries to list rows, each showing a type icon, the title and a
 * formatted creation time. Rows are recycled through a ViewHolder stored as the view tag, and
 * updateData swaps the backing list and triggers a redraw.
 */
package com.elsavel.smartcity.activity.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.school.modle.SchoolBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class SchoolListAdapter extends BaseAdapter {
	private Context mContext;
	private ViewHolder viewHolder;
	private ArrayList<SchoolBean> mReportList;

	public SchoolListAdapter(Context context, ArrayList<SchoolBean> reportList) {
		this.mContext = context;
		this.mReportList = reportList;
	}

	/**
	 * Replaces the list reference rather than copying it, then notifies the list view so getCount
	 * and getView read the new entries.
	 */
	public void updateData(ArrayList<SchoolBean> reportList) {
		this.mReportList = reportList;
		this.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its child views are cached in the tag, letting later reuse skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_school_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.report_content_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.report_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The icon is chosen by getIspdf: null gives the school icon, exactly "yes" gives the PDF
		// icon, and any other value such as "no" gives the JPG icon.
		if(mReportList.get(position).getIspdf() == null){
			viewHolder.reportImg.setImageResource(R.drawable.school_tv);
		}else if(mReportList.get(position).getIspdf().equals("yes")){
			viewHolder.reportImg.setImageResource(R.drawable.pdf_icon);
		}else{
			viewHolder.reportImg.setImageResource(R.drawable.jpg_icon);
		}
		viewHolder.contentTxt.setText(mReportList.get(position).getTitle());
		viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getCreatedTime()));
		return convertView;
	}

	class ViewHolder {
		ImageView reportImg;
		TextView contentTxt;
		TextView timeTxt;
	}

}
