/*
 * Shows a paged list of notification reports for the message id passed in the intent, ten per
 * page. initView reads the stored user id and messageId, registers this activity with the refresh
 * layout and the scroll view, and creates the presenter. A refresh resets to page 1 and, after a
 * 2-second delay, asks the presenter for that page. Reaching the scroll end asks for the next page
 * only while currentPageNo is below pageNo. The presenter answers through DynamicGetListSuccess,
 * which rebuilds or extends reportList, recomputes pageNo from the total and shows either the list
 * or the no-data view, or through failed, which steps the page back.
 */
package com.elsavel.smartcity.activity.dynamic;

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
import com.elsavel.smartcity.activity.dynamic.adapter.DynamicNoticListAdapter;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicNoticPresenter;
import com.elsavel.smartcity.activity.dynamic.view.NoticView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class NoticActivity extends BaseActivity implements NoticView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {

    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    com.elsavel.smartcity.widget.MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.title)
    TextView mTitle;

    private DynamicNoticListAdapter adapter;
    private ArrayList<LatestReportBean> reportList;
    private DynamicNoticPresenter dynamicNoticPresenter;
    /**
     * Page last asked for, starting at 1; a reply counts as the data for whatever page this holds
     * when the reply arrives.
     */
    private int currentPageNo = 1;
    /**
     * Total page count from the last successful reply; it stays 1 until then, so scroll loading
     * requests nothing before the first page arrives.
     */
    private int pageNo = 1;
    private int loadStatus = 10000;
    private String userId;
    private String id;
    private boolean hasLoadedOnce;
    private boolean isPrepared;
    private String messageId = "";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);

    }

    public void initView() {
        mTitle.setText(getResources().getString(R.string.new_notification));
        backView.setVisibility(View.VISIBLE);
        // userId stays null when no id is stored, and it is passed to the presenter as is.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);

        }

        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        messageId = getIntent().getStringExtra("messageId");

        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        dynamicNoticPresenter = new DynamicNoticPresenter(this);
    }


    @Override
    public void setListener() {
        // Loading starts from the refresh layout, with this activity registered in initView as its
        // refresh listener.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    private void setAdapter() {
        // The first call creates the adapter and scrolls to the top; later calls hand the adapter
        // the current reportList and end the refresh.
        if (adapter == null) {
            adapter = new DynamicNoticListAdapter(this, reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticActivity.this, DynamicMicroDetailActivity.class);
                // reportList is read at click time, so the position indexes the list as it was
                // last rebuilt or extended.
                intent.putExtra("id", reportList.get(position).getId());
                startActivityForResult(intent, 1);
            }
        });

        // This callback only ends the list footer; further pages are requested from
        // MyScrollViewListener.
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
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPageNo = 1;
                dynamicNoticPresenter.DynamicGetList(messageId, currentPageNo, 10, userId);
                // The spinner and both footers are ended as soon as the request is issued; the
                // reply callbacks end them again.
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);


    }

    @Override
    public void MyScrollViewListener() {
        // Example: a first reply with total 25 gives pageNo 3, so two scroll loads fetch pages 2
        // and 3, and a third scroll only ends the footer.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // Incremented before the delayed request; failed() steps it back, so the next scroll
            // asks for that page again.
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dynamicNoticPresenter.DynamicGetList(messageId, currentPageNo, 10, userId);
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
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        // The page never drops below 1, so a failed first page still counts as page 1.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void DynamicGetListSuccess(int total, ArrayList<LatestReportBean> list) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        // A page-1 reply starts a new list, so a refresh replaces the rows instead of appending to
        // them.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // An empty first page hides the list and shows the no-data view; a later empty page keeps
        // the rows already loaded.
        if (currentPageNo == 1 && (total == 0 || list.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                reportList.add(list.get(i));
            }
            // page count with 10 items per page
            if (total % 10 > 0) {
                // Example: total 25 gives 25 / 10 + 1 = 3 pages, while total 20 gives 2 through
                // the else branch.
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // With ten or fewer items there is only one page, so load-more is switched off.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }
}
