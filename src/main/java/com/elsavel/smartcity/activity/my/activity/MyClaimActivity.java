/*
 * Shows the user's claimed items in a paged list inside a pull-to-refresh scroll view. initView
 * wires the refresh header and scroll listeners and builds the presenter; a refresh resets to page
 * 1 and, after a two-second delay, asks the presenter for ten items for the stored user. Scrolling
 * to the bottom asks for the next page while currentPageNo is below pageNo. Results arrive through
 * myResouceSuccess, which rebuilds or extends reportList and recomputes the page count, or through
 * failed, which rolls the page back. Tapping a row opens the detail screen for a result, and the
 * returned sign-up flag is written into that row.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.ClaimListAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.my.presenter.MyClaimPresenter;
import com.elsavel.smartcity.activity.my.view.MyClaimiew;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 我的认领
 */
public class MyClaimActivity extends BaseActivity implements RefreshLayout.OnRefreshListener,
        MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener, MyClaimiew {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    //返回键
    @BindView(R.id.layout_left)
    View backView;
    //标题
    @BindView(R.id.title)
    TextView mTitle;
    //列表
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    //列表适配器
    private ClaimListAdapter adapter;
    //滑动视图
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;

    //数据集合
    private ArrayList<ClaimListBean> reportList;
    //当前页码
    private int currentPageNo = 1;
    //总页码数
    private int pageNo = 1;
    private MyClaimPresenter myClaimPresenter;

    //当前点击的item
    private int currentPosition = 0;
    /**
     * Stays null when no user id is stored, and is passed to the presenter as it is.
     */
    private String userId;

    //暂无数据
    @BindView(R.id.nodata_layout)
    View nodataView;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // The inflated layout must contain every id bound by the generated view binder.
        setContentView(R.layout.activity_refresh_list);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_my_apply));
        backView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }

        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);

        mRefreshLayout.setRefreshListener(this);

        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);

        myClaimPresenter = new MyClaimPresenter(this);

    }

    /**
     * 赋值加载
     */
    @Override
    public void setListener() {
        // Starts a refresh on the layout, which has this activity as its listener, so the first
        // page is requested through onRefresh.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // On the first call the adapter is built and the scroll view jumps to the top; on later
        // calls the same adapter gets the rebuilt or extended list.
        if (adapter == null) {
            adapter = new ClaimListAdapter(this, reportList);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }

        // The listener is set again on every call, and positions index straight into reportList,
        // which backs the adapter.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                Intent intent = new Intent(MyClaimActivity.this, MyClaimDetailActivity.class);
                intent.putExtra("bean", reportList.get(position));
                // Request code 1 is the only one onActivityResult handles, and currentPosition
                // tells it which row to update.
                startActivityForResult(intent, 1);
            }
        });

        // The list's own load-more just ends at once; paging is driven by the scroll view's
        // MyScrollViewListener callback.
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                myListView.onLoadComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        // After the two-second delay the page is reset and the request is sent; the spinners are
        // stopped right away, before the reply comes back.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        currentPageNo = 1;
                        myClaimPresenter.myResouce(currentPageNo, 10, userId);
                        mRefreshLayout.refreshComplete();
                        scrollview.onLoadComplete();
                        myListView.onLoadComplete();
                    }
                }, 2000);
    }

    @Override
    public void MyScrollViewListener() {
        // With total 25, pageNo is 3, so after page 3 has loaded, currentPageNo 3 >= 3 and the
        // footer reports no more data.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // The page number goes up before the request is sent; failed() rolls it back.
            currentPageNo += 1;
            myListView.setFootStatus(1);
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            myClaimPresenter.myResouce(currentPageNo, 10, userId);
                            scrollview.onLoadComplete();
                            myListView.onLoadComplete();
                            myListView.setHaveMoreData(true);
                        }
                    }, 2000);
        }
    }

    @Override
    public void onScroll(int y) {
    }

    @Override
    public void failed(String failReason) {
        // Page 1 is never rolled back below 1, so a failed refresh leaves the next one starting at
        // page 1 again.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        showToast(failReason);
    }

    @Override
    public void myResouceSuccess(int total, ArrayList<ClaimListBean> dataList) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        // A first-page reply replaces the list, and later pages append to it.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<ClaimListBean>();
        }
        // Only an empty first page shows the empty view; a later one keeps the rows listed.
        if (currentPageNo > 1 || (total != 0 && dataList.size() != 0)) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Ceiling division by the page size of 10: total 25 gives 2 with remainder 5, so 3
            // pages; total 20 gives 2; total 0 gives 0.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // A single page (or none) turns off further loading so the footer stops offering more.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        } else {
            // The whole refresh layout is hidden, so the empty view replaces the list rather than
            // sitting under it.
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The extra is read without a null check; the detail screen's CallBack always sets it
        // alongside RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String isSignUp = data.getStringExtra("isSignUp");
            reportList.get(currentPosition).setIsSignUp(isSignUp);
            if (adapter != null) {
                adapter.updateData(reportList);
            }
        }

    }


}
