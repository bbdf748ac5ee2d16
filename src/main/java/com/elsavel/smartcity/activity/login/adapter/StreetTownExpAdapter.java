/*
 * Fills an ExpandableListView with street/town groups and their residential-area children from one
 * list of OrgStreetTownBean. Group and child views are recycled through holders stored in each
 * view's tag, and every bind resets text, colour and images so a recycled view carries no state
 * from its last position. A checked group shows blue text and an underline; a checked child shows
 * blue text, a selected dot and a grey background. The arrow image follows the isExpanded value
 * the list passes in. setNotificationDataChange swaps the whole list and redraws; the check flags
 * are read from the beans, so callers toggle them there.
 */
package com.elsavel.smartcity.activity.login.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.login.modle.OrgStreetTownBean;

import java.util.ArrayList;

/**
 * 街道(组) and 社区(子项) list; checked groups and children are highlighted.
 */
public class StreetTownExpAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Both holder fields are reassigned at the start of each bind and hold only the most recently
     * bound view's holder.
     */
    private ViewHolder viewHolder;
    private ChildViewHolder childViewHolder;
    /**
     * Must be non-null, and each group's resident list must be non-null too, since the counts call
     * size on both.
     */
    private ArrayList<OrgStreetTownBean> mDataList;

    public StreetTownExpAdapter(Context mContext, ArrayList<OrgStreetTownBean> dataList) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    public void setNotificationDataChange(ArrayList<OrgStreetTownBean> dataList) {
        // Replaces the reference, so the adapter sees later edits made to the caller's list after
        // the next redraw.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group with three residential areas reports 3 children at this group position.
        return mDataList.get(groupPosition).getOrgResidentList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null, as does getChild, so click handlers must look entries up in their own list
        // by position.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the list adds the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.streettown_expandablelist_group_item, null);
            viewHolder = new ViewHolder();
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.name_txt);
            viewHolder.groupLine = convertView.findViewById(R.id.group_line);
            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.groupName.setText(mDataList.get(groupPosition).getName());
        // Both branches set colour and underline, so a recycled view from a checked group does not
        // stay highlighted.
        if (mDataList.get(groupPosition).isCheck()) {
            viewHolder.groupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_6799FF));
            viewHolder.groupLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            viewHolder.groupLine.setVisibility(View.GONE);
        }
        // isExpanded comes from the list, so the arrow turns as soon as the group opens, without
        // touching the data.
        if (isExpanded) {
            viewHolder.arrow.setImageResource(R.drawable.xiaoqu_exp_down);
        } else {
            viewHolder.arrow.setImageResource(R.drawable.xiaoqu_arrow);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.streettown_expandablelist_child_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childName = (TextView) convertView.findViewById(R.id.child_name_txt);
            childViewHolder.layout = convertView.findViewById(R.id.layout);
            childViewHolder.port = (ImageView) convertView.findViewById(R.id.port);
            childViewHolder.detailTxt = (TextView) convertView.findViewById(R.id.detail_text);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The detail text is hidden on every bind, so it never shows in this list.
        childViewHolder.detailTxt.setVisibility(View.GONE);
        // The chained lookups take the child at childPosition within its group's resident list.
        childViewHolder.childName.setText(mDataList.get(groupPosition).getOrgResidentList().get(childPosition).getName());
        // Example: if group 0's child 2 has check set, only that row gets the blue text, selected
        // dot and f0f0f0 background; its siblings get grey text and F9F9F9.
        if (mDataList.get(groupPosition).getOrgResidentList().get(childPosition).isCheck()) {
            childViewHolder.childName.setTextColor(ContextCompat.getColor(mContext, R.color.text_6799FF));
            childViewHolder.port.setImageResource(R.drawable.xiaoqu_point_seleted);
            // ContextCompat.getDrawable on a colour resource returns a plain colour drawable used
            // as the background.
            childViewHolder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.text_f0f0f0));
        } else {
            childViewHolder.childName.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            childViewHolder.port.setImageResource(R.drawable.xiaoqu_point_unseleted);
            childViewHolder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.line_F9F9F9));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable so the list delivers child click events.
        return true;
    }

    class ChildViewHolder {
        TextView childName;
        ImageView port;
        View layout;
        TextView detailTxt;
    }

    class ViewHolder {
        TextView groupName;
        View groupLine;
        ImageView arrow;
    }
}
