/*
 * Home screen fragment that loads the carousel, menu categories and home-page counters through
 * HomePresenter and renders the HomeView callbacks into views bound by HomeFragment$$ViewBinder.
 * initView reads the stored login record and starts the first load. getTypeIdByHomePageSuccess
 * then requests notifications and builds the two-tab pager from the ids it just received. A
 * background thread posts to mHandler every two seconds to advance the banner until onDestroy
 * clears isLooper. Menu, sign, report and ad clicks branch on loginBean's type and report flag to
 * show a dialog or toast or start an activity.
 */
package com.elsavel.smartcity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elsavel.smartcity.activity.map.MapActivity;
import com.elsavel.smartcity.activity.reservation.ReservationServiceActivity;
import com.elsavel.smartcity.activity.school.SchoolActivity;
import com.elsavel.smartcity.activity.twinning.RegionalizationActivity;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.config.Config;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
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
import com.elsavel.smartcity.widget.TextViewAd;
import com.elsavel.smartcity.widget.WrapContentHeightViewPager;
import com.elsavel.smartcity.widget.guild.Guide;
import com.elsavel.universalrefresh.RefreshLayout;
import com.elsavel.universalrefresh.URefreshHeader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeView, RefreshLayout.OnRefreshListener, WeatherSearch.OnWeatherSearchListener {
    /**
     * These fields are filled by HomeFragment$$ViewBinder, which writes them directly, so they
     * must stay visible to that class in the same package.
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
    @BindView(R.id.imageView_right)
    ImageView weatherImg;
    @BindView(R.id.textViewAd)
    TextViewAd textViewAd;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_banner_points)
    LinearLayout mBannerPointsLayout;
    @BindView(R.id.viewPager_banner)
    ViewPager mViewPager;
    @BindView(R.id.textView_banner)
    TextView mBannerTextView;
    @BindView(R.id.layout_function)
    LinearLayout mFunctionLayout;
    @BindView(R.id.vPager)
    WrapContentHeightViewPager mPager;
    @BindView(R.id.layout_quick)
    LinearLayout mQuickLayout;
    @BindView(R.id.activity_count)
    TextView actCountTxt;
    @BindView(R.id.person_count2)
    TextView repCountTxt;
    @BindView(R.id.iv_bottom_line)
    View ivBottomLine;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerView;
    @BindView(R.id.latest_consultation_txt)
    TextView latestTxt;
    @BindView(R.id.party_activity_txt)
    TextView partyTxt;
    @BindView(R.id.menu_layout)
    FlingHorizontalScrollView menuView;
    /**
     * Created in initView; every data request goes through it, and its results return through the
     * HomeView callbacks below.
     */
    private HomePresenter homePresenter;
    private PicturesViewPagerAdapter picturesViewPagerAdapter;
    /**
     * Set true inside the banner thread and false in onDestroy; the thread keeps posting ticks
     * while it stays true.
     */
    protected boolean isLooper;
    /**
     * Rebuilt on every carousel result; onPageSelected indexes into it with the page position
     * modulo its size.
     */
    private ArrayList<Picture> pictureList;
    /**
     * 当前选中的圆点
     */
    private int previousSelectPosition;
    // 天气
    private WeatherSearchQuery mquery;
    /**
     * A new WeatherSearch is created on each onResume by setWeather, with this fragment as its
     * listener.
     */
    private WeatherSearch mweathersearch;
    private LocalWeatherLive weatherlive;
    /**
     * dp and sp hold 15dp and 15sp converted to pixels by InitWidth; they set where the tab
     * indicator line stops for each tab.
     */
    private int dp;
    private int sp;
    /**
     * The x offset where the indicator line last came to rest; the next tab animation starts from
     * it.
     */
    private int formX;
    /**
     * The two pager children are recreated each time InitViewPager runs.
     */
    private LatestReportFragment latestFragment;
    private PartyFragment partyFragment;
    /**
     * 当前点击的菜单项位置
     */
    private int currentPoistion;
    /**
     * Fragment集合
     */
    private ArrayList<Fragment> fragmentsList;
    /**
     * Kept so onConfigurationChanged can rebuild the menu row at the new screen width.
     */
    private ArrayList<MenuListBean> menuList;
    /**
     * Parsed from the stored login JSON in initView and again in every onResume; it stays null
     * until a stored login string exists.
     */
    private UserBean loginBean;
    private Guide guide;
    /**
     * activityId and messageId come from the getTypeIdByHomePage response, and activityId is
     * handed to PartyFragment.
     */
    private String activityId="";
    private String messageId="";
    /**
     * When true, the success and failure callbacks dismiss the loading dialog; a pull-to-refresh
     * or a menu click sets it false, so those paths leave the dialog alone.
     */
    private boolean isShowDia=false;
    private CurrentWindowsConfiguration configuration;
    /**
     * Assigned only when a non-empty stored id exists; otherwise it stays null and is passed as
     * null to presenter calls.
     */
    private String userId;
    // 报名
    @BindView(R.id.report_layout)
    View reportView;
    private DialogGuildPopup pop;
    /**
     * Passed to PicturesViewPagerAdapter; nothing in this fragment changes it from the empty
     * string.
     */
    private String fileUrl="";
    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView() {
        titleTxt.setText(R.string.home_title);
        sginView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))){
            userId=LoginSP.loadUserId(getActivity());
        }
        if (LoginSP.loadLogininfo(getActivity()) != null) {
            String loginInfo = LoginSP.loadLogininfo(getActivity());
            loginBean = new Gson().fromJson(loginInfo, UserBean.class);

        }
        homePresenter = new HomePresenter(this);
        // Indices 0 and 1 match the order in which InitViewPager adds the latest and party
        // fragments.
        latestTxt.setOnClickListener(new MyOnClickListener(0));
        partyTxt.setOnClickListener(new MyOnClickListener(1));
        URefreshHeader header = new URefreshHeader(getActivity());
        mRefreshLayout.setRefreshHeader(header);
        configuration = new CurrentWindowsConfiguration(getActivity());
        mRefreshLayout.setRefreshListener(this);
        // This must run after homePresenter is created above, because autoRefresh calls it
        // immediately.
        autoRefresh();
        // Waiting for a global layout lets the guide popup anchor on a measured layout; the
        // listener removes itself so it runs only once.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The guide popup is attached only when the hosting activity's intent
                        // carries from=regist.
                        if (getActivity().getIntent().getStringExtra("from").equals("regist")) {
                            pop= new DialogGuildPopup(getActivity());
                            pop.initPopupWindowReport(layout);
                            pop.setonPositiveClickListener(new DialogGuildPopup.onPositiveClickListener() {
                                @Override
                                public void onClick() {
                                    // A "CR" user gets a one-button dialog; otherwise an isReport
                                    // of yes opens SignActivity, no shows a toast, and any other
                                    // value does nothing.
                                    if (loginBean.getType().equals("CR")){
                                        DialogPopup dialog=new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                                        dialog.initPopupWindowSingle(layout);
                                    } else{
                                        if(loginBean.getIsReport().equals("yes")){
                                        // Setting ISDoublist makes the next onResume attach the
                                        // claim popup.
                                        Config.ISJION=true;
                                        Config.ISDoublist=true;
                                        startActivity(new Intent(getActivity(), SignActivity.class));}
                                        else if(loginBean.getIsReport().equals("no")){
                                            showToast(getActivity().getResources().getString(R.string.home_report));
                                        }

                                    }

                                }
                            });
                        }
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    }
                }
        );
    }
    /**
     * Issues three loads with isShowDia true so the callbacks close the loading dialog shown last.
     */
    private void autoRefresh() {
        homePresenter.carouselFigure();
        homePresenter.getAppCategory(userId);
        isShowDia=true;
        homePresenter.getTypeIdByHomePage();
        showLoadingDialog();
    }

    /**
     * Starts the banner ticker: each loop sleeps 2000 ms and then posts an empty message to
     * mHandler. An interrupt is only printed, and the loop carries on.
     */
    @Override
    public void setListener() {
        // 轮播图
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 每隔两秒跳转一个页面
                isLooper = true;
                while (isLooper) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The message carries no data; mHandler treats every message as a single
                    // advance.
                    Message msg = new Message();
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }
    /**
     * Requests live weather for a fixed city; the result arrives asynchronously in
     * onWeatherLiveSearched.
     */
    private void setWeather(){
        // 检索参数为城市和天气类型，类型为实时天气
        mquery = new WeatherSearchQuery("上海",
                WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(getActivity());
        // 设置监听
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        // 发送请求
        mweathersearch.searchWeatherAsyn();
    }

    /**
     * A reporting non-"CR" user triggers claimNum, whose result decides in claimNumSuccess whether
     * JionInActivity opens.
     */
    @OnClick(R.id.textViewAd)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewAd:
                if (loginBean.getType().equals("CR")) {
                    DialogPopup dialog=new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                    dialog.initPopupWindowSingle(layout);
                } else  {
                    if (loginBean.getIsReport().equals("yes")){
                        isShowDia=true;
                        homePresenter.claimNum(userId);
                        showLoadingDialog();
                    }
                    else if (loginBean.getIsReport().equals("no")){
                        showToast(getActivity().getResources().getString(R.string.home_report));
                    }
                }
                break;
        }
    }

    @Override
    public void claimNumSuccess(int serviceOrder) {
        dismissLoadingDialog();
        if (serviceOrder >=2) {
            startActivity(new Intent(getActivity(), JionInActivity.class));
        } else {
            showToast("认领个数小于2个，请先认领");
        }
    }

    @Override
    public void DynamicGetListSuccess(int total,ArrayList<LatestReportBean> dataList) {

    }

    /**
     * Handles sign_layout, report_layout and imageView_left.
     */
    @OnClick({R.id.report_layout,R.id.imageView_left,R.id.sign_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sign_layout:
                if (loginBean.getType().equals("CR")) {
                    DialogPopup dialog=new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                    dialog.initPopupWindowSingle(layout);
                } else{
                    if(loginBean.getIsReport().equals("yes")){
                        startActivity(new Intent(getActivity(), SignActivity.class));}
                    else if(loginBean.getIsReport().equals("no")){
                        showToast(getActivity().getResources().getString(R.string.home_report));
                    }
                }
                break;
            // The report branch runs the opposite way to sign: yes shows an already-reported
            // toast, while no opens PartyReportActivity with request code 1.
            case R.id.report_layout:
                if (loginBean.getType().equals("CR")) {
                    DialogPopup dialog=new DialogPopup(getActivity(), getActivity().getResources().getString(R.string.home_report_isnotParty), "好的，我知道了");
                    dialog.initPopupWindowSingle(layout);
                } else{
                    if(loginBean.getIsReport().equals("yes")){
                    showToast( getActivity().getResources().getString(R.string.home_reported));}
                    else if(loginBean.getIsReport().equals("no")){
                        startActivityForResult(new Intent(getActivity(), PartyReportActivity.class), 1);
                    }
                }
                break;
            case R.id.imageView_left:
                startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isReport", false)) {

            }
        }
    }

    /**
     * The pager is built before InitWidth so the indicator line starts under tab 0.
     */
    private void initQuick() {
        InitViewPager();
        InitWidth();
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
        if (getActivity().getIntent().getStringExtra("from").equals("regist")) {
            if (Config.ISDoublist) {
                pop = new DialogGuildPopup(getActivity());
                pop.initPopupWindowClaim(layout);
                pop.setonPositiveClickListener(new DialogGuildPopup.onPositiveClickListener() {
                            @Override
                            public void onClick() {
                                if (loginBean.getType().equals("CR")) {
                                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));
                                } else{
                                    if(loginBean.getIsReport().equals("no")){
                                        showToast(getActivity().getResources().getString(R.string.home_report));}
                                else {
                                        Config.ISDoublist =false;
                                        startActivity(new Intent(getActivity(), ClaimActivity.class));}
                                }
                            }
                        });
            }
        }
    }

    /**
     * Places the indicator line at sp*2. setFillAfter keeps it there after the animation ends, and
     * formX records that spot as the next start.
     */
    private void InitWidth() {

        dp = DensityUtils.dip2px(getActivity(), 15);
        sp = DensityUtils.sp2px(getActivity(), 15);
        TranslateAnimation animation = new TranslateAnimation(0, sp * 2, 0, 0);
        animation.setFillAfter(true);
        ivBottomLine.startAnimation(animation);
        formX = sp * 2;
    }

    @Override
    public void getTypeSuccess(ArrayList<HomeTypeBean> typeList) {
        mRefreshLayout.refreshComplete();
        if (typeList.size()>0){
            if (currentPoistion==2) {
                startActivity(new Intent(getActivity(), ReservationServiceActivity.class).putExtra("typeList", typeList));
            }
        }
    }

    @Override
    public void messageNotificationSuccess(ArrayList<messageNotificationBean> msgList) {
        if (isShowDia){
            dismissLoadingDialog();
        }

        if (msgList.size()>0){
            setAutoTextViewAd(msgList);
        }
    }

    @Override
    public void carouselFigureSuccess(ArrayList<Picture> picList) {
        mRefreshLayout.refreshComplete();
        pictureList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
                    pictureList.add(picList.get(i));
        }
        if (pictureList != null ) {
            initPointsLayout();
            setViewPagerAdapter();
        }
    }

    @Override
    public void onDestroy() {
        // The banner thread stops after its current 2-second sleep finishes.
        super.onDestroy();
        isLooper = false;
    }

    @Override
    public void getTypeIdByHomePageSuccess(HomeTypeId bean) {
        activityId=bean.getActivityId();
        messageId=bean.getMessageId();
        actCountTxt.setText(bean.getActivityOrderCount());
        repCountTxt.setText(bean.getReportCount());
        homePresenter.messageNotification();
        initQuick();
        mRefreshLayout.refreshComplete();
    }
    @Override
    public void getAppCategorySuccess(ArrayList<MenuListBean> dataList) {
        if (dataList.size()>0){
            menuView.setVisibility(View.VISIBLE);
        }
        menuList=new ArrayList<>();
        for (int i=0;i<dataList.size();i++){
            // Each menu code from A1 to A6 gets a local icon. An unknown code keeps an icon of 0,
            // which initMenu shows as no image.
            if (dataList.get(i).getMenuCode().equals("A1")){
                dataList.get(i).setBigicon(R.drawable.regionalization_icon);
            } else if (dataList.get(i).getMenuCode().equals("A2")){
                dataList.get(i).setBigicon(R.drawable.dynamic_icon);
            } else if (dataList.get(i).getMenuCode().equals("A3")){
                dataList.get(i).setBigicon(R.drawable.reservation_service);
            } else if (dataList.get(i).getMenuCode().equals("A4")){
                dataList.get(i).setBigicon(R.drawable.double_list);
            } else if (dataList.get(i).getMenuCode().equals("A5")){
                dataList.get(i).setBigicon(R.drawable.map_icon);
            } else if (dataList.get(i).getMenuCode().equals("A6")){
                dataList.get(i).setBigicon(R.drawable.micro_party_school);
            }
            menuList.add(dataList.get(i));
        }
        if (menuList.size()>0){
        initMenu(menuList);
    }
    }

    /**
     * 向AutoTextView中设置要广播的数据
     * @param newsList
     */
    private void setAutoTextViewAd(ArrayList<messageNotificationBean>  newsList) {
        // Each notification title becomes an entry with empty front text; entries rotate every
        // 2000 ms with a duration of 0.
        ArrayList<ADEnity> list = new ArrayList<ADEnity>();
        for (int i=0;i<newsList.size();i++){
            ADEnity bean = new ADEnity();
            bean.setmFront("");
            bean.setmBack(newsList.get(i).getTitle());
            list.add(bean);
        }
        textViewAd.setmTexts(list);
        textViewAd.setmInterval(2000);// 设置广播间隔时间
        textViewAd.setmDuration(0);// 设置广播时间
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowDia=false;
                homePresenter.carouselFigure();
                homePresenter.getTypeIdByHomePage();
                mRefreshLayout.refreshComplete();
            }
        }, 500);
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rcode) {
        Log.e("onWeatherLiveSearched","onWeatherLiveSearched: "+rcode);
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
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

    private void setWeatherImg(String weather) {
        // Maps the condition text from the live result to an icon; unmatched text leaves the
        // previous image in place.
        switch (weather){
            case "多云":
                weatherImg.setImageResource(R.drawable.home_weather);
                break;
            case "雾"	:
                weatherImg.setImageResource(R.drawable.map_fog);
                break;
            case "晴"	:
                weatherImg.setImageResource(R.drawable.map_sunny);
                break;
            case "风":
                weatherImg.setImageResource(R.drawable.map_wind);
                break;
            case "沙尘暴"	:
                weatherImg.setImageResource(R.drawable.map_sand_storm);
                break;
            case "阴天"	:
                weatherImg.setImageResource(R.drawable.map_overcast);
                break;
            case "雾霾"	:
                weatherImg.setImageResource(R.drawable.map_smog);
                break;
            case "雨":
                weatherImg.setImageResource(R.drawable.map_rain);
                break;
            case "浮沉":
                weatherImg.setImageResource(R.drawable.map_the_ups_and_downs);
                break;
            case "雨夹雪"	:
                weatherImg.setImageResource(R.drawable.map_rain_snow);
                break;
            case "龙卷风"	:
                weatherImg.setImageResource(R.drawable.map_tornado);
                break;
            case "雪":
                weatherImg.setImageResource(R.drawable.map_snow);
                break;
            case "雷阵雨"	:
                weatherImg.setImageResource(R.drawable.map_thunder_shower);
                break;
            case "雷"	:
                weatherImg.setImageResource(R.drawable.map_thunder);
                break;
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * Builds fresh latest and party fragments on each call, passing activityId under both the
     * "bean" and "activityId" keys, and hosts them through the child fragment manager.
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<Fragment>();
        // 生成并添加两个Fragment
        latestFragment = new LatestReportFragment();
        Bundle latestBundle = new Bundle();
        latestFragment.setArguments(latestBundle);
        partyFragment = new PartyFragment();
        Bundle partyBundle = new Bundle();
        partyBundle.putString("bean", activityId);
        partyBundle.putString("activityId", activityId);
        partyFragment.setArguments(partyBundle);
        fragmentsList.add(latestFragment);
        fragmentsList.add(partyFragment);
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);
        Log.e("InitViewPager", "InitViewPager");
    }
    /**
     * Passes a child page's view to mPager keyed by its position; onPageSelected later calls
     * resetHeight with those same positions.
     */
    public void setChildObjectForPosition(View view, int poistion) {
        mPager.setObjectForPosition(view, poistion);
    }

    /**
     * Jumps the pager to a fixed tab: 0 for the latest tab and 1 for the party tab.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    };

    /**
     * ViewPager切换监听方法
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mPager.resetHeight(position);
            TranslateAnimation animation = null;
            switch (position) {
                case 0:
                    animation = new TranslateAnimation(formX, sp * 2, 0, 0);
                    latestTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    partyTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    formX = sp * 2;
                    break;
                case 1:
                    animation = new TranslateAnimation(formX, dp + sp * 6, 0, 0);
                    latestTxt.setTextColor(getResources().getColor(R.color.text_666666));
                    partyTxt.setTextColor(getResources().getColor(R.color.text_000000));
                    formX = dp + sp * 6;
                    break;
                default:
                    break;
            }
            animation.setFillAfter(true);
            animation.setDuration(100);
            ivBottomLine.startAnimation(animation);// 开始指示条的动画切换
        }
    }

    /**
     * 初始化圆点布局
     */
    public void initPointsLayout() {
        // 先清空，在添加
        previousSelectPosition = 0;
        mBannerPointsLayout.removeAllViews();
        for (int i = 0; i < pictureList.size(); i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.selector_banner_point);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 6);
            lp.leftMargin = 6;
            view.setLayoutParams(lp);
            view.setSelected(false);
            mBannerPointsLayout.addView(view);
        }
        if (pictureList.size() > 0) {
            mBannerPointsLayout.getChildAt(previousSelectPosition).setSelected(true);
        }
    }
    private void setViewPagerAdapter() {
        // The caption starts on the first picture; later captions are set by onPageSelected.
        if (pictureList.size()>0){
            mBannerTextView.setText(pictureList.get(0).getParamName());
        }
        picturesViewPagerAdapter = new PicturesViewPagerAdapter(getActivity(), pictureList,fileUrl);
        mViewPager.setAdapter(picturesViewPagerAdapter);
    }

    /**
     * 广告栏的更新
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The page index keeps growing by one per tick; onPageSelected folds it back with
            // modulo.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        };
    };

    @SuppressWarnings("deprecation")
    @OnPageChange(R.id.viewPager_banner)
    public void onPageSelected(int position) {
        mBannerTextView.setText(pictureList.get(position % pictureList.size()).getParamName());
        mBannerPointsLayout.getChildAt(previousSelectPosition).setSelected(false);
        mBannerPointsLayout.getChildAt(position % pictureList.size()).setSelected(true);
        previousSelectPosition = position % pictureList.size();

    }
    @SuppressLint("NewApi")
    private void initMenu(List<MenuListBean> list) {
        mFunctionLayout.removeAllViews();
        int screenWidth = DeviceUtils.getWindowsWidth(getActivity());
        int paddingWidth = mFunctionLayout.getPaddingLeft() + mFunctionLayout.getPaddingRight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(( screenWidth - paddingWidth ) / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < list.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activity_add_menu, null);  //添加bean中所包含的view到layout中去
            final ImageView iat = (ImageView) linearLayout.findViewById(R.id.my_item_iav);
            final TextView tv = (TextView) linearLayout.findViewById(R.id.my_item_text);
             // A bitmap is decoded only for a non-zero icon. setImageBitmap runs last and wins,
             // and a null bitmap leaves the item without an image.
             Bitmap bitmap = list.get(i).getBigicon() != 0 ? getBitmapFromRes(list.get(i).getBigicon()) : null;
            iat.setImageResource(list.get(i).getBigicon());
            iat.setImageBitmap(bitmap);
            tv.setText(list.get(i).getMenuName());
            mFunctionLayout.addView(linearLayout, params);
            // The bean is stored as the tag so DragClickListener can read the menu code.
            linearLayout.setTag(list.get(i));
            linearLayout.setOnClickListener(new DragClickListener());
        }
    }

    class DragClickListener implements View.OnClickListener {
        DragClickListener() {
        }

        /**
         * A3 requests type "AT" and waits for getTypeSuccess, using currentPoistion=2 as the
         * marker. A4 to A6 reject "CR" users and isReport "no", and any other isReport value
         * proceeds.
         */
        public void onClick(final View v) {
            isShowDia=false;
            MenuListBean bean=(MenuListBean)v.getTag();
            if (bean.getMenuCode().equals("A1")){
                startActivity(new Intent(getActivity(),RegionalizationActivity.class).putExtra("from", "home"));
            }
            else if (bean.getMenuCode().equals("A2")){
                startActivity(new Intent(getActivity(), DynamicActivity.class));
            }
            else if (bean.getMenuCode().equals("A3")){
                currentPoistion=2;
                homePresenter.getType("AT", userId);
            }
            else if (bean.getMenuCode().equals("A4")){
                if (loginBean.getType().equals("CR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));
                } else{
                    if(loginBean.getIsReport().equals("no")){
                        showToast(getActivity().getResources().getString(R.string.home_report));}
                    else {
                        currentPoistion=3;
                        startActivity(new Intent(getActivity(), DoubleListActivity.class));}
                }

            }
            else if (bean.getMenuCode().equals("A5")){
                if (loginBean.getType().equals("CR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));
                } else{
                    if(loginBean.getIsReport().equals("no")){
                        showToast(getActivity().getResources().getString(R.string.home_report));}
                    else {
                        currentPoistion=4;
                        startActivity(new Intent(getActivity(), MapActivity.class));}
                }
            }

            else if (bean.getMenuCode().equals("A6")){
                if (loginBean.getType().equals("CR")) {
                    showToast(getActivity().getResources().getString(R.string.home_report_isnotParty));
                } else{
                    if(loginBean.getIsReport().equals("no")){
                        showToast(getActivity().getResources().getString(R.string.home_report));}
                    else {
                        startActivity(new Intent(getActivity(), SchoolActivity.class));}
            }
        }
    }

    }
    /**
     * RGB_565 drops alpha and uses half the bytes per pixel of ARGB_8888. The resource is read as
     * a raw stream and decoded with these options.
     */
    private Bitmap getBitmapFromRes(int smallicon) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream stream = getActivity().getResources().openRawResource(smallicon);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opt);
        return bitmap;
    }

    @Override
    public void failed(String failReason) {
        if (isShowDia){
            dismissLoadingDialog();
        }
        showToast(failReason);
    }
}
