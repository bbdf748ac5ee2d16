/*
 * Shows venues as a sectioned list. Each FieldParentBean in mDataList is a section whose header
 * shows its name, and each entry of its field list is a row with a thumbnail, title and summary.
 * The overrides give the section count, the row count per section, and the header and row views
 * for a section index and in-section position. The list is held by reference and replaced through
 * setNotificationDataChange, which then triggers a refresh. Views are recycled through holders
 * kept in their tags.
 */
package com.elsavel.smartcity.activity.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.modle.FieldParentBean;

import java.util.ArrayList;

public class FieldExpAdapter extends SectionedBaseAdapter {
	private Context mContext;
	private ArrayList<FieldParentBean> mDataList;
	private int currentGropPosition, currentChildPosition;
	/**
	 * Reassigned on each header bind; it only ever points at the holder of the header being built.
	 */
	private ViewHolder viewHolder;
	/**
	 * Reassigned on each row bind, like viewHolder for headers.
	 */
	private ChildViewHolder childViewHolder;
	/**
	 * The caller's list is stored as is; it must not be null, since getSectionCount calls size()
	 * on it.
	 */
	public FieldExpAdapter(Context context, ArrayList<FieldParentBean> dataList) {
		mContext = context;
		mDataList = dataList;
	
	}

	/**
	 * 在执行该适配器的notify方法的时使用
	 * 
	 * @param arrayList
	 */
	public void setNotificationDataChange(ArrayList<FieldParentBean> arrayList) {
		// Swaps in the new list without copying it, then notifies so counts and views are read
		// again from it.
		mDataList = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int section, int position) {
		// Returns no item; row contents are read directly from mDataList in getItemView.
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}
	
	 @Override
	    public int getSectionCount() {
	        return mDataList.size();
	    }
	    
	    @Override
	    public int getCountForSection(int section) {
	        // A null field list yields 0 rows for that section; otherwise the count is the field
	        // list's size, e.g. 4 fields give 4 rows.
	        return mDataList.get(section).getFieldList() == null ? 0 : mDataList.get(section).getFieldList().size();
	    }
	    
	    @Override
	    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
	        // A row is inflated and its children looked up once; after that the holder in the tag
	        // is reused when the view is recycled.
	        if (convertView == null) {
	            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_reservation_field_list_item, null); 
	            childViewHolder = new ChildViewHolder();
	            childViewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
	            childViewHolder.titleTxt = (TextView)convertView.findViewById(R.id.report_title_txt);
	            childViewHolder.contentTxt = (TextView)convertView.findViewById(R.id.report_content);
	            childViewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
	            convertView.setTag(childViewHolder);
	        } else {
	        	childViewHolder = (ChildViewHolder) convertView.getTag();
	        }
	      
	        // A null or empty URL clears the image, so a reused row drops the previous
	        // image.
	        if (mDataList.get(section).getFieldList().get(position).getThumbImg() != null && !mDataList.get(section).getFieldList().get(position).getThumbImg().equals("")) {
	        	Glide.with(mContext).load(mDataList.get(section).getFieldList().get(position).getThumbImg()).into(childViewHolder.reportImg);
	        } else {
	        	Glide.clear(childViewHolder.reportImg);
	        	childViewHolder.reportImg.setImageDrawable(null);
	        }
	     
	        // Summary and title are reset on every bind, so a recycled row never keeps the
	        // previous venue's text.
	        childViewHolder.contentTxt.setText(mDataList.get(section).getFieldList().get(position).getSummary());
	        childViewHolder.titleTxt.setText(mDataList.get(section).getFieldList().get(position).getTitle());
	        
	        return convertView;
	    }
   
    /**
     * Holds the child views of one inflated row, stored in that row's tag.
     */
    class ChildViewHolder{
    	ImageView reportImg;
    	TextView titleTxt;
    	TextView contentTxt;
    	View noDataView;
    }

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		// The header layout is inflated once and then reused through its tag; only the section
		// name changes per call.
		if (convertView == null) {
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.field_expandablelist_group_item, null); 
			viewHolder = new ViewHolder();
			viewHolder.groupName = (TextView)convertView.findViewById(R.id.name_txt);
			viewHolder.layout = convertView.findViewById(R.id.layout);
			viewHolder.line = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.groupName.setText(mDataList.get(section).getName());
		return convertView;
	}
	
	class ViewHolder {
		TextView groupName;
		View layout;
		View line;
	}

}
