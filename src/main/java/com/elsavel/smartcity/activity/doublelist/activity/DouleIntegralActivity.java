/*
 * Shows integral rankings ten rows per page, with pull-to-refresh and paging that starts when the
 * user scrolls to the bottom. setListener reads the "id" extra and starts a refresh. onRefresh and
 * MyScrollViewListener each wait two seconds and then ask IntegralPresenter for a page. The
 * presenter replies through lowerPersonRankingSuccess or failed. These callbacks share
 * currentPageNo, the page last asked for, and pageNo, the page count derived from the server's
 * total. A page-1 reply replaces the rows, a later page appends to them, and setAdapter creates
 * the adapter or refreshes it.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.DoubleIntegralRankingsAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;
import com.elsavel.smartcity.activity.doublelist.presenter.IntegralPresenter;
import com.elsavel.smartcity.activity.doublelist.view.IntegralView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class DouleIntegralActivity extends BaseActivity implements IntegralView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {

    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;

    private DoubleIntegralRankingsAdapter adapter;
    private ArrayList<IntegralRankingsBean> rankList;
    private IntegralPresenter integralPresenter;
    /**
     * Replaced in setListener by the "id" intent extra, which is null if the extra is absent, and
     * sent with every page request.
     */
    private String id = "";
    /**
     * 当前页码
     */
    private int currentPageNo = 1;
    /**
     * 总页码
     */
    private int pageNo = 1;
    /**
     * Set to the tapped row's index by the item click listener in setAdapter.
     */
    private int currentPosition = 0;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_integral_rankings));
        backView.setVisibility(View.VISIBLE);
        URefreshHeader header = new URefreshHeader(DouleIntegralActivity.this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        // The presenter must exist before the delayed request in onRefresh or MyScrollViewListener
        // runs.
        integralPresenter = new IntegralPresenter(this);
    }

    @Override
    public void setListener() {
        // id is read before autoRefresh so that the first request already carries it.
        id = getIntent().getStringExtra("id");
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.layout_left)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void lowerPersonRankingSuccess(int total, ArrayList<IntegralRankingsBean> orgList) {
        // Both loading indicators are stopped before the reply is examined, whatever its content.
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        // A page-1 reply means a fresh refresh, so the old rows are dropped; later pages keep
        // adding to the same list.
        if (rankList == null || currentPageNo == 1) {
            rankList = new ArrayList<>();
        }

        // A later page, or a non-empty first page, shows the list. An empty first page shows the
        // no-data view in place of the refresh layout.
        if (currentPageNo > 1 || (total != 0 && orgList.size() != 0)) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < orgList.size(); i++) {
                rankList.add(orgList.get(i));
            }
            // Rounds up the page count. For example, a total of 23 gives 3 pages, 20 gives 2, and
            // 0 gives 0.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // With one page or none, the footer is told there is no more data, so scrolling to the
            // bottom requests nothing further.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        } else {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // The first call builds the adapter over rankList and scrolls to the top. Later calls hand
        // the rebuilt or grown list to updateData.
        if (adapter == null) {
            adapter = new DoubleIntegralRankingsAdapter(DouleIntegralActivity.this, rankList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(rankList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                currentPosition = i;

            }
        });
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                myListView.onLoadComplete();
            }
        });
    }

    @Override
    public void failed(String failReason) {
        // Both loaders are stopped so their spinners do not stay visible after a failed request.
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        // A failed later page steps the counter back, so the next scroll to the bottom asks for
        // the same page again; page 1 is never decremented.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        // The request is posted two seconds later on a Handler tied to the calling thread's
        // looper. currentPageNo is reset to 1 inside that task, so a refresh always restarts
        // paging.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                currentPageNo = 1;
                integralPresenter.lowerPersonRanking(currentPageNo, 10, id);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);

    }

    @Override
    public void MyScrollViewListener() {
        // Runs when the scroll view reaches the bottom. Once the last requested page equals or
        // passes pageNo, paging stops. Otherwise the counter advances first and the delayed task
        // requests that page. For example, with pageNo 3 the scrolls ask for page 2, then page 3,
        // then nothing more.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {  //添加数据
            myListView.setHaveMoreData(true);
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    integralPresenter.lowerPersonRanking(currentPageNo, 10, id);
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
}
