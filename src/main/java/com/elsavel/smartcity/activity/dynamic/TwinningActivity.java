/*
 * Lets the signed-in user's party organisation apply to pair with another organisation. initView
 * fills the current-organisation rows from login JSON stored by LoginSP. The party-org row opens
 * TwinningOrgListActivity with request code 11, and its result sets orgBean and the chosen rows.
 * The agreement link opens AgreementORActivity or AgreementActivity depending on which side's type
 * is "JD", and an OK result with request code 1 selects the agreement image. Submit needs a chosen
 * organisation and the selected image, then confirms in a popup before calling insertInpairs on
 * the presenter; success closes the screen with RESULT_OK and failure shows the reason.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.dynamic.presenter.ActivityTwinningPresenter;
import com.elsavel.smartcity.activity.dynamic.view.ActivityTwinningView;
import com.elsavel.smartcity.activity.twinning.AgreementActivity;
import com.elsavel.smartcity.activity.twinning.AgreementORActivity;
import com.elsavel.smartcity.activity.twinning.TwinningOrgListActivity;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.modle.partyOrgBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.DialogPopup;

public class TwinningActivity extends BaseActivity implements ActivityTwinningView {


    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.party_org_text)
    TextView orgTxt;

    @BindView(R.id.person)
    TextView prson;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.current_party_org)
    TextView currentOrg;
    @BindView(R.id.current_telephone)
    TextView currentTele;
    @BindView(R.id.current_person)
    TextView currentPrson;
    @BindView(R.id.twining_img)
    ImageView twiningImg;
    @BindView(R.id.twining_agreement)
    TextView twiningAgreement;
    @BindView(R.id.activity_twinning)
    View layout;
    private partyOrgBean orgBean;
    private ActivityTwinningPresenter activityTwinningPresenter;
    /**
     * The empty defaults leave the current rows blank when no login info is stored.
     */
    private String orgName = "", clerkName = "";
    private String userId = "";
    /**
     * Parsed from stored login info; it is still null when none is stored, and the agreement and
     * submit paths then go without the user's own type.
     */
    private UserBean bean;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_twinning);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_twinning));
        backView.setVisibility(View.VISIBLE);
        activityTwinningPresenter = new ActivityTwinningPresenter(this);

        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }

        // Login info is JSON that Gson parses into UserBean; the null check covers a parse that
        // produces no object.
        if (LoginSP.loadLogininfo(this) != null) {
            String loginInfo = LoginSP.loadLogininfo(this);
            bean = new Gson().fromJson(loginInfo, UserBean.class);

            if (bean != null) {
                    orgName = bean.getOrgName();
                    clerkName = bean.getLiaisonName();
            }
        }

        currentOrg.setText(orgName);
        currentPrson.setText(clerkName);
        if (bean != null) {
            // The liaison telephone is set only when login info was parsed; otherwise the row
            // keeps whatever text it already had.
            currentTele.setText(bean.getLiaisonTelephone());
        }
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.layout_left, R.id.party_org_layout, R.id.twining_agreement, R.id.submit_layout, R.id.twining_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.party_org_layout:
                // Request code 11 is matched in onActivityResult, where the picked organisation
                // arrives.
                startActivityForResult(new Intent(TwinningActivity.this, TwinningOrgListActivity.class).putExtra("titleText", "党组织列表").putExtra("from", "twinning"), 11);
                break;
            case R.id.twining_img:
                // The selected state stands for the user's acceptance of the agreement, and submit
                // does not open the popup while it is unset.
                if (twiningImg.isSelected()) {
                    twiningImg.setSelected(false);
                } else {
                    twiningImg.setSelected(true);
                }
                break;
            case R.id.twining_agreement:

                // An empty chosen name means no organisation has been picked yet.
                if(orgTxt.getText().toString().equals("")){
                    showToast(getString(R.string.activity_twinning_choose_party_wait));
                }else
                if(bean != null && bean.getType().equals("JD")){
                    startActivityForResult(new Intent(TwinningActivity.this, AgreementORActivity.class).putExtra("name",orgTxt.getText().toString()).putExtra("name2",currentOrg.getText().toString()).putExtra("from","application"),1);
                }else
                if(orgBean.getType().equals("JD")){
                    startActivityForResult(new Intent(TwinningActivity.this, AgreementORActivity.class).putExtra("name",currentOrg.getText().toString()).putExtra("name2",orgTxt.getText().toString()).putExtra("from","application"),1);
                }else
                    startActivityForResult(new Intent(TwinningActivity.this, AgreementActivity.class).putExtra("name",orgTxt.getText().toString()).putExtra("name2",currentOrg.getText().toString()).putExtra("from","application"),1);

                break;
            case R.id.submit_layout:
                if (orgTxt.getText().equals("") && orgBean == null) {
                    showToast(getResources().getString(R.string.activity_twinning_choose_party_wait));
                } else if (!twiningImg.isSelected()) {
                    showToast(getString(R.string.activity_twinning_choose_agreement));
                } else {
                    showSubmitPopWindows();
                }
                break;
        }
    }

    private void showSubmitPopWindows() {
        DialogPopup pop = new DialogPopup(this, "是否提交", null, "确定", "取消");
        pop.initPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                // The user's own type is sent as "" when no login info was parsed;
                // insertInpairsSuccess or failed closes the loading dialog.
                activityTwinningPresenter.insertInpairs(orgBean.getId(), userId, bean == null ? "" : bean.getType());
                showLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The chosen organisation comes back as a Serializable under "bean" and fills
                    // the three chosen rows.
                    orgBean = (partyOrgBean) data.getSerializableExtra("bean");
                    orgTxt.setText(orgBean.getName());
                    prson.setText(orgBean.getLiaisonName());
                    telephone.setText(orgBean.getLiaisonTelephone());
                }
            }
        }else
        if(requestCode==1){
            if(resultCode==RESULT_OK){

                twiningImg.setSelected(true);

            }
        }

    }

    @Override
    public void insertInpairsSuccess() {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.activity_twinning_send_success));
        Intent intent = new Intent();
        // RESULT_OK tells the caller that an application was sent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }
}
