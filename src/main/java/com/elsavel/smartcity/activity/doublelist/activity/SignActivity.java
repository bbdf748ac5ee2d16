/*
 * Shows a daily sign-in screen: a calendar pager of six CalendarCard pages marking signed days,
 * the total points, a streak text and a today-status label. setListener asks SignPresenter for the
 * user's signed days. The presenter answers through getSignDaysSuccess, SignSuccess,
 * claimNumSuccess or failed, and each of these closes the loading dialog opened before the
 * request. listDay is handed to every card at creation and again through updateList after each
 * change. A tap on the sign button sends a request only while isSign is false, and a successful
 * sign opens a popup with three further actions.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.adapter.CalendarViewAdapter;
import com.elsavel.smartcity.activity.doublelist.modle.Custom;
import com.elsavel.smartcity.activity.doublelist.modle.CustomDate;
import com.elsavel.smartcity.activity.doublelist.modle.SignBean;
import com.elsavel.smartcity.activity.doublelist.presenter.SignPresenter;
import com.elsavel.smartcity.activity.doublelist.view.SignView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.DateUtil;
import com.elsavel.smartcity.widget.CalendarCard;
import com.elsavel.smartcity.widget.DialogPopup;
import com.elsavel.smartcity.widget.NoHScrollViewPager;

import java.util.ArrayList;

public class SignActivity extends BaseActivity implements CalendarCard.OnCellClickListener, SignView {
    @BindView(R.id.layout)
    View layout; //页面总的布局
    @BindView(R.id.title)
    TextView mTitle; //title上的标题  排行榜
    @BindView(R.id.layout_left)
    View backView;//返回按钮
    @BindView(R.id.vp_calendar)
    NoHScrollViewPager mViewPager;
    @BindView(R.id.sign_layout)
    View signView;
    @BindView(R.id.all_point_txt)
    TextView allPointTxt;
    @BindView(R.id.point_txt)
    TextView pointTxt;
    @BindView(R.id.issign_txt)
    TextView isSignTxt;//今日   可签到 或者是已签到  （在成功后 还要改变 allPointTxt 点数 和 pointTxt）
    private String TAG = "SignActivity";
    /**
     * Set from the server's "yes" or "no" and set to true after SignSuccess; while true, taps on
     * the sign button only show a toast.
     */
    private boolean isSign;//返回后台 签到状态值
    private String signDay = "";//连续签到  几天
    /**
     * Kept as text so SignSuccess can add newly earned points to it; it stays empty until
     * getSignDaysSuccess has run.
     */
    private String integralAll = "";//所有积分
    private ArrayList<Custom> listDay; //后台已签到 返回得list
    private SignPresenter signPresenter;
    private String userId;
    /**
     * 当前日历的标志位
     */
    private int mCurrentIndex = 498;

    /**
     * 用来标记是前进还是后退
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * Reset to NO_SILDE after every calendar update, so each page change sets its own direction.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    private CalendarCard[] views;

    private CalendarViewAdapter<CalendarCard> adapter;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_list_rankings_sign));
        backView.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {//日历初始化
        listDay = new ArrayList<>();
        // Six cards are made, all given the same listDay, and pages map onto them by position
        // modulo 6, e.g. page 498 uses card 0.
        views = new CalendarCard[6];
        for (int i = 0; i < 6; i++) {
            views[i] = new CalendarCard(SignActivity.this, this,listDay);
        }
        adapter = new CalendarViewAdapter<>(views);
        setViewPager();
        CustomDate date = new CustomDate(DateUtil.getCurrentYeatNow(),DateUtil.getCurrentMonthNow(),DateUtil.getCurrentMonthDay());

    }
    @Override
    public void setListener() {
        // userId is assigned only when the stored id is non-empty.
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))){
            userId = LoginSP.loadUserId(this);
        }
        int month = DateUtil.getCurrentMonthNow();
        int year = DateUtil.getCurrentYeatNow();
        CustomDate customDate = new CustomDate(year,month,1);
        signPresenter = new SignPresenter(this);
        // The request is sent before the loading dialog is shown; every presenter callback
        // dismisses the dialog.
        signPresenter.getSignDays(userId);
        showLoadingDialog();
    }

    @Override
    public void getSignDaysSuccess(SignBean bean) {
        dismissLoadingDialog();
        allPointTxt.setText(bean.getIntegral());
        signDay = bean.getSignDay();
        integralAll = bean.getIntegral();
        pointTxt.setText("连续签到" + bean.getSignDay() + "天,获得积分" + bean.getIntegralSign() + "分");
        // Only the exact strings "no" and "yes" are handled; any other value leaves isSign and the
        // status text unchanged.
        if (bean.getIsSign().equals("no"))
        {
            isSign = false;
            isSignTxt.setText(getResources().getString(R.string.activity_double_list_today_unsign));
        }else if (bean.getIsSign().equals("yes")){
            isSign = true;
            isSignTxt.setText(getResources().getString(R.string.activity_double_list_today_signed));
            // When today is already signed, today is added to listDay so the calendar marks it
            // together with the dates from contents.
            Custom custom = new Custom(DateUtil.getCurrentYeatNow(),DateUtil.getCurrentMonthNow(),DateUtil.getCurrentMonthDay());
            listDay.add(custom);
        }
        if (bean.getContents() != null) {
            for (int i = 0; i < bean.getContents().size(); i++) {
                long signTime = bean.getContents().get(i).getSigninTime();
                String dateStr = DateUtil.DateLongToString(signTime);
                // The text from DateLongToString is split on '-', and the first three parts are
                // read as year, month and day in that order.
                String date[] = dateStr.split("-");
                int year = Integer.parseInt(date[0]);
                int month = Integer.parseInt(date[1]);
                int day = Integer.parseInt(date[2]);
                Custom custom = new Custom(year,month,day);
                listDay.add(custom);
            }
        }
        // Every card receives the full list again, then the adapter refreshes its pages.
        for (int i = 0; i < 6; i++) {
            views[i].updateList(listDay);
        }
        adapter.updateCalendarView(views);
    }

    @Override
    public void SignSuccess(String integral, String signDay) {//签到结果 （获得积分、连续签到天数）
        dismissLoadingDialog();
        // Today is added to listDay after a successful sign, so the cards mark it once they are
        // refreshed below.
        Custom custom = new Custom(DateUtil.getCurrentYeatNow(),DateUtil.getCurrentMonthNow(),DateUtil.getCurrentMonthDay());
        Log.e(TAG, "OnClick: " + DateUtil.getCurrentYeatNow() +","+ DateUtil.getCurrentMonthNow() +","+ DateUtil.getCurrentMonthDay());
        listDay.add(custom);
        for (int i = 0; i < 6; i++) {
            views[i].updateList(listDay);
        }
        adapter.updateCalendarView(views);
        ShowPopuWindow(integral,signDay);
        isSign = true;
        isSignTxt.setText(getResources().getString(R.string.activity_double_list_today_signed));
        String points = "";
        // The new total is the stored total plus the earned points, e.g. "120" and "10" give
        // "130"; if either string is empty, the total text is set to an empty string.
        if (!integralAll.equals("") && !integral.equals("")) {
            points = Integer.parseInt(integralAll) + Integer.parseInt(integral) + "";
        }
        allPointTxt.setText(points);
        // The streak text uses the values from the sign response, replacing those shown by
        // getSignDaysSuccess.
        pointTxt.setText("连续签到" + signDay + "天,获得积分" + integral + "分");
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

    private void setViewPager() {//设置 viewPager 适配器样式
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(true);
        mViewPager.setCurrentItem(mCurrentIndex);
        // The listener is added after setCurrentItem, so the initial page selection is not
        // reported to it.
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * ViewPager切换监听方法
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            //判断是前进还是后退
            measureDirection(position);
            //动态设置日历的日期
            updateCalendarView(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * 计算方向
     *
     * @param position
     */
    private void measureDirection(int position) {

        // Equal positions leave mDirection as it was, which is NO_SILDE after any earlier update.
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = position;
    }

    /**
     * 更新日历视图
     *
     * @param position
     */
    private void updateCalendarView(int position) {
        CustomDate mShowDate = new CustomDate();
        CalendarCard[] mShowViews = adapter.getAllItems();

        // The card at position modulo the array length is moved one step; e.g. going from page 498
        // to 499 calls rightSlide on card 1.
        if (mDirection == SildeDirection.RIGHT) {
            mShowDate = mShowViews[position % mShowViews.length].rightSlide();

        } else if (mDirection == SildeDirection.LEFT) {
            mShowDate = mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;

    }

    @Override
    public void clickDate(CustomDate date) {//日历点击事件
        // Shows the tapped date as yyyyMMdd text in a short toast.
        Toast.makeText(SignActivity.this, showTimeCountAll(date), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeDate(CustomDate date) {

    }

    /**
     * 返回 yyyyMMdd 格式的日期
     *
     * @param time
     * @return
     */
    public String showTimeCountAll(CustomDate time) {
        String timeCount = "";
        // Month and day are padded by prefixing '0' and keeping the last two characters, so month
        // 3 gives "03" and month 11 gives "011", which becomes "11".
        String month = "0" + time.month;
        month = month.substring(month.length() - 2, month.length());
        String day = "0" + time.day;
        day = day.substring(day.length() - 2, day.length());
        timeCount = time.year + month + day;
        return timeCount;
    }

    @OnClick({R.id.layout_left,R.id.sign_layout})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.sign_layout:
                if (isSign){
                    showToast("您已签到");
                }else{
                    // The request is sent, then the loading dialog is shown; SignSuccess or failed
                    // closes it.
                    signPresenter.Sign(userId);
                    showLoadingDialog();
                }
                break;
        }
    }

    /**
     * 弹出窗口
     */
    private void ShowPopuWindow(String integral,String signDay) {//签到会送积分和天数

        // The popup is built with the streak and earned points and shown against the root layout.
        // Its three buttons open ClaimActivity, ask the presenter for the claim count, or open
        // HandleActivity.
        DialogPopup dialog = new DialogPopup(this,signDay,integral);
        dialog.initPopupWindowSign(layout);
        dialog.setonSignClickListener(new DialogPopup.onSignClickListener() {
            @Override
            public void onClick0() {
                startActivity(new Intent(SignActivity.this,ClaimActivity.class));
            }

            @Override
            public void onClick1() {
                signPresenter.claimNum(userId);
                showLoadingDialog();
            }

            @Override
            public void onClick2() {
                startActivity(new Intent(SignActivity.this,HandleActivity.class));
            }
        });

    }

    @Override
    public void claimNumSuccess(int serviceOrder) {
        dismissLoadingDialog();
        // Two or more claims open JionInActivity; fewer show a toast asking the user to claim
        // first.
        if (serviceOrder>=2){
            startActivity(new Intent(SignActivity.this,JionInActivity.class));
        }else{
            showToast("认领个数小于2个，请先认领");
        }
    }
}
