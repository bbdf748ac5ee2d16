/*
 * Shows an organisation points ranking in a ListView. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag and fills name and points from the list entry at the same
 * position. Rows 0 to 2 show a medal image instead of a rank number, so the rank shown comes from
 * the row position, not from the data. updateData swaps in a new list and redraws.
 */
package com.elsavel.smartcity.activity.doublelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.modle.OrganizationRankingsBean;

import java.util.ArrayList;

/**
 * 组织积分排行: rows in list order, the first three with medal images, so the list is expected
 * to arrive sorted by rank.
 */
public class DoubleOrganizationRankingsAdapter extends BaseAdapter {

	private ArrayList<OrganizationRankingsBean> mRankList;
	private final Context mContext;
	/**
	 * Holds the holder of the row most recently bound; each getView call reassigns it before use.
	 */
	private ViewHolder viewHolder;

	public DoubleOrganizationRankingsAdapter(Context context,
			ArrayList<OrganizationRankingsBean> rankList) {
		super();
		this.mContext = context;
		this.mRankList = rankList;
	}

	public void updateData(ArrayList<OrganizationRankingsBean> rankList) {
		// Replaces the reference rather than copying, so later changes to the caller's list show
		// up on the next redraw.
		this.mRankList = rankList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null; every row reads mRankList.get(position).
		return mRankList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers must read entries from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the row is added to the ListView by the adapter
			// machinery.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_double_organization_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.double_list_img);
			viewHolder.rank = (TextView) convertView.findViewById(R.id.rank_text);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.total = (TextView) convertView
					.findViewById(R.id.all_integral);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Medal for the first three rows, the rank number for the rest; both are set on every bind
		// because rows are recycled.
		if (position < 3) {
			viewHolder.image.setVisibility(View.VISIBLE);
			viewHolder.rank.setVisibility(View.GONE);
			if (position == 0) {
				viewHolder.image.setImageResource(R.drawable.double_list_first);
			} else if (position == 1) {
				viewHolder.image.setImageResource(R.drawable.double_list_second);
			} else {
				viewHolder.image.setImageResource(R.drawable.double_list_third);
			}
		} else {
			viewHolder.image.setVisibility(View.GONE);
			viewHolder.rank.setVisibility(View.VISIBLE);
			// Ranks start at 1: position 3 shows "4", the first row without a medal.
			viewHolder.rank.setText(String.valueOf(position + 1));
		}
		viewHolder.name.setText(mRankList.get(position).getName());
		// Points are a String, so setText shows the text as is instead of treating it as a
		// resource id.
		viewHolder.total.setText(mRankList.get(position).getIntegral());
		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		private TextView rank;
		private TextView name;
		private TextView total;
	}
}
