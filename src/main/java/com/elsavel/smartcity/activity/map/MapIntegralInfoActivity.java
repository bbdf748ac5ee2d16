/*
 * Shows a paged ranking list for the organisation given by the "id" intent extra, with a total
 * integral figure above it. A pull-to-refresh, including the automatic one at start, reloads page
 * 1, and reaching the bottom of the scroll view requests the next page. Both requests go through
 * the presenter after a two-second delay, ten rows per page. The presenter answers through
 * myIntegrateSuccess, which appends rows and recomputes the page count, or through failed.
 * currentPageNo and pageNo together decide whether another page may be requested.
 */
package com.elsavel.smartcity.activity.map;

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
import com.elsavel.smartcity.activity.map.presenter.MyIntegralInfoPresenter;
import com.elsavel.smartcity.activity.map.view.MyIntegralInfoview;
import com.elsavel.smartcity.activity.my.modle.MyIntegralBean;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 地图积分排名详情
 */
public class MapIntegralInfoActivity extends BaseActivity implements MyIntegralInfoview, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.integrals_all)
    TextView mIntegralsAll;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout)
    View nodataView;

    /**
     * Page last requested: reset to 1 by a refresh, advanced by a load-more and rolled back by a
     * failure.
     */
    private int currentPageNo = 1;// 当前页码
    /**
     * Total page count derived from the server's total; starting at 1 blocks any load-more before
     * the first answer.
     */
    private int pageNo = 1;

    private MyIntegralInfoPresenter myIntegralInfoPresenter;

    private ArrayList<MyIntegralBean> reportList;
    private String userId;
    private MyIntegralRankingsAdapter adapter;
    private int currentPosition = 0;
    private String id="";


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_integral);
    }

    @Override
    public void initView() {

        mTitle.setText(getResources().getString(R.string.activity_map_interal_info));
        backView.setVisibility(View.VISIBLE);
        myIntegralInfoPresenter = new MyIntegralInfoPresenter(this);

        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
    }

    @Override
    public void setListener() {
        // Sent with every request; when the extra is absent this is null, not the empty default
        // above.
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        // Starts the first load, which relies on initView having built the presenter and
        // registered this activity as refresh listener.
        mRefreshLayout.autoRefresh();
    }


    @OnClick(R.id.layout_left)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set right before the request, so myIntegrateSuccess sees page 1 and replaces the
                // list instead of appending.
                currentPageNo = 1;
                myIntegralInfoPresenter.partyOrgIntegrate(currentPageNo, 10, id);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    @Override
    public void MyScrollViewListener() {
        // Example: after total 25, pageNo is 3; scrolls at pages 1 and 2 fetch pages 2 and 3, and
        // a further scroll at page 3 only marks the list as having no more data.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // Advanced before the delayed request so the response is handled as this page; failed
            // steps it back.
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myIntegralInfoPresenter.partyOrgIntegrate(currentPageNo, 10,id);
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
    public void myIntegrateSuccess(int total, String integrals, ArrayList<MyIntegralBean> dataList) {
        mIntegralsAll.setText(integrals);
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // An empty first page shows the no-data view; an empty later page keeps the rows.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);

            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Ceiling of total/10, matching the page size of 10 in the requests: 25 gives 3 pages,
            // 20 gives 2.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }

            setAdapter();
            // With one page or none there is nothing more to load, so the footer is closed at
            // once.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }

    }

    private void setAdapter() {
        // The first call creates the adapter and scrolls to the top; later calls hand the grown
        // list to the existing adapter.
        if (adapter == null) {
            adapter = new MyIntegralRankingsAdapter(this, reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int i, long l) {
                currentPosition = i;
            }
        });
        // The load-more hook only closes the footer; paging is driven from the scroll view in
        // MyScrollViewListener.
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                myListView.onLoadComplete();
            }
        });
    }

    @Override
    public void failed(String failReason) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        // A failed load-more takes the page back, so the next scroll asks for it again.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

}
