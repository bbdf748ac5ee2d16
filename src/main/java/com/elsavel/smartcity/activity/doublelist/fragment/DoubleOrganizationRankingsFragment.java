/*
 * Shows the organization integral rankings ten rows per page, fed by OrganizationPresenter:
 * pull-to-refresh reloads page one, the scroll view's callback asks for the next page, and a
 * tapped row opens DouleIntegralActivity for that organization. onRefresh and MyScrollViewListener
 * set currentPageNo and call organizationRanking after a 2000 ms delay. The presenter answers
 * through organizationRankingSuccess, which rebuilds or extends rankList, recomputes pageNo from
 * the total and hands the list to setAdapter, or through failed, which steps the page back.
 */
package com.elsavel.smartcity.activity.doublelist.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.activity.DouleIntegralActivity;
import com.elsavel.smartcity.activity.doublelist.adapter.DoubleOrganizationRankingsAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.OrganizationRankingsBean;
import com.elsavel.smartcity.activity.doublelist.presenter.OrganizationPresenter;
import com.elsavel.smartcity.activity.doublelist.view.OrganizationView;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 双人格积分排行榜--组织积分
 */

public class DoubleOrganizationRankingsFragment extends BaseFragment implements OrganizationView,RefreshLayout.OnRefreshListener,
        MyRefreshScrollView.OnMyScrollViewListener,MyRefreshScrollView.OnScrollListener{

    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout)
    View nodataView;


    private DoubleOrganizationRankingsAdapter adapter;
    /**
     * Holds the rows of every page loaded since the last page-one answer; row positions index into
     * it directly.
     */
    private ArrayList<OrganizationRankingsBean> rankList;
    private OrganizationPresenter organizationPresenter;
    private String userId;
    private int currentPageNo=1;//当前页
    /**
     * Stays 1 until an answer carries a total, so a bottom scroll before then requests nothing.
     */
    private int pageNo=1;//总页数
    private int currentPosition=0;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_double_organization_rankings, container, false);
    }

    @Override
    public void initView() {
        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);
        // 设置下拉监听
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);

        organizationPresenter=new OrganizationPresenter(this);
        // Read once here and sent with every ranking request.
        userId = LoginSP.loadUserId(getActivity());
    }

    @Override
    public void setListener() {
        // Starts a refresh as soon as the listeners are set; the page requests themselves are made
        // only in onRefresh and MyScrollViewListener.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The first call builds the adapter around rankList and scrolls to the top, and later calls
     * pass the current list to updateData. Both list listeners are set again on every call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new DoubleOrganizationRankingsAdapter(getActivity(), rankList);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(rankList);
            mRefreshLayout.refreshComplete();
        }

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                // Passes the tapped row's id under the extra key "id"; position is used as an
                // index into rankList.
                startActivity(new Intent(getActivity(), DouleIntegralActivity.class).putExtra("id",rankList.get(position).getId()));
            }
        });

        // 点击加载更多
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only ends the footer's loading state; further pages come from
                // MyScrollViewListener.
                myListView.onLoadComplete();
            }
        });
    }


    @Override
    public void organizationRankingSuccess(int total, ArrayList<OrganizationRankingsBean> orgList) {

        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();

        // A page-one answer starts a new list, so a refresh replaces the rows instead of appending
        // to them.
        if (rankList == null || currentPageNo == 1) {
            rankList = new ArrayList<>();
        }
        // An empty first page hides the refresh layout and list, shows the no-data view and leaves
        // pageNo unchanged; an empty later page keeps the rows already shown.
        if (currentPageNo == 1 && (total == 0 || orgList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            return;
        }

        mRefreshLayout.setVisibility(View.VISIBLE);
        nodataView.setVisibility(View.GONE);
        for (int i = 0; i < orgList.size(); i++) {
            rankList.add(orgList.get(i));
        }

        // Ceiling division by the page size of 10: total 25 gives 25 % 10 = 5, so pageNo = 2 + 1 =
        // 3, while total 20 gives exactly 2.
        if (total % 10 > 0) {
            pageNo = (total / 10) + 1;//不能整除页
        } else {
            pageNo = (total / 10);//能整除页
        }
        setAdapter();
        // With one page or fewer there is nothing more to fetch, so load-more stays off until the
        // next refresh turns it back on.
        if (pageNo <= 1) {
            myListView.onLoadComplete();
            myListView.setHaveMoreData(false);
        }

    }


    @Override
    public void failed(String failReason) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        // Undoes the increment made in MyScrollViewListener so the next scroll asks for the same
        // page again; page one is never decremented.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                currentPageNo = 1;
                organizationPresenter.organizationRanking(currentPageNo, 10, userId);

                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    @Override
    public void MyScrollViewListener() {
        // Requests the next page only while currentPageNo is below pageNo. With total 25, so
        // pageNo 3, and page 1 loaded, it raises currentPageNo to 2 and asks for it after 2000 ms;
        // at page 3 it switches load-more off.
        if (currentPageNo >= pageNo) {
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        } else {
            myListView.setHaveMoreData(true);
            // Raised before the request so that failed can step it back.
            currentPageNo++;
            myListView.setFootStatus(1);//底部显示正在加载
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    organizationPresenter.organizationRanking(currentPageNo, 10, userId);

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
