/*
 * Loads the news list in initView through the presenter, using the stored user id or an empty
 * string. newInformationSuccess keeps the returned list, builds the adapter on the first result,
 * and only updates it after that. A tapped row opens the detail screen with request code 1 and
 * remembers its position. onActivityResult writes the two counts sent back into that remembered
 * row and refreshes the list.
 */
package com.elsavel.smartcity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.DynamicMicroDetailActivity;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.fragment.adapter.LatestReportListAdapter;
import com.elsavel.smartcity.fragment.presenter.LatestReportPresenter;
import com.elsavel.smartcity.fragment.view.LatestReportView;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullHeightListView;

import java.util.ArrayList;

/**
 * First page of the home pager: the latest news list, opening the detail screen when a row is
 * tapped.
 */
public class LatestReportFragment extends BaseFragment implements LatestReportView {

    @BindView(R.id.mylistview)
    FullHeightListView mListView;

    private LatestReportListAdapter adapter;
    private LatestReportPresenter latestReportPresenter;

    private ArrayList<LatestReportBean> reportList;
    private int currentPosition = 0;
    /**
     * Stays empty when no user id is stored, so the request is still sent without one.
     */
    private String userId = "";

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        // The parent fragment must be a HomeFragment, since the inflated view is registered with
        // it at position 0 before being returned.
        View view = inflater.inflate(R.layout.fragment_latest_report, container, false);
        ((HomeFragment) this.getParentFragment()).setChildObjectForPosition(view, 0);
        return view;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            this.userId = LoginSP.loadUserId(getActivity());
        }
        latestReportPresenter = new LatestReportPresenter(this);
        latestReportPresenter.newInformation(userId);
    }

    @Override
    public void setListener() {

    }

    private void setAdapter() {
        if (adapter == null) {
            adapter = new LatestReportListAdapter(getActivity(), reportList);
            mListView.setFocusable(false);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
        }
        // The listener is set again on each result; it reads reportList when clicked, so it always
        // uses the latest list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int position, long id) {
                // The position is used directly as the index into reportList, both here and in
                // onActivityResult.
                currentPosition = position;
                Intent intent = new Intent(getActivity(), DynamicMicroDetailActivity.class);
                intent.putExtra("id", reportList.get(position).getId());
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void newInformationSuccess(ArrayList<LatestReportBean> dataList) {
        reportList = dataList;
        setAdapter();
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the row's new read and like counts.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // getStringExtra returns null for a missing extra, so a result without readNo or
            // likeNo sets that count to null.
            reportList.get(currentPosition).setReadNo(data.getStringExtra("readNo"));
            reportList.get(currentPosition).setLikeNo(data.getStringExtra("likeNo"));
            adapter.updateData(reportList);
        }
    }
}
