/*
 * Shows reservation field entries for one HomeTypeBean type in a sticky-header grid, filled from a
 * per-user SharedPreferences cache or from ActPresenter. initView sets up the refresh header, then
 * either loads cached JSON into reportList and shows the footer text, or calls lazyLoad, which
 * starts one auto refresh once the fragment is prepared and visible. onRefresh asks for the whole
 * list in a single request, with no paging, and getAppointmentDetailsSuccess or failed handle the
 * answer. The footer text serves as a reload for cached data, and tapping a grid item opens the
 * detail screen.
 */
package com.elsavel.smartcity.activity.reservation.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.ReservationDetailActivity;
import com.elsavel.smartcity.activity.reservation.adapter.ReservationFieldListAdapter;
import com.elsavel.smartcity.activity.reservation.adapter.ServiceExpAdapter;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.activity.reservation.presenter.ActPresenter;
import com.elsavel.smartcity.activity.reservation.view.ActView;
import com.elsavel.smartcity.base.BasePageFragment;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.sp.ReservationSerSP;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.stickkygridview.adapter.StickyGridHeadersGridView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

//ReservationServiceFragment 预约数据选择tab服务式样页面
public class ReservationServiceFragment extends BasePageFragment implements RefreshLayout.OnRefreshListener, ActView {


    private HomeTypeBean typeBean;

    /**
     * Set to 1 on refresh and never raised here, so each successful response rebuilds reportList
     * from scratch.
     */
    private int currentPageNo = 1;
    private int pageNo = 1;
    private int currentPosition = 0;
    private String userId = "";
    /**
     * True while reportList holds cached entries; it decides whether the footer text reappears
     * when the grid reports onShow.
     */
    private boolean isCache = false;
    private ReservationFieldListAdapter adapter;
    private ServiceExpAdapter serviceExpAdapter;
    private ActPresenter actPresenter;
    private ArrayList<ReservationFieldBean> reportList;
    private View footerView ;
    private View layout ;

    @BindView(R.id.nodata_layout)
    View nodataView;
    private JSONArray array;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.stickyGridHeadersGridView)
    StickyGridHeadersGridView mStickyGridHeadersGridView;
    @BindView(R.id.footer_text)
    TextView footerTxt;

    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;

    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean hasLoadedOnce;


    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_reservation, container, false);
    }

    @Override
    public void initView() {
        // The footer starts hidden and becomes visible only when cached content is found below.
        footerTxt.setVisibility(View.GONE);
        typeBean = (HomeTypeBean) getArguments().getSerializable("bean");
        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        isPrepared = true;
        actPresenter = new ActPresenter(this);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            userId = LoginSP.loadUserId(getActivity());
        }

        reportList = new ArrayList<>();
        // The cache is reused only if it is non-blank and was saved for the same userId; an empty
        // array falls back to lazyLoad.
        if (!StringUtils.isBlank(ReservationSerSP.loadContent(getActivity()))
                && ReservationSerSP.loadUserId(getActivity()).equals(userId)) {
            footerTxt.setVisibility(View.VISIBLE);
            String content = ReservationSerSP.loadContent(getActivity());
            array = JSON.parseArray(content);
            if (array.size() > 0) {
                isCache = true;
                for (int i = 0; i < array.size(); i++) {
                    ReservationFieldBean fieldBean = new Gson().fromJson(array.getJSONObject(i).toString(),
                            ReservationFieldBean.class);
                    reportList.add(fieldBean);
                }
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

    @Override
    protected void lazyLoad() {
                // Runs at most once, after initView and while the fragment is visible; with cached
                // data it only marks itself loaded.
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
    public void onRefresh() {
        // After a 2000 ms delay the list is emptied, the grid is notified, and the full list is
        // requested by userId and type id; the refresh animation ends once the request is sent.
        footerTxt.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reportList != null) {
                    reportList.clear();
                    if (serviceExpAdapter != null) {
                        serviceExpAdapter.notifyDataSetChanged();
                    }
                }
                currentPageNo = 1;
                actPresenter.getAppointmentDetails(userId, typeBean.getId());
                mRefreshLayout.refreshComplete();
            }
        }, 2000);

    }

    /**
     * 为ListView设置adapter
     */
    private void setAdapter() {
        // The first call creates the adapter and the grid listeners; later calls only pass the new
        // list to the existing adapter and end the refresh.
        if (serviceExpAdapter == null) {
            serviceExpAdapter = new ServiceExpAdapter(this, reportList);
            mStickyGridHeadersGridView.setAdapter(serviceExpAdapter);
            mStickyGridHeadersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes reportList directly, and the chosen bean and the type's
                    // getType() value are sent with request code 1.
                    currentPosition = position;
                    Intent intent = new Intent(getActivity(), ReservationDetailActivity.class);
                    intent.putExtra("bean", reportList.get(position));
                    intent.putExtra("type", typeBean.getType());
                    startActivityForResult(intent, 1);
                }
            });

            // The footer is shown on onShow only for cached content and is hidden on onHide in
            // every case.
            mStickyGridHeadersGridView.setOnShowOrHideListener(new StickyGridHeadersGridView.OnShowOrHideListener() {
                @Override
                public void onShow() {
                    if (isCache) {
                        footerTxt.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onHide() {
                    footerTxt.setVisibility(View.GONE);
                }
            });

        } else {
            serviceExpAdapter.setNotificationDataChange(reportList);
            mRefreshLayout.refreshComplete();
        }
    }


    @OnClick({R.id.footer_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.footer_text:
                // Starts a refresh, hides the footer and scrolls the grid back to its first item.
                mRefreshLayout.autoRefresh();
                footerTxt.setVisibility(View.GONE);
                mStickyGridHeadersGridView.smoothScrollToPosition(0);
                serviceExpAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    //保存首页预约页面数据字段缓存
    public void getSerData() {
        // Saves reportList as JSON with the current userId, so initView reuses it only for that
        // user.
        if (reportList != null) {
            ReservationSerSP.saveContent(getActivity(), JSON.toJSONString(reportList));
            ReservationSerSP.saveUserId(getActivity(), userId);
        }
    }


    @Override
    public void getAppointmentDetailsSuccess(ArrayList<ReservationFieldBean> dataList) {
        isCache = false;
        // Because currentPageNo stays 1, the list is replaced, not appended.
        if (reportList == null || currentPageNo == 1) {
            reportList = new ArrayList<>();
        }
        for (int i = 0; i < dataList.size(); i++) {
            reportList.add(dataList.get(i));
        }
        // An empty result skips setAdapter, so the adapter is not handed the new empty list.
        if (reportList.size() > 0) {
            setAdapter();
        }

    }


    @Override
    public void failed(String failReason) {
        // Only reports the reason and ends the refresh; reportList and isCache are left as they
        // were.
        showToast(failReason);
        mRefreshLayout.refreshComplete();
    }

}
