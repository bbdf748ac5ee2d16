/*
 * Delivers one page of IntegralRankingsBean entries with the overall entry count, through
 * personRankingSuccess.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

/**
 * 同级积分排行界面
 * */
public interface IntegralRankingsView extends BaseView {
    void personRankingSuccess(int total, ArrayList<IntegralRankingsBean> mList);
}
