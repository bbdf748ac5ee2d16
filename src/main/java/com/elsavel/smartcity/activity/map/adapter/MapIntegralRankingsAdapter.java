/*
 * Fills each row of a ranking list from a MapIntegralRankingsBean: avatar, name, joining date,
 * birthday, integral total and telephone. getView reuses recycled rows through a ViewHolder stored
 * as the row's tag, so the findViewById lookups happen only when a row is first inflated. Each
 * bind resets every visible field, so values from a row's previous position do not carry over.
 */
package com.elsavel.smartcity.activity.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.map.modle.MapIntegralRankingsBean;
import com.elsavel.smartcity.utils.DateUtil;
import com.elsavel.smartcity.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 积分排名适配器
 */

public class MapIntegralRankingsAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Stored as passed; getCount and getView read it directly on each call, so its current size
     * and contents decide what is shown.
     */
    private final ArrayList<MapIntegralRankingsBean> mRankList;
    /**
     * Reassigned on every getView call to the holder of the row being built; it carries nothing
     * from one call to the next.
     */
    private ViewHolder viewHolder;

    public MapIntegralRankingsAdapter(Context context, ArrayList<MapIntegralRankingsBean> rankList) {
        this.mContext = context;
        this.mRankList = rankList;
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available: inflate one, look up its children
        // once and keep them in the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            //通过inflate获取xml布局文件的View
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_double_integral_list_item, null);
            //实例化holder
            viewHolder = new ViewHolder();
            //获取控件
            viewHolder.imageHead = (CircleImageView) convertView.findViewById(R.id.double_list_img_head);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.double_list_img);
            viewHolder.timeView =  convertView.findViewById(R.id.time_layout);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date_text);
            viewHolder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number_text);

            viewHolder.total = (TextView)convertView.findViewById(R.id.all_integral);

            viewHolder.phoneView = convertView.findViewById(R.id.phone_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, recycled rows included, so neither block shows in this list.
        viewHolder.phoneView.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.GONE);

        //设置资源
        if (mRankList.get(position).getHeadPortrait() == null || mRankList.get(position).getHeadPortrait().equals("")) {
            viewHolder.imageHead.setImageResource(R.drawable.cycimage_small);
        } else {
            Glide.with(mContext)
                    .load(mRankList.get(position).getHeadPortrait())
                    .placeholder(R.drawable.cycimage_small)
                    .dontAnimate()
                    .error(R.drawable.cycimage_small)
                    .into(viewHolder.imageHead);
        }
        viewHolder.name.setText(mRankList.get(position).getUserName());
        // Without a join date the block is made INVISIBLE rather than GONE, so it keeps its space
        // and rows stay the same height.
        if (mRankList.get(position).getJoinOrgDate() != null && !mRankList.get(position).getJoinOrgDate().equals("")) {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.time.setText(mRankList.get(position).getJoinOrgDate() + "入党");
        } else {
            viewHolder.timeView.setVisibility(View.INVISIBLE);
        }
        // A birthday that formats to this fixed date string is treated as unset and shown blank.
        if (DateUtil.DateLongToString(mRankList.get(position).getBirthDay()).equals("1970-01-01")) {
            viewHolder.date.setText("");
        } else {
            viewHolder.date.setText(DateUtil.DateLongToString(mRankList.get(position).getBirthDay()));
        }

        viewHolder.total.setText(mRankList.get(position).getIntegral());
        viewHolder.phoneNumber.setText(mRankList.get(position).getTelephone());

        return convertView;
    }

    class ViewHolder {
        CircleImageView imageHead;//头像
        ImageView image;
        TextView name;//name
        TextView date;//birthday
        TextView time;//入党时间
        TextView phoneNumber;//号码

        TextView total;//积分

        View timeView, phoneView;//time, phone布局
    }


}
