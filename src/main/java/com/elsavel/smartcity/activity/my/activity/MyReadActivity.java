/*
 * Lists the reports the signed-in user has read, ten per page, from MyReadPresenter, and opens a
 * tapped report in DynamicMicroDetailActivity. Pull-to-refresh asks for page 1 and the scroll
 * view's load-more asks for the next page, each after a delay, and replies arrive in
 * myReadNoSuccess or failed. These callbacks share currentPageNo, the last page asked for, and
 * pageNo, the page count derived from total, to decide whether another page exists. reportList
 * gathers the rows: page 1 replaces it, later pages extend it, and setAdapter shows it.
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
import com.elsavel.smartcity.activity.my.presenter.MyReadPresenter;
import com.elsavel.smartcity.activity.my.view.MyReadUpView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.LatestReportListAdapter;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 我参与的阅读人数
 */
public class MyReadActivity extends BaseActivity implements MyReadUpView, RefreshLayout.OnRefreshListener,
        MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private boolean isPrepared;/*当前view是否创建完毕*/
    private boolean hasLoadedOnce;/*是否加载过数据*/
    private int currentPageNo =1;
    private int pageNo =1;
    private String userId;
    private ArrayList<LatestReportBean> reportList;
    private LatestReportListAdapter adapter;
    private MyReadPresenter myReadPresenter;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.my_read_title));
        backView.setVisibility(View.VISIBLE);
        // The user id is read once here. When none is stored it stays null and is still passed to
        // each request.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(MyReadActivity.this);
        }
        URefreshHeader header = new URefreshHeader(MyReadActivity.this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        myReadPresenter = new MyReadPresenter(this);
    }

    @Override
    public void setListener() {
        // Starts a refresh as the screen opens, using the userId read in initView.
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
     * 最新资讯适配器
     */
    private void setAdapter() {
        if (adapter == null) {
            // The adapter is built once over reportList and the view is scrolled to the top; later
            // calls pass the current list to updateData. The click and load-more listeners are set
            // again each time, replacing the old ones.
            adapter = new LatestReportListAdapter(MyReadActivity.this, reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyReadActivity.this, DynamicMicroDetailActivity.class);
                // The tapped row's bean is looked up in reportList by position, its id is sent
                // under the extra key "id", and request code 1 is used.
                intent.putExtra("id", reportList.get(i).getId());
                startActivityForResult(intent, 1);

            }
        });

        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Closes only the list's own footer; pages are requested through
                // MyScrollViewListener.
                myListView.onLoadComplete();
            }
        });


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
                // Page 1 makes myReadNoSuccess start a new list. The request is issued two seconds
                // after the pull, and the indicators close right away rather than on the reply.
                currentPageNo = 1;
                myReadPresenter.myReadNo(currentPageNo,10,userId);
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
        // Example: total 35 gives pageNo 4. Once page 4 has been asked for, currentPageNo equals
        // pageNo and no request is made.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // Raised before the request; failed() lowers it again.
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myReadPresenter.myReadNo(currentPageNo,10,userId);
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
        // Example: a failed page 3 request brings currentPageNo back to 2, so the next load-more
        // asks for page 3 again. Page 1 is never lowered.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        showToast(failReason);
    }

    /**
     * 我的阅读接口数据回调
     */
    @Override
    public void myReadNoSuccess(int total, ArrayList<LatestReportBean> dataList) {
        // Indicators are closed on every reply, before the rows are handled.
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // Only an empty first page hides the list; a later empty page keeps the rows shown.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Rounds total up to pages of ten: 35 gives 4, 30 gives 3 and 0 gives 0.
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
}
