/*
 * Receives OrganizationPresenter's result: the server's overall total and one page of parsed
 * entries; errors arrive through failed.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.OrganizationRankingsBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface OrganizationView extends BaseView {
    void organizationRankingSuccess(int total, ArrayList<OrganizationRankingsBean> mList);
}
