/*
 * Binds a two-level list of organizations to an ExpandableListView. Each ParentOrgBean in the list
 * is a group, and the entries of its getPartyOrgList() are that group's children. Rows are
 * inflated once, their subviews are cached in a holder stored as the view's tag, and recycled rows
 * are rebound from that holder. Each child's isCheck() state picks its text color, dot image and
 * background. Tapping a child's detail text forwards the group and child positions to the listener
 * from setOnListDetailClickListener, so that listener has to be registered before such a tap.
 */
package com.elsavel.smartcity.activity.login.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.modle.ParentOrgBean;

import java.util.ArrayList;

public class TwinningOrgExpAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Holder of the group row bound most recently; it is reassigned on every getGroupView call and
     * only means something within that call.
     */
    private ViewHolder viewHolder;
    private ChildViewHolder childViewHolder;
    private ArrayList<ParentOrgBean> mDataList;
    /**
     * Set to the group of the child row that getChildView bound most recently.
     */
    private int currentGropPosition;
    private int currentChildPosition;

    public TwinningOrgExpAdapter(Context mContext, ArrayList<ParentOrgBean> dataList) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    /**
     * Keeps the passed list reference itself and asks the attached view to redraw, so every count
     * and row is read from this new list afterwards.
     */
    public void setNotificationDataChange(ArrayList<ParentOrgBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's own org list: a group whose list holds 3 entries
        // shows 3 children, and a null list would throw here.
        return mDataList.get(groupPosition).getPartyOrgList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false, since the same id
        // can name a different item after the list is swapped.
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
            // Inflating with a null parent means the root's XML layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.streettown_expandablelist_group_item, null);
            viewHolder = new ViewHolder();
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.name_txt);
            viewHolder.groupLine = convertView.findViewById(R.id.group_line);
            viewHolder.arrow = convertView.findViewById(R.id.arrow);
            // The holder rides on the view's tag so a recycled row can be rebound without
            // repeating the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.groupName.setText(mDataList.get(groupPosition).getName());
        // The separator line is hidden for every group.
        viewHolder.groupLine.setVisibility(View.GONE);
        // The arrow image follows the expanded state, so it flips each time the group is opened or
        // closed.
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
        currentGropPosition = groupPosition;
        childViewHolder.detailTxt.setVisibility(View.VISIBLE);
        childViewHolder.childName.setText(mDataList.get(groupPosition).getPartyOrgList().get(childPosition).getName());
        // Both branches set the color, the dot and the background, so a recycled row never keeps
        // the look of the child it showed before.
        if (mDataList.get(groupPosition).getPartyOrgList().get(childPosition).isCheck()) {
            childViewHolder.childName.setTextColor(ContextCompat.getColor(mContext, R.color.text_6799FF));
            childViewHolder.port.setImageResource(R.drawable.xiaoqu_point_seleted);
            childViewHolder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.text_f0f0f0));
        } else {
            childViewHolder.childName.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            childViewHolder.port.setImageResource(R.drawable.xiaoqu_point_unseleted);
            childViewHolder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.line_F9F9F9));
        }
        // A new listener is attached on every bind and replaces the one left from an earlier use
        // of this recycled row, so a tap reports the positions captured for the child now shown.
        childViewHolder.detailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ", groupPosition + "-" + childPosition);
                onListDetailListener.OnClick(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    public void setOnListDetailClickListener(onListDetailClickListener onListDetailListener) {
        this.onListDetailListener = onListDetailListener;
    }

    private onListDetailClickListener onListDetailListener;

    public interface onListDetailClickListener {
        void OnClick(int groupPosition, int childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child click events for these rows.
        return true;
    }

    /**
     * Cached subviews of a child row: the name text, the selection dot, the background layout and
     * the clickable detail text.
     */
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
