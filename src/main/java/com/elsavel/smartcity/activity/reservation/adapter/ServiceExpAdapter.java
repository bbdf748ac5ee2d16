/*
 * Feeds a sticky-header grid with a flat list of ReservationFieldBean services. Each position gets
 * a header id parsed from the bean's typeId, so positions with equal typeId share an id, and
 * getHeaderView shows that bean's typeName. getView builds the item cell with an image, title and
 * summary. The adapter holds a fragment rather than a Context: it uses the fragment's activity to
 * inflate layouts and the fragment itself for Glide loads. setNotificationDataChange swaps the
 * list and refreshes.
 */
package com.elsavel.smartcity.activity.reservation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationServiceFragment;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.widget.stickkygridview.adapter.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;

public class ServiceExpAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter{
	/**
	 * Layouts are inflated from getActivity(), so views must only be built while the fragment is
	 * attached; otherwise LayoutInflater gets a null context.
	 */
	private ReservationServiceFragment mContext;
	private int currentPosition = 0;
	private ArrayList<ReservationFieldBean> mDataList;
	private int currentGropPosition, currentChildPosition;
	/**
	 * Reassigned on each header bind; it always refers to the header being built.
	 */
	private ViewHolder viewHolder;
	/**
	 * Reassigned on each item bind, like viewHolder for headers.
	 */
	private ChildViewHolder childViewHolder;

	public ServiceExpAdapter(ReservationServiceFragment context, ArrayList<ReservationFieldBean> dataList) {
		mContext = context;
		mDataList = dataList;
	}

	/**
	 * 在执行该适配器的notify方法的时使用
	 * 
	 * @param arrayList
	 */
	public void setNotificationDataChange(ArrayList<ReservationFieldBean> arrayList) {
		// The list is replaced by reference without copying; the notify call makes the grid
		// re-read items and headers.
		mDataList = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public long getHeaderId(int position) {
		// typeId must be a decimal long string: "3" gives header id 3, while null or "abc" makes
		// parseLong throw NumberFormatException.
		return  Long.parseLong(mDataList.get(position).getTypeId());
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// The header layout is inflated once and then reused through its tag; it is filled from
		// the bean at the given position, so that bean's typeName labels the group.
		if (convertView == null) {
			convertView =  LayoutInflater.from(mContext.getActivity()).inflate(R.layout.field_expandablelist_group_item, null); 
			viewHolder = new ViewHolder();
			viewHolder.groupName = (TextView)convertView.findViewById(R.id.name_txt);
			viewHolder.layout = convertView.findViewById(R.id.layout);
			viewHolder.line = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.groupName.setText(mDataList.get(position).getTypeName());
		return convertView;
	}
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemView-style adapters, this returns the bean itself, so callers can read the
		// clicked service from the grid.
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so it is not stable across list updates.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Each new cell is inflated and its children looked up once; recycled cells reuse the
			// holder stored in their tag.
			convertView = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.fragment_reservation_server_list_item, null);
			childViewHolder = new ChildViewHolder();
			childViewHolder.reportImg = (ImageView)convertView.findViewById(R.id.image);
			childViewHolder.titleTxt = (TextView)convertView.findViewById(R.id.title);
			childViewHolder.contentTxt = (TextView)convertView.findViewById(R.id.content);
			childViewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		if (mDataList.get(position).getThumbImg() != null && !mDataList.get(position).getThumbImg().equals("")) {
			// Glide is bound to the fragment, so loads follow its lifecycle; empty URLs
			// clear the old image.
			Glide.with(mContext).load(mDataList.get(position).getThumbImg()).into(childViewHolder.reportImg);
		} else {
			Glide.clear(childViewHolder.reportImg);
			childViewHolder.reportImg.setImageDrawable(null);
		}
		// Summary and title are written on every bind, so recycled cells never keep earlier text.
		childViewHolder.contentTxt.setText(mDataList.get(position).getSummary());
		childViewHolder.titleTxt.setText(mDataList.get(position).getTitle());
		
		return convertView;
	}

	/**
	 * Caches one item cell's child views, kept as that cell's tag.
	 */
	class ChildViewHolder {
		ImageView reportImg;
		TextView contentTxt;
		TextView titleTxt;
		View noDataView;
	}

	/**
	 * Caches one header's child views; only groupName is filled in getHeaderView.
	 */
	class ViewHolder {
		TextView groupName;
		View layout;
		View line;
	}

}
