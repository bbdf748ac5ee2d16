/*
 * Callbacks handing a view a RegisListBean list or a ParentOrgBean list, each after its request
 * succeeds.
 */
package com.elsavel.smartcity.activity.login.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.ParentOrgBean;
import com.elsavel.smartcity.modle.RegisListBean;

import java.util.ArrayList;

public interface RegisListView extends BaseView{
    void partyOrgSuccess(ArrayList<RegisListBean> list);

    void partyOrgExcludeSelfSuccess(ArrayList<ParentOrgBean> parentOrgList);
}
