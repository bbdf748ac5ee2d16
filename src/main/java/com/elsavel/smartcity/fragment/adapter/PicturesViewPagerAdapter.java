/*
 * Builds one center-cropped ImageView per page on demand and removes it when the pager destroys
 * that page, so only the pages the pager keeps alive hold views.
 */
package com.elsavel.smartcity.fragment.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.modle.Picture;

import java.util.ArrayList;

/**
 * 首页轮播图: the page count is practically endless so the banner timer can keep moving
 * forward; page n shows picture n % size, loaded from fileUrl + paramValue1.
 */
public class PicturesViewPagerAdapter extends PagerAdapter {

	private final Context mContext;
	private final ArrayList<Picture> mPictureList;
	private final String mFileUrl;

	public PicturesViewPagerAdapter(Context context, ArrayList<Picture> pictureList, String fileUrl) {
		this.mContext = context;
		this.mPictureList = pictureList;
		this.mFileUrl = fileUrl;
	}

	@Override
	public int getCount() {
		// An empty list reports zero pages, which also keeps instantiateItem from taking a modulo
		// by zero.
		return mPictureList.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the ImageView itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Example: with 3 pictures, positions 0, 3 and 6 show the first picture and position 4
		// shows the second.
		Picture picture = mPictureList.get(position % mPictureList.size());
		Glide.with(mContext).load(mFileUrl + picture.getParamValue1()).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
