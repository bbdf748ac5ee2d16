/*
 * Shows a paged list of report items fetched for the stored user id, ten per page, through a
 * presenter that calls back into myLikeNoSuccess or failed. Pull-to-refresh resets to page 1, and
 * reaching the bottom of the scroll view asks for the next page while pages remain. Both requests
 * run after a two-second Handler delay. currentPageNo, the total page count pageNo and the
 * accumulated reportList are shared by these paths. setListener's autoRefresh relies on initView
 * having already created the presenter.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.DynamicMicroDetailActivity;
import com.elsavel.smartcity.activity.my.presenter.ThumbsUpPresenter;
import com.elsavel.smartcity.activity.my.view.ThumbsUpView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.LatestReportListAdapter;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class ThumbsUpActivity extends BaseActivity implements
    ThumbsUpView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener,
    MyRefreshScrollView.OnScrollListener {

    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.layout_left)
    View backView;

    private ArrayList<LatestReportBean> reportList;
    private LatestReportListAdapter adapter;
    private boolean isPrepared;
    private boolean hasLoadedOnce;
    /**
     * Page last requested, lowered again when it fails; reset to 1 on refresh, which also makes
     * myLikeNoSuccess discard the old list.
     */
    private int currentPageNo = 1;
    /**
     * Total page count taken from the last successful response's total; it starts at 1, so no next
     * page is requested before any result arrives.
     */
    private int pageNo = 1;
    /**
     * Stays null when no user id is stored, and is still passed to the presenter.
     */
    private String userId;
    private ThumbsUpPresenter thumbsUpPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.my_thumbs_up));
        backView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        thumbsUpPresenter = new ThumbsUpPresenter(this);
    }

    @Override
    public void setListener() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;

        }
    }

    private void setAdapter() {
        if (adapter == null) {
            adapter = new LatestReportListAdapter(this, reportList);
            // Only on first creation is the scroll view sent back to the top; later pages keep the
            // scroll position while the adapter receives the grown list.
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(ThumbsUpActivity.this, DynamicMicroDetailActivity.class);
                // position indexes reportList directly, so the list must match what the adapter
                // shows; the detail screen is started with request code 1.
                intent.putExtra("id", reportList.get(position).getId());
                startActivityForResult(intent, 1);
            }
        });
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging is driven by MyScrollViewListener, so this listener only clears the
                // footer's loading state.
                myListView.onLoadComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Re-enables loading more before the reload, since reaching the last page earlier may have
        // turned it off.
        myListView.setHaveMoreData(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPageNo = 1;
                thumbsUpPresenter.myLikeNo(currentPageNo, 10, userId);
                // 完成刷新
                mRefreshLayout.refreshComplete();
                // The refresh indicators are cleared right after the request is issued, not when
                // the response arrives.
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    @Override
    public void MyScrollViewListener() {
        // Example: a total of 25 gives pageNo 3, so once currentPageNo is 3 no further page is
        // requested.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // Incremented before the request so that failed can step it back, and the next scroll
            // retries the same page.
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    thumbsUpPresenter.myLikeNo(currentPageNo, 10, userId);
                    scrollview.onLoadComplete();
                    myListView.onLoadComplete();
                    myListView.setHaveMoreData(true);
                }
            }, 2000);
        }
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void failed(String failReason) {
        // Page 1 is never lowered, so a failed refresh still counts as page 1.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        showToast(failReason);
    }

    @Override
    public void myLikeNoSuccess(int total, ArrayList<LatestReportBean> dataList) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // Only an empty first page hides the whole list and shows the empty view.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            /* 没有数据显示 */
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Rounds total up to whole pages of ten: a total of 25 gives 2 + 1 = 3, and a total of
            // 30 gives 3.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // With at most one page, the footer is told there is nothing more to load.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }
}
