/*
 * Renders WishBean wishes in rows that alternate between two layouts held in one inflated
 * activity_wish_list_item. getView picks the first or second layout by position and fills the
 * name, content and 1-based number in the visible one. It then toggles the finished marker and
 * wires both detail areas to open WishDetailActivity for a result. The context is the WishActivity
 * itself, so that activity's onActivityResult receives request code 1 when the detail screen
 * returns. updateData replaces the list and rebinds.
 */
package com.elsavel.smartcity.activity.doublelist.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.activity.WishActivity;
import com.elsavel.smartcity.activity.doublelist.activity.WishDetailActivity;
import com.elsavel.smartcity.activity.doublelist.modle.WishBean;

import java.util.ArrayList;

public class WishListAdapter extends BaseAdapter {

	/**
	 * Typed as WishActivity rather than Context because the click handlers call
	 * startActivityForResult on it.
	 */
	private WishActivity mContext;
	private ArrayList<WishBean> mReportList;
	private ViewHolder viewHolder;

	public WishListAdapter(WishActivity context, ArrayList<WishBean> reportList) {
		super();
		this.mContext = context;
		this.mReportList = reportList;
	}

	public void updateData(ArrayList<WishBean> reportList) {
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
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_wish_list_item, null);
			viewHolder = new ViewHolder();
			// Both alternative layouts live in the same row view. getView shows one and hides the
			// other with GONE, so a recycled row can switch between them.
			viewHolder.firstView = convertView.findViewById(R.id.fir_layout);
			viewHolder.secView = convertView.findViewById(R.id.sec_layout);

			viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.namePosTxt = (TextView) convertView.findViewById(R.id.name_position_text);
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.content);

			viewHolder.nameTxt1 = (TextView) convertView.findViewById(R.id.name_text1);
			viewHolder.namePosTxt1 = (TextView) convertView.findViewById(R.id.name_position_text1);
			viewHolder.contentTxt1 = (TextView) convertView.findViewById(R.id.content1);
			viewHolder.viewDetail1 = convertView.findViewById(R.id.layout3);
			viewHolder.viewDetail2 = convertView.findViewById(R.id.layout6);
			viewHolder.wishFishedImg = (ImageView) convertView.findViewById(R.id.wish_finished);
			viewHolder.wishFishedImg1 = (ImageView) convertView.findViewById(R.id.wish_finished1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Even positions, including 0, use the first layout and odd positions the second. For
		// example, position 3 gives 3 % 2 == 1, so it gets the second layout and the number "4".
		// The position-0 branch sets the same views as the final else.
		if(position==0){
			viewHolder.firstView.setVisibility(View.VISIBLE);
			viewHolder.secView.setVisibility(View.GONE);
			viewHolder.nameTxt.setText(mReportList.get(position).getWishPersonName());
			viewHolder.contentTxt.setText(mReportList.get(position).getContent());
			viewHolder.namePosTxt.setText(""+(position+1));
		}else if (position%2==1){	//奇数位置使用第二种布局
			viewHolder.firstView.setVisibility(View.GONE);
			viewHolder.secView.setVisibility(View.VISIBLE);
			viewHolder.nameTxt1.setText(mReportList.get(position).getWishPersonName());
			viewHolder.contentTxt1.setText(mReportList.get(position).getContent());
			viewHolder.namePosTxt1.setText(""+(position+1));
		}else {
			viewHolder.firstView.setVisibility(View.VISIBLE);
			viewHolder.secView.setVisibility(View.GONE);
			viewHolder.nameTxt.setText(mReportList.get(position).getWishPersonName());
			viewHolder.contentTxt.setText(mReportList.get(position).getContent());
			viewHolder.namePosTxt.setText(""+(position+1));
		}

		// Status "1" shows both finished markers. Only one sits in the visible layout, and setting
		// both keeps the hidden layout matching when the row is recycled into the other form.
		if(mReportList.get(position).getStatus().equals("1")){
			viewHolder.wishFishedImg.setVisibility(View.VISIBLE);
			viewHolder.wishFishedImg1.setVisibility(View.VISIBLE);
		}else {
			viewHolder.wishFishedImg.setVisibility(View.GONE);
			viewHolder.wishFishedImg1.setVisibility(View.GONE);
		}

		// Listeners are set again on every bind, so the captured final position always matches the
		// row now shown, not the one it showed before recycling.
		viewHolder.viewDetail1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(mContext, WishDetailActivity.class);
				// The bean goes into the extra as a Serializable, which WishBean implements.
				intent.putExtra("bean", mReportList.get(position) );
				mContext.startActivityForResult(intent, 1);
				
			}
		});
		// The second detail area opens the same screen with the same bean and request code, so
		// either layout leads to identical handling.
		viewHolder.viewDetail2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(mContext, WishDetailActivity.class);
				intent.putExtra("bean", mReportList.get(position) );
				mContext.startActivityForResult(intent, 1);
			}
		});

		return convertView;
	}

	class ViewHolder {
		private View firstView;
		private View secView;
		private TextView nameTxt;
		private TextView namePosTxt;
		private TextView contentTxt;
		private TextView nameTxt1;
		private TextView namePosTxt1;
		private TextView contentTxt1;
		private View viewDetail1;
		private View viewDetail2;
		private ImageView wishFishedImg;
		private ImageView wishFishedImg1;
	}
}
