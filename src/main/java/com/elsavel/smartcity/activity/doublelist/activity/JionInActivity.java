/*
 * Shows a paged list of entries the logged-in user has joined, fetched through JionInPresenter ten
 * rows per page, and opens a detail screen for a tapped row. initView reads the stored user id and
 * wires the refresh header, the scroll listeners and the presenter; setListener then starts an
 * auto-refresh, and onRefresh asks for page 1. MyScrollViewListener, called by the scroll view,
 * asks for the next page. The presenter answers through participateListSuccess or failed, which
 * append rows or step the page number back. When the detail screen returns, its sign-up flag is
 * written into the tapped row.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.JionInListAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.doublelist.presenter.JionInPresenter;
import com.elsavel.smartcity.activity.doublelist.view.JionInView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.util.ArrayList;

/**
 * 已参与报名
 */
public class JionInActivity extends BaseActivity implements RefreshLayout.OnRefreshListener,MyRefreshScrollView.OnMyScrollViewListener,MyRefreshScrollView.OnScrollListener,JionInView {
    @BindView(R.id.title)  TextView mTitle;
    @BindView(R.id.layout_left)  View backView;
    @BindView(R.id.mlistView) FullLoadMoreListView myListView;
    @BindView(R.id.refreshLayout) RefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview) MyRefreshScrollView scrollview;
    @BindView(R.id.nodata_layout) View nodataView;

    private JionInPresenter jionInPresenter;
    /**
     * Rows given to the adapter. It is replaced by a new list when page 1 arrives, grows with each
     * later page, and is indexed by currentPosition when the detail screen returns.
     */
    private ArrayList< ClaimListBean> reportList;
    private JionInListAdapter adapter;
    private boolean hasLoadedOnce; // 数据是否已经初始化过
    private boolean isPrepared;
    private String id;
    private String userId;
    /**
     * Page last requested. It starts at 1, is reset to 1 by each refresh, and is raised before a
     * load-more request is sent.
     */
    private int currentPageNo=1;
    /**
     * Page count derived from the total in the last successful answer. It stays 1 until then, so a
     * load-more before any data stops at once.
     */
    private int pageNo=1;
    /**
     * Row tapped last, read in onActivityResult to know which row to update.
     */
    private int currentPosition=0;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_list);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_jion));
        backView.setVisibility(View.VISIBLE);
        // If no user id is stored, userId stays null and is passed to the presenter unchanged.
        if(!TextUtils.isEmpty(LoginSP.loadUserId(this))){
            userId=LoginSP.loadUserId(this);
        }
        if(LoginSP.loadLogininfo(this)!=null) {
            String loginUserInfo = LoginSP.loadLogininfo(this);
            UserBean bean = new Gson().fromJson(loginUserInfo, UserBean.class);
        }
        URefreshHeader header = new URefreshHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshListener(this);
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        jionInPresenter=new JionInPresenter(this);
    }
    @Override
    public void setListener() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_left})
      public void OnClick(View v){
          switch (v.getId()){
              case R.id.layout_left:
                  onBackPressed();
                  break;
          }
    }
   /**
    * The first call creates the adapter and scrolls to the top. Later calls pass the grown
    * reportList to updateData and end the refresh animation. The item click listener is set again
    * on each call, replacing the previous one.
    */
   private void setAdapter(){
        if(adapter==null){
            adapter=new JionInListAdapter(this,reportList);
            scrollview.fullScroll(View.FOCUS_UP);
            myListView.setAdapter(adapter);
        }else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }
       myListView.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The position indexes reportList directly and is saved for onActivityResult.
               // Request code 1 matches the check made there.
               currentPosition=position;
               Intent intent=new Intent(  JionInActivity.this,JionInDetailActivity.class);
               intent.putExtra("bean",reportList.get(position));
               startActivityForResult(intent, 1);
           }
       });
      myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
          @Override
          public void onLoadMore() {
            // Next pages are requested from MyScrollViewListener, so this listener only ends the
            // footer's loading state.
            myListView.onLoadComplete();
          }
      });
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from page 1, so load-more is enabled again before the new data
        // arrives.
        myListView.setHaveMoreData(true);
        // The request runs 2000 ms later on this thread's looper. The refresh and load indicators
        // are ended right after the request is sent, not when it answers, and
        // participateListSuccess or failed end them again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPageNo=1;
                jionInPresenter.participateList(currentPageNo,10,userId);
                mRefreshLayout.refreshComplete();
                scrollview.onLoadComplete();
                myListView.onLoadComplete();
            }
        }, 2000);
    }
    @Override
    public void MyScrollViewListener() {
        // Example: a total of 25 gives pageNo 3. At page 3 no more data is shown; at page 2 the
        // page number becomes 3 and page 3 is requested after the delay.
        if(currentPageNo >=pageNo){
            myListView.setHaveMoreData(false);
            myListView.onLoadComplete();
        }else {
            myListView.setHaveMoreData(true);
            // The page number goes up before the request; failed() steps it back.
            currentPageNo++;
            myListView.setFootStatus(1);
            // 手动加载更多
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jionInPresenter.participateList(currentPageNo,10,userId);
                    scrollview.onLoadComplete();
                    myListView.onLoadComplete();
                    myListView.setHaveMoreData(true);
                }
            }, 2000);
        }
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void failed(String failReason) {
        mRefreshLayout.refreshComplete();
        myListView.onLoadComplete();
        scrollview.onLoadComplete();
        if (currentPageNo > 1) {
            currentPageNo--;
        }
        showToast(failReason);
    }

    @Override
    public void participateListSuccess(int total, ArrayList< ClaimListBean>dataList) {
       mRefreshLayout.refreshComplete();
       myListView.onLoadComplete();
       // Page 1 always starts a new list, so a refresh replaces the rows instead of adding to
       // them.
       if(reportList==null||currentPageNo==1){
        reportList=new ArrayList<>();
       }
       // An empty first page hides the refresh layout and shows the no-data view; an empty later
       // page keeps the rows already shown.
       if(currentPageNo==1&&(total==0||dataList.size()==0)){
           nodataView.setVisibility(View.VISIBLE);
           mRefreshLayout.setVisibility(View.GONE);
       }else {
           mRefreshLayout.setVisibility(View.VISIBLE);
           nodataView.setVisibility(View.GONE);
           for(int i=0;i<dataList.size();i++){
            reportList.add(dataList.get(i));
           }
           // Rounds total/10 up. A total of 25 gives 2 + 1 = 3 pages; a total of 30 gives exactly
           // 3.
           if(total%10>0) {
            pageNo= total/10+1;
           }else {
            pageNo= total/10;
           }
           setAdapter();
           // With one page or fewer, load-more is turned off, so scrolling asks for nothing more.
           if(pageNo<=1){
               myListView.onLoadComplete();
               myListView.setHaveMoreData(false);
           }
       }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's back handling returns RESULT_OK with the isSignUp extra. The value
        // is written into the row tapped last, and the adapter is refreshed so the row shows its
        // new state.
        if (resultCode==RESULT_OK&&requestCode==1){
            String isSignUp=data.getStringExtra("isSignUp");

            reportList.get(currentPosition).setIsSignUp(isSignUp);
            if(adapter!=null){
                adapter.updateData(reportList);
            }
        }
    }
}
