/*
 * Binds a list of LatestReportBean items to rows of fragment_report_latest_list_item. Each row
 * holds two alternative layouts: one with a thumbnail loaded by Glide and one text-only. The list
 * is supplied at construction and can be swapped through updateData, which also triggers a redraw.
 * getView recycles rows by keeping a ViewHolder in the row's tag, and on each bind it picks the
 * layout by whether the item has a thumbnail, hiding the other one.
 */
package com.elsavel.smartcity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class LatestReportListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Backing list; getCount reads its size directly, so it must be non-null before the adapter is
	 * attached to a list view.
	 */
	private ArrayList<LatestReportBean> mReportList;
	/**
	 * Points to the holder of whichever row was bound last; it is reassigned at the start of every
	 * getView call.
	 */
	private ViewHolder viewHolder;

	public LatestReportListAdapter(Context context,
			ArrayList<LatestReportBean> reportList) {
		mContext = context;
		mReportList = reportList;
	}
	
	/**
	 * Replaces the list reference rather than copying into it, then asks attached views to rebind.
	 */
	public void updateData(ArrayList<LatestReportBean> reportList){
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
		// Ids are just positions, so the same id can refer to a different item after updateData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so one is inflated and all its views
		// are looked up once. They are stored in the tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_report_latest_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			viewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.report_content_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.report_time);
			viewHolder.seeCountTxt = (TextView) convertView.findViewById(R.id.report_see_count);
			viewHolder.thumbsCountTxt = (TextView) convertView.findViewById(R.id.report_thumbs_up_count);
			
			viewHolder.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
			viewHolder.reportImg3 = (ImageView) convertView.findViewById(R.id.report_iamge3);
			viewHolder.contentTxt3 = (TextView) convertView.findViewById(R.id.report_content_txt3);
			viewHolder.timeTxt3 = (TextView) convertView.findViewById(R.id.report_time3);
			viewHolder.seeCountTxt3 = (TextView) convertView.findViewById(R.id.report_see_count3);
			viewHolder.thumbsCountTxt3 = (TextView) convertView.findViewById(R.id.report_thumbs_up_count3);
			
			viewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Items whose isBigThing is non-null and not "0" get the text_F63948 color on contentTxt;
		// for example "1" is colored, while null or "0" falls back to text_000000. Both branches
		// set a color because a recycled row keeps the color of its last item.
		if (mReportList.get(position).getIsBigThing() != null && !mReportList.get(position).getIsBigThing().equals("0")) {

			viewHolder.contentTxt.setTextColor(mContext.getResources().getColor(R.color.text_F63948));
		} else {
			viewHolder.contentTxt.setTextColor(mContext.getResources().getColor(R.color.text_000000));
		}
		// A non-null, non-empty thumbImg picks the image layout, and null or "" picks layout3.
		// Each branch sets both visibilities because a recycled row may have shown the other
		// layout.
		if (mReportList.get(position).getThumbImg()!=null&&!mReportList.get(position).getThumbImg().equals("")) {
			viewHolder.layout3.setVisibility(View.GONE);
			viewHolder.layout.setVisibility(View.VISIBLE);
			// 显示图片
			Glide.with(mContext).load(mReportList.get(position).getThumbImg()).into(viewHolder.reportImg);
			viewHolder.contentTxt.setText(mReportList.get(position).getTitle());
			viewHolder.seeCountTxt.setText(mReportList.get(position).getReadNo());
			viewHolder.thumbsCountTxt.setText(mReportList.get(position).getLikeNo());
			// createdTime is turned into display text by DateUtil.DateLongToString; the text-only
			// branch does the same for timeTxt3.
			viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList.get(position).getCreatedTime()));
		} else {
			viewHolder.layout3.setVisibility(View.VISIBLE);
			viewHolder.layout.setVisibility(View.GONE);
			viewHolder.contentTxt3.setText(mReportList.get(position).getTitle());
			viewHolder.seeCountTxt3.setText(mReportList.get(position).getReadNo());
			viewHolder.thumbsCountTxt3.setText(mReportList.get(position).getLikeNo());
			viewHolder.timeTxt3.setText(DateUtil.DateLongToString(mReportList.get(position).getCreatedTime()));
		}
		return convertView;
	}

	
	/**
	 * Caches the views of both alternative layouts of one row; the fields ending in 3 belong to
	 * the text-only layout.
	 */
	class ViewHolder{
		 TextView contentTxt,contentTxt3;
		 TextView seeCountTxt,thumbsCountTxt;
		 TextView seeCountTxt3,thumbsCountTxt3,timeTxt,timeTxt3;
		 ImageView reportImg,reportImg3;
		 View layout;
		View layout3;
		View noDataView;
	}
}
