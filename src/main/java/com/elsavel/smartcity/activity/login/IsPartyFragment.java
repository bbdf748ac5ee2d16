/*
 * Runs a registration form that collects a phone number, SMS code, a password typed twice, name,
 * sex, a date, a type, a residential area and either a department or a work unit. It checks the
 * fields when the join view is tapped and passes them to IsPartyPresenter, which reports back
 * through the IsPartyView callbacks. Choices come from a date popup, a two-option type popup and
 * three list activities. Their results arrive in onActivityResult under request codes 10, 11 and
 * 12, and each fills both a visible text and an id field. initView touches bound views and creates
 * the presenter that OnClick uses, so binding and initView must both happen before any click.
 */
package com.elsavel.smartcity.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import com.elsavel.smartcity.activity.login.presenter.IsPartyPresenter;
import com.elsavel.smartcity.activity.login.view.IsPartyView;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.modle.RegisListBean;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.DateTimePopup;
import com.elsavel.smartcity.utils.JGSetAlias;
import com.elsavel.smartcity.utils.MyCountDownTimer;
import com.elsavel.smartcity.utils.PhoneUtils;
import com.elsavel.smartcity.widget.DialogPopup;

/***
 * 是否党员fragment
 */
public class IsPartyFragment extends BaseFragment implements IsPartyView {

    /**
     * Used as the anchor view for both the date popup and the type popup.
     */
    @BindView(R.id.layout)
    View layout;

    // 界面控件
    @BindView(R.id.sex_women)
    View woman;

    @BindView(R.id.sex_man)
    View man;
    @BindView(R.id.women_text)
    TextView womanTxt;
    @BindView(R.id.man_text)
    TextView manTxt;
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
    @BindView(R.id.register_name)
    EditText nameEdt;
    @BindView(R.id.time_layout)
    View timeView;
    @BindView(R.id.time)
    TextView timeTxt;
    @BindView(R.id.type_layout)
    View typeView;
    @BindView(R.id.type)
    TextView typeTxt;
    @BindView(R.id.department_layout)
    View departmentView;
    @BindView(R.id.department)
    TextView departmentTxt;
    @BindView(R.id.register_adress)
    EditText addressEdt;

    /**
     * zaiceView, layout1 and layout2 are shown or hidden by the type popup: the first option shows
     * layout1, the second shows layout2, and both show zaiceView.
     */
    @BindView(R.id.zaice_layout)
    View zaiceView;

    @BindView(R.id.layout_1)
    View layout1;

    @BindView(R.id.layout_2)
    View layout2;

    @BindView(R.id.xiaoqu_layout)
    View xiaoquView;

    @BindView(R.id.xiaoqu)
    TextView xiaoquTxt;

    @BindView(R.id.work_adress)
    TextView workAdressTxt;
    /**
     * 性别 默认值M
     */
    private String sex;

    // 布局文件中的类型
    private String typeId;

    // 布局小区选择
    private String xiaoquId = "";

    // 布局文件中的部门类型
    private String departmentId = "";

    // 布局文件中的单位类型
    private String workAdressId = "";

    /**
     * Stays null until initView; OnClick calls it in the sign and join branches.
     */
    private IsPartyPresenter isPartyPresenter;

    private boolean isLooper;

    /**
     * 时间选择弹出框
     */
    private DateTimePopup popup;

    /**
     * Holds the last department picked under request code 11 and is written nowhere else.
     */
    private RegisListBean bean;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container supplies only layout parameters and the caller
        // adds the view.
        return inflater.inflate(R.layout.fragment_is_party, container, false);
    }

    @Override
    public void initView() {
        // The sign branch of OnClick ignores taps while signView is unselected, so selecting it
        // here lets the first tap through.
        signView.setSelected(true);
        // The form starts with the man option selected and sex set to "M".
        setSelectorSex(1);
        isPartyPresenter = new IsPartyPresenter(this);
    }

    @Override
    public void setListener() {

    }

    // 设置男女选择
    public void setSelectorSex(int sex) {
        // Only 1 selects man; any other value, such as 2 from the woman view, selects woman and
        // sets "W". The selected option gets white text and the other gets gray text.
        if (sex == 1) {
            man.setSelected(true);
            manTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
            woman.setSelected(false);
            womanTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_A0A0A0));
            this.sex = "M";
        } else {
            man.setSelected(false);
            manTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_A0A0A0));
            woman.setSelected(true);
            womanTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
            this.sex = "W";

        }
    }

    @OnClick({
        R.id.sex_man, R.id.sex_women, R.id.sign_layout, R.id.jion_layout, R.id.type_layout, R.id.time_layout,
        R.id.xiaoqu_layout, R.id.department_layout, R.id.work_layout
    })
    public void OnClick(View v) {
        // Every branch is chosen by the id of the tapped view, matching the ids listed in the
        // annotation above.
        switch (v.getId()) {
        // 获取验证码
            case R.id.sign_layout:
                // A tap while signView is unselected returns without a toast.
                if (!signView.isSelected()) {
                    return;
                }
                if (TextUtils.isEmpty(teleEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_telephone_number_empty));
                    return;
                }
                if (!PhoneUtils.isMobileNO(teleEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_telephone_number_isture));
                    return;
                }
                isPartyPresenter.getVerificationCode(teleEdt.getText().toString());
                showLoadingDialog();
                // The countdown starts right after the request is sent, whatever its outcome: 60 *
                // 1000L = 60000 ms in 1000 ms steps, 60 ticks, on signView and signTxt.
                MyCountDownTimer timer = new MyCountDownTimer(signView, signTxt, 60 * 1000L, 1000L);
                timer.start();
                break;
            case R.id.jion_layout:

                // 判空
                if (TextUtils.isEmpty(teleEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_telephone_number_empty));
                    return;
                }
                // The phone number is trimmed for the format check and for register() below.
                if (!PhoneUtils.isMobileNO(teleEdt.getText().toString().trim())) {
                    showToast(getActivity().getResources().getString(R.string.register_telephone_number_isture));
                    return;
                }
                // The checks run in order and the first failure shows its toast and returns, so
                // only one message appears per tap.
                if (TextUtils.isEmpty(pwdEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_pwd_empty));
                    return;
                }
                if (TextUtils.isEmpty(againPwdEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_pwd_empty_isture));
                    return;
                }
                // Both passwords are trimmed before comparing, so "abc " and "abc" count as
                // matching. The untrimmed pwdEdt text is what register receives.
                if (!pwdEdt.getText().toString().trim().equals(againPwdEdt.getText().toString().trim())) {
                    showToast(getActivity().getResources().getString(R.string.register_pwd_is_not_same));
                    return;
                }
                if (TextUtils.isEmpty(nameEdt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_edit_name));
                    return;
                }
                if (TextUtils.isEmpty(timeTxt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_edit_jion_in_party_time));
                    return;
                }
                if (TextUtils.isEmpty(typeTxt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_edit_type));
                    return;
                }
                if (TextUtils.isEmpty(xiaoquTxt.getText().toString())) {
                    showToast(getActivity().getResources().getString(R.string.register_choose_xiaoqu));
                    return;
                }
                // The required field depends on the type text: "在册" requires a department, and any
                // other type requires a work unit.
                if (typeTxt.getText().toString().equals("在册")) {
                    if (TextUtils.isEmpty(departmentTxt.getText().toString())) {
                        showToast(getActivity().getResources().getString(R.string.register_edit_department));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(workAdressTxt.getText().toString())) {
                        showToast(getActivity().getResources().getString(R.string.register_edit_work_adress));
                        return;
                    }
                }

                // typeId is null until the type popup sets it. xiaoquId, departmentId and
                // workAdressId start as "" and are filled from onActivityResult or cleared by the
                // type popup.
                isPartyPresenter.register(teleEdt.getText().toString().trim(), signEdt.getText().toString(),
                    pwdEdt.getText().toString(), nameEdt.getText().toString(), sex, timeTxt.getText().toString(),
                    typeId, xiaoquId, addressEdt.getText().toString(), departmentId, workAdressId);

                // The dialog is closed by registerSuccess or failed, whichever the presenter
                // calls.
                showLoadingDialog();

                break;
            case R.id.sex_women:
                setSelectorSex(2);
                break;
            case R.id.sex_man:
                setSelectorSex(1);
                break;
            case R.id.xiaoqu_layout:
                // Request code 10 is matched in onActivityResult to fill the residential area.
                startActivityForResult(
                    new Intent(getActivity(), XiaoQuListActivity.class).putExtra("titleText", "小区列表"), 10);
                break;
            case R.id.time_layout:
                // A new popup replaces the field on each tap, and the dismiss listener reads the
                // field when it runs, then copies the chosen date text into timeTxt.
                popup = new DateTimePopup(getActivity());
                popup.initDate(layout);
                popup.setOnDisMissListener(new DateTimePopup.onDisMissListener() {
                    @Override
                    public void onDisMiss() {
                        String formatTime = popup.getSettingDateTime();
                        timeTxt.setText(formatTime);
                    }
                });
                break;
            case R.id.type_layout:
                // This local popup shadows the field, so the date popup stored in the field is not
                // affected.
                final DialogPopup popup = new DialogPopup(getActivity(), "在册", "在职");
                popup.initPopupWindowNo(layout);
                popup.setonRegisClickListener(new DialogPopup.onRegisClickListener() {
                    @Override
                    public void onClick1() {
                        // The second option, "在职", sets typeId "ON" and shows layout2. It clears
                        // the area, address, department and work unit along with their ids, so
                        // choices made under the other type are not submitted.
                        zaiceView.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.GONE);
                        typeId = "ON";
                        xiaoquTxt.setText("");
                        xiaoquId = "";
                        addressEdt.setText("");
                        departmentTxt.setText("");
                        departmentId = "";
                        workAdressTxt.setText("");
                        typeTxt.setText("在职");
                    }

                    @Override
                    public void onClick0() {
                        // The first option, "在册", sets typeId "RE" and shows layout1, with the
                        // same clearing as the other option.
                        zaiceView.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        typeId = "RE";
                        xiaoquTxt.setText("");
                        xiaoquId = "";
                        addressEdt.setText("");
                        departmentTxt.setText("");
                        departmentId = "";
                        workAdressTxt.setText("");
                        typeTxt.setText("在册");
                    }
                });
                break;
            case R.id.work_layout:
                startActivityForResult(
                    new Intent(getActivity(), WorkListActivity.class).putExtra("titleText", "单位列表"), 12);
                break;
            case R.id.department_layout:
                // Request code 11 returns a RegisListBean under the extra "bean"; "from" is set to
                // "register" for the list activity.
                startActivityForResult(new Intent(getActivity(), ListActivity.class).putExtra("titleText", "党组织列表")
                    .putExtra("from", "register"), 11);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For example, a pick in the area list returns code 10 with RESULT_OK, which sets
        // xiaoquTxt and xiaoquId. Any other result code leaves the earlier values in place.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {

                // On RESULT_OK, data is expected to be non-null and to carry a "bean" extra;
                // otherwise this line or the next throws.
                OrgResidentBean bean = (OrgResidentBean)data.getSerializableExtra("bean");

                xiaoquTxt.setText(bean.getName());
                xiaoquId = bean.getId();
            }
        } else if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                bean = (RegisListBean)data.getSerializableExtra("bean");
                departmentTxt.setText(bean.getName());
                departmentId = bean.getId();
            }
        } else if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // The work unit list returns plain string extras "id" and "name" rather than a
                // bean.
                workAdressId = data.getStringExtra("id");
                workAdressTxt.setText(data.getStringExtra("name"));
            }
        }
    }

    @Override
    public void registerSuccess(UserBean bean) {
        // The dialog was opened by the join tap.
        dismissLoadingDialog();
        // The push alias is set to the new user's login name so pushes can reach this user.
        setAlias(bean.getLoginName());
        // The whole user is stored as JSON, and its id is saved separately. onDestroy checks that
        // id to decide whether to stop push.
        LoginSP.saveLogininfo(getActivity(), JSON.toJSONString(bean));
        LoginSP.saveUserId(getActivity(), bean.getId());

        // The host activity is finished after MainActivity starts, so Back does not return to the
        // form.
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra("from", "regist"));
        getActivity().finish();
    }

    /**
     * 设置JPush别名
     * 
     * @param loginName
     */
    private void setAlias(String loginName) {
        // 恢复极光推送
        JPushInterface.resumePush(getActivity());
        // 设置别名
        JGSetAlias setAlias = new JGSetAlias(getActivity());
        setAlias.setAlias(loginName);
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getVerificationCodeSuccess() {
        dismissLoadingDialog();
        showToast("发送成功");
    }

    /**
     * 失败
     */
    @Override
    public void failed(String failReason) {
        // Shared by the verification code request and registration, so either failure closes the
        // dialog and shows the presenter's reason.
        dismissLoadingDialog();
        showToast(failReason);
    }

    @Override
    public void onResume() {
        // Push is resumed each time the fragment returns to the foreground, and onDestroy may stop
        // it again.
        super.onResume();
        // 恢复极光推送
        JPushInterface.resumePush(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Push is stopped when this fragment is destroyed with no user saved; after a successful
        // registration it stays on as registerSuccess left it.
        if (TextUtils.isEmpty(LoginSP.loadUserId(getActivity()))) {
            JPushInterface.stopPush(getActivity());
        }
    }
}
