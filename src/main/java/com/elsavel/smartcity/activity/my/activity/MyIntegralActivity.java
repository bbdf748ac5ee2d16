/*
 * Shows the signed-in user's points total and a paged ranking list, fetched ten rows per page
 * through MyIntegralPresenter. Pull-to-refresh and the scroll view's load-more callback each post
 * a delayed request, and the presenter answers through myIntegrateSuccess or failed. These
 * callbacks share two counters: currentPageNo is the last page asked for, and pageNo is the page
 * count derived from total. Together they decide whether load-more asks for another page. Rows
 * collect in reportList, which page 1 replaces and later pages extend, and setAdapter pushes that
 * list to the view.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.map.adapter.MyIntegralRankingsAdapter;
import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.activity.my.presenter.MyIntegralPresenter;
import com.elsavel.smartcity.activity.my.view.MyIntegralTview;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity implements MyIntegralTview, RefreshLayout.OnRefreshListener,
        MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.integrals_all)
    TextView mIntegralsAll;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;


    private int currentPageNo = 1;
    private int pageNo = 1;
    private String userId;
    private ArrayList<MyIntegralBean> reportList;
    private int currentPosition = 0;
    private MyIntegralPresenter myIntegralPresenter;
    private MyIntegralRankingsAdapter adapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_integral);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.my_integral));
        backView.setVisibility(View.VISIBLE);
        // The presenter gets this activity as its view, so results come back through
        // myIntegrateSuccess and failed.
        myIntegralPresenter = new MyIntegralPresenter(this);

        URefreshHeader header = new URefreshHeader(MyIntegralActivity.this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);

    }

    @Override
    public void setListener() {
        // userId is read here, before autoRefresh starts the first load. When no id is stored it
        // stays null, and that null is passed to every request.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(MyIntegralActivity.this);
        }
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

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        //调用刷新函数进行刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to page 1 makes myIntegrateSuccess discard the old rows instead of
                // appending to them. The indicators are closed right after the request is issued,
                // not when its reply arrives.
                currentPageNo = 1;
                myIntegralPresenter.myIntegrate(currentPageNo, 10, userId);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void MyScrollViewListener() {
        // Example: total 25 gives pageNo 3, so once page 3 has been asked for, currentPageNo is 3
        // and the footer switches to "no more data" without sending a request.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // The page number goes up before the request is sent; failed() rolls it back.
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myIntegralPresenter.myIntegrate(currentPageNo, 10, userId);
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

    /**
     * 积分排行接口回调
     */
    @Override
    public void myIntegrateSuccess(int total, String integrals, ArrayList<MyIntegralBean> dataList) {
        // The points total is shown on every reply, including an empty one.
        mIntegralsAll.setText(integrals);
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // Only an empty first page hides the whole list and shows the empty view; a later empty
        // page keeps the rows already on screen.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Rounds total up to whole pages of ten: total 25 gives 3, total 20 gives 2 and total
            // 0 gives 0.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            //停止加载更多
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }

    /**
     * 积分排行适配器
     */
    private void setAdapter() {
        // The first call builds the adapter over reportList and scrolls to the top, while later
        // calls pass the current list to updateData. Both listeners below are set again on every
        // call, replacing the previous ones.
        if (adapter == null) {
            adapter = new MyIntegralRankingsAdapter(MyIntegralActivity.this, reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int i, long l) {
                // A tap only records the row position in currentPosition.
                currentPosition = i;
            }
        });

        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The list's own load-more only closes its footer; further pages are requested
                // through the scroll view's MyScrollViewListener.
                myListView.onLoadComplete();
            }
        });


    }

    @Override
    public void failed(String failReason) {
        // Failure closes the indicators and shows the reason; a failed load-more page is asked for
        // again on the next load-more.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        showToast(failReason);
    }
}
