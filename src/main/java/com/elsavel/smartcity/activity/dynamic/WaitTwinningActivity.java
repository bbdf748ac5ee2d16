/*
 * Shows one incoming twinning request with its organisation, liaison name and phone, and lets the
 * user accept or reject it with a comment of at most 200 characters. setListener reads the stored
 * user id and login info plus the TwinningListBean passed as the "bean" extra. OnClick toggles the
 * agreement tick, opens an agreement screen or starts a submit. Accepting needs the tick, which a
 * tap or an OK result from the agreement screen sets. Confirming the popup calls the presenter,
 * which answers through submitAuditSuccess or failed; when "from" is "notify", leaving goes to
 * MainActivity.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.activity.dynamic.presenter.DynamicWaitTwinningPresenter;
import com.elsavel.smartcity.activity.dynamic.view.WaitTwinningView;
import com.elsavel.smartcity.activity.twinning.AgreementActivity;
import com.elsavel.smartcity.activity.twinning.AgreementORActivity;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.DialogPopup;

public class WaitTwinningActivity extends BaseActivity implements WaitTwinningView {

	@BindView(R.id.activity_wait_twinning)
	View layout;

	@BindView(R.id.title)
	TextView mTitle;

	@BindView(R.id.layout_left)
	View backView;

	@BindView(R.id.handle_edit)
	EditText handleEd;

	@BindView(R.id.handle_count)
	TextView handleCount;

	@BindView(R.id.current_party_org)
	TextView currentOrg;
	@BindView(R.id.twining_img)
	ImageView twiningImg;
	@BindView(R.id.twining_agreement)
	TextView twiningAgreement;
	@BindView(R.id.current_person)
	TextView currentPerson;
	@BindView(R.id.current_person_telephone)
	TextView currentTele;

	/**
	 * Created in initView and used only when the submit popup is confirmed.
	 */
	private  DynamicWaitTwinningPresenter dynamicWaitTwinningPresenter;
	private TwinningListBean bean;

	/**
	 * "1" for accept, "2" for reject; it is set before the popup opens and is read both by the
	 * submit call and by the result returned to the caller.
	 */
	private String twinningStatus;

	/**
	 * Parsed from the stored login JSON and stays null when none is stored; its org name and type
	 * pick the agreement screen.
	 */
	private UserBean uerBean;

	private String userId;
	/**
	 * Checked against "notify" on back and after success to decide whether to open MainActivity.
	 */
	private String from="";

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wait_twinning);
	}

	@Override
	public void initView() {
		mTitle.setText(getResources().getString(R.string.activity_twinning_wait));
		backView.setVisibility(View.VISIBLE);
		dynamicWaitTwinningPresenter = new DynamicWaitTwinningPresenter(this);
	}

	@Override
	public void setListener() {
		// userId stays null unless a non-empty id is stored.
		if (!TextUtils.isEmpty(LoginSP.loadUserId(WaitTwinningActivity.this))) {
			userId = LoginSP.loadUserId(WaitTwinningActivity.this);
		}
		if (LoginSP.loadLogininfo(WaitTwinningActivity.this) != null) {
			String loginInfo = LoginSP.loadLogininfo(WaitTwinningActivity.this);
			uerBean = new Gson().fromJson(loginInfo, UserBean.class);
		}
		// The launching intent must carry the request under "bean"; its name, liaison name and
		// liaison phone fill the labels.
		bean = (TwinningListBean) getIntent().getSerializableExtra("bean");
		from=getIntent().getStringExtra("from");
		currentOrg.setText(bean.getName());
		currentPerson.setText(bean.getLiaisonName());
		currentTele.setText(bean.getLiaisonTelephone());
		// 监听输入字数
		handleEd.addTextChangedListener(new TextWatcher() {
			// Holds the whole text after each change, so afterTextChanged can test its length.
			private CharSequence wordNum;// 记录输入的字数
			private int selectionStart;
			private int selectionEnd;

			public void onTextChanged(CharSequence suggestion, int arg1,
									  int arg2, int arg3) {

				wordNum = suggestion;
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {

			}

			public void afterTextChanged(Editable arg0) {
				int number = 200 - arg0.length();
				// Shows the current length, e.g. "(12/200)字" after 12 characters.
				handleCount.setText("(" + arg0.length() + "/200)字");
				selectionStart = handleEd.getSelectionStart();
				selectionEnd = handleEd.getSelectionEnd();
				// Example: typing a 201st character with the cursor at 201 deletes range 200..201,
				// which is the character just typed, then resets the text and puts the cursor at
				// 200. setText runs the watcher again, but the length is now 200, so nothing more
				// is deleted.
				if (wordNum.length() > 200) {
					arg0.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
					handleEd.setText(arg0);
					handleEd.setSelection(tempSelection);
				}

			}
		});
	}

	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	    	// Back from a notification opens MainActivity instead of returning to the previous
	    	// screen; other keys and other launch sources keep the default handling.
	    	if (keyCode == KeyEvent.KEYCODE_BACK&&from.equals("notify")) {

				startActivity(new Intent(WaitTwinningActivity.this, MainActivity.class));
				finish();
	            return true;
	        }
	    	// 保留系统响应事件
			return super.onKeyDown(keyCode, event);
	    }
	@OnClick({ R.id.twining_img, R.id.twining_agreement, R.id.agree_layout, R.id.not_agree_layout, R.id.layout_left })
	public void OnClick(View v) {
		switch (v.getId()) {

		case R.id.twining_img:

			if(twiningImg.isSelected()){
				twiningImg.setSelected(false);
			}
			else{
				twiningImg.setSelected(true);
			}
			break;
		case R.id.twining_agreement:
			// If the request's type or the user's type is "JD", AgreementORActivity opens, and
			// "name2" always holds the "JD" side's organisation. Otherwise AgreementActivity gets
			// the request's organisation as "name". Request code 1 matches onActivityResult.
			if("JD".equals(bean.getType())){
				startActivityForResult(new Intent(this, AgreementORActivity.class).putExtra("name2",currentOrg.getText().toString()).putExtra("name",uerBean.getOrgName()).putExtra("from", "application"), 1);

			}
			else{
				if(uerBean.getType().equals("JD")){
					startActivityForResult(new Intent(this, AgreementORActivity.class).putExtra("name2",uerBean.getOrgName()).putExtra("name",currentOrg.getText().toString()).putExtra("from", "application"), 1);

				}
				else{
					startActivityForResult(new Intent(this, AgreementActivity.class).putExtra("name",currentOrg.getText().toString()).putExtra("name2",uerBean.getOrgName()).putExtra("from", "application"), 1);

				}
			}
			break;
		case R.id.agree_layout:
			// Accepting requires the agreement tick; rejecting below does not.
			if(!twiningImg.isSelected()){
				showToast(getString(R.string.activity_twinning_choose_agreement));
			}
			else{
				twinningStatus="1";
				showSubmitPopWindows();
			}

			break;
		case R.id.not_agree_layout:
			twinningStatus="2";
			showSubmitPopWindows();
			break;

		case R.id.layout_left:

			if(from.equals("notify")){
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
			else{
				onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result from either agreement screen sets the tick, so the user need not tap it
		// separately.
		if(requestCode==1&&resultCode==RESULT_OK) {
			twiningImg.setSelected(true);
		}
		// 检测Activity返回
	}
	private void showSubmitPopWindows(){
		// The popup is anchored to the root layout, and only a positive action is handled. On
		// confirm it sends status, comment, userId and request id to the presenter and shows
		// loading until a callback arrives.
		DialogPopup pop = new DialogPopup(this, "是否提交", null, "确定", "取消");
		pop.initPopupWindow(layout);
		pop.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
			@Override
			public void onClick() {
				dynamicWaitTwinningPresenter.submitAudit(twinningStatus,handleEd.getText().toString(),userId,bean.getId());
				showLoadingDialog();
			}
		});
	}

	@Override
	public void submitAuditSuccess() {
		dismissLoadingDialog();
		// From a notification, success opens MainActivity. Otherwise the caller receives "status"
		// with RESULT_OK. Both paths close this screen.
		if(from.equals("notify")){
			startActivity(new Intent(this, MainActivity.class));

		}
		else{
			Intent intent = new Intent();
			intent.putExtra("status",twinningStatus);
			this.setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public void failed(String failReason) {
		// On failure the screen stays open with its input, so the user can submit again.
		dismissLoadingDialog();
		showToast(failReason);
	}
}
