/*
 * Shows a list of entries and hands the one the user taps back to the caller as an activity
 * result. The title comes from the titleText intent extra. When that title is the
 * party-organization list title, setListener asks ListPresenter for party organizations and shows
 * a loading dialog. partyOrgSuccess copies the received entries and builds the adapter and tap
 * handler. A tap returns the chosen RegisListBean under "bean" with RESULT_OK and finishes the
 * activity. failed dismisses the dialog and shows the message as a toast.
 */
package com.elsavel.smartcity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.login.presenter.ListPresenter;
import com.elsavel.smartcity.activity.login.view.RegisListView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.adapter.RegisListAdapter;
import com.elsavel.smartcity.modle.ParentOrgBean;
import com.elsavel.smartcity.modle.RegisListBean;
import com.elsavel.smartcity.sp.LoginSP;

import java.util.ArrayList;

public class ListActivity extends BaseActivity implements RegisListView {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;

    @BindView(R.id.listview)
    ListView listview;

    private String titleText = "", from = "";
    private ArrayList<RegisListBean> relist;
    private RegisListAdapter adapter;
    private ListPresenter listPresenter;
    private String userId = "";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        titleText = getIntent().getStringExtra("titleText");
        from = getIntent().getStringExtra("from");
        mTitle.setText(titleText);
        backView.setVisibility(View.VISIBLE);
        listPresenter = new ListPresenter(this);

        //从缓存里面获取id
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))){
            // userId keeps its empty-string default when no id is stored.
            userId = LoginSP.loadUserId(this);
        }
    }

    @Override
    public void setListener() {
        // Only this exact title starts a request; any other title leaves the list empty. Needs
        // initView to have set titleText and listPresenter first.
        if (titleText.equals("党组织列表")) {
            listPresenter.partyOrg();
            showLoadingDialog();
        }

    }

    @OnClick({R.id.layout_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
        }

    }

    private void setAdapter() {
        // The adapter and the tap handler both use relist, so the position of a tapped row indexes
        // the same entry that was displayed.
        adapter = new RegisListAdapter(ListActivity.this, relist);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The bean goes back to the caller as an extra; setResult must come before finish
                // for the caller to receive it.
                intent.putExtra("bean", relist.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void partyOrgSuccess(ArrayList<RegisListBean> list) {
        dismissLoadingDialog();
        // A new list is built on each success, so later additions to or removals from the
        // passed-in list do not change relist.
        relist=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            relist.add(list.get(i));
        }
        // With an empty result no adapter is set and the list view stays empty, though the loading
        // dialog is still dismissed.
        if (relist.size() > 0) {
            setAdapter();
        }
    }

    @Override
    public void failed(String falseMessage) {
        dismissLoadingDialog();
        // The same handler serves any failed request: it closes the dialog and shows the message
        // text.
        showToast(falseMessage);
    }

    @Override
    public void partyOrgExcludeSelfSuccess(ArrayList<ParentOrgBean> list) {

    }
}
