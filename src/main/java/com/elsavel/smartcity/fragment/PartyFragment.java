/*
 * Shows the reservation entries for one activity inside a parent HomeFragment and loads them
 * through a presenter whenever the fragment resumes. initView reads the activity id from the
 * arguments and the stored user id, and onResume sends both in a request for page 1 of 10 entries.
 * On success the entries are copied into a fresh list and handed to the adapter. Tapping a row
 * opens a detail screen for that entry, and a failure shows the presenter's message as a toast.
 */
package com.elsavel.smartcity.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.reservation.ReservationDetailActivity;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.fragment.adapter.PartyReportListAdapter;
import com.elsavel.smartcity.fragment.presenter.PartyPresenter;
import com.elsavel.smartcity.fragment.view.PartyView;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullHeightListView;

import java.util.ArrayList;

public class PartyFragment extends BaseFragment implements PartyView {

	@BindView(R.id.mylistview)
	FullHeightListView mListView;

	private PartyReportListAdapter adapter;
	private PartyPresenter partyPresenter;

	private ArrayList<ReservationFieldBean> reportList;
	private String activityId = "";
	private String userId = "";

	@Override
	public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_party, container, false);
		((HomeFragment) this.getParentFragment()).setChildObjectForPosition(view, 1);
		return view;
	}

	@Override
	public void initView() {
		// A missing "activityId" key leaves activityId null, not the empty default, and that null
		// is then sent with the request.
		this.activityId = getArguments().getString("activityId");
		// userId keeps its empty default when no id is stored.
		if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
			this.userId = LoginSP.loadUserId(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new presenter is built on every resume, so coming back to this screen reloads the
		// first page.
		partyPresenter = new PartyPresenter(this);
		partyPresenter.getAppointmentDetails(activityId, 1, 10, userId);
	}

	@Override
	public void setListener() {

	}

	private void setAdapter() {
		// Each success builds a new reportList, so a later call hands it to the adapter.
		if (adapter == null) {
			adapter = new PartyReportListAdapter(getActivity(), reportList);
			mListView.setFocusable(false);
			mListView.setAdapter(adapter);
		} else {
			adapter.updateData(reportList);
		}
		// The listener is set again on each load and replaces the previous one, which reads the
		// same reportList field anyway.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterViw, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ReservationDetailActivity.class);
				// Reads from the current reportList, the one the adapter shows; the bean must be
				// Serializable to go into the intent.
				intent.putExtra("bean", reportList.get(position));
				intent.putExtra("type", activityId);
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	public void getAppointmentDetailsSuccess(int counts, ArrayList<ReservationFieldBean> dynamicList) {
		// The entries are copied into a new list rather than keeping dynamicList itself. A null
		// dynamicList throws at size().
		reportList = new ArrayList<ReservationFieldBean>();
		for (int i = 0; i < dynamicList.size(); i++) {
			reportList.add(dynamicList.get(i));
		}
		setAdapter();
	}

	@Override
	public void failed(String message) {
		showToast(message);
	}

}
