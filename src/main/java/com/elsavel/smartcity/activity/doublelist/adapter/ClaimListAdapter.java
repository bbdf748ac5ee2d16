/*
 * Adapts a list of ClaimListBean items to ListView rows, inflating fragment_claim_list_item for
 * each new row. getView reuses a recycled row through the ViewHolder stored in the view's tag. It
 * then fills the thumbnail, title, formatted start time and a sign-up status badge from the item
 * at that position. updateData swaps in a new list and asks the list view to rebind, so getCount
 * and getView always read the list that was set last.
 */
package com.elsavel.smartcity.activity.doublelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class ClaimListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Backing list, indexed directly by position in getView; updateData replaces the reference
	 * instead of changing the list's contents.
	 */
	private ArrayList<ClaimListBean> mReportList;
	/**
	 * Holder of the row bound most recently; getView reassigns it at the start of every call
	 * before using it.
	 */
	private ViewHolder viewHolder;

	public ClaimListAdapter(Context context, ArrayList<ClaimListBean> reportList) {
		super();
		this.mContext = context;
		this.mReportList = reportList;
	}

	/**
	 * Stores the new list reference, then notifies the list view so the visible rows are redrawn
	 * from it.
	 */
	public void updateData(ArrayList<ClaimListBean> reportList) {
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
					R.layout.fragment_claim_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.reportImg = (ImageView) convertView
					.findViewById(R.id.report_iamge);
			viewHolder.contentTxt = (TextView) convertView
					.findViewById(R.id.report_content_txt);
			viewHolder.timeTxt = (TextView) convertView
					.findViewById(R.id.report_time);
			viewHolder.statusTxt = (TextView) convertView
					.findViewById(R.id.status_text);
			viewHolder.statusView = convertView
					.findViewById(R.id.status_layout);
			viewHolder.noDataView = convertView
					.findViewById(R.id.nodata_layout);
			// Keeping the holder in the tag lets the else branch reach the same child views when
			// this row is recycled.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Glide is only called when a thumbnail URL is present; otherwise a recycled row's image
		// is cleared.
		if (mReportList.get(position).getThumbImg() != null
				&& !mReportList.get(position).getThumbImg().equals("")) {
			Glide.with(mContext).load(mReportList.get(position).getThumbImg())
					.into(viewHolder.reportImg);
		} else {
			Glide.clear(viewHolder.reportImg);
			viewHolder.reportImg.setImageDrawable(null);
		}
		viewHolder.contentTxt.setText(mReportList.get(position).getTitle());
		viewHolder.timeTxt.setText(DateUtil.DateLongToString(mReportList
				.get(position).getStartTime()));
		// A null sign-up flag hides the badge. "yes" shows it unselected with the claimed label.
		// Any other value shows it selected with the prompt to claim, so the selected state is
		// what sets the badge's look.
		if (mReportList.get(position).getIsSignUp() == null)
			viewHolder.statusView.setVisibility(View.GONE);
		else if (mReportList.get(position).getIsSignUp().equals("yes")) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			viewHolder.statusView.setSelected(false);
			viewHolder.statusTxt.setText("已认领");
		} else {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			viewHolder.statusView.setSelected(true);
			viewHolder.statusTxt.setText("去认领");
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView reportImg;
		private TextView contentTxt;
		private TextView timeTxt;
		private View statusView;
		private TextView statusTxt;
		private View noDataView;
	}

}
