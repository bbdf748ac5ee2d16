/*
 * Shows venue reservations as a sectioned list with pinned headers, filled from a per-user cache
 * or from FilePresenter. initView sets up pull-to-refresh from the HomeTypeBean argument. It
 * reuses cached JSON only when that JSON was stored for the current user and is not empty, and
 * adds a footer that forces a reload. onRefresh empties the list and, one second later, asks the
 * presenter for data. Results come back through getAppointmentDetailsSuccess or failed, and
 * getFieldData saves the current list and user id as the next cache.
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
import com.elsavel.smartcity.activity.reservation.ReservationDetailActivity;
import com.elsavel.smartcity.activity.reservation.adapter.FieldExpAdapter;
import com.elsavel.smartcity.activity.reservation.adapter.ReservationFieldListAdapter;
import com.elsavel.smartcity.activity.reservation.modle.FieldParentBean;
import com.elsavel.smartcity.activity.reservation.presenter.FilePresenter;
import com.elsavel.smartcity.activity.reservation.view.FileView;
import com.elsavel.smartcity.base.BasePageFragment;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.sp.ReservationFieldSP;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.PinnedHeaderListView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/*
 * 场馆预约
 * */
public class ReservationFieldFragment extends BasePageFragment implements RefreshLayout.OnRefreshListener, FileView {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.pinnedheaderlistView)
    PinnedHeaderListView mPinnedHeaderListView;
    private ReservationFieldListAdapter adapter;
    private FilePresenter filePresenter;
    /**
     * These are the section rows given to FieldExpAdapter. Click handling reads from this same
     * list, so the two must stay in step.
     */
    private ArrayList<FieldParentBean> reportList;
    private int currentPageNo = 1;
    private int pageNo = 1;
    /**
     * This flag limits the automatic refresh in lazyLoad to one per fragment instance.
     */
    private boolean hasLoadedOnce;
    private boolean isPrepared;
    private int currentPosition = 0;
    private View footerView;
    private FieldExpAdapter fieldExpAdapter;
    private String userId = "";
    private HomeTypeBean typeBean;
    private JSONArray array;
    /**
     * This is true while cached rows are shown. It suppresses the refresh in lazyLoad and makes
     * onRefresh remove the footer.
     */
    private boolean isCache = false;
    private View layout;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_field, container, false);
    }

    @Override
    public void initView() {
        // The arguments must contain a HomeTypeBean under "bean". Its id is sent with each request
        // and its type goes to the detail screen.
        typeBean = (HomeTypeBean) getArguments().getSerializable("bean");
        URefreshHeader mRefreshHeader = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(mRefreshHeader);
        mRefreshLayout.setRefreshListener(this);
        // isPrepared becomes true only once the refresh layout is wired, which lets lazyLoad act
        // after this point.
        isPrepared = true;
        filePresenter = new FilePresenter(this);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            userId = LoginSP.loadUserId(getActivity());
        }
        reportList = new ArrayList<>();
        //查找是否有缓存
        if (!StringUtils.isBlank(ReservationFieldSP.loadContent(getActivity())) && ReservationFieldSP.loadUserId(getActivity()).equals(userId)) {
            // The footer is attached before parsing, so an empty cached array still shows it.
            // Clicking it removes the footer and starts a refresh.
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer_layout, null);
            layout = footerView.findViewById(R.id.layout);
            mPinnedHeaderListView.addFooterView(footerView);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击则移除底部footer，刷新一遍
                    if (footerView != null) {
                        mPinnedHeaderListView.removeFooterView(footerView);
                    }
                    mRefreshLayout.autoRefresh();
                }
            });
            String content = ReservationFieldSP.loadContent(getActivity());
            array = JSON.parseArray(content);
            if (array.size() > 0) {
                isCache = true;
                for (int i = 0; i < array.size(); i++) {
                    // Each element is turned into a FieldParentBean through Gson, keeping the
                    // cached order.
                    FieldParentBean parentBean = new Gson().fromJson(array.getJSONObject(i).toString(), FieldParentBean.class);
                    reportList.add(parentBean);
                }
                setAdapter();
            } else {
                lazyLoad();
            }
        } else {
            lazyLoad();
        }

    }

    private void setAdapter() {
        // Each call creates a new adapter over the current list and registers the click listener
        // again.
        fieldExpAdapter = new FieldExpAdapter(getActivity(), reportList);
        mPinnedHeaderListView.setAdapter(fieldExpAdapter);
        //设置item点击的监听器
        mPinnedHeaderListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int section, int position, long id) {
                currentPosition = position;
                Intent intent = new Intent(getActivity(), ReservationDetailActivity.class);
                // section selects the parent row and position the entry in its getFieldList. For
                // example, section 2 and position 3 open the fourth field of the third parent,
                // with request code 1.
                intent.putExtra("bean", reportList.get(section).getFieldList().get(position));
                intent.putExtra("type", typeBean.getType());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
            }
        });

    }

    @Override
    public void setListener() {
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BasePageFragment. All three conditions must allow it before
        // the single automatic refresh runs.
        if (!isPrepared || !isVisible || hasLoadedOnce) {
            return;
        }
        hasLoadedOnce = true;
        if (!isCache) {//有缓存不用刷新
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 保存场馆缓存数据
     */
    public void getFieldData() {
        if (reportList != null) {
            // The user id is stored next to the content so initView can reject this cache for a
            // different login.
            ReservationFieldSP.saveContent(getActivity(), JSON.toJSONString(reportList));
            ReservationFieldSP.saveUserId(getActivity(), userId);
        }
    }

    @Override
    public void onRefresh() {
        //刷新数据
        if (isCache) {//如果是取缓存数据，刷新则删除底部的footer
            if (footerView != null) {
                mPinnedHeaderListView.removeFooterView(footerView);
            }
        }
        // The runnable is posted to the Looper of the calling thread and runs after 1000 ms.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (reportList != null) {
                    // Clearing the list and notifying the adapter blanks the visible rows before
                    // new data is requested.
                    reportList.clear();
                    if (fieldExpAdapter != null) {
                        fieldExpAdapter.notifyDataSetChanged();
                    }
                }
                currentPageNo = 1;
                // The reply arrives through getAppointmentDetailsSuccess or failed. The refresh
                // header is closed right after this call returns.
                filePresenter.getAppointmentDetails(userId, typeBean.getId());
                //当刷新完成时调用此方法
                mRefreshLayout.refreshComplete();
            }
        };
        handler.postDelayed(r, 1000);
    }

    @Override
    public void failed(String failReason) {
        showToast(failReason);
        // Stopping the refresh here keeps the header from spinning after an error message.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void getAppointmentDetailsSuccess(ArrayList<FieldParentBean> parentBeen) {
        isCache = false;
        // With currentPageNo fixed at 1, each success replaces the list instead of adding to it.
        // For example, 4 cached sections followed by 1 received section show 1.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        for (int i = 0; i < parentBeen.size(); i++) {
            reportList.add(parentBeen.get(i));
        }
        setAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the detail screen (request code 1) are only passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
