/*
 * A ListView with a footer row that shows the load-more state and asks an OnLoadMoreListener for
 * more data. A load starts when the scroll stops with the footer visible, or when the footer is
 * tapped while it shows status 0 (the tap path waits one second). Both paths set isLoading, and
 * only the caller's onLoadComplete clears it, so it must be called after each load.
 * setHaveMoreData updates the footer text and the scroll gate. The footer's inner layout and the
 * footer itself can get 120 px of top padding.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.universalrefresh.ProgressWheel;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private View footerView;
    private ProgressWheel progressBar;
    private TextView tipContext;
    private boolean isHaveMoreData = true;
    private boolean isLoading = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Inner container of the footer, padded by setPaddingTop.
     */
    private LinearLayout layout;
    private int mFootStatus = 0;
    private boolean isResData = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_load_footer, null);
        layout = (LinearLayout) footerView.findViewById(R.id.layout);
        progressBar = (ProgressWheel) footerView.findViewById(R.id.progressWheel);
        tipContext = (TextView) footerView.findViewById(R.id.footer_hint_textview);
        this.addFooterView(footerView, null, false);
        setOnScrollListener(this);
        setFooterDividersEnabled(false);
        footerView.setOnClickListener(mFooterViewClick);

    }

    /**
     * Only adds 120 px of top padding. Passing false does not remove padding that is already set.
     */
    public void setPaddingTop(boolean isPadding) {
        if (isPadding) {
            layout.setPadding(0, 120, 0, 0);
        }

    }

    /**
     * Arms a one-shot skip: the next footer tap that would start a load only clears this flag.
     */
    public void seResData(boolean isResData) {
        this.isResData = isResData;
    }

    /**
     * Maps false to status 2 and true to status 0, then redraws. isLoading is not touched.
     */
    public void setHaveMoreData(boolean isHaveMoreData) {
        this.isHaveMoreData = isHaveMoreData;
        if (!isHaveMoreData) {
            mFootStatus = 2;
        } else {
            mFootStatus = 0;
        }
        setFootStatus(mFootStatus);
    }

    /**
     * Redraws the footer for a status code without storing it in mFootStatus, so the tap check is
     * unaffected. Unknown codes do nothing.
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
            // Status 3 uses the pressed-button colour and shows the wheel.
            case 3:
                tipContext.setText(getResources().getString(R.string.refresh_click_old_more_data));
                tipContext.setTextColor(getResources().getColor(R.color.login_button_pressed));
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 首页
     *
     * @param isHaveMoreData
     * @param isHome         true是首页
     */
    public void setHaveMoreData(boolean isHaveMoreData, boolean isHome) {
        this.isHaveMoreData = isHaveMoreData;
        if (!isHaveMoreData) {
            mFootStatus = 2;
        } else {
            mFootStatus = 0;
        }
        setFootStatus(mFootStatus, isHome);
    }

    /**
     * No colour changes here. Status 2 redraws only when isHome is true; otherwise the footer
     * keeps its previous text.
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
                if (isHome) {
                    tipContext.setText(getResources().getString(R.string.refresh_load_data_complete));
                    progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public void onLoadComplete() {
        isLoading = false;
    }

    /**
     * Sets isLoading by hand, so both triggers stay blocked until onLoadComplete.
     */
    public void onUnLoadComplete() {
        isLoading = true;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The count includes the footer. With 5 items, getCount is 6, and position 5, which is the
     * footer, must be the last one visible.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!isLoading) {
                if (mOnLoadMoreListener != null) {
                    if (isHaveMoreData) {
                        isLoading = true;
                        // Pads the footer view itself, not the inner layout, with 120 px on top.
                        // Nothing in this class removes that padding afterwards.
                        footerView.setPadding(0, 120, 0, 0);
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    View.OnClickListener mFooterViewClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tap acts only while the footer shows status 0 and no load is running.
            if (mFootStatus == 0 && !isLoading) {
                if (isResData) {
                    isResData = false;
                } else {
                    isLoading = true;
                    mFootStatus = 1;
                    setFootStatus(mFootStatus);
                    // The load starts one second after the tap. isLoading is set here too, so a
                    // scroll during the delay or the load cannot fire onLoadMore again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnLoadMoreListener != null) {
                                mOnLoadMoreListener.onLoadMore();
                            } else {
                                // With no listener, the footer goes back to status 0 and accepts
                                // taps again.
                                isLoading = false;
                                setHaveMoreData(true);
                            }
                        }
                    }, 1000);
                }
            }
        }
    };
}
