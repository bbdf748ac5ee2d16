/*
 * Shows a paged list of reservation field entries for one HomeTypeBean type, filled first from a
 * per-user SharedPreferences cache and otherwise from RedPresenter. initView wires the refresh
 * header and scroll listeners, then either loads the cached JSON into reportList or calls
 * lazyLoad, which starts the refresh layout's auto refresh once the fragment is prepared and
 * visible. onRefresh and MyScrollViewListener request pages of 10. Results arrive through
 * getRedBaseListSuccess or failed, which append data, compute pageNo and push reportList to the
 * adapter via setAdapter. currentPageNo, pageNo and isCache are shared by all these callbacks.
 */
package com.elsavel.smartcity.activity.reservation.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.adapter.FieldExpAdapter;
import com.elsavel.smartcity.activity.reservation.adapter.ReservationRedListAdapter;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.activity.reservation.presenter.RedPresenter;
import com.elsavel.smartcity.activity.reservation.view.RedView;
import com.elsavel.smartcity.base.BasePageFragment;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.sp.ReservationRedSP;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class ReservationRedFragment extends BasePageFragment implements RefreshLayout.OnRefreshListener,
        MyRefreshScrollView.OnMyScrollViewListener,MyRefreshScrollView.OnScrollListener,RedView {

    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    /**
     * Type passed in the "bean" argument; its id selects which list each request fetches.
     */
    private HomeTypeBean typeBean;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    /**
     * Page last requested, starting at 1; pageNo is the total page count from the last successful
     * response.
     */
    private int currentPageNo = 1;
    private int pageNo = 1;
    private int currentPosition = 0;
    private String userId = "";
    /**
     * True while reportList holds entries read from the cache; a successful response sets it back
     * to false. While true, scroll paging is off and load-more starts a refresh instead.
     */
    private boolean isCache = false;
    private FieldExpAdapter adapter1;
    private ReservationRedListAdapter adapter;
    private RedPresenter redPresenter;
    private ArrayList<ReservationFieldBean> reportList;
    @BindView(R.id.nodata_layout)
    View nodataView;

    private JSONArray array;

    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;

    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean hasLoadedOnce;

    /**
     * Runs at most once, only after initView has set isPrepared and while the fragment is visible;
     * with cached data it just marks itself done without requesting anything.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || hasLoadedOnce) {
            return;
        }
        //填充各控件的数据
        hasLoadedOnce = true;
        if (!isCache) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_red, container, false);
    }

    @Override
    public void initView() {
        // getArguments() must carry a serializable "bean"; typeBean.getId() is used by both page
        // requests.
        typeBean = (HomeTypeBean) getArguments().getSerializable("bean");
        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        isPrepared = true;
        redPresenter = new RedPresenter(this);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            userId = LoginSP.loadUserId(getActivity());
        }

        reportList = new ArrayList<>();
        // The cache is used only when it is non-blank and was saved for the same userId, so
        // another user's list is not shown; an empty JSON array falls through to a normal load.
        if (!StringUtils.isBlank(ReservationRedSP.loadContent(getActivity()))
                && ReservationRedSP.loadUserId(getActivity()).equals(userId)) {
            String content = ReservationRedSP.loadContent(getActivity());
            array = JSON.parseArray(content);
            if (array.size() > 0) {
                isCache = true;
                for (int i = 0; i < array.size(); i++) {
                    ReservationFieldBean fieldBean = new Gson().fromJson(array.getJSONObject(i).toString(),
                            ReservationFieldBean.class);
                    reportList.add(fieldBean);
                }
                myListView.setFootStatus(3);
                myListView.seResData(true);
                setAdapter();
            } else {
                lazyLoad();
            }
        } else {
            lazyLoad();
        }

    }

    @Override
    public void setListener() {
    }


    /**
     * 为ListView设置adapter
     */
    private void setAdapter() {
        // The first call creates the adapter over reportList and scrolls to the top; later calls
        // hand it the current list and end the refresh animation.
        if (adapter == null) {
            adapter = new ReservationRedListAdapter(getActivity(), reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        // Both listeners are replaced on every call; the item click does nothing.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int i, long l) {
            }
        });

        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Cached content is never paged, so reaching the end starts a refresh that
                // replaces it with live data.
                if (isCache) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });

    }


    //保存首页预约页面数据字段缓存
    public void getRedData() {
        // Stores reportList as a JSON string with the current userId, which initView compares
        // before reusing it.
        if (reportList != null) {
            ReservationRedSP.saveContent(getActivity(), JSON.toJSONString(reportList));
            ReservationRedSP.saveUserId(getActivity(), userId);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        // After a 1000 ms delay the list is emptied and page 1 is requested; the refresh and
        // load-more indicators are closed as soon as the request is issued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reportList != null) {
                    reportList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                currentPageNo = 1;
                redPresenter.getRedBaseList(userId,typeBean.getId(),currentPageNo,10);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 1000);
    }



    //滚动条上拉加载更多
    @Override
    public void MyScrollViewListener() {
        if (!isCache) {
            // Stops paging once the last page is reached: with pageNo 3, currentPageNo 2 is bumped
            // to 3 and page 3 is requested, and the next call reports no more data.
            if (currentPageNo >= pageNo) {
                myListView.setHaveMoreData(false);
                myListView.onLoadComplete();
            } else {
                myListView.setHaveMoreData(true);
                // The page number goes up before the delayed request; failed() steps it back.
                currentPageNo++;
                myListView.setFootStatus(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redPresenter.getRedBaseList(userId,typeBean.getId(),currentPageNo,10);
                        scrollview.onLoadComplete();
                        myListView.onLoadComplete();
                        myListView.setHaveMoreData(true);
                    }
                }, 1000);
            }
        }
    }




    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void failed(String failReason) {
        showToast(failReason);
        // Never drops below page 1, so a failed first page leaves currentPageNo at 1.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        scrollview.onLoadComplete();
        myListView.onLoadComplete();
    }


    @Override
    public void getRedBaseListSuccess(int total, ArrayList<ReservationFieldBean> dataList) {
        isCache = false;
        // Page 1 starts a fresh list, so a refresh replaces rather than appends.
        if(reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // No results on page 1 shows the empty view and hides the whole refresh layout.
        if(currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // Page count is total divided by 10, rounded up: total 25 gives 2 + 1 = 3 pages, and
            // total 20 gives exactly 2.
            if (total % 10 > 0) {//页面数
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();

            // With one page or fewer, load-more is closed at once.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
