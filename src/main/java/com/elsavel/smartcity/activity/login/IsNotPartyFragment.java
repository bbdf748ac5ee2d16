/*
 * Registration screen that checks phone, code and password input, asks IsNotPartyPresenter to send
 * a verification code or register, and handles its IsNotPartyView callbacks. Each request opens a
 * loading dialog that the matching success callback or failed() closes. On success the user is
 * saved in LoginSP, the push alias is set to the login name, and MainActivity replaces this
 * screen. Push is resumed on every resume and stopped on destroy unless a user id has been stored.
 */
package com.elsavel.smartcity.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.login.presenter.IsNotPartyPresenter;
import com.elsavel.smartcity.activity.login.view.IsNotPartyView;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.JGSetAlias;
import com.elsavel.smartcity.utils.MyCountDownTimer;
import com.elsavel.smartcity.utils.PhoneUtils;

public class IsNotPartyFragment extends BaseFragment implements IsNotPartyView {


    @BindView(R.id.telephone_number)
    EditText teleEdt;

    @BindView(R.id.sign_number_edt)
    EditText signEdt;

    @BindView(R.id.sign_layout)
    View signView;

    @BindView(R.id.sign_text)
    TextView signTxt;

    @BindView(R.id.register_pwd)
    EditText pwdEdt;

    @BindView(R.id.register_again_pwd)
    EditText againPwdEdt;

    @BindView(R.id.jion_layout)
    View jionView;


    private boolean isLooper = true;
    private boolean isRecordTime = false;

    /**
     * Created in initView with this fragment as its view, so it exists before any click can be
     * handled.
     */
    private IsNotPartyPresenter isNotPartyPresenter;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the view is
        // attached elsewhere.
        return inflater.inflate(R.layout.fragment_is_not_party,container,false);
    }

    @Override
    public void initView() {
        // The code button acts only while signView is selected, so it starts selected to allow the
        // first request.
        signView.setSelected(true);
        isNotPartyPresenter = new IsNotPartyPresenter(this);
    }

    @Override
    public void setListener() {

    }


    @OnClick({R.id.sign_layout, R.id.jion_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sign_layout:
                // Taps are ignored while signView is unselected; the phone must be non-empty and
                // pass PhoneUtils.isMobileNO, which here checks the untrimmed text.
                if (signView.isSelected()) {
                    if (TextUtils.isEmpty(teleEdt.getText().toString())) {
                        showToast(getActivity().getResources().getString(R.string.register_telephone_number_empty));
                        return;
                    }
                    if (!PhoneUtils.isMobileNO(teleEdt.getText().toString())) {
                        showToast(getActivity().getResources().getString(R.string.register_telephone_number_isture));
                        return;
                    }
                    // The loading dialog opens after the request is sent and is closed by
                    // getVerificationCodeSuccess or failed().
                    isNotPartyPresenter.getVerificationCode(teleEdt.getText().toString());
                    showLoadingDialog();

                    // signView and signTxt go to the timer with 60000 ms in total and 1000 ms
                    // ticks, which gives 60 ticks; it starts as soon as the request is sent, not
                    // when the success callback arrives.
                    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(signView, signTxt, 60000L, 1000L);
                    myCountDownTimer.start();
                }
                break;
            case R.id.jion_layout:
                // The checks run in order and the first one that fails shows its toast and
                // returns: empty phone, phone invalid after trimming, empty password, empty
                // confirmation, then a mismatch.
                if (TextUtils.isEmpty(teleEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_telephone_number_empty));
                    return;
                }
                if (!PhoneUtils.isMobileNO(teleEdt.getText().toString().trim())) {
                    showToast(getActivity().getResources().getString(R.string.register_telephone_number_isture));
                    return;
                }
                if (TextUtils.isEmpty(pwdEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_pwd_empty));
                    return;
                }
                if (TextUtils.isEmpty(againPwdEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_pwd_empty_isture));
                    return;
                }
                // The passwords are compared after trimming, so "abc " and "abc" pass.
                if (!pwdEdt.getText().toString().trim().equals(againPwdEdt.getText().toString().trim())) {
                    showToast(getActivity().getResources().getString(R.string.register_pwd_is_not_same));
                    return;
                }
                // The phone is sent trimmed, while the code and the first password are sent as
                // typed.
                isNotPartyPresenter.register2(teleEdt.getText().toString().trim(),signEdt.getText().toString(),pwdEdt.getText().toString());
                showLoadingDialog();
                break;
        }
    }


    /**
     * Order matters: the alias and the stored login come before the new screen starts, and finish
     * then destroys this fragment with the user id already saved.
     */
    @Override
    public void register1Success(UserBean bean) {
        dismissLoadingDialog();
        setAlias(bean.getLoginName());
        // The user is stored as a fastjson string, and the id is stored on its own; onDestroy
        // reads that id.
        LoginSP.saveLogininfo(getActivity(), JSON.toJSONString(bean));
        LoginSP.saveUserId(getActivity(), bean.getId());
        // The "from" extra is set to "unregist" for MainActivity.
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra("from", "unregist"));
        getActivity().finish();
    }

    /**
     * 恢复推送并设置推送别名
     */
    private void setAlias(String loginName) {
        JPushInterface.resumePush(getActivity());
        JGSetAlias jgSetAlias = new JGSetAlias(getActivity());
        jgSetAlias.setAlias(loginName);

    }

    @Override
    public void getVerificationCodeSuccess() {
        dismissLoadingDialog();
        showToast("发送成功");
    }

    @Override
    public void failed(String failreason) {

        dismissLoadingDialog();
        showToast(failreason);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.resumePush(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Push stays on after a successful registration, which saved the new user's id.
        if (TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            JPushInterface.stopPush(getActivity());
        }
    }

}
