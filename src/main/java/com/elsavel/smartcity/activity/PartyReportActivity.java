/*
 * Runs the party-member report form: a signed-in user's stored profile fills the fields, the user
 * picks a department, a residential area and specialties, and the form is sent through
 * PartyReportPresenter. initView creates the presenter, and setListener loads the stored user id
 * and login JSON from LoginSP, then calls initData to fill the form and request the specialty
 * list; initView therefore has to run first. Department and area come back from list screens
 * through onActivityResult, using request codes 11 and 10. Specialty choices live as isCheck flags
 * on the shared specialtyList, which the grid dialog toggles and submission reads. Presenter
 * callbacks dismiss the loading dialog shown before each request.
 */
package com.elsavel.smartcity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.activity.ClaimActivity;
import com.elsavel.smartcity.activity.login.ListActivity;
import com.elsavel.smartcity.activity.login.XiaoQuListActivity;
import com.elsavel.smartcity.activity.login.modle.OrgResidentBean;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.SpecialtyListAdapter;
import com.elsavel.smartcity.fragment.presenter.PartyReportPresenter;
import com.elsavel.smartcity.fragment.view.PartyReportView;
import com.elsavel.smartcity.modle.RegisListBean;
import com.elsavel.smartcity.modle.Specialty;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.DialogPopup;

import java.util.ArrayList;

/**
 * 党员报到
 */
public class PartyReportActivity extends BaseActivity implements PartyReportView {
    /**
     * These fields are set by the ViewBinder and become null after unbind, so they are only usable
     * while the layout is bound.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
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
    @BindView(R.id.activity_party_report)
    View layout;
    @BindView(R.id.register_name)
    EditText nameEdt;
    @BindView(R.id.register_id_number)
    EditText idNumberEdt;
    /**
     * "M" or "W" only once setSelectorSex runs; the empty string means no choice yet and blocks
     * submission.
     */
    private String sex = "";
    @BindView(R.id.party_department_layout)
    View departmentView;
    @BindView(R.id.xiaoqu_layout)
    View xiaoquView;
    @BindView(R.id.xiaoqu)
    TextView xiaoquTxt;
    @BindView(R.id.specialty)
    EditText specialtyEdt;
    @BindView(R.id.register_adress)
    EditText adressEdt;
    @BindView(R.id.specialty_layout)
    View specialtyView;
    @BindView(R.id.specialty_text)
    TextView specialtyTxt;
    /**
     * The last department picked from the list screen; only its name and id are used.
     */
    private RegisListBean bean;
    @BindView(R.id.party_department)
    TextView departmentTxt;

    /**
     * Shared by the dialog adapter, the toggle handler and submission; each item's isCheck flag is
     * the current selection, and orgSpecialtyListSuccess replaces the whole list.
     */
    private ArrayList<Specialty> specialtyList = new ArrayList<>();
    /**
     * These are the ids sent with the report; departmentId and xiaoquId start from the login
     * profile and are overwritten by picker results.
     */
    private String userId, xiaoquId, departmentId;

    private PartyReportPresenter partyReportPresenter;
    private SpecialtyListAdapter specialtyAdapter;
    private UserBean loginBean;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // This Bundle overload is the BaseActivity hook; it delegates to the platform's layout-id
        // overload.
        setContentView(R.layout.activity_party_report);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.home_party_report));
        backView.setVisibility(View.VISIBLE);

        // initData uses this presenter, so it must exist before setListener runs.
        partyReportPresenter = new PartyReportPresenter(this);

    }

    @Override
    public void setListener() {
        // userId stays null when nothing is stored, and is passed on as-is at submission.
        if (LoginSP.loadUserId(this) != null) {
            userId = LoginSP.loadUserId(this);
        }
        if (LoginSP.loadLogininfo(this) != null) {
            String loginInfo = LoginSP.loadLogininfo(this);
            // initData reads loginBean without a null check, so this screen expects stored login
            // info to exist.
            loginBean = new Gson().fromJson(loginInfo, UserBean.class);
        }
        initData();
    }

    private void initData() {
        teleEdt.setText(loginBean.getTelephone());
        nameEdt.setText(loginBean.getUserName());

        // A stored sex of "M" selects the man option and "W" the woman option; any other value
        // leaves sex empty, so the user must pick one.
        if (loginBean.getSex().equals("M")) {
            setSelectorSex(1);
        } else if (loginBean.getSex().equals("W")) {
            setSelectorSex(2);
        }
        idNumberEdt.setText(loginBean.getCardNo());
        departmentTxt.setText(loginBean.getOrgName());
        departmentId = loginBean.getOrgId();
        // The area label starts blank even though xiaoquId is prefilled, so the submit check on
        // this label still requires a pick from the area list.
        xiaoquTxt.setText("");
        xiaoquId = loginBean.getOrgResidentId();
        adressEdt.setText(loginBean.getDetailAddress());
        // The loading dialog stays up until orgSpecialtyListSuccess or failed dismisses it.
        partyReportPresenter.orgSpecialtyList();
        showLoadingDialog();
    }

    @OnClick({R.id.jion_layout, R.id.party_department_layout, R.id.xiaoqu_layout, R.id.specialty_layout, R.id.layout_left, R.id.sex_women, R.id.sex_man})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.jion_layout:
                // Checks run in this order and stop at the first empty field with its toast;
                // address and specialties are optional.
                if (nameEdt.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.register_edit_name));
                } else if (idNumberEdt.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.register_edit_id_number));
                } else if (teleEdt.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.register_edit_telephone_number));
                } else if (sex.toString().equals("")) {
                    showToast(getResources().getString(R.string.register_edit_sex));
                } else if (departmentTxt.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.report_edit_department));
                } else if (xiaoquTxt.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.register_xiaoqu));
                } else {
                    // Checked ids are joined with commas in list order, for example checked ids 3
                    // and 7 give "3,7"; no checks gives "".
                    String speciatlyId = "";
                    for (int i = 0; i < specialtyList.size(); i++) {
                        if (specialtyList.get(i).isCheck()) {
                            if (speciatlyId.equals("")) {
                                speciatlyId = specialtyList.get(i).getId();
                            } else {
                                speciatlyId = speciatlyId + "," + specialtyList.get(i).getId();
                            }
                        }
                    }
                    String reg = ".*[\\.,]$";
                    if (speciatlyId.matches(reg)) {
                        speciatlyId.substring(0, speciatlyId.length() - 1);
                    }
                    // Argument order follows the presenter's signature: user, name, sex, phone, id
                    // number, area id, address, department id, specialty ids.
                    partyReportPresenter.userReport(
                            userId,
                            nameEdt.getText().toString(),
                            sex,
                            teleEdt.getText().toString(),
                            idNumberEdt.getText().toString(),
                            xiaoquId,
                            adressEdt.getText().toString(),
                            departmentId, speciatlyId);
                    // Dismissed by userReportSuccess or failed.
                    showLoadingDialog();
                }
                break;
            case R.id.sex_women:
                setSelectorSex(2);
                break;
            case R.id.sex_man:
                setSelectorSex(1);
                break;
            case R.id.party_department_layout:
                // The result arrives in onActivityResult under request code 11 with a
                // RegisListBean extra.
                startActivityForResult(new Intent(this, ListActivity.class)
                        .putExtra("titleText", "党组织列表")
                        .putExtra("from", "report"), 11);
                break;
            case R.id.xiaoqu_layout:
                // The result arrives in onActivityResult under request code 10 with an
                // OrgResidentBean extra.
                startActivityForResult(new Intent(this, XiaoQuListActivity.class)
                        .putExtra("titleText", "小区列表"), 10);
                break;
            case R.id.specialty_layout:
                AlertDialogs();
                break;
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return their choice under the extra "bean"; any result other than RESULT_OK
        // keeps the earlier label and id.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                OrgResidentBean bean = (OrgResidentBean) data.getSerializableExtra("bean");
                xiaoquTxt.setText(bean.getName());
                xiaoquId = bean.getId();
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                bean = (RegisListBean) data.getSerializableExtra("bean");
                departmentTxt.setText(bean.getName());
                departmentId = bean.getId();
            }
        }
    }

    /**
     * Index 1 selects man; every other value selects woman. Selected state, text colours and sex
     * change together so the display matches what gets submitted.
     */
    public void setSelectorSex(int index) {
        if (index == 1) {
            man.setSelected(true);
            manTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            woman.setSelected(false);
            womanTxt.setTextColor(ContextCompat.getColor(this, R.color.text_A0A0A0));
            sex = "M";
        } else {
            man.setSelected(false);
            manTxt.setTextColor(ContextCompat.getColor(this, R.color.text_A0A0A0));
            woman.setSelected(true);
            womanTxt.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            sex = "W";
        }
    }

    @Override
    public void userReportSuccess() {
        dismissLoadingDialog();
        // The saved profile is rewritten with isReport set to "yes", so later reads of the stored
        // login info see the report as done.
        loginBean.setIsReport("yes");
        LoginSP.saveLogininfo(this, JSON.toJSONString(loginBean));
        showPopWindows();
    }

    @Override
    public void orgSpecialtyListSuccess(ArrayList<Specialty> dataList) {
        dismissLoadingDialog();
        // Items are copied into a fresh list, so any earlier check flags are dropped along with
        // the previous list.
        specialtyList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            specialtyList.add(dataList.get(i));
        }
    }

    private void showPopWindows() {
        // The popup shows the clerk name and phone from the login profile and is anchored to the
        // root layout.
        DialogPopup pop = new DialogPopup(this, "报到成功", loginBean.getClerkName(), loginBean.getClerkTelephone());
        pop.initRepCliamPopupWindow(layout);
        pop.setonRegisClickListener(new DialogPopup.onRegisClickListener() {
            @Override
            public void onClick0() {
                Intent intent = new Intent();
                intent.putExtra("isReport", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onClick1() {
                // Opens the claim screen and closes this one without setting a result.
                startActivity(new Intent(PartyReportActivity.this, ClaimActivity.class));
                finish();
            }
        });
    }

    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

    public void AlertDialogs() {
        // A new dialog and adapter are built on each call, both over the current specialtyList, so
        // flags toggled earlier still show as checked.
        final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.activity_specialty_dialog, null);//获取自定义布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        GridView gridView = (GridView) dialogLayout.findViewById(R.id.gridview);
        TextView title = (TextView) dialogLayout.findViewById(R.id.title);
        TextView sureTxt = (TextView) dialogLayout.findViewById(R.id.sure_text);
        TextView cancelTxt = (TextView) dialogLayout.findViewById(R.id.cancel_text);
        title.setText("请选择您的特长(可多选)");
        specialtyAdapter = new SpecialtyListAdapter(this, specialtyList);
        gridView.setAdapter(specialtyAdapter);
        builder.setView(dialogLayout);
        final Dialog dialog = builder.create();
        dialog.show();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a cell flips that item's flag, then the adapter redraws from the same
                // list.
                if (specialtyList.get(i).isCheck()) {
                    specialtyList.get(i).setCheck(false);
                } else {
                    specialtyList.get(i).setCheck(true);
                }
                specialtyAdapter.setNotifyDataSetChanged(specialtyList);
            }
        });
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is built from checked names in list order, for example checked names A
                // and B give "A,B"; no checks leave the label empty.
                String name = "";
                for (int i = 0; i < specialtyList.size(); i++) {
                    if (specialtyList.get(i).isCheck()) {
                        if (name.equals("")) {
                            name = specialtyList.get(i).getName();
                        } else {
                            name = name + "," + specialtyList.get(i).getName();
                        }
                    }
                }
                String reg = ".*[\\.,]$";
                if (name.matches(reg)) {
                    name.substring(0, name.length() - 1);
                }
                specialtyTxt.setText(name);
                dialog.dismiss();
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel throws away the toggles made in this dialog by rebuilding the flags from
                // the label as last confirmed.
                if (specialtyTxt.getText().toString().equals("")) {
                    // An empty label means nothing was confirmed, so every flag is cleared.
                    for (int i = 0; i < specialtyList.size(); i++) {
                        specialtyList.get(i).setCheck(false);
                    }
                } else {
                    // Flags are set back to exactly the names listed in the label.
                    String[] specialtyName = specialtyTxt.getText().toString().split(",");
                    for (int i = 0; i < specialtyList.size(); i++) {
                        specialtyList.get(i).setCheck(false);
                        for (int j = 0; j < specialtyName.length; j++) {
                            if (specialtyList.get(i).getName().equals(specialtyName[j])) {
                                specialtyList.get(i).setCheck(true);
                            }
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }
}
