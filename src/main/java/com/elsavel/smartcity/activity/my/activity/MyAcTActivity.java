/*
 * Shows the signed-in user's activities as a list that supports pull-to-refresh and loading more
 * pages on scroll. A refresh or a scroll to the bottom waits two seconds and then asks
 * MyActPresenter for a page of 10 rows. myActivitySuccess merges each returned page into
 * reportList, and failed rolls the page number back. currentPageNo is the last page asked for and
 * pageNo is the page count worked out from the reported total; comparing the two decides whether
 * another page can be loaded. Tapping a row opens MyActDetailActivity, and its result updates that
 * row's sign-up state in place.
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
import com.elsavel.smartcity.activity.my.adapter.MyActTListAdapter;
import com.elsavel.smartcity.activity.my.presenter.MyActPresenter;
import com.elsavel.smartcity.activity.my.view.MyAcTview;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/*
 * 我参与的活动
 * */

public class MyAcTActivity extends BaseActivity implements RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener, MyAcTview {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;

    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    //数据
    private MyActTListAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. It is replaced whenever page 1 arrives and is
     * handed to the adapter.
     */
    private ArrayList<ReservationFieldBean> reportList;
    /**
     * This stays null when no user id is stored, and is then passed to the presenter as null.
     */
    private String userId;
    /**
     * The page most recently requested, lowered again when that request fails; 1 means the next
     * success replaces reportList instead of appending to it.
     */
    private int currentPageNo = 1;
    /**
     * This is the page count derived from total. Starting at 1 means that before any data arrives,
     * currentPageNo >= pageNo and no extra page is requested.
     */
    private int pageNo = 1; //分页信息
    private MyActPresenter myActPresenter;
    /**
     * Index of the row last opened, which onActivityResult uses to update that row.
     */
    private int currentPosition = 0;
    @BindView(R.id.nodata_layout)
    View nodataView;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.my_activity));
        backView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        //把URefreshHeader设置给RefreshLayout，并设置下拉监听。
        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        // The scroll view calls MyScrollViewListener to load the next page and onScroll on every
        // scroll.
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);

        myActPresenter = new MyActPresenter(this);
    }

    @Override
    public void setListener() {
        // The first page is loaded by starting the pull-to-refresh flow, which ends in onRefresh.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the adapter over reportList and scrolls to the top. Later calls push
     * the grown list into the existing adapter. Both listeners are set again on every call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MyActTListAdapter(this, reportList);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViw, View arg1, int i, long arg3) {
                currentPosition = i;
                Intent intent = new Intent(MyAcTActivity.this, MyActDetailActivity.class);
                // ReservationFieldBean is Serializable, so the row travels whole as the "bean"
                // extra.
                intent.putExtra("bean", reportList.get(i));
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more from the list only closes its footer; the next page is requested from
                // the scroll view's MyScrollViewListener instead.
                myListView.onLoadComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        Handler handler = new Handler();
        //2秒后请求第一页并结束刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 makes myActivitySuccess replace reportList instead of appending
                // to it.
                currentPageNo = 1;
                myActPresenter.myActivity(currentPageNo, 10, userId);
                // The indicators are closed as soon as the request is sent, not when the response
                // arrives.
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    @Override
    public void MyScrollViewListener() {
        // For example, total 25 gives pageNo 3; once page 3 has been requested, 3 >= 3, so the
        // footer reports no more data.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // The page number is raised before the delayed request; failed() rolls it back.
            currentPageNo += 1;
            myListView.setFootStatus(1);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myActPresenter.myActivity(currentPageNo, 10, userId);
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
        // The page number never goes below 1. For example, a failed page 3 goes back to 2, so the
        // next scroll asks for page 3 again.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        // All three indicators are closed, whichever request failed.
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        showToast(failReason);
    }

    @Override
    public void myActivitySuccess(int total, ArrayList<ReservationFieldBean> dataList) {
        // The null check also covers the first success after the activity starts.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // Only an empty first page hides the list and shows the no-data view.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // This is a ceiling division by the page size of 10. Total 25 has remainder 5, so 2 +
            // 1 = 3 pages; total 20 gives exactly 2.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // A single page means there is nothing left to load, so the footer is switched off
            // right away.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from a row opened here (request code 1) with RESULT_OK are used. The
        // returned isSignUp string is copied into the row at currentPosition.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String isSignUp = data.getStringExtra("isSignUp");
            reportList.get(currentPosition).setIsSignUp(isSignUp);
            if (adapter != null) {
                adapter.updateData(reportList);
            }

        }
    }
}
