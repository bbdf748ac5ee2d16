/*
 * Shows one paged list of school entries, chosen by the id and typeId arguments, inside a
 * pull-to-refresh layout and a scroll view. initView first tries to fill the list from one of
 * three caches picked by typeId, and a cache counts only when it holds entries saved for the same
 * user id; otherwise lazyLoad starts a refresh once the fragment is prepared and visible.
 * Refreshes and scroll-to-bottom events ask SchoolPresenter for 10 entries of a page after a 2 s
 * delay, and the results arrive through the SchoolView callbacks, which build reportList, track
 * the page count and update the adapter. Tapping an entry opens VideoActivity for typeId ZJ and
 * SchoolDeailActivity otherwise.
 */
package com.elsavel.smartcity.activity.school;

import android.content.Intent;
import android.os.Bundle;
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
import com.elsavel.smartcity.sp.SchoolTVSP;
import com.elsavel.smartcity.sp.SchoolTheSP;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class SchoolThematicFragment extends BasePageFragment implements SchoolView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout)
    View nodataView;
    /**
     * Selects the cache (CU, SP or ZJ) and what a tap opens; with any other value initView reads
     * no cache and leaves reportList null.
     */
    private String typeId;
    private SchoolPresenter schoolPresenter;
    /**
     * currentPageNo is the page last requested (stepped back when it fails); pageNo is the total
     * page count from the last success, so paging stops once currentPageNo >= pageNo.
     */
    private int currentPageNo = 1;
    private int pageNo = 1;

    /**
     * Set in initView once the refresh listener is attached, so lazyLoad does nothing before then.
     */
    private boolean isPrepared;
    private ArrayList<SchoolBean> reportList;
    private JSONArray array;
    private String id;
    /**
     * Makes lazyLoad act at most once for this fragment instance.
     */
    private boolean hasLoadedOnce;
    private int currentPosition = 0;
    /**
     * True while reportList holds cached entries not yet replaced by a server page; while set,
     * lazyLoad skips its refresh, scroll paging is off and the list's load-more starts a full
     * refresh instead.
     */
    private boolean isCache = false;
    private String userId;


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || hasLoadedOnce) {
            return;
        }
        hasLoadedOnce = true;
        if (!isCache) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dynamic_micro, container, false);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        typeId = bundle.getString("typeId");

        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);

        mRefreshLayout.setRefreshListener(SchoolThematicFragment.this);

        scrollview.setOnMyScrollViewListener(SchoolThematicFragment.this);
        scrollview.setOnScrollListener(SchoolThematicFragment.this);

        isPrepared = true;

        /*新建schoolPresenter*/
        schoolPresenter = new SchoolPresenter(SchoolThematicFragment.this);

        // userId stays null when no one is logged in, so a cache stored under a user id then fails
        // the equals check below.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            userId = LoginSP.loadUserId(getActivity());
        }
        if (typeId.equals("CU")) {
            reportList = new ArrayList<>();
            /*SP不为空时，读取存储的数据*/
            if (!StringUtils.isBlank(SchoolTheSP.loadContent(getActivity())) && SchoolTheSP.loadUserId(getActivity()).equals(userId)) {
                String content = SchoolTheSP.loadContent(getActivity());
                // The stored text is the JSON array written by getTheData; each element is read
                // back into a SchoolBean with Gson.
                array = JSON.parseArray(content);
                if (array.size() > 0) {
                    isCache = true;
                    for (int i = 0; i < array.size(); i++) {
                        SchoolBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), SchoolBean.class);
                        reportList.add(bean);
                    }
                    // No request is made here: the cached list is shown as is, and isCache stays
                    // true until microPartySchoolListSuccess clears it.
                    myListView.setFootStatus(3);
                    myListView.seResData(true);
                    setAdapter();
                } else {
                    // An empty cached array counts as no cache, so the normal first load starts.
                    lazyLoad();
                }
            } else {
                lazyLoad();
            }
        } else if (typeId.equals("SP")) {
            reportList = new ArrayList<>();
            /*SP不为空时，读取存储的数据*/
            if (!StringUtils.isBlank(SchoolArrSP.loadContent(getActivity())) && SchoolArrSP.loadUserId(getActivity()).equals(userId)) {
                String content = SchoolArrSP.loadContent(getActivity());
                array = JSON.parseArray(content);
                if (array.size() > 0) {
                    isCache = true;
                    for (int i = 0; i < array.size(); i++) {
                        SchoolBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), SchoolBean.class);
                        reportList.add(bean);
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
        } else if (typeId.equals("ZJ")) {
            reportList = new ArrayList<>();
            /*SP不为空时，读取存储的数据*/
            if (!StringUtils.isBlank(SchoolTVSP.loadContent(getActivity())) && SchoolTVSP.loadUserId(getActivity()).equals(userId)) {
                String content = SchoolTVSP.loadContent(getActivity());
                array = JSON.parseArray(content);
                if (array.size() > 0) {
                    isCache = true;
                    for (int i = 0; i < array.size(); i++) {
                        SchoolBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), SchoolBean.class);
                        reportList.add(bean);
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
    }

    @Override
    public void setListener() {
    }

    private SchoolListAdapter adapter;

    /**
     * Creates the adapter on the first call and scrolls the page to the top; later calls hand the
     * whole reportList to the adapter and end any running refresh. Both listeners are set again on
     * each call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new SchoolListAdapter(getActivity(), reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes reportList directly, so the list and the adapter must hold the
                // same entries in the same order.
                if (typeId.equals("ZJ")) {
                    startActivity(new Intent(getActivity(), VideoActivity.class).putExtra("bean", reportList.get(position)));
                } else {
                    currentPosition = position;
                    Intent intent = new Intent(getActivity(), SchoolDeailActivity.class);
                    intent.putExtra("id", reportList.get(position).getId());
                    intent.putExtra("title", reportList.get(position).getTitle());
                    intent.putExtra("ispdf", reportList.get(position).getIspdf());
                    startActivity(intent);
                }
            }
        });

        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While cached entries are shown, reaching the list's end starts the layout's auto
                // refresh, which reloads page 1 from the server in place of the cache.
                if (isCache)
                    mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Write side of the CU cache that initView reads: stores reportList as a JSON array together
     * with the current user id, and saves nothing while reportList is null. getArrData and
     * getTVData do the same for SP and ZJ.
     */
    public void getTheData() {
        if (reportList != null) {
            SchoolTheSP.saveContent(getActivity(), JSON.toJSONString(reportList));
            SchoolTheSP.saveUserId(getActivity(), userId);
        }
    }

    public void getArrData() {
        if (reportList != null) {
            SchoolArrSP.saveContent(getActivity(), JSON.toJSONString(reportList));
            SchoolArrSP.saveUserId(getActivity(), userId);
        }
    }

    public void getTVData() {
        if (reportList != null) {
            SchoolTVSP.saveContent(getActivity(), JSON.toJSONString(reportList));
            SchoolTVSP.saveUserId(getActivity(), userId);
        }
    }

    /**
     * Clears the list and requests page 1 after 2 s. The refresh and load indicators end right
     * after the request call returns; the new entries are shown only when
     * microPartySchoolListSuccess runs.
     */
    @Override
    public void onRefresh() {
        // Turns load-more back on, since it may have been switched off after the last page.
        myListView.setHaveMoreData(true);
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
                /*微党校获取信息*/
                schoolPresenter.microPartySchoolList(id, currentPageNo, 10);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }

    /**
     * Loads the next page when the scroll view reports its load-more event, unless cached data is
     * shown. Example: total 25 gives pageNo 3, so pages 2 and 3 are requested and a third event
     * only turns load-more off.
     */
    @Override
    public void MyScrollViewListener() {
        if (!isCache) {
            if (currentPageNo >= pageNo) {
                myListView.setHaveMoreData(false);
                myListView.onLoadComplete();
            } else {
                myListView.setHaveMoreData(true);
                // The page is advanced before the request so that failed can step it back if the
                // request fails.
                currentPageNo++;
                myListView.setFootStatus(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /*加载下一页*/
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

    /*请求失败*/
    @Override
    public void failed(String failReason) {
        // Stepping back makes the next scroll event ask for the same page again; page 1 is never
        // stepped below.
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        mRefreshLayout.refreshComplete();
        scrollview.onLoadComplete();
        myListView.onLoadComplete();
    }

    /*微党校列表获取成功*/
    @Override
    public void microPartySchoolListSuccess(int total, ArrayList<SchoolBean> dataList) {
        // Any server result ends cache mode, which turns scroll paging on and the load-more
        // refresh off.
        isCache = false;
        // Page 1 starts a fresh list, so a refresh replaces the entries while later pages append
        // to them.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        // An empty first page hides the whole refresh layout and shows the no-data view, so
        // pull-to-refresh is unavailable until the view is rebuilt.
        if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
            nodataView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);

            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }
            // pageNo is total divided by the page size 10, rounded up: total 25 gives 2 remainder
            // 5, so 3 pages, while total 20 gives exactly 2. The 10 must match the page size
            // passed in the requests.
            if (total % 10 > 0) {
                pageNo = total / 10 + 1;
            } else {
                pageNo = total / 10;
            }
            setAdapter();
            // With one page or fewer, load-more is switched off at once, since
            // MyScrollViewListener would find currentPageNo >= pageNo anyway.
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
