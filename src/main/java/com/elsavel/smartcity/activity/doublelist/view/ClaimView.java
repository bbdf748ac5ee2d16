/*
 * Callback delivering one page of service items together with the server's overall item count.
 */
package com.elsavel.smartcity.activity.doublelist.view;

import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

/**
 * 服务项列表界面
 * */
public interface ClaimView extends BaseView {
    void claimListSuccess(int total, ArrayList<ClaimListBean> mClaimList);
}
