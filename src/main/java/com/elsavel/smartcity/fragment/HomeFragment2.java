/*
 * Drives a home screen: title and live weather, a notice ticker, an auto-advancing picture banner
 * with dots, a row of menu tiles, and two paged lists switched by tabs. Requests go out through
 * HomePresenter, and results return through the HomeView callbacks, which fill fields and views.
 * The field id ("1" or "2") selects which list, page counters and adapter each paging step uses.
 * isShowDia decides whether a callback may dismiss the loading dialog. The stored login record
 * gates many taps by its type and isReport values, and a background thread advances the banner
 * every 2 s until onDestroy.
 */
package com.elsavel.smartcity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.MipcaActivityCapture;
import com.elsavel.smartcity.activity.PartyReportActivity;
import com.elsavel.smartcity.activity.doublelist.DoubleListActivity;
import com.elsavel.smartcity.activity.doublelist.activity.ClaimActivity;
import com.elsavel.smartcity.activity.doublelist.activity.JionInActivity;
import com.elsavel.smartcity.activity.doublelist.activity.SignActivity;
import com.elsavel.smartcity.activity.dynamic.DynamicActivity;
import com.elsavel.smartcity.activity.dynamic.DynamicMicroDetailActivity;
import com.elsavel.smartcity.activity.dynamic.NoticActivity;
import com.elsavel.smartcity.activity.map.MapActivity;
import com.elsavel.smartcity.activity.reservation.ReservationServiceActivity;
import com.elsavel.smartcity.activity.school.SchoolActivity;
import com.elsavel.smartcity.activity.twinning.RegionalizationActivity;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.config.Config;
import com.elsavel.smartcity.fragment.adapter.LatestReportListAdapter;
import com.elsavel.smartcity.fragment.adapter.PicturesViewPagerAdapter;
import com.elsavel.smartcity.fragment.presenter.HomePresenter;
import com.elsavel.smartcity.fragment.view.HomeView;
import com.elsavel.smartcity.modle.ADEnity;
import com.elsavel.smartcity.modle.HomeTypeBean;
import com.elsavel.smartcity.modle.HomeTypeId;
import com.elsavel.smartcity.modle.LatestReportBean;
import com.elsavel.smartcity.modle.MenuListBean;
import com.elsavel.smartcity.modle.Picture;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.modle.messageNotificationBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.CurrentWindowsConfiguration;
import com.elsavel.smartcity.utils.DensityUtils;
import com.elsavel.smartcity.utils.DeviceUtils;
import com.elsavel.smartcity.widget.DialogGuildPopup;
import com.elsavel.smartcity.widget.DialogPopup;
import com.elsavel.smartcity.widget.FlingHorizontalScrollView;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.smartcity.widget.TextViewAd;
import com.elsavel.smartcity.widget.guild.Guide;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment implements HomeView, RefreshLayout.OnRefreshListener, WeatherSearch.OnWeatherSearchListener, MyRefreshScrollView.OnMyScrollViewListener, MyRefreshScrollView.OnScrollListener {
    /**
     * Used as the anchor for every popup and dialog shown here, as the parent searched for
     * notice_more, and as the view whose first layout pass triggers the registration guide.
     */
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.layout_left)
    View sginView;
    @BindView(R.id.title)
    TextView titleTxt;
    @BindView(R.id.textView_weather)
    TextView weatherTxt;
    @BindView(R.id.textView_right)
    TextView rightTxt;
    @BindView(R.id.imageView_left)
    ImageView weatherImg;
    @BindView(R.id.textViewAd)
    TextViewAd textViewAd;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;//最外层布局，可刷新
    @BindView(R.id.layout_banner_points)
    LinearLayout mBannerPointsLayout;//轮播图下的点
    @BindView(R.id.viewPager_banner)
    ViewPager mViewPager;//图片
    @BindView(R.id.textView_banner)
    TextView mBannerTextView;//图片文字
    @BindView(R.id.layout_function)
    LinearLayout mFunctionLayout;//选项
    @BindView(R.id.mlistView)
    FullLoadMoreListView myListView;//咨询列表
    @BindView(R.id.mlistView2)
    FullLoadMoreListView myListView2;//活动列表
    @BindView(R.id.scrollview)
    MyRefreshScrollView scrollview;//最外层布局 可滚动
    @BindView(R.id.layout_quick)
    LinearLayout mQuickLayout;
    @BindView(R.id.activity_count)
    TextView actCountTxt;//活动数
    @BindView(R.id.person_count2)
    TextView repCountTxt;//报到数
    /**
     * Moved only by TranslateAnimation with fill-after, so its drawn position and its laid-out
     * position differ; formX tracks the drawn X.
     */
    @BindView(R.id.iv_bottom_line)
    View ivBottomLine;//咨询活动选中栏
    @BindView(R.id.banner_layout)
    RelativeLayout bannerView;//轮播栏
    @BindView(R.id.report_layout)
    View reportView;//报道
    @BindView(R.id.latest_consultation_txt)
    TextView latestTxt;//咨询
    @BindView(R.id.party_activity_txt)
    TextView partyTxt;//活动
    @BindView(R.id.menu_layout)
    FlingHorizontalScrollView menuView;//选项
    /**
     * The weather query and search object are rebuilt on every onResume through setWeather.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    private LocalWeatherLive weatherlive;
    private PartyFragment partyFragment;
    private LatestReportFragment latestFragment;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Stays null when LoginSP returns an empty id, and is passed unchanged to every presenter
     * request that takes a user id.
     */
    private String userId;
    private HomePresenter homePresenter;
    /**
     * Both stay "" until getTypeIdByHomePageSuccess stores the server's values. Until then,
     * opening notices passes an empty messageId.
     */
    private String activityId = "";
    private String messageId = "";
    /**
     * True when a request was started together with showLoadingDialog, so
     * messageNotificationSuccess and failed know to dismiss it. Pull-to-refresh and menu taps set
     * it false because they show no dialog.
     */
    private boolean isShowDia = false;
    /**
     * Passed unchanged to the banner adapter; nothing in this class assigns it again.
     */
    private String fileUrl = "";
    private UserBean loginBean;
    private LatestReportListAdapter adapter;
    private LatestReportListAdapter adapter2;
    /**
     * Row data for list "1" and list "2". Each list is created on its first page response and
     * replaced whenever page 1 arrives again.
     */
    private ArrayList<LatestReportBean> reportList, reportList2;
    private CurrentWindowsConfiguration configuration;
    private DialogGuildPopup pop;
    private Guide guide;
    /**
     * Paging state for list "1": currentPageNo is the last page requested, and pageNo is the page
     * count derived from the server total. currentPageNo2 and pageNo2 mirror them for list "2".
     */
    private int currentPageNo = 1;
    /**
     * Tab selector shared by autoRefresh, paging, refresh and response handling; only
     * MyOnClickListener changes it.
     */
    private String id = "1";
    private int pageNo = 1;
    /**
     * Row of list "1" last opened for detail; onActivityResult updates that row when request 1
     * returns. currentPosition2 does the same for list "2".
     */
    private int currentPosition = 0;
    private int currentPageNo2 = 1;
    private int pageNo2 = 1;
    private int currentPosition2 = 0;
    private PicturesViewPagerAdapter picturesViewPagerAdapter;
    private ArrayList<Picture> pictureList;//轮播图集合
    private ArrayList<MenuListBean> menuList;//功能图集合
    /**
     * Index of the dot currently drawn as selected; onPageSelected deselects it before selecting
     * the new one.
     */
    private int previousSelectPosition;
    /**
     * Loop flag for the banner thread started in setListener; onDestroy clears it so the loop ends
     * after its current sleep.
     */
    protected boolean isLooper;
    /**
     * A no-argument Handler runs messages on the thread that created it, so the banner thread's
     * messages touch the ViewPager here rather than on the background thread. Each message moves
     * one page forward with no wrap, so positions keep growing; onPageSelected maps them back with
     * a modulo.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    };
    /**
     * dp and sp are the pixel sizes of 15dp and 15sp, set by InitWidth. formX is the X where the
     * underline animation last stopped. All three are 0 until InitWidth runs.
     */
    private int dp, sp, formX;
    /**
     * Set by menu taps to 2, 3 or 4; getTypeSuccess opens the reservation screen only while it is
     * 2.
     */
    private int currentPoistion;
    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // adds the view.
        return inflater.inflate(R.layout.fragment_home2, container, false);
    }

    @Override
    public void initView() {
        titleTxt.setText(R.string.home_title);
        sginView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity())))
            userId =  LoginSP.loadUserId(getActivity());
        // loginBean stays null when nothing is stored. onResume reloads it, so changes saved by
        // other screens are seen when the fragment returns.
        if (LoginSP.loadLogininfo(getActivity()) != null) {
            String loginInfo = LoginSP.loadLogininfo(getActivity());
            loginBean = new Gson().fromJson(loginInfo, UserBean.class);

        }
        // Created before autoRefresh and before any click can reach a handler, because those paths
        // all call homePresenter.
        homePresenter = new HomePresenter(this);

        // Indexes 0 and 1 map to list "1" and list "2" in MyOnClickListener.
        latestTxt.setOnClickListener(new MyOnClickListener(0));
        partyTxt.setOnClickListener(new MyOnClickListener(1));
        layout.findViewById(R.id.notice_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NoticActivity.class).putExtra("messageId", messageId));
            }
        });
        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);
        configuration = new CurrentWindowsConfiguration(getActivity());
        mRefreshLayout.setRefreshListener(this);
        // Load-more comes from the scroll view reaching its end through MyScrollViewListener;
        // onScroll is registered but does nothing.
        scrollview.setOnMyScrollViewListener(this);
        scrollview.setOnScrollListener(this);
        autoRefresh();
        /**
         * 注册后进入时，布局完成后弹出报到引导
         */
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    // Runs after the first layout pass, so the guide popup gets a measured anchor.
                    // The listener removes itself at the end whether or not the guide was shown,
                    // so later layout passes do not create another popup.
                    @Override
                    public void onGlobalLayout() {
                        // "regist" is read from the host activity's intent extra "from", not from
                        // fragment arguments.
                        if ("regist".equals(getActivity().getIntent().getStringExtra("from"))) {
                            pop = new DialogGuildPopup(getActivity());
                            pop.initPopupWindowReport(layout);
                            pop.setonPositiveClickListener(new DialogGuildPopup.onPositiveClickListener() {
                                @Override
                                public void onClick() {
                                    // A "CR" account gets a dialog. A reported account sets both
                                    // Config flags before opening SignActivity, and onResume reads
                                    // ISDoublist to decide whether to show the claim guide.
                                    if (loginBean.getType().equals("CR")) {
                                        DialogPopup dialog = new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                                        dialog.initPopupWindowSingle(layout);
                                    } else if (loginBean.getIsReport().equals("yes")) {
                                        Config.ISJION = true;
                                        Config.ISDoublist = true;
                                        startActivity(new Intent(getActivity(), SignActivity.class));
                                    } else if (loginBean.getIsReport().equals("no")) {
                                        showToast(getActivity().getResources().getString(R.string.home_report));
                                    }
                                }
                            });

                        }
                        layout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
    }


    /**
     * Issues the banner, menu, home-count and current-list requests back to back. isShowDia is set
     * true so that messageNotificationSuccess, which getTypeIdByHomePageSuccess triggers, or
     * failed will close the dialog opened at the end.
     */
    private void autoRefresh() {
        homePresenter.carouselFigure();
        homePresenter.getAppCategory(userId);
        isShowDia = true;
        homePresenter.getTypeIdByHomePage();
        // The page size 8 must match the divisor that DynamicGetListSuccess uses to turn the
        // server total into a page count.
        if (id.equals("1"))
            homePresenter.DynamicGetList(id, currentPageNo, 8, userId);
        else
            homePresenter.DynamicGetList(id, currentPageNo2, 8, userId);
        showLoadingDialog();
    }


    /**
     * Called when the scroll view reaches its end. When the last requested page is at or past the
     * page count, the footer is set to no more data. Otherwise the next page is requested after 1
     * s. For example, with total 25, pageNo is 4, so scrolling requests pages 2, 3 and 4 and then
     * stops.
     */
    @Override
    public void MyScrollViewListener() {
        if (id.equals("1")) {
            if (currentPageNo >= pageNo) {
                myListView.setHaveMoreData(false);
                myListView.onLoadComplete();
            } else {
                myListView.setHaveMoreData(true);
                // Incremented before the request so the response is treated as a later page and
                // appended, not used to reset the list.
                currentPageNo = currentPageNo + 1;
                myListView.setFootStatus(1);
                // The completion calls in run happen right after the request is issued, not when
                // its response arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        homePresenter.DynamicGetList(id, currentPageNo, 8, userId);
                        scrollview.onLoadComplete();
                        myListView.onLoadComplete();
                        myListView.setHaveMoreData(true);
                    }
                }, 1000);// 1秒后执行Runnable中的run方法
            }
        } else {
            if (currentPageNo2 >= pageNo2) {
                myListView2.setHaveMoreData(false);
                myListView2.onLoadComplete();
            } else {
                myListView2.setHaveMoreData(true);
                currentPageNo2 = currentPageNo2 + 1;
                myListView2.setFootStatus(1);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        homePresenter.DynamicGetList(id, currentPageNo2, 8, userId);
                        scrollview.onLoadComplete();
                        myListView2.onLoadComplete();
                        myListView2.setHaveMoreData(true);
                    }
                }, 1000);// 1秒后执行Runnable中的run方法
            }
        }
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void DynamicGetListSuccess(int total, ArrayList<LatestReportBean> dataList) {
        if (id.equals("1")) {
            // Creating a new list on page 1 makes a refresh replace the rows instead of
            // duplicating them.
            if (reportList == null || currentPageNo == 1) {
                reportList = new ArrayList<LatestReportBean>();
            }
            // An empty first page hides the whole refresh layout; an empty later page keeps the rows.
            if (currentPageNo == 1 && (total == 0 || dataList.size() == 0)) {
                mRefreshLayout.setVisibility(View.GONE);
                return;
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < dataList.size(); i++) {
                reportList.add(dataList.get(i));
            }

            // Page count is the ceiling of total / 8, the page size requested. For example, 25
            // gives 4 and 16 gives 2.
            if (total % 8 > 0) {
                pageNo = total / 8 + 1;
            } else {
                pageNo = total / 8;

            }
            // Builds the adapter on the first call and only pushes the data on later ones.
            setAdapter();
            // With one page or fewer there is nothing left to load, so the footer is closed right
            // away. For example, total 8 gives pageNo 1.
            if (pageNo <= 1) {
                myListView.onLoadComplete();
                myListView.setHaveMoreData(false);
            }
        } else {
            // Mirror of the branch above for list "2", using reportList2, currentPageNo2 and
            // pageNo2.
            if (reportList2 == null || currentPageNo2 == 1) {
                reportList2 = new ArrayList<LatestReportBean>();
            }
            if (currentPageNo2 == 1 && (total == 0 || dataList.size() == 0)) {
                mRefreshLayout.setVisibility(View.GONE);
                return;
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < dataList.size(); i++) {
                reportList2.add(dataList.get(i));
            }

            // Same ceiling of total / 8: 9 gives 2 and 8 gives 1.
            if (total % 8 > 0) {
                pageNo2 = total / 8 + 1;
            } else {
                pageNo2 = total / 8;
            }
            setAdapter2();
            if (pageNo2 <= 1) {
                myListView2.onLoadComplete();
                myListView2.setHaveMoreData(false);
            }
        }
    }

    /**
     * The first call creates the adapter over reportList, scrolls the outer view to the top and
     * attaches the adapter. Later calls hand the current list to updateData and end the refresh
     * animation. The item-click listener is set again on every call, replacing the previous one.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new LatestReportListAdapter(getActivity(), reportList);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            myListView.setFocusable(false);
            myListView.setAdapter(adapter);
        } else {
            adapter.updateData(reportList);
            mRefreshLayout.refreshComplete();
        }

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int i, long rowId) {
                // Remembered so that onActivityResult can patch this row's counts when request 1
                // returns.
                currentPosition = i;
                Intent intent = new Intent(getActivity(), DynamicMicroDetailActivity.class);
                intent.putExtra("id", reportList.get(i).getId());
                // Request code 1 marks list "1", 2 marks list "2", and 3 is used for
                // PartyReportActivity.
                startActivityForResult(intent, 1);
            }
        });

        // Left empty because loading more is driven by the scroll view's MyScrollViewListener, not
        // by the list itself.
        myListView.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

    }

    private void setAdapter2() {
        if (adapter2 == null) {
            adapter2 = new LatestReportListAdapter(getActivity(), reportList2);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            myListView2.setFocusable(false);
            myListView2.setAdapter(adapter2);
        } else {
            adapter2.updateData(reportList2);
            mRefreshLayout.refreshComplete();
        }

        myListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterViw, View view, int i, long rowId) {
                currentPosition2 = i;
                Intent intent = new Intent(getActivity(), DynamicMicroDetailActivity.class);
                intent.putExtra("id", reportList2.get(i).getId());
                startActivityForResult(intent, 2);
            }
        });

        myListView2.setOnLoadMoreListener(new FullLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    public void setListener() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                isLooper = true;
                while (isLooper) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The message carries no data; mHandler advances the banner on any message it
                    // receives.
                    Message msg = new Message();
                    mHandler.sendMessage(msg);

                }
            }
        }).start();

    }

    /**
     * 查找天气
     */
    private void setWeather() {
        // Live weather for a fixed city. The result arrives in onWeatherLiveSearched because this
        // fragment is registered as the listener.
        mquery = new WeatherSearchQuery("上海", WeatherSearchQuery.WEATHER_TYPE_LIVE);

        mweathersearch = new WeatherSearch(getActivity());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();// 异步搜索

    }

    /**
     * 首页按钮
     *
     * @param view
     */
    @OnClick({R.id.textViewAd})
    public void onClick(View view) {
        // The notice ticker's tap. A "CR" account sees a dialog. An account with isReport "yes"
        // requests its claim count, which is answered in claimNumSuccess. An account with isReport
        // "no" gets a toast, and any other isReport value does nothing.
        switch (view.getId()) {
            case R.id.textViewAd:
                if (loginBean.getType().equals("CR")) {
                    DialogPopup dialog = new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                    dialog.initPopupWindowSingle(layout);
                } else if (loginBean.getIsReport().equals("yes")) {
                    // Set so that a failed claim request also dismisses the loading dialog shown
                    // below.
                    isShowDia = true;
                    homePresenter.claimNum(userId);
                    showLoadingDialog();


                } else if (loginBean.getIsReport().equals("no")) {
                    showToast(getActivity().getResources().getString(R.string.home_report));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void claimNumSuccess(int serviceOrder) {
        dismissLoadingDialog();
        if (serviceOrder >= 2) {
            startActivity(new Intent(getActivity(), JionInActivity.class));
        } else {
            showToast("认领个数小于2个，请先认领");
        }
    }
    @OnClick({R.id.sign_layout,R.id.report_layout,R.id.imageView_right})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sign_layout:
                if (loginBean.getType().equals("CR")) {
                    DialogPopup dialog = new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                    dialog.initPopupWindowSingle(layout);
                } else if (loginBean.getIsReport().equals("yes")) {
                    startActivity(new Intent(getActivity(), SignActivity.class));
                } else if (loginBean.getIsReport().equals("no")) {
                    showToast(getActivity().getResources().getString(R.string.home_report));
                }
                break;
            case R.id.report_layout:
                if (loginBean.getType().equals("CR")) {
                    DialogPopup dialog = new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                    dialog.initPopupWindowSingle(layout);
                } else if (loginBean.getIsReport().equals("yes")) {
                    showToast(getActivity().getResources().getString(R.string.home_reported));
                } else if (loginBean.getIsReport().equals("no")) {
                    startActivityForResult(new Intent(getActivity(), PartyReportActivity.class), 3);
                }
                break;
            case R.id.imageView_right:
                //跳转至扫描二维码
                startActivity(new Intent(HomeFragment2.this.getActivity(), MipcaActivityCapture.class));
                break;

            default:
                break;
        }
    }
    private void initQuick() {
        // Only delegates to InitWidth, so the underline is placed each time the home counts
        // arrive.
        InitWidth();
    }


    /**
     * 功能菜单点击
     */
    class DragClickListener implements View.OnClickListener {
        /**
         * The tag was set to the MenuListBean in initMenu. A1 is blocked for "CR" and "UR"
         * accounts. A4 to A6 are blocked for "CR" and for unreported accounts. Codes other than A1
         * to A6 do nothing.
         */
        @Override
        public void onClick(View v) {
            // No dialog accompanies these taps, so a failed getType must not try to dismiss one.
            isShowDia = false;
            MenuListBean bean = (MenuListBean) v.getTag();
            if (bean.getMenuCode().equals("A1")) {
                if (loginBean.getType().equals("CR") || loginBean.getType().equals("UR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty_org));
                } else {
                    startActivity(new Intent(getActivity(), RegionalizationActivity.class).putExtra("from", "home"));
                }
            } else if (bean.getMenuCode().equals("A2")) {
                startActivity(new Intent(getActivity(), DynamicActivity.class));
            } else if (bean.getMenuCode().equals("A3")) {
                // Marks this tap so that the asynchronous getTypeSuccess opens the reservation
                // screen; the request type "AT" is passed as it stands.
                currentPoistion = 2;
                homePresenter.getType("AT", userId);

            } else if (bean.getMenuCode().equals("A4")) {
                if (loginBean.getType().equals("CR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));

                } else if (loginBean.getIsReport().equals("no")) {
                    showToast(getActivity().getResources().getString(R.string.home_report));
                } else {
                    currentPoistion = 3;
                    startActivity(new Intent(getActivity(), DoubleListActivity.class));
                }
            } else if (bean.getMenuCode().equals("A5")) {
                if (loginBean.getType().equals("CR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));

                } else if (loginBean.getIsReport().equals("no")) {
                    showToast(getActivity().getResources().getString(R.string.home_report));
                } else {
                    currentPoistion = 4;
                    startActivity(new Intent(getActivity(), MapActivity.class));
                }
            } else if (bean.getMenuCode().equals("A6")) {
                if (loginBean.getType().equals("CR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));

                } else if (loginBean.getIsReport().equals("no")) {
                    showToast(getActivity().getResources().getString(R.string.home_report));
                } else {
                    startActivity(new Intent(getActivity(), SchoolActivity.class));
                }
            }

        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (menuList != null && menuList.size() > 0) {
            initMenu(menuList);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginSP.loadLogininfo(getActivity()) != null) {
            String loginInfo = LoginSP.loadLogininfo(getActivity());
            loginBean = new Gson().fromJson(loginInfo, UserBean.class);
        }
        setWeather();
        if ("regist".equals(getActivity().getIntent().getStringExtra("from")) && Config.ISDoublist) {
            pop = new DialogGuildPopup(getActivity());
            pop.initPopupWindowClaim(layout);
            pop.setonPositiveClickListener(new DialogGuildPopup.onPositiveClickListener() {
                @Override
                public void onClick() {
                    if (loginBean.getType().equals("CR")) {
                        showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));
                    } else if (loginBean.getIsReport().equals("no")) {
                        showToast(getActivity().getResources().getString(R.string.home_report));
                    } else {
                        Config.ISDoublist = false;
                        startActivity(new Intent(getActivity(), ClaimActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Tab click handler bound to a fixed index. It recolours the two tab labels, switches id and
     * list visibility, and slides the underline from formX to the new tab. It fetches only when
     * that list is still empty.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // index is only ever 0 or 1 in the constructions above, so one of the two cases
            // assigns animation.
            TranslateAnimation animation = null;
            switch (index) {
                case 0:
                    animation = new TranslateAnimation(formX, sp * 2, 0, 0);
                    latestTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    partyTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    formX = sp * 2;
                    id = "1";
                    myListView.setVisibility(View.VISIBLE);
                    myListView2.setVisibility(View.GONE);
                    if (reportList == null || reportList.size() <= 0)
                        homePresenter.DynamicGetList(id, currentPageNo, 8, userId);
                    break;
                case 1:
                    // Target X for the second tab. For example, if dp and sp are both 45 px, the
                    // underline moves to 90 + 270 = 360 px, compared with 90 px for the first tab.
                    animation = new TranslateAnimation(formX, dp * 2 + sp * 6, 0, 0);
                    latestTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    partyTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    formX = dp * 2 + sp * 6;
                    id = "2";
                    myListView.setVisibility(View.GONE);
                    myListView2.setVisibility(View.VISIBLE);
                    if (reportList2 == null || reportList2.size() <= 0)
                        homePresenter.DynamicGetList(id, currentPageNo2, 8, userId);
                    break;
            }
            mRefreshLayout.refreshComplete();
            scrollview.onLoadComplete();
            myListView.onLoadComplete();
            // Fill-after keeps the underline drawn at its end point after the animation finishes;
            // formX, set above, starts the next animation from there.
            animation.setFillAfter(true);
            animation.setDuration(100);
            ivBottomLine.startAnimation(animation);
        }

    }

    private void InitWidth() {
        // Only acts while list "1" is selected. It computes the 15dp and 15sp pixel sizes and
        // slides the underline from 0 to the first tab. A tab tap before this runs animates with
        // dp, sp and formX all still 0.
        if (id.equals("1")) {
            dp = DensityUtils.dip2px(getActivity(), 15);
            sp = DensityUtils.sp2px(getActivity(), 15);
            TranslateAnimation animation = new TranslateAnimation(
                    0, sp * 2, 0, 0);
            animation.setFillAfter(true);
            ivBottomLine.startAnimation(animation);
            formX = sp * 2;

        }

    }

    @Override
    public void getTypeSuccess(ArrayList<HomeTypeBean> typeList) {
        mRefreshLayout.refreshComplete();
        if (typeList.size() > 0 && currentPoistion == 2) {
            //预约服务分类
            startActivity(new Intent(getActivity(), ReservationServiceActivity.class).putExtra("typeList", typeList));
        }
    }

    @Override
    public void messageNotificationSuccess(ArrayList<messageNotificationBean> msgList) {
        if (isShowDia == true)
            dismissLoadingDialog();
        if (msgList.size() > 0) {
            setAutoTextViewAd(msgList);
        }
    }

    @Override
    public void carouselFigureSuccess(ArrayList<Picture> picList) {
        mRefreshLayout.refreshComplete();
        pictureList = new ArrayList<Picture>();
        for (int i = 0; i < picList.size(); i++) {
            pictureList.add(picList.get(i));
        }
        if (null != pictureList) {
            //初始化轮播图
            initPointsLayout();
            setViewPagerAdapter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the banner thread's loop exit after its current 2 s sleep.
        isLooper = false;
    }

    @Override
    public void getTypeIdByHomePageSuccess(HomeTypeId bean) {
        activityId = bean.getActivityId();
        messageId = bean.getMessageId();

        actCountTxt.setText(bean.getActivityOrderCount());
        repCountTxt.setText(bean.getReportCount());

        homePresenter.messageNotification();

        initQuick();
        mRefreshLayout.refreshComplete();
    }

    /**
     * 菜单展示
     *
     * @param dataList
     */
    @Override
    public void getAppCategorySuccess(ArrayList<MenuListBean> dataList) {
        if (dataList.size() > 0) {
            menuView.setVisibility(View.VISIBLE);
        }
        menuList = new ArrayList<MenuListBean>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getMenuCode().equals("A1")) {
                dataList.get(i).setBigicon(R.drawable.regionalization_icon);
            } else if (dataList.get(i).getMenuCode().equals("A2")) {
                dataList.get(i).setBigicon(R.drawable.dynamic_icon);
            } else if (dataList.get(i).getMenuCode().equals("A3")) {
                dataList.get(i).setBigicon(R.drawable.reservation_service);
            } else if (dataList.get(i).getMenuCode().equals("A4")) {
                dataList.get(i).setBigicon(R.drawable.double_list);
            } else if (dataList.get(i).getMenuCode().equals("A5")) {
                dataList.get(i).setBigicon(R.drawable.map_icon);
            } else if (dataList.get(i).getMenuCode().equals("A6")) {
                dataList.get(i).setBigicon(R.drawable.micro_party_school);
            }
            menuList.add(dataList.get(i));
        }
        //设置功能模块
        if (menuList.size() > 0) {
            initMenu(menuList);
        }

    }

    /**
     * 提醒
     *
     * @param newsList
     */
    private void setAutoTextViewAd(ArrayList<messageNotificationBean> newsList) {
        // Each notification title becomes the back text of a ticker entry with an empty front
        // text, then the ticker's interval and duration are set to 2000 and 0.
        ArrayList<ADEnity> list = new ArrayList<ADEnity>();
        for (int i = 0; i < newsList.size(); i++) {
            ADEnity bean = new ADEnity();
            bean.setmFront("");
            bean.setmBack(newsList.get(i).getTitle());
            list.add(bean);
        }
        textViewAd.setmTexts(list);
        textViewAd.setmInterval(2000);
        textViewAd.setmDuration(0);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {

                                      @Override
                                      public void run() {
                                          //刷新时不显示加载dialog
                                          isShowDia = false;
                                          //刷新轮播图和首页数据
                                          homePresenter.carouselFigure();
                                          homePresenter.getTypeIdByHomePage();
                                          //咨询和活动列表
                                          if (id.equals("1")) {
                                              // Clears the old rows so nothing stale is shown; the
                                              // page-1 reply then installs a new list anyway.
                                              if (reportList != null)
                                                  reportList.clear();
                                              //咨询
                                              currentPageNo = 1;
                                              homePresenter.DynamicGetList(id, currentPageNo, 8, userId);
                                              mRefreshLayout.refreshComplete();
                                              scrollview.onLoadComplete();
                                              myListView.onLoadComplete();
                                          } else {
                                              if (reportList2 != null)
                                                  reportList2.clear();
                                              //活动
                                              currentPageNo2 = 1;
                                              homePresenter.DynamicGetList(id, currentPageNo2, 8, userId);
                                              mRefreshLayout.refreshComplete();
                                              scrollview.onLoadComplete();
                                              myListView2.onLoadComplete();
                                          }
                                      }
                                  }

                , 500);// 0.5秒后执行Runnable中的run方法
    }


    /**
     * 天气
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        Log.e("onWeatherLiveSearched", "onWeatherLiveSearched: " + rCode);
        // Only a success code with a non-null live result updates the icon, the weather text and
        // the temperature; every other outcome shows a toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                setWeatherImg(weatherlive.getWeather());
                weatherTxt.setText(weatherlive.getWeather());
                rightTxt.setText(weatherlive.getTemperature() + "℃");

            } else {
                showToast("天气初始化失败!");
            }
        } else {
            showToast("天气初始化失败");
        }
    }

    /**
     * 设置天气的贴图
     *
     * @param weather
     */
    private void setWeatherImg(String weather) {
        // Matches the exact weather text returned by the service. A value with no case leaves the
        // previous icon in place.
        switch (weather) {
            case "晴":
                weatherImg.setImageResource(R.drawable.map_sunny);
                break;
            case "阴天":
                weatherImg.setImageResource(R.drawable.map_overcast);
                break;
            case "风":
                weatherImg.setImageResource(R.drawable.map_wind);
                break;
            case "多云":
                weatherImg.setImageResource(R.drawable.home_weather);
                break;
            case "雨夹雪":
                weatherImg.setImageResource(R.drawable.map_rain_snow);
                break;
            case "雾":
                weatherImg.setImageResource(R.drawable.map_fog);
                break;
            case "雾霾":
                weatherImg.setImageResource(R.drawable.map_smog);
                break;
            case "浮沉":
                weatherImg.setImageResource(R.drawable.map_the_ups_and_downs);
                break;
            case "沙尘暴":
                weatherImg.setImageResource(R.drawable.map_sand_storm);
                break;
            case "雷阵雨":
                weatherImg.setImageResource(R.drawable.map_thunder_shower);
                break;
            case "龙卷风":
                weatherImg.setImageResource(R.drawable.map_tornado);
                break;
            case "雪":
                weatherImg.setImageResource(R.drawable.map_snow);
                break;
            case "雨":
                weatherImg.setImageResource(R.drawable.map_rain);
                break;
            case "雷":
                weatherImg.setImageResource(R.drawable.map_thunder);
                break;

        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /******************************************************************************************************************
     * 轮播图相关代码
     ***********************************************************************************************************************/
    /**
     * 初始化轮播图下的点
     */
    public void initPointsLayout() {
        //当前选中的点
        previousSelectPosition = 0;
        //移除所有点
        mBannerPointsLayout.removeAllViews();
        //每张图片对应一个点
        for (int i = 0; i < pictureList.size(); ++i) {
            // One dot per picture, 30 by 6 pixels with a 6 pixel left margin; the selector
            // drawable draws the selected and unselected states.
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.selector_banner_point);
            //设置点(VIEW)大小，宽高
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 6);
            lp.leftMargin = 6;
            view.setLayoutParams(lp);
            view.setSelected(false);
            mBannerPointsLayout.addView(view);
        }

        // Selects the first dot. The count check skips this when there are no pictures, since
        // getChildAt would return null.
        if (mBannerPointsLayout.getChildCount() > 0)
            mBannerPointsLayout.getChildAt(previousSelectPosition).setSelected(true);
    }

    /**
     * 设置轮播图适配器
     */
    private void setViewPagerAdapter() {
        // A new adapter is created on every banner response. An empty list keeps the previous
        // caption text.
        if (pictureList.size() > 0) {
            //显示第一张图的标题
            mBannerTextView.setText(pictureList.get(0).getParamName());

        }
        picturesViewPagerAdapter = new PicturesViewPagerAdapter(getActivity(), pictureList, fileUrl);
        //将Adapter与View绑定起来
        mViewPager.setAdapter(picturesViewPagerAdapter);
    }

    /**
     * 轮播图 翻页事件
     *
     * @param position
     */
    @OnPageChange(R.id.viewPager_banner)
    public void onPageSelected(int position) {
        //更新标题
        mBannerTextView.setText(pictureList.get(position % pictureList.size()).getParamName());

        //点控件的选中状态更新
        mBannerPointsLayout.getChildAt(previousSelectPosition).setSelected(false);
        // The page position grows without limit as mHandler advances the pager, so it is reduced
        // modulo the picture count. For example, with 3 pictures, position 7 selects dot 1.
        mBannerPointsLayout.getChildAt(position % pictureList.size()).setSelected(true);
        previousSelectPosition = position % pictureList.size();
    }


    /******************************************************************************************************************
     * 功能列表相关代码
     ***********************************************************************************************************************/

    /**
     * 功能列表view
     * 资源文件 id
     */
    @SuppressLint("NewApi")
    private void initMenu(List<MenuListBean> list) {
        // Rebuilds the tile row from scratch. Tiles are a quarter of the padded width for up to 4
        // items and a fifth for 5 or more. For example, a 1080 px screen with 40 px total padding
        // gives 260 px tiles for 4 items and 208 px tiles for 6.
        mFunctionLayout.removeAllViews();
        //获取手机屏幕宽度
        int screenWidth = DeviceUtils.getWindowsWidth(getActivity());
        //获取item距左右两边的距离
        int paddingWidth = mFunctionLayout.getPaddingLeft() + mFunctionLayout.getPaddingRight();
        //获取item宽
        LinearLayout.LayoutParams params;
        if (list.size() < 5) {
            params = new LinearLayout.LayoutParams(
                    (screenWidth - paddingWidth) / 4,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(
                    (screenWidth - paddingWidth) / 5,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        for (int i = 0; i < list.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).
                    inflate(R.layout.activity_add_menu, null);
            ImageView iat = (ImageView) linearLayout.findViewById(R.id.my_item_iav);
            TextView tv = (TextView) linearLayout.findViewById(R.id.my_item_text);

            // When the icon id is 0, no decode happens. setImageBitmap runs after setImageResource
            // and replaces its image, so the tile ends up showing the decoded bitmap, or nothing
            // when the id is 0.
            Bitmap bitmap = list.get(i).getBigicon() != 0 ? getBitmapFromRes(list.get(i).getBigicon()) : null;
            iat.setImageResource(list.get(i).getBigicon());
            iat.setImageBitmap(bitmap);
            tv.setText(list.get(i).getMenuName());
            mFunctionLayout.addView(linearLayout, params);

            // The tag carries the bean that DragClickListener reads to decide where a tap leads.
            linearLayout.setTag(list.get(i));
            linearLayout.setOnClickListener(new DragClickListener());
        }

    }

    /**
     * 读取本地图片资源
     *
     * @param smallicon
     * @return
     */

    private Bitmap getBitmapFromRes(int smallicon) {
        // Decodes the resource at RGB_565, which takes 2 bytes per pixel instead of 4 and drops
        // any alpha channel.
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = getActivity().getResources().openRawResource(smallicon);
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        return bitmap;
    }


    @Override
    public void failed(String failReason) {
        if (isShowDia == true)
            dismissLoadingDialog();
        showToast(failReason);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {//resultCode为AppCompatActivity.RESULT_OK，-1
            if (requestCode == 1) {//重新获取阅读数和点赞数
                String readNo = data.getStringExtra("readNo");
                String likeNo = data.getStringExtra("likeNo");
                reportList.get(currentPosition).setReadNo(readNo);
                reportList.get(currentPosition).setLikeNo(likeNo);
                if (adapter != null)
                    adapter.updateData(reportList);
            } else if (requestCode == 2) {
                String readNo = data.getStringExtra("readNo");
                String likeNo = data.getStringExtra("likeNo");
                reportList2.get(currentPosition2).setReadNo(readNo);
                reportList2.get(currentPosition2).setLikeNo(likeNo);
                if (adapter2 != null)
                    adapter2.updateData(reportList2);
            }
        }
    }
}
