/*
 * Shares IntegralRankingsBean with IntegralRankingsView but reports through
 * lowerPersonRankingSuccess, with a total and one page.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

/**
 * 积分排行界面
 * */
public interface IntegralView extends BaseView {
    void lowerPersonRankingSuccess(int total, ArrayList<IntegralRankingsBean> mList);
}
