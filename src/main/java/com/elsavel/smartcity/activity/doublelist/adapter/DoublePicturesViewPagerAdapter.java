/*
 * Pages through a list of pictures in a ViewPager. instantiateItem creates a new ImageView for
 * each page, starts Glide loading the picture's paramValue1 into it and adds it to the container,
 * and destroyItem removes that view again when the pager drops the page. The page object is the
 * view itself, which is why isViewFromObject compares by identity.
 */
package com.elsavel.smartcity.activity.doublelist.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.modle.Picture;

import java.util.ArrayList;

/**
 * 办理详情的图片翻页: one page per picture, the image loaded from its paramValue1 URL.
 */
public class DoublePicturesViewPagerAdapter extends PagerAdapter {

	private final Context mContext;
	/**
	 * Kept by reference; the page count follows the list's size, so a change to the list must be
	 * followed by notifyDataSetChanged.
	 */
	private final ArrayList<Picture> mPictureList;

	public DoublePicturesViewPagerAdapter(Context context, ArrayList<Picture> pictureList) {
		this.mContext = context;
		this.mPictureList = pictureList;
	}

	@Override
	public int getCount() {
		return mPictureList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Glide loads asynchronously, so the page appears empty until the image arrives.
		Glide.with(mContext).load(mPictureList.get(position).getParamValue1()).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are not reused; scrolling back to a page builds a new ImageView and loads the
		// image again.
		container.removeView((View) object);
	}
}
