/*
 * Shows a paged list of twinning records for the logged-in user, with pull-to-refresh and
 * load-more on scroll. A refresh or a scroll to the bottom sets currentPageNo and, after a
 * one-second delay, asks DynamicTwinningPresenter for 8 rows of that page. The presenter answers
 * through inpairsListSuccess or failed, which merge rows into reportList, work out pageNo and
 * rebind the adapter. currentPageNo and pageNo together decide whether more pages are requested.
 * Tapping a pending row or the bottom bar opens another screen for a result, and onActivityResult
 * then updates that row or reloads the list.
 */
package com.elsavel.smartcity.activity.twinning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.dynamic.TwinningActivity;
import com.elsavel.smartcity.activity.dynamic.WaitTwinningActivity;
import com.elsavel.smartcity.activity.dynamic.adapter.DynamicTwinningListAdapter;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicTwinningPresenter;
import com.elsavel.smartcity.activity.dynamic.view.TwinningView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * @Title: 区域化
 * @Package: com.elsavel.smartcity.activity.twinning
 */

public class RegionalizationActivity extends BaseActivity implements TwinningView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.nodata_layout)
    View nodataView;
    private boolean isPrepared;
    private boolean hasLoadedOnce;
    private DynamicTwinningPresenter dynamicTwinningPresenter;
    /**
     * Page last requested, starting at 1; onRefresh, MyScrollViewListener and failed move it.
     */
    private int currentPageNo = 1;
    /**
     * Total page count worked out from the server total; it stays 1 until the first response.
     */
    private int pageNo = 1;
    /**
     * Row tapped last, so onActivityResult knows whose status to replace.
     */
    private int currentPosition = 0;
    private ArrayList<TwinningListBean> reportList;
    private DynamicTwinningListAdapter adapter;
    private String id;
    private String userId = "";
    private UserBean userBean;
    private String from = "";
    private String type = "";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_regionalization);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_twinning_menu));
        backView.setVisibility(View.VISIBLE);
        // Keeps the default when no id is saved, so requests never carry a null user id.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this)))
            userId = LoginSP.loadUserId(this);
        if ((null != LoginSP.loadLogininfo(this))) {
            String login = LoginSP.loadLogininfo(RegionalizationActivity.this);
            // The saved login is a JSON string, and its type field is sent with every list
            // request.
            userBean = new Gson().fromJson(login, UserBean.class);
            if (userBean != null) {
                type = userBean.getType();
            }
        }
        // A from value of "notify" makes back navigation open MainActivity; see OnClick and
        // onKeyDown.
        from = getIntent().getStringExtra("from");
        InitRefresh();
        isPrepared = true;
        dynamicTwinningPresenter = new DynamicTwinningPresenter(this);
        // InitRefresh must register the listeners and the presenter must exist before this line,
        // because onRefresh is the registered refresh listener and it uses the presenter.
        mRefreshLayout.autoRefresh();
    }

    private void InitRefresh() {
        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
    }


    private void setAdapter() {
        // The first response creates the adapter and scrolls to the top. Later responses hand the
        // rebuilt list to the same adapter.
        if (adapter == null) {
            adapter = new DynamicTwinningListAdapter(this, reportList);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        // The item and load-more listeners are set again on every response, and each call replaces
        // the previous one.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view,
                                    int position, long id) {
                currentPosition = position;
                // Only rows with statusFlag set and status "0" open the wait screen. Request code
                // 10 routes its result to the status update in onActivityResult.
                if (reportList.get(position).isStatusFlag() && reportList.get(position).getStatus().equals("0")) {
                    startActivityForResult(new Intent(RegionalizationActivity.this, WaitTwinningActivity.class).putExtra("bean", reportList.get(position)).putExtra("from", "list"), 10);
                }
            }
        });

        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }

        });
    }

    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        // The request runs one second later. The refresh and load indicators close right after it
        // is sent, not when the response arrives.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Going back to page 1 makes inpairsListSuccess drop the old rows instead of
                // appending to them.
                currentPageNo = 1;
                dynamicTwinningPresenter.inpairsList(currentPageNo, 8, userId, type);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 1000);
    }


    /**
     * The scroll view calls this when it reports the bottom, and the next page is requested only
     * while currentPageNo is below pageNo. Example: with pageNo 4 and currentPageNo 4 nothing is
     * requested, while currentPageNo 2 becomes 3 and page 3 is requested.
     */
    @Override
    public void MyScrollViewListener() {
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dynamicTwinningPresenter.inpairsList(currentPageNo, 8, userId, type);
                    scrollview.onLoadComplete();
                    myListView.onLoadComplete();
                    myListView.setHaveMoreData(true);
                }
            }, 1000);
        }

    }

    @Override
    public void onScroll(int scrollY) {
    }

    @Override
    public void failed(String failReason) {
        myListView.onLoadComplete();
        mRefreshLayout.refreshComplete();
        scrollview.onLoadComplete();
        // Undoes the increment from MyScrollViewListener, so the next scroll asks for the same
        // page again; page 1 is never taken below 1.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void inpairsListSuccess(int total, ArrayList<TwinningListBean> reportList) {
        // The first response, or any page-1 response, starts a fresh list, so a refresh replaces
        // the rows instead of appending to them.
        if (this.reportList == null || currentPageNo == 1) {
            this.reportList = new ArrayList<TwinningListBean>();
        }
        // An empty first page hides the refresh layout; a later empty page keeps the rows already
        // loaded. Only adding a twinning (result 11) shows the list again.
        if (currentPageNo == 1 && (total == 0 || reportList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < reportList.size(); i++) {
                this.reportList.add(reportList.get(i));
            }
            // Pages are counted by the 8 rows the requests ask for. Example: total 25 gives
            // 25 / 8 + 1 = 4 pages, and total 16 gives 2.
            if (total % 8 > 0) {
                pageNo = total / 8 + 1;
            } else {
                pageNo = total / 8;
            }
            // setAdapter runs only when rows were kept, so an empty first page never creates the
            // adapter.
            setAdapter();
            // With one page or fewer, the footer is told there is no more data, so further
            // scrolling stops requesting.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }

    @OnClick({R.id.layout_left, R.id.bottom_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // When the screen was opened from a notification, back goes to MainActivity and
                // closes this screen instead of returning to the caller.
                if ("notify".equals(from)) {
                    startActivity(new Intent(RegionalizationActivity.this, MainActivity.class));
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.bottom_layout:
                // Request code 11 makes onActivityResult show and reload the list once a twinning
                // has been added.
                startActivityForResult(new Intent(this, TwinningActivity.class), 11);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key acts like the title's back button for the notification case, and
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && "notify".equals(from)) {
            startActivity(new Intent(RegionalizationActivity.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                if (data != null) {
                    // Replaces only the status of the row at currentPosition with the returned
                    // "status" extra, without reloading from the server.
                    reportList.get(currentPosition).setStatus(data.getStringExtra("status"));
                    adapter.updateData(reportList);
                }
            } else if (requestCode == 11) {
                if (data != null) {
                    nodataView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Visibility is restored before refreshing so that the reloaded rows can be
                    // seen.
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }
}
