/*
 * Receives the URL list that PerInfoPresenter parsed from a photo upload reply.
 */
package com.elsavel.smartcity.fragment.view;

import com.elsavel.smartcity.base.BaseView;

import java.util.ArrayList;

public interface PerInfoView extends BaseView {

    void UpLoadPhotoSuccess(ArrayList<String> urls);
}
