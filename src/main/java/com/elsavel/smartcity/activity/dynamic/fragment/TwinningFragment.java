/*
 * Shows a paged list of pairing entries for the logged-in user. initView reads the stored user id
 * and login type, wires the refresh and scroll callbacks, creates the presenter and marks the
 * fragment prepared. lazyLoad then starts one automatic refresh once the fragment is visible. A
 * refresh, or reaching the scroll view's bottom, asks the presenter for page currentPageNo of 8
 * items after a one-second delay. inpairsListSuccess merges the reply into reportList, recomputes
 * the page count and binds the adapter, while failed rolls the page number back. Results from the
 * waiting and create screens return through onActivityResult.
 */
package com.elsavel.smartcity.activity.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.TwinningActivity;
import com.elsavel.smartcity.activity.dynamic.WaitTwinningActivity;
import com.elsavel.smartcity.activity.dynamic.adapter.DynamicTwinningListAdapter;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicTwinningPresenter;
import com.elsavel.smartcity.activity.dynamic.view.TwinningView;
import com.elsavel.smartcity.base.BasePageFragment;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 结对子列表界面
 */
public class TwinningFragment extends BasePageFragment implements TwinningView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    private DynamicTwinningPresenter dynamicTwinningPresenter;
    private DynamicTwinningListAdapter adapter;
    private ArrayList<TwinningListBean> reportList;
    /**
     * Page last requested, 1-based; it is reset to 1 by onRefresh and moved up or down by paging
     * and failures.
     */
    private int currentPageNo = 1;// 当前页面
    /**
     * Derived from the reply's total in inpairsListSuccess; it stays 1 until a non-empty reply
     * arrives.
     */
    private int pageNo = 1;// 总页数
    /**
     * Row index last tapped, used when request 10 returns to update that row's status.
     */
    private int currentPosition = 0;
    private String id;
    private boolean isPrepared;// 等待加载开启
    private boolean hasLoadedOnce;// 是否已经执行加载
    private String userId = "";
    private UserBean userBean;
    private String type = "";
    @Override
    protected void lazyLoad() {
        // Loads only after initView has set isPrepared, only while visible, and only the first
        // time; hasLoadedOnce blocks repeats.
        if (!isPrepared || !isVisible || hasLoadedOnce) {
            return;
        } else {
            hasLoadedOnce = true;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_twinning, container, false);
    }

    @Override
    public void initView() {
        // userId and type stay as empty strings when nothing is stored, and are sent as such in
        // each list request.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            userId = LoginSP.loadUserId(getActivity());
        }
        if (LoginSP.loadLogininfo(getActivity()) != null) {
            String loginInfo = LoginSP.loadLogininfo(getActivity());
            userBean = new Gson().fromJson(loginInfo, UserBean.class);
            if (userBean != null)
                type = userBean.getType();
        }
        InitRefresh();
        // Must be set before the lazyLoad call below, or that call would return early and nothing
        // would load.
        isPrepared = true;
        // Created before lazyLoad so the refresh it triggers has a presenter to call.
        dynamicTwinningPresenter = new DynamicTwinningPresenter(this);
        lazyLoad();
    }

    /**
     * 刷新
     */
    private void InitRefresh() {
        URefreshHeader header = new URefreshHeader(getActivity());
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
        // The first call builds the adapter over reportList and scrolls to the top. Later calls
        // push the list into the existing adapter and stop the refresh animation.
        if (adapter == null) {
            adapter = new DynamicTwinningListAdapter(getActivity(), reportList);
            scrollview.fullScroll(View.FOCUS_UP);// 滑动到顶部
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }

        // Re-registered on every call; each registration replaces the previous listener.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int i, long l) {
                currentPosition = i;
                // 点击等待列表
                if (reportList.get(i).isStatusFlag() && reportList.get(i).getStatus().equals("0")) {
                    // Only rows with statusFlag set and status "0" open the waiting screen;
                    // request code 10 routes the result back to this row via currentPosition.
                    startActivityForResult(new Intent(getActivity(), WaitTwinningActivity.class).putExtra("bean", reportList.get(i)).putExtra("from", "list"), 10);
                }
            }
        });
        // 加载更多
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // Load-more may have been switched off after reaching the last page, so a refresh turns it
        // back on first.
        myListView.setHaveMoreData(true);//刷新数据还原加载事件
        // After one second, page 1 of 8 items is requested. The refresh and load indicators are
        // stopped right after sending, not when the reply arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                currentPageNo = 1;
                dynamicTwinningPresenter.inpairsList(currentPageNo, 8, userId, type);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 1000);
    }

    /**
     * 自定义 ScrollView 滑到底部
     */
    @Override
    public void MyScrollViewListener() {
        // Example: total 17 gives pageNo 3. At currentPageNo 3 no request is made and the footer
        // reports no more data; below that, the page is incremented first and then requested.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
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
        // Undoes the increment from MyScrollViewListener so the same page is retried next time;
        // page 1 is never lowered.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void inpairsListSuccess(int total, ArrayList<TwinningListBean> dataList) {
        // A page-1 reply replaces the list, which clears old rows after a refresh; later pages
        // append.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<TwinningListBean>();
        }
        // An empty reply leaves pageNo unchanged. It only refreshes an adapter that already
        // exists, so before the first data nothing is bound.
        if (total == 0 || dataList.size() == 0) {
            if (adapter != null) {
                adapter.updateData(reportList);
            }
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            reportList.add(dataList.get(i));
        }
        // 与请求的每页条数 8 保持一致
        if (total % 8 > 0) {
            pageNo = total / 8 + 1;
        } else {
            pageNo = total / 8;
        }
        setAdapter();
        // With a single page there is nothing further to load, so load-more is disabled.
        if (pageNo <= 1) {
            myListView.onLoadComplete();
            myListView.setHaveMoreData(false);// 没有更多加载了
        }
    }

    @OnClick({R.id.bottom_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout:
                // Request code 11 makes onActivityResult reload the list when this screen returns
                // data.
                startActivityForResult(new Intent(getActivity(), TwinningActivity.class), 11);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data acts. Code 10 copies the returned status into the
        // tapped row; code 11 reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                if (data != null) {
                    reportList.get(currentPosition).setStatus(data.getStringExtra("status"));
                    adapter.updateData(reportList);
                }
            } else if (requestCode == 11) {
                if (data != null) {
                    // 发起结对子后刷新列表
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }

}
