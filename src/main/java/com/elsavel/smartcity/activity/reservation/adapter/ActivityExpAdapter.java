/*
 * Shows activities as a sectioned list. Each FieldParentBean in mDataList is one section: its
 * header shows the bean's name, and each entry of its field list is one row showing a thumbnail,
 * title, address, formatted start time and sign number. The overrides report the number of
 * sections and the rows in each section, then build header and row views for a section index and a
 * position inside that section. The list is held by reference and swapped through
 * setNotificationDataChange, which also triggers a refresh. Header and row views are recycled
 * through holder objects stored in each view's tag.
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
import com.elsavel.smartcity.utils.DateUtil;

import java.util.ArrayList;

public class ActivityExpAdapter extends SectionedBaseAdapter {
	private Context mContext;
	private ArrayList<FieldParentBean> mDataList;
	private int currentGropPosition, currentChildPosition;
	/**
	 * Holds whichever header holder was bound last; it is reassigned on every getSectionHeaderView
	 * call, so nothing carries over between calls.
	 */
	private ViewHolder viewHolder;
	/**
	 * Holds whichever row holder was bound last; it is reassigned on every getItemView call.
	 */
	private ChildViewHolder childViewHolder;

	/**
	 * The list is kept as given, not copied; a null list makes getSectionCount throw, so callers
	 * pass at least an empty list.
	 */
	public ActivityExpAdapter(Context context, ArrayList<FieldParentBean> dataList) {
		mContext = context;
		mDataList = dataList;
	}

	/**
	 * 在执行该适配器的notify方法的时使用
	 * 
	 * @param arrayList
	 */
	public void setNotificationDataChange(ArrayList<FieldParentBean> arrayList) {
		// The reference is replaced, not copied, so later edits to the caller's list show up the
		// next time views are rebuilt; notifyDataSetChanged is what makes the attached list
		// re-read counts and views.
		mDataList = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int section, int position) {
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
	        // A section whose field list is null counts as empty, giving 0 rows; a section with
	        // three fields gives 3 rows.
	        return mDataList.get(section).getFieldList() == null ? 0 : mDataList.get(section).getFieldList().size();
	    }
	    
	    @Override
	    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
	        // Child views are looked up only when a row is first inflated; a recycled row takes
	        // its holder from the tag and skips the findViewById calls.
	        if (convertView == null) {
	            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_report_party_list_item, null); 
	            childViewHolder = new ChildViewHolder();
	            childViewHolder.reportImg = (ImageView) convertView.findViewById(R.id.report_iamge);
	            childViewHolder.titleTxt = (TextView)convertView.findViewById(R.id.report_title);
	            childViewHolder.localTxt = (TextView)convertView.findViewById(R.id.report_local_txt);
	            childViewHolder.timeTxt = (TextView)convertView.findViewById(R.id.report_time_txt);
	            childViewHolder.countTxt = (TextView)convertView.findViewById(R.id.report_count_txt);
	            childViewHolder.alphaView = convertView.findViewById(R.id.alpha_view);
	            childViewHolder.noDataView = convertView.findViewById(R.id.nodata_layout);
	            convertView.setTag(childViewHolder);
	        } else {
	        	childViewHolder = (ChildViewHolder) convertView.getTag();
	        }
	      
	        // The image is loaded only when the URL is non-null and non-empty; otherwise a
	        // recycled row's picture is cleared.
	        if (mDataList.get(section).getFieldList().get(position).getThumbImg() != null && !mDataList.get(section).getFieldList().get(position).getThumbImg().equals("")) {
	        	Glide.with(mContext).load(mDataList.get(section).getFieldList().get(position).getThumbImg()).into(childViewHolder.reportImg);
	        } else {
	        	Glide.clear(childViewHolder.reportImg);
	        	childViewHolder.reportImg.setImageDrawable(null);
	        }
	        // Every text field is set on each call, whether the view is fresh or recycled, so no
	        // stale text remains; the overlay's background alpha is then set to 80 of 255, about
	        // 31% opaque.
	        childViewHolder.titleTxt.setText(mDataList.get(section).getFieldList().get(position).getTitle());
	        childViewHolder.localTxt.setText(mDataList.get(section).getFieldList().get(position).getAddress());
	        // startTime is converted to display text by DateUtil before it is set on the row.
	        childViewHolder.timeTxt.setText(DateUtil.DateLongToString(mDataList.get(section).getFieldList().get(position).getStartTime()));
	        childViewHolder.countTxt.setText(mDataList.get(section).getFieldList().get(position).getSignNumber());
	        //设置透明度
	        childViewHolder.alphaView.getBackground().setAlpha(80);
	        
	        return convertView;
	    }
   
    /**
     * Caches a row's child views; one instance is created per inflated row and kept as that view's
     * tag.
     */
    class ChildViewHolder{
    	ImageView reportImg;
    	TextView titleTxt;
    	TextView localTxt;
    	TextView timeTxt;
    	TextView countTxt;
    	View alphaView;
    	View noDataView;
    }

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		// Headers use the same inflate-once, reuse-by-tag pattern as rows; only the name text is
		// refreshed on each call.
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
