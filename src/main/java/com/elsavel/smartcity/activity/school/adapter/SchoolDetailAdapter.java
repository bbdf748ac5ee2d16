/*
 * Supplies a cover-flow strip with bitmaps decoded once in the constructor: three identical
 * hot-spot images at first, then, after changeBitmap, eight entries whose first is the notice
 * image and the rest hot-spot images.
 */
package com.elsavel.smartcity.activity.school.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elsavel.smartcity.R;

public class SchoolDetailAdapter extends CoverFlowAdapter {
	
	private Bitmap hotSpotImage=null;
	private Bitmap noticeImage=null;
	private boolean dataChanged;
	
	public SchoolDetailAdapter(Context context) {
		// Decoding here means getImage hands back the same two shared bitmaps instead of decoding
		// one per position.
		hotSpotImage=BitmapFactory.decodeResource(context.getResources(), R.drawable.dynamic_micro_hot_spot);
		noticeImage=BitmapFactory.decodeResource(context.getResources(), R.drawable.dynamic_notice);
	}
	
	public void changeBitmap() {
		dataChanged = true;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dataChanged ? 8 : 3;
	}
	
	@Override
	public Bitmap getImage(int position){
		return dataChanged&&position==0?noticeImage:hotSpotImage;
	}
}
