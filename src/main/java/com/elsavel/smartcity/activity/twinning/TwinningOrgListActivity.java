/*
 * Lets the user pick an organisation from a grouped, expandable list and returns it to the caller.
 * Two tabs pick the kind, "OR" or "ZQ". Each tab tap asks ListPresenter for organisations that
 * exclude the user's own and shows a loading dialog, which partyOrgExcludeSelfSuccess or failed
 * then closes. A success copies the groups, and a non-empty result builds a new adapter with the
 * first group open. Tapping a child finishes with that child as the "bean" extra and RESULT_OK,
 * and a detail tap shows the child's name in a popup.
 */
package com.elsavel.smartcity.activity.twinning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.login.adapter.TwinningOrgExpAdapter;
import com.elsavel.smartcity.activity.login.presenter.ListPresenter;
import com.elsavel.smartcity.activity.login.view.RegisListView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.ParentOrgBean;
import com.elsavel.smartcity.modle.RegisListBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.DialogPopup;

import java.util.ArrayList;

public class TwinningOrgListActivity extends BaseActivity implements RegisListView {
    @BindView(R.id.activity_list)
    View layout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.listview)
    ExpandableListView mExpandableListView;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.party_org_txt)
    TextView partyOrgTxt;
    @BindView(R.id.zhuqu_activity_txt)
    TextView zhuquTxt;
    @BindView(R.id.party_org_layout)
    View partyOrgView;
    @BindView(R.id.zhuqu_activity_layout)
    View zhuquView;
    @BindView(R.id.party_org_line)
    View partyOrgLine;
    @BindView(R.id.zhuqu_activity_line)
    View zhuquLine;

    private TwinningOrgExpAdapter adapter;
    private String titleText = "";
    private ArrayList<ParentOrgBean> relist;
    private ListPresenter listPresenter;
    private String from = "";
    private String userId = "";

    private int sp;
    private int dp;
    private int formX;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_twinning_org_list);
    }

    @Override
    public void initView() {
        // titleText and from come from the caller's intent, and from decides in setListener
        // whether the first list loads on open.
        titleText = getIntent().getStringExtra("titleText");
        from = getIntent().getStringExtra("from");
        mTitle.setText(titleText);
        backView.setVisibility(View.VISIBLE);
        listPresenter = new ListPresenter(this);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this)))
            userId = LoginSP.loadUserId(this);
        // Index 0 is the "OR" tab and index 1 is the "ZQ" tab, and OnMyClickListener switches on
        // that index.
        partyOrgTxt.setOnClickListener(new OnMyClickListener(0));
        zhuquTxt.setOnClickListener(new OnMyClickListener(1));
    }

    @Override
    public void setListener() {
        // Only callers that pass from "twinning" get the "OR" list on open; any other caller sees
        // nothing until a tab is tapped.
        if ("twinning".equals(from)) {
            listPresenter.partyOrgExcludeSelf(userId, "OR");
            showLoadingDialog();
        }
    }

    private class OnMyClickListener implements View.OnClickListener {
        private int index;

        public OnMyClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            // Each tab highlights its own text and underline, dims the other tab, and reloads the
            // list for its kind.
            switch (index) {
                case 0:
                    partyOrgTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    zhuquTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    partyOrgLine.setVisibility(View.VISIBLE);
                    zhuquLine.setVisibility(View.GONE);
                    listPresenter.partyOrgExcludeSelf(userId, "OR");
                    showLoadingDialog();
                    break;
                case 1:
                    partyOrgLine.setVisibility(View.GONE);
                    zhuquLine.setVisibility(View.VISIBLE);
                    partyOrgTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    zhuquTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    listPresenter.partyOrgExcludeSelf(userId, "ZQ");
                    showLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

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

    private void setAdapter() {
        // A new adapter is built on every successful load, and its listeners replace those set for
        // the previous one.
        adapter = new TwinningOrgExpAdapter(this, relist);
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setGroupIndicator(null);
        // Group 0 exists here because setAdapter is called only when the list is not empty.
        mExpandableListView.expandGroup(0);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int mGroupPosition) {
                // Collapses every other group, so at most one group stays open after an expand.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (mGroupPosition != i) {
                        mExpandableListView.collapseGroup(i);
                    }
                }
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // The chosen organisation is the child at groupPosition and childPosition in
                // relist, sent back as "bean".
                intent.putExtra("bean", relist.get(groupPosition).getPartyOrgList().get(childPosition));
                setResult(RESULT_OK, intent);
                finish();
                // Returning true marks the child click as handled.
                return true;
            }
        });
        mExpandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

            }
        });

        adapter.setOnListDetailClickListener(new TwinningOrgExpAdapter.onListDetailClickListener() {

            @Override
            public void OnClick(int GroupPosition, int childPosition) {
                ShowPopWindow(GroupPosition, childPosition);

            }
        });
    }


    private void ShowPopWindow(int GroupPosition, int childPosition) {

        // The popup shows the child organisation's name and is given the root layout view.
        DialogPopup pop = new DialogPopup(this, relist.get(GroupPosition).getPartyOrgList()
                .get(childPosition).getName());
        pop.initTwinningListPopupWindow(layout);

    }

    @Override
    public void partyOrgSuccess(ArrayList<RegisListBean> relist) {


    }


    @Override
    public void partyOrgExcludeSelfSuccess(ArrayList<ParentOrgBean> relist) {
        dismissLoadingDialog();
        // Copies into a fresh list, so the activity holds its own list and the previous tab's
        // results are dropped.
        this.relist = new ArrayList<ParentOrgBean>();
        for (int i = 0; i < relist.size(); i++) {
            this.relist.add(relist.get(i));
        }
        // An empty result hides the list and shows the no-data view, and it leaves any earlier
        // adapter in place.
        if (this.relist.size() > 0) {
            mExpandableListView.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
            setAdapter();
        } else {
            nodataView.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        }
    }


    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

}
