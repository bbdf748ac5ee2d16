/*
 * Callbacks for a single LatestReportBean detail load and a separate success signal that carries
 * no data.
 */
package com.elsavel.smartcity.activity.dynamic.view;

import com.elsavel.smartcity.base.BaseView;
import com.elsavel.smartcity.modle.LatestReportBean;

public interface MicroDetailView extends BaseView {
    void getDetailsSuccess(LatestReportBean bean);
    void getFabulousSuccess();
}
