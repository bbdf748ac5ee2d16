/*
 * Picks an OrgResidentBean in two steps: an expandable list shows OrgStreetTownBean groups with
 * their OrgResidentBean children, and choosing a child asks the presenter for a second list shown
 * on the right. A tap there returns the tapped bean as the "bean" extra with RESULT_OK.
 * setListener requests the groups, and their success builds the expandable list, checks the first
 * group and child and requests the first child's list. Each such request returns through
 * orgPlotServiceListSuccess, which rebuilds the right list, while check flags on the shared beans
 * hold the selection the adapters draw.
 */
package com.elsavel.smartcity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.login.adapter.StreetTownExpAdapter;
import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import com.elsavel.smartcity.activity.login.modle.OrgStreetTownBean;
import com.elsavel.smartcity.activity.login.presenter.XiaoQuListPresenter;
import com.elsavel.smartcity.activity.login.view.XiaoQuListView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.XiaoQuListAdapter;

import java.util.ArrayList;

public class XiaoQuListActivity extends BaseActivity implements XiaoQuListView {

	private String titleText ="";
	/**
	 * Written on child clicks but never read.
	 */
	private int currentPosition=0;

	@BindView(R.id.nodata_layout)
	View nodataView;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.layout_left)
	View backView;
	@BindView(R.id.xiaoqu_layout)
	View xiaoquView;
    @BindView(R.id.expandableListView)
	ExpandableListView mExpandableListView;
	@BindView(R.id.listView_2)
	ListView listview2;

	// data
	private StreetTownExpAdapter adapter;
	private XiaoQuListAdapter adapter2;
	private ArrayList<OrgStreetTownBean> relist;
	private ArrayList<OrgResidentBean> xiaoqulist;
    private XiaoQuListPresenter xiaoQuListPresenter;

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xiaoqu_list);
	}

	@Override
	public void initView() {
		titleText = getIntent().getStringExtra("titleText");
		mTitle.setText(titleText);
		backView.setVisibility(View.VISIBLE);
		xiaoQuListPresenter = new XiaoQuListPresenter(this);
	}

	@Override
	public void setListener() {
		xiaoQuListPresenter.orgStreetTownList();
		showLoadingDialog();
	}

	@OnClick({ R.id.layout_left })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}

    @Override
    public void orgPlotServiceListSuccess(ArrayList<OrgResidentBean> dataList) {
		dismissLoadingDialog();
		// Copies into a new list, so the clear in the child click handler later empties this copy
		// and not dataList.
		xiaoqulist = new ArrayList<OrgResidentBean>();

		for (int i = 0; i < dataList.size(); i++) {
			xiaoqulist.add(dataList.get(i));
		}
		if (relist.size() > 0) {
			setAdapter2();
		}
    }

    @Override
    public void orgStreetTownListSuccess(ArrayList<OrgStreetTownBean> dataList) {
		dismissLoadingDialog();
		// An empty group list swaps in the no-data layout and requests nothing further.
		if(dataList.size() == 0){
			nodataView.setVisibility(View.VISIBLE);
			xiaoquView.setVisibility(View.GONE);
		}else{
			xiaoquView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
			relist = new ArrayList<OrgStreetTownBean>();
	          for (int i = 0; i < dataList.size(); i++) {
	              relist.add(dataList.get(i));
	          }
	          if (relist.size() > 0) {
	              setAdapter1();

				  // The first child's list is requested only when the first group has children;
				  // otherwise the right list stays unset.
				  if(dataList.get(0).getOrgResidentList().size() > 0){
					  xiaoQuListPresenter.orgPlotServiceList(dataList.get(0).getOrgResidentList().get(0).getId());
					  dismissLoadingDialog();
				  }
			  }
		}
    }

    private void setAdapter1() {
        adapter = new StreetTownExpAdapter(this, relist);
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setGroupIndicator(null);
        // 默认展开第一组
        mExpandableListView.expandGroup(0);
		// The expand listener is registered only below, so expanding group 0 above does not run
		// it; these lines set the same first-group and first-child checks by hand.
		if(relist.size() > 0){
			relist.get(0).setCheck(true);
			if(relist.get(0).getOrgResidentList().size() > 0){
				relist.get(0).getOrgResidentList().get(0).setCheck(true);
			}
		}

        // Keeps one group open at a time and moves the selection to the expanded group's first
        // child, then requests that child's list; for example, expanding group 2 of 4 collapses
        // groups 0, 1 and 3, clears every group check and group 2's child checks, and checks group
        // 2 and its first child.
        mExpandableListView.setOnGroupExpandListener((groupPosition) -> {
			int elCount = adapter.getGroupCount();
			for (int i = 0; i < elCount; i++) {
				if (groupPosition != i) {// 闭合非当前展开项
					mExpandableListView.collapseGroup(i);
				}
			}
			for (int i = 0; i < relist.size(); i++) {
				relist.get(i).setCheck(false);
			}
			for (int i = 0; i < relist.get(groupPosition).getOrgResidentList().size(); i++) {
				relist.get(groupPosition).getOrgResidentList().get(i).setCheck(false);
			}
			if(relist.get(groupPosition).getOrgResidentList().size() > 0){
				relist.get(groupPosition).getOrgResidentList().get(0).setCheck(true);
				xiaoQuListPresenter.orgPlotServiceList(relist.get(groupPosition).getOrgResidentList().get(0).getId());
				dismissLoadingDialog();
			}
			relist.get(groupPosition).setCheck(true);
			adapter.setNotificationDataChange(relist);
		});
        // Checks only the tapped child within its group, empties the right list at once so old
        // rows vanish while the new request runs, and returns true to mark the click as handled.
        mExpandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
			for (int i = 0; i < relist.get(groupPosition).getOrgResidentList().size(); i++) {
				relist.get(groupPosition).getOrgResidentList().get(i).setCheck(false);
			}
			relist.get(groupPosition).getOrgResidentList().get(childPosition).setCheck(true);
			adapter.setNotificationDataChange(relist);

			// adapter2 exists only after a first result has arrived, and it was built over the
			// same xiaoqulist object that is cleared here.
			if (adapter2 != null) {
				xiaoqulist.clear();
				adapter2.setNotifyDataSetChanged(xiaoqulist);
			}
			currentPosition = childPosition;
			xiaoQuListPresenter.orgPlotServiceList(relist.get(groupPosition).getOrgResidentList().get(childPosition).getId());
			dismissLoadingDialog();
			return true;
		});
        mExpandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

    }

    private void setAdapter2() {
      // Every result gets a new adapter and a new click listener over the current xiaoqulist.
      adapter2 = new XiaoQuListAdapter(this, xiaoqulist);
      listview2.setAdapter(adapter2);
      listview2.setOnItemClickListener((parent, view, position, id) -> {
		  // Unchecks every entry, then checks the tapped one, so the bean returned in the intent
		  // carries the check flag set.
		  for (int i = 0; i < xiaoqulist.size(); i++) {
			  xiaoqulist.get(i).setCheck(false);
		  }
		  xiaoqulist.get(position).setCheck(true);
		  adapter2.setNotifyDataSetChanged(xiaoqulist);

		  Intent intent = new Intent();
		  // OrgResidentBean is Serializable, so the bean goes back as a Serializable extra.
		  intent.putExtra("bean", xiaoqulist.get(position));
		  setResult(RESULT_OK, intent);
		  finish();
	  });
    }

    @Override
    public void failed(String failReason) {
      dismissLoadingDialog();
      showToast(failReason);
    }

}
