/*
 * A grid with a footer that loads more items, either by scrolling to the end or by tapping the
 * footer. mFootStatus drives the footer: 0 offers a tap, 1 shows loading with a spinner, 2 means
 * all data is loaded, and 3 shows another tap prompt in a second colour with the spinner. Scroll
 * loads are guarded by isLoading, which the caller clears with onLoadComplete, and by
 * isHaveMoreData, which the caller sets through setHaveMoreData. onMeasure asks for the full
 * content height instead of a scrolling height.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.universalrefresh.ProgressWheel;

public class FullLoadMoreGridView extends FooterGridView implements AbsListView.OnScrollListener{
	private View footerView;
	private ProgressWheel progressBar;
	private TextView tipContext;
	private OnLoadMoreListener mOnLoadMoreListener;
	private boolean isHaveMoreData = true;
	/**
	 * Set when a scroll triggers a load; it stays true until onLoadComplete, so no second scroll
	 * load can start.
	 */
	private boolean isLoading = false;
	/*
	  加载数据为0；正在加载为1；加载数据完毕为2
	 */
	private int mFootStatus = 0;
	/**
	 * When true, the next footer tap loads at once without showing the loading state, and the tap
	 * resets the flag.
	 */
	private boolean isResData = false;
	public FullLoadMoreGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = LayoutInflater.from(context).inflate(R.layout.layout_load_grid_footer, null);
		progressBar = (ProgressWheel) footerView.findViewById(R.id.progressWheel);
		tipContext = (TextView) footerView.findViewById(R.id.footer_hint_textview);
		// Passing false makes the footer unselectable as a grid item; its own click listener still
		// works.
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
		footerView.setOnClickListener(mFooterViewClick);

	}
	/**
	 * 点击加载更多点击事件
	 */
	OnClickListener mFooterViewClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if(mFootStatus == 0){
				if(isResData){
					if (mOnLoadMoreListener != null) {
						mOnLoadMoreListener.onLoadMore();
					}
					isResData =false;
				}else{
					mFootStatus = 1;
					setFootStatus(mFootStatus);
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							if (mOnLoadMoreListener != null) {
								mOnLoadMoreListener.onLoadMore();
							}else {
								setHaveMoreData(true);
							}
						}
					}, 1000);
				}
			}
		}
	};
	/**
	 * false maps to status 2 and true to status 0. The footer is redrawn right away.
	 */
	public void setHaveMoreData(boolean isHaveMoreData){
		this.isHaveMoreData = isHaveMoreData;
		if(isHaveMoreData == false){
			mFootStatus = 2;
		}else{
			mFootStatus = 0;
		}
		setFootStatus(mFootStatus);
	}
	public void seResData(boolean isResData){
		this.isResData = isResData;
	}
	/**
	  加载数据为0；正在加载为1；加载数据完毕为2
	 */
	public void setFootStatus(int status) {
		switch (status) {
			case 0:
				tipContext.setText(getResources().getString(R.string.refresh_click_more_data));
				tipContext.setTextColor(getResources().getColor(R.color.text_80858F));
				progressBar.setVisibility(View.GONE);
				break;
			case 1:
				tipContext.setText(getResources().getString(R.string.refresh_loading));
				tipContext.setTextColor(getResources().getColor(R.color.text_80858F));
				progressBar.setVisibility(View.VISIBLE);
				break;
			case 2:
				tipContext.setText(getResources().getString(R.string.refresh_load_data_complete));
				tipContext.setTextColor(getResources().getColor(R.color.text_80858F));
				progressBar.setVisibility(View.GONE);
				break;
			case 3:
				tipContext.setText(getResources().getString(R.string.refresh_click_old_more_data));
				tipContext.setTextColor(getResources().getColor(R.color.login_button_pressed));
				progressBar.setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 * Same mapping as the one-argument form, but this variant sets no colours.
	 */
	public void setHaveMoreData(boolean isHaveMoreData, boolean isHome){
		this.isHaveMoreData = isHaveMoreData;
		if(isHaveMoreData == false){
			mFootStatus = 2;
		}else{
			mFootStatus = 0;
		}
		setFootStatus(mFootStatus, isHome);
	}
	/**
	  加载数据为0；正在加载为1；加载数据完毕为2
	 */
	private void setFootStatus(int status, boolean isHome) {
		switch (status) {
			case 0:
				tipContext.setText(getResources().getString(R.string.refresh_click_more_data));
				progressBar.setVisibility(View.GONE);
				break;
			case 1:
				tipContext.setText(getResources().getString(R.string.refresh_loading));
				progressBar.setVisibility(View.VISIBLE);
				break;
			case 2:
				// When isHome is false, status 2 leaves the footer's previous text and spinner
				// state in place.
				if (isHome) {
					tipContext.setText(getResources().getString(R.string.refresh_load_data_complete));
					progressBar.setVisibility(View.GONE);
				}
				break;
		}
	}
	public void onLoadComplete(){
		isLoading = false;
	}
	public void onUnLoadComplete(){
		isLoading = true;
	}
	public boolean isLoading(){
		return isLoading;
	}


	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// A load fires only when scrolling stops with the last position visible, no load is
		// running, more data exists and a listener is set.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& absListView.getLastVisiblePosition() == absListView.getCount() - 1
				&& !isLoading
				&& mOnLoadMoreListener != null && isHaveMoreData) {

			// isLoading is set before the callback, so an idle event during the load cannot start
			// it a second time.
			isLoading = true;
			footerView.setPadding(0, 0, 0, 0);
			mOnLoadMoreListener.onLoadMore();
		}
	}
	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener){
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}
	public interface OnLoadMoreListener{
		public void onLoadMore();
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. With AT_MOST the
		// grid measures to the full height of its content, so a parent scroll view can hold it.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
