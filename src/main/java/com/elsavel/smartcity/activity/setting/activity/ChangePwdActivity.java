/*
 * Screen for changing the logged-in user's password. The BaseActivity hooks lay out the screen,
 * set the title, create the presenter and load the stored user id. A submit click validates the
 * three fields in order and shows a confirmation popup, and only its positive button sends the
 * change through ChangePwdPresenter. The result comes back through updatePasswordSuccess, which
 * closes the screen, or through failed, which shows the reason.
 */
package com.elsavel.smartcity.activity.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.setting.presenter.ChangePwdPresenter;
import com.elsavel.smartcity.activity.setting.view.ChangePwdView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.DialogPopup;

public class ChangePwdActivity extends BaseActivity implements ChangePwdView {


    private ChangePwdPresenter changePwdPresenter;
    /**
     * Filled from LoginSP in setListener; it stays null when no id is stored and is then sent as
     * is.
     */
    private String userId;


    @BindView(R.id.activity_change_pwd)
    View layout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.new_pwd_again)
    EditText againPwd;
    @BindView(R.id.commit_change_pwd)
    View commitView;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_pwd);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.change_pwd));
        backView.setVisibility(View.VISIBLE);
        changePwdPresenter = new ChangePwdPresenter(this);
    }

    @Override
    public void setListener() {
        if(LoginSP.loadUserId(this)!=null){
            userId = LoginSP.loadUserId(this);
        }
    }

    @OnClick({R.id.commit_change_pwd, R.id.layout_left})
    public void OnClick(View view){
        switch (view.getId())
        {
            case R.id.commit_change_pwd:
                // Checks run top to bottom and stop at the first problem; for example, with the
                // old password filled, new "abc" and confirm "abd", the mismatch toast shows and
                // no popup opens.
                if (TextUtils.isEmpty(oldPwd.getText().toString())) {
                    showToast(getResources().getString(R.string.change_edit_old_pwd));
                }
                else if (TextUtils.isEmpty(newPwd.getText().toString())) {
                    showToast(getResources().getString(R.string.change_edit_new_pwd));
                }
                else if (TextUtils.isEmpty(againPwd.getText().toString())) {
                    showToast(getResources().getString(R.string.change_edit_again_new_pwd));
                } else if (!newPwd.getText().toString().equals(againPwd.getText().toString())) {
                    showToast(getResources().getString(R.string.register_pwd_is_not_same));
                }else {
                    showPopWindows();
                }
                break;
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    private void showPopWindows() {
        DialogPopup pop = new DialogPopup(this,"是否确定提交？",null,"确定","取消");
        // The popup is anchored on the root view bound from the activity_change_pwd layout.
        pop.initPopupWindow(layout);
        pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
            @Override
            public void onClick() {
                changePwdPresenter.updatePassword(userId,newPwd.getText().toString().trim(),oldPwd.getText().toString());
                // The loading dialog is shown right after the request starts, and both result
                // callbacks dismiss it.
                showLoadingDialog();
            }
        });
    }

    @Override
    public void updatePasswordSuccess() {
        dismissLoadingDialog();
        showToast("修改成功");
        this.finish();
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }
}
