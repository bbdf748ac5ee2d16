package com.elsavel.smartcity.activity.school.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter for a cover-flow of images: subclasses give the count and the bitmap per position,
 * each shown in an ImageView.
 */
public abstract class CoverFlowAdapter extends BaseAdapter {

	/**
	 * The count still comes from the subclass's getCount.
	 */
	public abstract Bitmap getImage(int position);

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; anything else gets a new one.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(parent.getContext());
		// getItem and getView both call getImage, so it can run more than once for a position.
		imageView.setImageBitmap(getImage(position));
		return imageView;
	}
}
