/*
 * Login screen. It prefills the account, and the password if one is stored, from LoginSP, then
 * sends the entered credentials through LoginPresenter. On success it saves the account, saves the
 * password only when the remember image is selected, saves the user as JSON and the user id, and
 * opens MainActivity. Label colours follow whether each input is empty, both at start and through
 * two TextWatchers. JPush is resumed in onResume and before the push alias is set at login, and
 * stopped in onDestroy.
 */
package com.elsavel.smartcity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.login.presenter.LoginPresenter;
import com.elsavel.smartcity.activity.login.view.LoginView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.JGSetAlias;
import com.elsavel.smartcity.utils.UpdateManager;

/**
 * 功能描述 ：登陆界面
 */

public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    @BindView(R.id.user_name_et)
    EditText nameEt;
    @BindView(R.id.user_pwd_txt)
    TextView pwdTxt;
    @BindView(R.id.user_pwd_et)
    EditText pwdEt;
    @BindView(R.id.login_tv)
    TextView loginTxt;
    @BindView(R.id.txt_regis)
    TextView regisTxt;
    @BindView(R.id.user_pwd_see)
    ImageButton seeIm;
    @BindView(R.id.image_check)
    ImageView checkImage;


    private LoginPresenter loginPresenter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }


    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.app_login));
        // The presenter is created here, so initView must run before a click can reach the login
        // branch.
        loginPresenter = new LoginPresenter(this);
        nameEt.setText(LoginSP.loadAccount(this));
        // A stored password means remember was on for the last login, so the check image is
        // selected and the field refilled. Null or empty leaves it unselected.
        if (TextUtils.isEmpty(LoginSP.loadPwd(this))) {
            checkImage.setSelected(false);
        } else {
            checkImage.setSelected(true);
            pwdEt.setText(LoginSP.loadPwd(this));
        }

        // The fields are filled before setListener adds the watchers, so the starting label
        // colours are set here by hand: text_C7C7CD for empty, text_000000 otherwise.
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            nameTxt.setTextColor(ContextCompat.getColor(context, R.color.text_C7C7CD));
        } else {
            nameTxt.setTextColor(ContextCompat.getColor(context, R.color.text_000000));

        }

        if (TextUtils.isEmpty(pwdEt.getText().toString())) {
            pwdTxt.setTextColor(ContextCompat.getColor(context, R.color.text_C7C7CD));
        } else {
            pwdTxt.setTextColor(ContextCompat.getColor(context, R.color.text_000000));
        }

    }

    @Override
    public void setListener() {
        new UpdateManager(LoginActivity.this, layout, false);
        // The watchers then keep both label colours in step with every later edit.
        nameEt.addTextChangedListener(nameWatcher);
        pwdEt.addTextChangedListener(pwdWatcher);

    }

    @OnClick({R.id.user_pwd_see, R.id.login_tv, R.id.txt_regis, R.id.image_check})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.user_pwd_see:
                // seeIm's selected state tracks plain-text display: selected switches back to
                // masked, unselected reveals the password.
                if (seeIm.isSelected()) {
                    seeIm.setSelected(false);
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    seeIm.setSelected(true);
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.login_tv:
                // Both checks compare with "" exactly, so input made only of spaces passes and is
                // sent as typed.
                if (nameEt.getText().toString().equals("")) {
                    showToast("用户名不能为空");
                } else if (pwdEt.getText().toString().equals("")) {
                    showToast("密码不能为空");
                } else {
                    //登陆
                    loginPresenter.logining(nameEt.getText().toString(), pwdEt.getText().toString());
                    // The dialog is closed again in loginingSuccess or failed.
                    showLoadingDialog();
                }
                break;
            case R.id.txt_regis:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.image_check:
                // Only toggles the flag; it is read when a login succeeds, not when it is clicked.
                if (checkImage.isSelected()) {
                    checkImage.setSelected(false);
                } else {
                    checkImage.setSelected(true);
                }
                break;

        }

    }

    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Same empty/non-empty colour rule as initView, applied on each edit of the name
            // field.
            if (TextUtils.isEmpty(s.toString())) {
                nameTxt.setTextColor(ContextCompat.getColor(context, R.color.text_C7C7CD));
            } else {
                nameTxt.setTextColor(ContextCompat.getColor(context, R.color.text_000000));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Same rule for the password label, driven by the password field's edits.
            if (TextUtils.isEmpty(s.toString())) {
                pwdTxt.setTextColor(ContextCompat.getColor(context, R.color.text_C7C7CD));
            } else {
                pwdTxt.setTextColor(ContextCompat.getColor(context, R.color.text_000000));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void loginingSuccess(UserBean userBean) {
        dismissLoadingDialog();
        // The account is saved on every successful login, whatever the remember setting.
        LoginSP.saveAccount(this, nameEt.getText().toString());
        // When remember is off, any stored password is cleared, so the next launch shows an empty
        // password and an unselected check image.
        if (checkImage.isSelected()) {
            LoginSP.savePwd(this, pwdEt.getText().toString());
        } else {
            LoginSP.clearPwd(this);
        }
        // The alias uses the server's login name, not the typed account text.
        setAlias(userBean.getLoginName());
        LoginSP.saveLogininfo(this, JSON.toJSONString(userBean));
        LoginSP.saveUserId(this, userBean.getId());
        // This activity is not finished here; MainActivity receives "login" under "from".
        startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("from", "login"));
    }

    @Override
    public void failed(String falseMessage) {
        dismissLoadingDialog();
        showToast(falseMessage);
    }

    //设置别名
    private void setAlias(String loginName) {
        // Push is resumed before the alias is set; the name is trimmed so leading or trailing
        // spaces do not reach the alias.
        JPushInterface.resumePush(LoginActivity.this);
        JGSetAlias jet = new JGSetAlias(LoginActivity.this);
        jet.setAlias(loginName.trim());
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.resumePush(LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Push is stopped when this screen is destroyed, after the base class's own cleanup.
        JPushInterface.stopPush(LoginActivity.this);
    }
}
