package com.elsavel.smartcity.activity.doublelist.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 日历翻页适配器: a practically endless pager over a few calendar pages, reused by position %
 * views.length.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {

	private V[] views;

	public CalendarViewAdapter(V[] views) {
		super();
		this.views = views;
	}

	public void updateCalendarView(V[] views) {
		this.views = views;
		notifyDataSetChanged();
	}

	public V[] getAllItems() {
		return views;
	}

	@Override
	public int getCount() {
		// This gives practically endless pages. For example, with three views, position 7 shows
		// views[1].
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// views must not be empty. A length of 0 makes the modulo throw an ArithmeticException.
		V view = views[position % views.length];
		// The page may still sit in the pager from an earlier position that used it.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
