/*
 * Shows a paged list of wishes with pull-to-refresh and load-more, 10 rows per request. onRefresh,
 * registered as the refresh layout's listener, resets to page 1 and asks WishPresenter for data
 * after a 2 second delay; load-more advances the page the same way. The presenter answers through
 * getTinyWishListSuccess, which appends rows and recomputes the page count, or through failed.
 * currentPageNo, pageNo and reportList are shared by refresh, load-more and both callbacks. A
 * RESULT_OK with request code 1 reloads the list.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.WishListAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.WishBean;
import com.elsavel.smartcity.activity.doublelist.presenter.WishPresenter;
import com.elsavel.smartcity.activity.doublelist.view.WishView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.widget.LoadMoreListView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class WishActivity extends BaseActivity implements WishView, RefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.mlistView)
    LoadMoreListView myListView;
    /**
     * The 1-based page last requested: load-more raises it, onRefresh resets it to 1, and failed
     * lowers it.
     */
    private int currentPageNo = 1;
    /**
     * The total page count computed from the last response's total.
     */
    private int pageNo = 1;
    private int currentPosition = 0;
    /**
     * Rows accumulated across pages; the adapter is given this list.
     */
    private ArrayList<WishBean> reportList;
    private WishListAdapter adapter;
    private WishPresenter wishPresenter;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.nodata_layout)
    View nodataView;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wish);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_wish));
        backView.setVisibility(View.VISIBLE);
        wishPresenter = new WishPresenter(this);
        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        myListView.setPaddingTop(true);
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

    @Override
    public void getTinyWishListSuccess(int total, ArrayList<WishBean> dataList) {
        // Page 1 starts a new list, so a refresh replaces the rows instead of appending to them.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<WishBean>();
        }
        // An empty first page hides the list and shows the no-data view; an empty later page keeps
        // the rows already shown.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // 每页 10 条，计算总页数
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // With one page or fewer there is nothing left to load, so the footer is finished and
            // load-more is turned off.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }

    private void setAdapter(){
        // The first rows create and attach the adapter; later results pass it the current list and
        // end any refresh animation.
        if (adapter == null) {
            adapter = new WishListAdapter(this, reportList);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        adapter.notifyDataSetChanged();
        // Both listeners are registered again on every result, replacing the previous ones; item
        // clicks do nothing.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        myListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: pageNo 3 and currentPageNo 3 means no more pages; with currentPageNo 1
                // it becomes 2 and page 2 is requested after the delay.
                if (currentPageNo >= pageNo) {
                    myListView.setHaveMoreData(false);
                    myListView.onLoadComplete();
                } else {
                    myListView.setHaveMoreData(true);
                    // The page counter moves ahead before the request; failed() steps it back.
                    currentPageNo += 1;
                    myListView.setFootStatus(1);
                    // After 2000 ms the request is sent, and the footer is finished right away
                    // rather than when the answer arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wishPresenter.getTinyWishList(currentPageNo,10);
                            myListView.onLoadComplete();
                            myListView.setHaveMoreData(true);
                        }
                    },2000);


                }
            }
        });
    }

    @Override
    public void failed(String failReason) {
        showToast(failReason);
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        // The floor of 1 keeps a failed first load from leaving the counter at 0.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
    }

    @Override
    public void onRefresh() {
        // Re-enabled because an earlier last page may have switched load-more off.
        myListView.setHaveMoreData(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The size check also guards adapter: rows are only ever added in the branch that
                // calls setAdapter, so a non-empty list means the adapter exists.
                if (reportList != null && reportList.size() > 0) {
                    reportList.clear();
                    adapter.notifyDataSetChanged();
                }
                currentPageNo = 1;
                wishPresenter.getTinyWishList(currentPageNo,10);
                // The refresh animation ends as soon as the request is sent, before the answer
                // returns.
                mRefreshLayout.refreshComplete();
                myListView.onLoadComplete();
            }
        },2000);
    }


    /**
     * 获取认领心愿后，刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WishDetailActivity sets RESULT_OK after a successful claim; with request code 1 this
        // reloads the list from page 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Log.e("onActivityResult: ", " mRefreshLayout.autoRefresh();");
            mRefreshLayout.autoRefresh();
        }
    }
}
