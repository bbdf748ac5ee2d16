/*
 * Shows a paged list of SchoolBean items for the id in the fragment arguments, requested ten at a
 * time through SchoolPresenter. On startup it first tries a JSON cache in SchoolArrSP saved for
 * the same user. If that cache is used, isCache blocks the first automatic refresh and scroll
 * paging until a fresh result arrives. Pull-to-refresh clears the list and asks for page 1 after 2
 * s, and reaching the bottom asks for the next page while currentPageNo is below pageNo.
 * microPartySchoolListSuccess appends each result, recomputes pageNo and refreshes the adapter,
 * and getArrData writes the list back to the cache.
 */
package com.elsavel.smartcity.activity.school;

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
import com.elsavel.smartcity.activity.school.adapter.SchoolListAdapter;
import com.elsavel.smartcity.activity.school.modle.SchoolBean;
import com.elsavel.smartcity.activity.school.presenter.SchoolPresenter;
import com.elsavel.smartcity.activity.school.view.SchoolView;
import com.elsavel.smartcity.base.BasePageFragment;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.sp.SchoolArrSP;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class SchoolArrangementFragment extends BasePageFragment implements SchoolView, RefreshLayout.OnRefreshListener,
        MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    private ArrayList<SchoolBean> reportList;
    private SchoolListAdapter adapter;
    private SchoolPresenter schoolPresenter;
    private String userId;
    /**
     * Last page requested. It is reset to 1 on refresh, raised by scroll paging, and lowered again
     * by failed.
     */
    private int currentPageNo = 1;
    /**
     * Total page count from the latest result. It starts at 1, so scroll paging asks for nothing
     * until a result arrives.
     */
    private int pageNo = 1;
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout)
    View nodataView;
    private String id;
    private int currentPosition = 0;
    /**
     * True while the list shows cached data, and cleared by the first successful response.
     */
    private boolean isCache = false;
    private JSONArray array;

    private boolean isPrepared;
    private boolean hasLoadedOnce;

    @Override
    protected void lazyLoad() {
        // Loads at most once, and only after initView has set isPrepared while the fragment is
        // visible. When cached data is already shown, no automatic refresh starts.
        if (isPrepared && isVisible && !hasLoadedOnce) {
            hasLoadedOnce = true;
            if(!isCache){
                mRefreshLayout.autoRefresh();
            }
        }

    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dynamic_micro, container, false);
    }

    @Override
    public void initView() {
        // Requires arguments carrying "id", which is passed to every list request.
        id = getArguments().getString("id");

        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);

        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);

        isPrepared = true;

        schoolPresenter = new SchoolPresenter(this);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            userId = LoginSP.loadUserId(getActivity());
        }
        reportList = new ArrayList<SchoolBean>();
        //调取缓存数据
        if(!StringUtils.isBlank(SchoolArrSP.loadContent(getActivity())) && SchoolArrSP.loadUserId(getActivity()).equals(userId)){
            String content = SchoolArrSP.loadContent(getActivity());
            array = JSON.parseArray(content);
            if(array.size()>0){
                isCache = true;
                for (int i = 0; i < array.size(); i++) {
                    // Each array element is turned back into a JSON string and parsed by Gson into
                    // a SchoolBean.
                    SchoolBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), SchoolBean.class);
                    reportList.add(bean);
                }
                myListView.setFootStatus(3);
                myListView.seResData(true);
                setAdapter();
            }else{
                // An empty cached array falls back to a normal load, as if there were no cache.
                lazyLoad();
            }
        }else{
            lazyLoad();
        }
    }

    @Override
    public void setListener() {

    }

    private void setAdapter() {
        // The first call creates the adapter and scrolls to the top. Later calls pass the list to
        // updateData and end any running refresh animation.
        if (adapter == null) {
            adapter = new SchoolListAdapter(getActivity(), reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }

        // The item listener is set again on every adapter refresh; position points into reportList
        // as currently held.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                Intent intent = new Intent(getActivity(), SchoolDeailActivity.class);
                intent.putExtra("id", reportList.get(position).getId());
                intent.putExtra("title", reportList.get(position).getTitle());
                intent.putExtra("ispdf", reportList.get(position).getIspdf());
                startActivity(intent);
            }
        });
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With cached data shown, reaching the end triggers a full refresh from page 1.
                // Otherwise paging is handled by MyScrollViewListener.
                if(isCache){
                    mRefreshLayout.autoRefresh();
                }

            }
        });
    }
    /**
     * 缓存当前列表数据，返回时调用
     */
    public void getArrData() {
        if(reportList != null){
            // The user id is saved with the JSON so initView reuses the cache only for the same
            // user.
            SchoolArrSP.saveContent(getActivity(),JSON.toJSONString(reportList));
            SchoolArrSP.saveUserId(getActivity(),userId);
        }
    }


    @Override
    public void onRefresh() {
        myListView.setHaveMoreData(true);
        // The list is emptied and the request sent 2000 ms later. The refresh and load indicators
        // are closed right after sending, without waiting for the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reportList != null) {
                    reportList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Resetting to page 1 makes the success callback replace the list instead of
                // appending to it.
                currentPageNo = 1;
                schoolPresenter.microPartySchoolList(id, currentPageNo, 10);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    @Override
    public void MyScrollViewListener() {
        if(!isCache){
            // For example, 25 records give pageNo 3. After page 3 has been requested, further
            // scrolling only turns off "more data".
            if (currentPageNo >= pageNo) {
                myListView.setHaveMoreData(false);
                myListView.onLoadComplete();
            } else {
                myListView.setHaveMoreData(true);
                // Page counter advances before the delayed request; failed() steps it back.
                currentPageNo++;
                myListView.setFootStatus(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        schoolPresenter.microPartySchoolList(id, currentPageNo, 10);
                                scrollview.onLoadComplete();
                                myListView.onLoadComplete();
                                myListView.setHaveMoreData(true);
                            }
                        }, 2000);

            }
        }

    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void failed(String failReason) {
        // If loading page 3 fails, the counter drops back to 2, so the next scroll asks for page 3
        // again. Page 1 is never decremented.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        scrollview.onLoadComplete();
        myListView.onLoadComplete();
        showToast(failReason);
    }

    @Override
    public void microPartySchoolListSuccess(int recordCount, ArrayList<SchoolBean> fieldList) {
                isCache = false;
        // A new list for page 1 makes refreshed data replace the old entries, while later pages
        // append to the list.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<SchoolBean>();
        }
        // fieldList must not be null; only an empty first page hides the list.
        if (currentPageNo == 1 && (recordCount == 0 || fieldList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            for (int i = 0; i < fieldList.size(); i++) {
                reportList.add(fieldList.get(i));
            }
            // Page count is the ceiling of recordCount / 10, e.g. 15 records give 2; requests ask
            // for 10 per page.
            if (recordCount % 10 > 0) {
                pageNo = recordCount / 10 + 1;
            } else {
                pageNo = recordCount / 10;
            }
            setAdapter();

            // With a single page or none, the footer stops offering more data right away.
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
