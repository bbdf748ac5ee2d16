/*
 * Delivers a page of participation entries with the overall total; entries reuse ClaimListBean.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface JionInView extends BaseView {
    void participateListSuccess(int total, ArrayList<ClaimListBean> mParticipateList);
}
