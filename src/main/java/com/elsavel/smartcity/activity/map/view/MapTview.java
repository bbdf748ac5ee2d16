/*
 * View contract for the map screen: one callback that receives the organisation, station and brand
 * lists together, with failed inherited from BaseView.
 */
package com.elsavel.smartcity.activity.map.view;

import com.elsavel.smartcity.activity.map.modle.MapBean;
import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface MapTview extends BaseView {
    void findAllPartyOrgSuccess(ArrayList<MapBean> orgList, ArrayList<MapBean> stationList,ArrayList<MapBean> braList);
}
