/*
 * Binds a ranking list of IntegralRankingsBean entries to fragment_double_integral_list_item rows.
 * Each row shows a medal for the first three positions and an avatar, either loaded with Glide or
 * a default drawable. It also shows the user name, an optional join date, a formatted birthday,
 * the points total and the telephone. The list order is taken as the rank order: the medal depends
 * only on the row position, never on the points value. updateData replaces the list and triggers a
 * rebind.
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
import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;
import com.elsavel.smartcity.utils.DateUtil;
import com.elsavel.smartcity.widget.CircleImageView;

import java.util.ArrayList;

public class DoubleIntegralRankingsAdapter extends BaseAdapter {

	private ArrayList<IntegralRankingsBean> mRankList;
	/**
	 * Used both to inflate rows and to start Glide requests.
	 */
	private final Context mContext;
	private ViewHolder viewHolder;

	public DoubleIntegralRankingsAdapter(Context context,
			ArrayList<IntegralRankingsBean> rankList) {
		super();
		this.mContext = context;
		this.mRankList = rankList;
	}

	/**
	 * The given list is stored as is and every visible row is rebound from it.
	 */
	public void updateData(ArrayList<IntegralRankingsBean> reportList) {
		this.mRankList = reportList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mRankList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_double_integral_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageHead = (CircleImageView) convertView
					.findViewById(R.id.double_list_img_head);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.double_list_img);
			viewHolder.timeView = convertView.findViewById(R.id.time_layout);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.date_text);
			viewHolder.phoneNumber = (TextView) convertView
					.findViewById(R.id.phone_number_text);
			viewHolder.total = (TextView) convertView
					.findViewById(R.id.all_integral);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Positions 0, 1 and 2 get the first, second and third medal drawables. Every later row
		// hides the image with GONE, which also removes a medal left behind on a recycled row.
		if (position == 0) {
			viewHolder.image.setVisibility(View.VISIBLE);
			viewHolder.image.setImageResource(R.drawable.double_list_first);
			viewHolder.image.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			viewHolder.image.setVisibility(View.VISIBLE);
			viewHolder.image.setImageResource(R.drawable.double_list_second);
		} else if (position == 2) {
			viewHolder.image.setVisibility(View.VISIBLE);
			viewHolder.image.setImageResource(R.drawable.double_list_third);
		} else {
			viewHolder.image.setVisibility(View.GONE);
		}

		// A null or empty avatar URL sets the default drawable directly. Otherwise Glide uses that
		// same drawable as placeholder and on error, and dontAnimate turns off its crossfade on
		// the circular view.
		if (mRankList.get(position).getHeadPortrait() == null
				|| mRankList.get(position).getHeadPortrait().equals("")) {
			viewHolder.imageHead.setImageResource(R.drawable.cycimage_small);
		} else {
			Glide.with(mContext)
					.load(mRankList.get(position).getHeadPortrait())
					.placeholder(R.drawable.cycimage_small).dontAnimate()
					.error(R.drawable.cycimage_small)
					.into(viewHolder.imageHead);
		}
		viewHolder.name.setText(mRankList.get(position).getUserName());
		// Without a join date the time block is made INVISIBLE rather than GONE, so it keeps its
		// space and the row does not shift. Otherwise the date is shown with the 入党 suffix
		// appended.
		if (mRankList.get(position).getJoinOrgDate() == null
				|| mRankList.get(position).getJoinOrgDate().equals("")) {
			viewHolder.timeView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.timeView.setVisibility(View.VISIBLE);
			viewHolder.time.setText(mRankList.get(position).getJoinOrgDate()+"入党");
		}
		// The birthday is formatted through DateUtil. When that text equals 1970-01-01 the field
		// is left blank, and in every other case the formatted date is shown.
		if (DateUtil.DateLongToString(mRankList.get(position).getBirthDay())
				.equals("1970-01-01")) {
			viewHolder.date.setText("");
		} else {
			viewHolder.date.setText(DateUtil.DateLongToString(mRankList.get(
					position).getBirthDay()));
		}

		// Points and telephone are written from the bean on every bind, which overwrites any text
		// left from a recycled row.
		viewHolder.total.setText(mRankList.get(position).getIntegral());
		viewHolder.phoneNumber.setText(mRankList.get(position).getTelephone());
		return convertView;
	}

	class ViewHolder {
		private CircleImageView imageHead;
		private ImageView image;
		private TextView name;
		private TextView time;
		private TextView date;
		private TextView phoneNumber;
		private TextView total;
		private View timeView;
	}
}
