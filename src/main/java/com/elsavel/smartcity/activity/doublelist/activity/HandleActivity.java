/*
 * Lists handling records ten per page, with pull-to-refresh and paging that starts at the bottom
 * of the scroll view. setListener triggers a refresh. onRefresh resets to page 1, and
 * MyScrollViewListener advances the page. Each waits two seconds and then calls
 * HandlePresenter.handleList, which replies through handleListSuccess or failed. currentPageNo and
 * pageNo are the state these callbacks share. Tapping a row opens either the message board or a
 * detail screen that receives the row's attachments.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.HandleListAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.HandleListBean;
import com.elsavel.smartcity.activity.doublelist.presenter.HandlePresenter;
import com.elsavel.smartcity.activity.doublelist.view.HandleView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class HandleActivity extends BaseActivity implements RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener, HandleView {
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

    private HandlePresenter handlePresenter;
    private HandleListAdapter adapter;
    private ArrayList<HandleListBean> reportList;
    /**
     * 当前页码
     */
    private int currentPageNo = 1;
    /**
     * 总页码
     */
    private int pageNo = 1;
    /**
     * Holds the index of the last tapped row, written by the item click listener before it opens
     * the next screen.
     */
    private int currentPosition = 0;
    private String id;
    private String userId;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_handle));
        backView.setVisibility(View.VISIBLE);
        URefreshHeader header = new URefreshHeader(HandleActivity.this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        // The presenter must exist before the delayed requests posted by onRefresh and
        // MyScrollViewListener run.
        handlePresenter = new HandlePresenter(this);
    }

    @Override
    public void setListener() {
        // The first load goes through the same path as a pull-to-refresh, via onRefresh.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.layout_left)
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
     * 设置适配器
     */
    private void setAdapter() {
        // The first call creates the adapter over reportList and scrolls to the top. Later calls
        // pass the current list to updateData.
        if (adapter == null) {
            adapter = new HandleListAdapter(HandleActivity.this, reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                currentPosition = i;
                // A row whose isMessageBoard value is "1" opens MessageBoardActivity. Any other
                // row opens HandleDetailActivity with its attachment list under "filePathList",
                // the key that screen reads back.
                if (reportList.get(i).getIsMessageBoard().equals("1")) {//留言板
                    startActivity(new Intent(HandleActivity.this, MessageBoardActivity.class));
                } else {

                    Intent intent = new Intent(HandleActivity.this, HandleDetailActivity.class);
                    intent.putExtra("filePathList", reportList.get(i).getAttachmentList());
                    // Opened with request code 1. onActivityResult only passes the result on to
                    // the superclass.
                    startActivityForResult(intent, 1);
                }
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
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        // The request is posted two seconds later on a Handler tied to the calling thread's
        // looper. Resetting currentPageNo to 1 inside that task restarts paging from the
        // beginning.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                currentPageNo = 1;
                handlePresenter.handleList(currentPageNo, 10);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);

    }

    @Override
    public void MyScrollViewListener() {
        // Runs when the scroll view hits the bottom. If the last requested page has reached
        // pageNo, paging stops. Otherwise the counter is advanced before the delayed task uses it.
        // For example, with a total of 25 (pageNo 3), page 1 leads to requests for page 2 and then
        // page 3, after which paging stops.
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
                    handlePresenter.handleList(currentPageNo, 10);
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
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        // Undoing the advance made in MyScrollViewListener lets the next bottom scroll retry the
        // failed page; page 1 stays at 1.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void handleListSuccess(int total, ArrayList<HandleListBean> dataList) {
        // Both loaders are stopped first, whether or not the reply has rows.
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        // A reply for page 1 starts a new list; later pages append to the existing one.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // A later page, or a non-empty first page, shows the list. An empty first page shows the
        // no-data view.
        if (currentPageNo > 1 || (total != 0 && dataList.size() != 0)) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Page count is total divided by 10 rounded up. For example, a total of 25 gives 3, 30
            // gives 3, and 0 gives 0.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // A single page, or none, disables further loading, so reaching the bottom requests
            // nothing more.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        } else {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
