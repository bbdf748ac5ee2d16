/*
 * Shows a paged list of LatestReportBean reports for the category id passed in the arguments. It
 * supports pull-to-refresh and scroll-to-bottom loading, both requesting pages of 8 through
 * DynamicMicPresenter. For typeId "HP" or "AB", a list saved earlier in shared preferences is
 * shown first. While that cached list is on screen, paging is off, and reaching the list footer
 * triggers a fresh reload instead. Results come back through DynamicGetListSuccess or failed,
 * which update the list, the page counters and the refresh indicators. Tapping a row opens the
 * detail screen, whose result writes new read and like counts back into that row.
 */
package com.elsavel.smartcity.activity.dynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.DynamicMicroDetailActivity;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicMicPresenter;
import com.elsavel.smartcity.activity.dynamic.view.MicroView;
import com.elsavel.smartcity.base.BasePageFragment;
import com.elsavel.smartcity.fragment.adapter.LatestReportListAdapter;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.sp.DynamicAboutSP;
import com.elsavel.smartcity.sp.DynamicMicSP;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

public class DynamicMicroFragment extends BasePageFragment implements MicroView, RefreshLayout.OnRefreshListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
	@BindView(R.id.mlistView)
	FullLoadMoreListView myListView;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.scrollview)
	MyRefreshScrollView scrollview;
	@BindView(R.id.nodata_layout)
	View nodataView;
	private LatestReportListAdapter adapter;
	private DynamicMicPresenter dynamicPresenter;
	private ArrayList<LatestReportBean> reportList;
	private String id;
	/**
	 * currentPageNo is the page most recently requested. pageNo is the total page count worked out
	 * from the last successful response.
	 */
	private int currentPageNo = 1, pageNo = 1;
	/**
	 * Index of the row opened in the detail screen, used when its result comes back.
	 */
	private int currentPosition = 0;
	private String userId="";
	private String typeId="";
	/**
	 * True while the rows on screen came from the preference cache rather than the server. The
	 * first successful response clears it.
	 */
	private boolean isCache=false;
	private boolean isPrepared, hasLoadedOnce;
	private JSONArray array;
	@Override
	protected void lazyLoad() {
		// The automatic refresh runs only once views are set up and the fragment is visible.
		// hasLoadedOnce limits it to the first such call.
		if (isPrepared && isVisible) {
			if (hasLoadedOnce) {
				return;
			}
			hasLoadedOnce = true;
			// A cached list already on screen suppresses the automatic refresh.
			if (!isCache){
			mRefreshLayout.autoRefresh();}
		}
	}

	@Override
	public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_dynamic_micro, container, false);
	}

	@Override
	public void initView() {
		// userId stays "" when no login id is stored.
		if(!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))){
			userId=LoginSP.loadUserId(getActivity());
		}
		Bundle bundle = getArguments();
		// The arguments must carry "id" and "typeId"; a missing typeId makes the equals calls
		// below throw.
		id = bundle.getString("id");
		typeId = bundle.getString("typeId");
		InitRefresh();
		// Set before the lazyLoad calls below so they can pass the isPrepared check.
		isPrepared=true;
		dynamicPresenter = new DynamicMicPresenter(this);
		// Any typeId other than "HP" or "AB" reads no cache and does not call lazyLoad here.
		// reportList then stays null until the first successful response creates it.
		if (typeId.equals("HP")){
			reportList = new ArrayList<>();
			// The "HP" cache is used only when it is non-blank and was saved for the same user id,
			// so a list saved under another login is never shown.
			if(!StringUtils.isBlank(DynamicMicSP.loadContent(getActivity()))
					&&DynamicMicSP.loadUserId(getActivity()).equals(userId)){
				String s = DynamicMicSP.loadContent(getActivity());
				array = JSON.parseArray(s);
				if (array.size()>0) {
					isCache=true;
					for (int i = 0; i < array.size(); i++) {
						// Each element is turned back into a JSON string with fastjson and parsed
						// into a bean with Gson.
						LatestReportBean latestReportBean = new Gson().fromJson(array.getJSONObject(i).toString(), LatestReportBean.class);
						reportList.add(latestReportBean);
					}
					myListView.setFootStatus(3);
					myListView.seResData(true);
					setAdapter();
				}else {
					lazyLoad();
				}
			}else {
				lazyLoad();
			}
		}else if (typeId.equals("AB")){
			reportList = new ArrayList<>();
			// Unlike the "HP" cache, this one is not checked against the stored user id.
			if(StringUtils.isBlank(DynamicAboutSP.loadContent(getActivity()))) {
				lazyLoad();
			} else {
				String s = DynamicAboutSP.loadContent(getActivity());
				array = JSON.parseArray(s);
				if (array.size()>0) {
					isCache=true;
					for (int i = 0; i < array.size(); i++) {
						LatestReportBean latestReportBean = new Gson().fromJson(array.getJSONObject(i).toString(), LatestReportBean.class);
						reportList.add(latestReportBean);
					}
					myListView.setFootStatus(3);
					myListView.seResData(true);
					setAdapter();
				}else {
					lazyLoad();
				}
			}
		}
       }
	private void InitRefresh() {
		URefreshHeader header = new URefreshHeader(getActivity());
		mRefreshLayout.setRefreshHeader(header);
		mRefreshLayout.setRefreshListener(this);
		scrollview.setOnMyScrollViewListener(this);
		scrollview.setOnScrollListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setListener() {
	}

	private void setAdapter() {

		// The first call creates the adapter and scrolls to the top. Later calls hand over the new
		// list and stop the refresh animation.
		if (adapter == null) {
			adapter = new LatestReportListAdapter(getActivity(), reportList);
			scrollview.fullScroll(ScrollView.FOCUS_UP);
			myListView.setAdapter(adapter);
		} else {
			adapter.updateData(reportList);
			mRefreshLayout.refreshComplete();
		}
		// Listeners are attached again on every call, replacing the earlier ones.
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentPosition = position;
				Intent intent = new Intent(getActivity(), DynamicMicroDetailActivity.class);
				// The clicked position is used directly as an index into reportList.
				intent.putExtra("id", reportList.get(position).getId());
				startActivityForResult(intent, 1);
			}
		});
		myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// While cached rows are shown, reaching the footer reloads from page 1 instead of
				// asking for the next page.
				if (isCache) {
					mRefreshLayout.autoRefresh();
				}
			}
		});
	}
        /**
         * Stores the current list as JSON together with the user id. This is the pair that the
         * "HP" branch of initView checks before reusing it.
         */
        public void saveHPData(){
		if (reportList!=null) {
			DynamicMicSP.saveContent(getActivity(), JSON.toJSONString(reportList));
			DynamicMicSP.saveUserId(getActivity(),userId);
		}
		}
		/**
		 * Same as saveHPData but for the "AB" cache.
		 */
		public void saveABData(){
			if (reportList!=null) {
				DynamicAboutSP.saveContent(getActivity(), JSON.toJSONString(reportList));
				DynamicAboutSP.saveUserId(getActivity(),userId);

		}

	}


	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		// After a 1 s delay the list is emptied and page 1 is requested. The refresh indicators
		// are stopped right after the request is sent, not when its result arrives.
		myListView.setHaveMoreData(true);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (reportList != null) {
					reportList.clear();
				}
				currentPageNo = 1;
				dynamicPresenter.DynamicGetList(id, currentPageNo, 8, userId);
                if (isCache){
					scrollview.fullScroll(ScrollView.FOCUS_UP);
				}
				mRefreshLayout.refreshComplete();
				scrollview.onLoadComplete();
				myListView.onLoadComplete();
			}
		}, 1000);
	}

	/**
	 * 到底加载更多
	 */
	@Override
	public void MyScrollViewListener() {
		// Paging is off while cached rows are shown. Once currentPageNo reaches pageNo, no request
		// is made. For example, a total of 25 gives pageNo 4, so loading stops after page 4.
		if (!isCache) {
			if (currentPageNo >= pageNo) {
				myListView.setHaveMoreData(false);
				myListView.onLoadComplete();
			} else {
				myListView.setHaveMoreData(true);
				// The page number is advanced before the request, and failed() steps it back.
				currentPageNo++;
				myListView.setFootStatus(1); //正在加载中
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dynamicPresenter.DynamicGetList(id, currentPageNo, 8, userId);
						scrollview.onLoadComplete();
						myListView.onLoadComplete();
						myListView.setHaveMoreData(true);
					}
				}, 1000);
			}
		}
	}

	/**
	 * 监听滚动的位置
	 *
	 * @param scrollY
	 */
	@Override
	public void onScroll(int scrollY) {
	}

	@Override
	public void failed(String failReason) {
		myListView.onLoadComplete();
		mRefreshLayout.refreshComplete();
		scrollview.onLoadComplete();
		// Stepping back means the next scroll to the bottom retries the page that failed. Page 1
		// is never reduced.
		if (currentPageNo > 1) {
			currentPageNo--;
		}
		showToast(failReason);
	}

	@Override
	public void DynamicGetListSuccess(int total, ArrayList<LatestReportBean> dataList) {
		isCache=false;
		// A response for page 1 starts a fresh list, so a refresh replaces the old rows instead of
		// appending to them.
		if (reportList == null || currentPageNo == 1) {
			reportList = new ArrayList<>();
		}
		// An empty first page hides the list and shows the empty view; a later empty page keeps
		// the rows already loaded.
		if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
			nodataView.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.GONE);
		} else {
			mRefreshLayout.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
			for (int i = 0; i < dataList.size(); i++) {
				reportList.add(dataList.get(i));
			}
			// The page count uses the 8 items a page the requests ask for; for example a total of
			// 25 gives 4 pages.
			if (total % 8 > 0) {
				pageNo = total / 8 + 1;
			} else {
				pageNo = total / 8;
			}
			setAdapter();
			// With a single page or none, the footer is closed and further loading is disabled.
			if (pageNo <= 1) {
				myListView.onLoadComplete();
				myListView.setHaveMoreData(false);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from a row tap. The returned counts overwrite that row's read and
		// like numbers, and the adapter, if one exists, redraws.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					String mReadNo = data.getStringExtra("readNo");
					String mLikeNo = data.getStringExtra("likeNo");
					reportList.get(currentPosition).setReadNo(mReadNo);
					reportList.get(currentPosition).setLikeNo(mLikeNo);

					if (adapter!=null){
						adapter.updateData(reportList);
					}
			}
		}
	}
}
