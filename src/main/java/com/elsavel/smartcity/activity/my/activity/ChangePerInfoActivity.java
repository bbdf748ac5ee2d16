/*
 * Edits one profile field at a time, chosen by the "title" intent extra, and saves it through
 * ChangePerInfoPresenter. initView sets up the header and the presenter. setListener fills the row
 * from the "title" and "value" extras and loads the stored user id. OnClick either validates and
 * sends the value, opens a picker, or goes back. The presenter answers through
 * updateAccountSuccess, which stores the returned user and closes the screen, or through failed.
 * The loading dialog shown after sending is dismissed in both callbacks.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.my.presenter.ChangePerInfoPresenter;
import com.elsavel.smartcity.activity.my.view.ChangePerInfoTview;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.DateTimePopup;
import com.elsavel.smartcity.utils.IdCardUtil;
import com.elsavel.smartcity.utils.PhoneUtils;
import com.elsavel.smartcity.widget.DialogPopup;

public class ChangePerInfoActivity extends BaseActivity implements ChangePerInfoTview {
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View leftView;
    @BindView(R.id.imageView_left)
    ImageView leftImg;
    @BindView(R.id.layout_right)
    View rightView;
    @BindView(R.id.name_layout)
    View nameView;
    @BindView(R.id.imageView_right)
    ImageView rightImg;
    @BindView(R.id.textView_left)
    TextView leftTxt;
    @BindView(R.id.textView_right)
    TextView rightTxt;
    @BindView(R.id.name)
    TextView nameTxt;
    @BindView(R.id.value)
    EditText valueEdt;
    @BindView(R.id.value1)
    TextView valueTxt;
    /**
     * Stays null when LoginSP has no stored id, and is passed to updateAccount as it is.
     */
    private String userId;
    private ChangePerInfoPresenter changePerInfoPresenter;
    /**
     * Kept as a field so the dismiss listener reads the date from the same popup it was attached
     * to.
     */
    private DateTimePopup popup;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_per_info);
    }

    @Override
    public void initView() {
        // The "title" extra drives the header text, the row label, which input is shown, the
        // validation, and the server field name.
        mTitle.setText(getIntent().getStringExtra("title"));
        leftTxt.setText(getResources().getString(R.string.cancel));
        rightTxt.setText(getResources().getString(R.string.save));
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        leftImg.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        leftTxt.setVisibility(View.VISIBLE);
        rightTxt.setVisibility(View.VISIBLE);
        // The presenter is created here, so every later call to changePerInfoPresenter depends on
        // initView having run first.
        changePerInfoPresenter = new ChangePerInfoPresenter(this);
    }

    @Override
    public void setListener() {
        // initData reads only intent extras, so its order relative to loading the user id does not
        // matter.
        initData();
        if (LoginSP.loadUserId(this) != null){
            userId = LoginSP.loadUserId(this);
        }
    }

    /**
     * Phone number, name and ID number use the editable EditText. Gender and the two date fields
     * use the read-only TextView, which is filled by pickers. An unknown title leaves both inputs
     * as the layout defines them.
     */
    private void initData() {
        nameTxt.setText(getIntent().getStringExtra("title"));
        switch (getIntent().getStringExtra("title")) {
            case "手机号":
                valueTxt.setVisibility(View.GONE);
                valueEdt.setVisibility(View.VISIBLE);
                valueEdt.setText(getIntent().getStringExtra("value"));
                valueEdt.setHint("请输入" + getIntent().getStringExtra("title"));
                break;
            case "姓名":
                valueTxt.setVisibility(View.GONE);
                valueEdt.setVisibility(View.VISIBLE);
                valueEdt.setText(getIntent().getStringExtra("value"));
                valueEdt.setHint("请输入" + getIntent().getStringExtra("title"));
                break;
            case "性别":
                valueTxt.setVisibility(View.VISIBLE);
                valueEdt.setVisibility(View.GONE);
                valueTxt.setText(getIntent().getStringExtra("value"));
                valueTxt.setHint("请选择" + getIntent().getStringExtra("title"));
                break;
            case "身份证号":
                valueTxt.setVisibility(View.GONE);
                valueEdt.setVisibility(View.VISIBLE);
                valueEdt.setText(getIntent().getStringExtra("value"));
                valueEdt.setHint("请输入" + getIntent().getStringExtra("title"));
                break;
            case "出生年月":
            case "入党时间":
                valueTxt.setVisibility(View.VISIBLE);
                valueEdt.setVisibility(View.GONE);
                valueTxt.setText(getIntent().getStringExtra("value"));
                valueTxt.setHint("请选择" + getIntent().getStringExtra("title"));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.name_layout, R.id.textView_right, R.id.textView_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.textView_left:
                onBackPressed();
                break;
            case R.id.textView_right:
                // A toast appears only when both inputs are empty. For example, text in the hidden
                // TextView lets an empty phone number pass to the phone check.
                if (TextUtils.isEmpty(valueEdt.getText().toString()) && TextUtils.isEmpty(valueTxt.getText().toString())) {
                    showToast(getIntent().getStringExtra("title") + "不能为空");
                } else {
                    // Maps each title to the server field it updates: telephone, userName, sex,
                    // cardNo, birthDay, or joinPartyTime.
                    switch (getIntent().getStringExtra("title")) {
                        case "手机号":
                            // An invalid phone number or ID number returns here, before the
                            // loading dialog is shown, so nothing is sent.
                            if (!PhoneUtils.isMobileNO(valueEdt.getText().toString())) {
                                showToast(getResources().getString(R.string.register_telephone_number_isture));
                                return;
                            }else {
                                changePerInfoPresenter.updateAccount("telephone",valueEdt.getText().toString(),userId);
                            }
                            break;
                        case "姓名":
                            changePerInfoPresenter.updateAccount("userName",valueEdt.getText().toString(),userId);
                            break;
                        case "性别":
                            // Only the exact text "男" sends "M". Any other value, including "女",
                            // sends "W".
                            if (valueTxt.getText().toString().equals("男")){
                                changePerInfoPresenter.updateAccount("sex","M",userId);
                            }else {
                                changePerInfoPresenter.updateAccount("sex","W",userId);
                            }
                            break;
                        case "身份证号":
                            if (!IdCardUtil.isIdentityCard(valueEdt.getText().toString())) {
                                showToast(getResources().getString(R.string.register_idcard_error));
                                return;
                            }else {
                                changePerInfoPresenter.updateAccount("cardNo",valueEdt.getText().toString(),userId);
                            }
                            break;
                        case "出生年月":
                            changePerInfoPresenter.updateAccount("birthDay",valueTxt.getText().toString(),userId);
                            break;
                        case "入党时间":
                            changePerInfoPresenter.updateAccount("joinPartyTime",valueTxt.getText().toString(),userId);
                            break;

                        default:
                            break;
                    }
                    // Shown after the request is sent. It is dismissed only by
                    // updateAccountSuccess or failed.
                    showLoadingDialog();
                }
                break;
            case R.id.name_layout:
                // Tapping the row opens a picker chosen by title: a full date for birth date, year
                // and month for party joining time, and a two-option popup for gender. Other
                // titles ignore the tap.
                if (getIntent().getStringExtra("title").equals("出生年月")) {
                    popup = new DateTimePopup(this);
                    popup.initDate(layout);
                    // The chosen value reaches valueTxt only when the popup is dismissed.
                    popup.setOnDisMissListener(new DateTimePopup.onDisMissListener() {
                        @Override
                        public void onDisMiss() {
                            String dateTime = popup.getSettingDateTime();
                            valueTxt.setText(dateTime);
                        }
                    });
                } else if (getIntent().getStringExtra("title").equals("入党时间")) {
                    popup = new DateTimePopup(this);
                    popup.initYearAndMonth(layout);
                    popup.setOnDisMissListener(new DateTimePopup.onDisMissListener() {
                        @Override
                        public void onDisMiss() {
                            String dateTime = popup.getSettingDateTime();
                            valueTxt.setText(dateTime);
                        }
                    });
                } else if (getIntent().getStringExtra("title").equals("性别")) {
                    // The first and second options map to male and female, and the matching text
                    // is written to valueTxt.
                    DialogPopup dialog = new DialogPopup(this, "男", "女");
                    dialog.initPopupWindowNo(layout);
                    dialog.setonRegisClickListener(new DialogPopup.onRegisClickListener() {
                        @Override
                        public void onClick0() {
                            valueTxt.setText("男");
                        }

                        @Override
                        public void onClick1() {
                            valueTxt.setText("女");
                        }
                    });
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void updateAccountSuccess(UserBean bean) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.change_my_info));
        // The returned user is serialised with fastjson and replaces the stored login info, so
        // other screens read the updated profile.
        LoginSP.saveLogininfo(this, JSON.toJSONString(bean));
        finish();
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }
}
