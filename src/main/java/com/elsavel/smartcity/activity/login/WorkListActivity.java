/*
 * Shows a two-level picker of work categories and their units, and returns the choice to the
 * caller as "id" and "name" extras with RESULT_OK. initView sets the title from the "titleText"
 * extra and creates the presenter, and setListener then starts the request and shows the loading
 * dialog. The presenter answers through getWorkUnitListListSuccess or failed, and both dismiss the
 * dialog. A successful load fills the left list and preloads the first category's units on the
 * right, and tapping a category either swaps the right list or finishes with that category.
 */
package com.elsavel.smartcity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.login.adapter.WorkChildListAdapter;
import com.elsavel.smartcity.activity.login.adapter.WorkListAdapter;
import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import com.elsavel.smartcity.activity.login.presenter.WorkListPresenter;
import com.elsavel.smartcity.activity.login.view.WorkListView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.WorkListBean;

import java.util.ArrayList;

public class WorkListActivity extends BaseActivity implements WorkListView {

	private String titleText = "";
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.layout_left)
	View backView;
	@BindView(R.id.listView_1)
	ListView listview1;
	@BindView(R.id.listView_2)
	ListView listview2;
    @BindView(R.id.xiaoqu_layout)
    View xiaoquView;
    @BindView(R.id.nodata_layout)
    View nodataView;
    @BindView(R.id.name1)
    TextView nameTxt1;
    @BindView(R.id.name2)
    TextView nameTxt2;

    // data
    private WorkListPresenter workListPresenter;
	private WorkListAdapter adapter;
	private ArrayList<WorkListBean> workList;
	private ArrayList<OrgResidentBean> buMenList;
    private WorkChildListAdapter adapter2;

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_work_list);
	}

	@Override
	public void initView() {
		titleText = getIntent().getStringExtra("titleText");
		mTitle.setText(titleText);
        nameTxt1.setText(getResources().getString(R.string.register_work_classification));
        nameTxt2.setText(getResources().getString(R.string.register_work_adress));
	    backView.setVisibility(View.VISIBLE);

        workListPresenter = new WorkListPresenter(this);
	}

	@Override
	public void setListener() {
        workListPresenter.getWorkUnitList();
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

	private void setAdapter1() {
		adapter = new WorkListAdapter(this, workList, 0);
		listview1.setAdapter(adapter);
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setNotifyDataSetChanged(position);
				// A fresh list for each tap, so the list held by the previous right-hand adapter
				// is left unchanged.
				buMenList = new ArrayList<>();

				// A null unit list ends the pick at the category itself, but a non-null empty one
				// does nothing: the right list keeps its old rows and the screen stays open.
				if (workList.get(position).getWorkUnitList() != null) {
					for (int i = 0; i < workList.get(position)
							.getWorkUnitList().size(); i++) {
						buMenList.add(workList.get(position).getWorkUnitList()
								.get(i));
					}
					if (buMenList.size() > 0) {
						// 加载二级部门
						setAdapter2();
					}
				} else {
					// This branch runs only when the category has no unit list; the category itself
					// is the pick.
					Intent intent = new Intent();
					intent.putExtra("id", workList.get(position).getId());
					intent.putExtra("name", workList.get(position).getName());
					setResult(RESULT_OK, intent);
					finish();
				}

			}

		});

	}

	private void setAdapter2() {
		// The click handler reads the list shown, which a later tap on a category without units
		// leaves in place while buMenList is replaced.
		final ArrayList<OrgResidentBean> shownList = buMenList;
		// Each call builds a new adapter and replaces the item click listener, so clicks only ever
		// read the latest shownList.
		adapter2 = new WorkChildListAdapter(this, buMenList);
		listview2.setAdapter(adapter2);
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("id", shownList.get(position).getId());
				intent.putExtra("name", shownList.get(position).getName());
				setResult(RESULT_OK, intent);
				finish();
			}

		});
	}

	// -----------interface listener-----------
	@Override
	public void failed(String failReason) {
		// Only the reason is shown; both lists keep whatever they held before.
		dismissLoadingDialog();
		showToast(failReason);
	}

	@Override
	public void getWorkUnitListListSuccess(ArrayList<WorkListBean> dataList) {
		dismissLoadingDialog();
		// Copies the presenter's list into a new workList; an empty result sets no adapter at all,
		// and nodataView is not touched here.
		workList = new ArrayList<WorkListBean>();
		for (int i = 0; i < dataList.size(); i++) {
			workList.add(dataList.get(i));
		}
		if (workList.size() > 0) {
			// 加载一级部门
			setAdapter1();
			// Repeats the tap handler's work for position 0 so the right list opens with the first
			// category's units; if that category's unit list is null, the right list stays empty.
			if (workList.get(0).getWorkUnitList() != null) {
				buMenList = new ArrayList<>();
				for (int i = 0; i < workList.get(0).getWorkUnitList().size(); i++) {
					buMenList.add(workList.get(0).getWorkUnitList().get(i));
				}
				if (buMenList.size() > 0) {
					// 加载二级部门
					setAdapter2();
				}
			}
		}

	}
}
