/*
 * Shows the user's claim list page by page: pull-to-refresh reloads page 1, and scrolling to the
 * bottom requests the next page. Both paths wait two seconds and then ask ClaimPresenter for 10
 * items for the stored user id. Results come back through claimListSuccess or failed, which share
 * currentPageNo and pageNo with the scroll handler. Later pages are appended to reportList.
 * Tapping a row opens ClaimDetailActivity, and the sign-up state that screen returns is written
 * back into that row.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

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
import com.elsavel.smartcity.activity.doublelist.presenter.ClaimPresenter;
import com.elsavel.smartcity.activity.doublelist.view.ClaimView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * ClaimPresenter receives this activity as its ClaimView. initView registers the activity as the
 * refresh listener and as both scroll listeners of scrollview.
 */
public class ClaimActivity extends BaseActivity implements RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener, ClaimView {
    @BindView(R.id.layout_left)
    View backView;//返回键
    @BindView(R.id.title)
    TextView mTitle;//标题
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;//列表
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;//刷新布局
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;//上拉加载列表的布局
    @BindView(R.id.nodata_layout)
    View nodataView;
    private ArrayList<ClaimListBean> reportList;//需求列表
    private ClaimListAdapter adapter;//适配器
    /**
     * currentPageNo starts at 1 and is reset to 1 on each refresh. pageNo is recomputed from the
     * total count on every non-empty success, and together the two decide whether another page is
     * requested.
     */
    private int currentPageNo = 1;//请求页码
    private int pageNo = 1;//返回总页数
    /**
     * Index of the row last opened, used in onActivityResult to update that row.
     */
    private int currentPosition = 0;
    /**
     * userId stays null when no id is stored and is passed to the presenter as it is.
     */
    private String userId;//用户ID
    private ClaimPresenter claimPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // Each bound view is looked up as required, so all of them must exist in this layout.
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_apply));
        backView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        claimPresenter = new ClaimPresenter(this);
    }

    @Override
    public void setListener() {
        // Starts the refresh layout's automatic refresh. Its listener is this activity's
        // onRefresh, so the first page loads without a pull.
        mRefreshLayout.autoRefresh();
    }

    //点击监听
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

    //设置适配器
    private void setAdapter() {
        // The first call creates the adapter over reportList and scrolls to the top; later calls
        // hand the replaced or grown list to updateData.
        if (adapter == null) {
            adapter = new ClaimListAdapter(this, reportList);
            scrollview.fullScroll(ScrollView.FOCUS_UP);//调用显示在ScrollView的顶部
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        // position indexes reportList directly, which matches the rows because the adapter is
        // built from the same list.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                Intent intent = new Intent(ClaimActivity.this, ClaimDetailActivity.class);
                intent.putExtra("bean", reportList.get(position));
                startActivityForResult(intent, 1);
            }
        });
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The list's own load-more callback only ends its footer; paging is driven by the
                // scroll view's MyScrollViewListener.
                myListView.onLoadComplete();
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Turns the load-more footer back on, since an exhausted last page turns it off.
        myListView.setHaveMoreData(true);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page is reset inside the delayed run, so claimListSuccess sees page 1 and
                // replaces reportList instead of appending to it.
                currentPageNo = 1;
                claimPresenter.ClaimGetList(currentPageNo, 10, userId);
                // The refresh indicators are ended right after the request is issued; the success
                // and failure callbacks end them again.
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    //上啦加载更多
    @Override
    public void MyScrollViewListener() {
        // For example, 23 results give pageNo 3: scrolling on page 3 stops here, while on page 2
        // it goes on to request page 3.
        if (currentPageNo >= pageNo) {
            // 如果当前页码大于等于总页码，则加载更多的提示上去
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // The page is advanced before the request; failed() steps it back.
            currentPageNo++;
            myListView.setFootStatus(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    claimPresenter.ClaimGetList(currentPageNo, 10, userId);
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
        // Keeps currentPageNo at 1 or above.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void claimListSuccess(int query_count, ArrayList<ClaimListBean> queryList) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        // A new list is made for page 1, so a refresh drops the old rows; later pages are added to
        // the existing list.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<ClaimListBean>();
        }
        // An empty first page hides the whole list and shows the empty view; an empty later page
        // keeps the rows already shown.
        if (currentPageNo == 1 && (query_count == 0 || queryList.size() == 0)) {
            {
                nodataView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < queryList.size(); i++) {
                reportList.add(queryList.get(i));
            }
            // pageNo is the ceiling of query_count / 10, matching the page size of 10 sent to the
            // presenter: 23 gives 2 + 1 = 3, and 20 gives 2.
            if (query_count % 10 > 0) {
                pageNo = query_count / 10 + 1;
            } else {
                pageNo = query_count / 10;
            }
            setAdapter();
            // With one page or fewer, the footer is turned off so no further load is offered.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when a row is opened, so currentPosition still points at
        // that row. The detail screen returns "isSignUp" with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String isSignUp = data.getStringExtra("isSignUp");
            reportList.get(currentPosition).setIsSignUp(isSignUp);
            if (adapter != null) {
                adapter.updateData(reportList);
            }

        }
    }
}
