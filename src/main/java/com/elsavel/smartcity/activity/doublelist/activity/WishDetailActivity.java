/*
 * Shows the details of one wish and lets the user claim it. setListener takes the WishBean from
 * the intent, hides the claim button when its status is "1", and asks WishDetailPresenter for the
 * details while a loading dialog shows. The presenter answers through getTinyWishByIdSuccess or
 * failed, each of which closes the dialog. Tapping the claim button opens a confirm popup;
 * confirming sends the claim, and success returns RESULT_OK and finishes.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.modle.WishBean;
import com.elsavel.smartcity.activity.doublelist.modle.WishDetailBean;
import com.elsavel.smartcity.activity.doublelist.presenter.WishDetailPresenter;
import com.elsavel.smartcity.activity.doublelist.view.WishDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.DialogPopup;

public class WishDetailActivity extends BaseActivity implements WishDetailView {
    private WishBean bean;
    private WishDetailPresenter wishDetailPresenter;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.activity_wish_detail)
    View layout;
    @BindView(R.id.name_value_text)
    TextView nameTxt;
    @BindView(R.id.content_value_text)
    TextView contentTxt;
    @BindView(R.id.org_value_text)
    TextView orgTxt;
    @BindView(R.id.contact_value_text)
    TextView contactTxt;
    @BindView(R.id.phone_value_text)
    TextView phoneTxt;
    @BindView(R.id.jion_layout)
    View bottomView;
    /**
     * Stays null when no user id is saved, and the claim request then sends null.
     */
    private String userId;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wish_detail);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_reservation_detail));
        backView.setVisibility(View.VISIBLE);
        wishDetailPresenter = new WishDetailPresenter(this);
    }

    @Override
    public void setListener() {
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
        // The intent must carry a WishBean under "bean" with a non-null status, or the calls below
        // throw.
        bean = (WishBean) getIntent().getSerializableExtra("bean");
        if (bean.getStatus().equals("1")) {
            // 已认领，不展示底部按钮
            bottomView.setVisibility(View.GONE);
        }
        wishDetailPresenter.getTinyWishById(bean.getId());
        // The dialog opens after the request is sent; each presenter callback dismisses it.
        showLoadingDialog();
    }

    @OnClick({R.id.layout_left, R.id.jion_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.jion_layout:
                showPopWindows();
                break;
        }
    }

    private void showPopWindows() {
        DialogPopup pop = new DialogPopup(this, "是否认领心愿？", null, "确定", "取消");
        // The popup is anchored on the root layout view.
        pop.initPopupWindow(layout);
        //设置确定按钮点击事件
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                // Uses the id of the bean from the intent, not the detail response.
                wishDetailPresenter.claimTinyWish(userId,bean.getId());
                showLoadingDialog();
            }
        });
    }


    @Override
    public void claimTinyWishSuccess() {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.activity_double_list_get_wish_success));
        // An empty intent; the list screen checks only the result code.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getTinyWishByIdSuccess(WishDetailBean bean) {
        dismissLoadingDialog();
        nameTxt.setText(bean.getWishPersonName());
        contentTxt.setText(bean.getContent());
        orgTxt.setText(bean.getPartyOrgName());
        contactTxt.setText(bean.getLiaisonName());
        phoneTxt.setText(bean.getLiaisonTelephone());
    }

    @Override
    public void failed(String failReason) {
        // failed serves both the detail load and the claim, and both showed the loading dialog, so
        // dismissing here covers either request.
        dismissLoadingDialog();
        showToast(failReason);
    }
}
