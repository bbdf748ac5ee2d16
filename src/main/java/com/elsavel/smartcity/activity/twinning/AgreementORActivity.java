/*
 * Shows a shorter form of the co-building agreement with only the two parties, the one-year term
 * and the signing date. It reports RESULT_OK to its caller when the bottom area is tapped. Party
 * names come from the "name" and "name2" extras, ordered by the "from" extra, and the dates come
 * from DateUtils.
 */
package com.elsavel.smartcity.activity.twinning;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.utils.DateUtils;

public class AgreementORActivity extends BaseActivity {


    @BindView(R.id.layout_left)
    View backView;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.first_party_text)
    TextView firstTxt;

    @BindView(R.id.second_party_text)
    TextView secondTxt;


    @BindView(R.id.content6)
    TextView contentTxt6;

    @BindView(R.id.content7)
    TextView contentTxt7;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // Every field bound above must exist in this layout.
        setContentView(R.layout.activity_agreement_or);

    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.twining_gz_title));
        backView.setVisibility(View.VISIBLE);

        // "wait" puts name first and name2 second; any other value of "from" reverses them, and
        // the extra must not be missing.
        if (getIntent().getStringExtra("from").equals("wait")) {
            firstTxt.setText(Html.fromHtml("甲方：<font color=#1791ff>" + getIntent().getStringExtra("name") + "</font>"));
            secondTxt.setText(Html.fromHtml("乙方：<font color=#1791ff>" + getIntent().getStringExtra("name2") + "</font>"));
        } else {
            firstTxt.setText(Html.fromHtml("甲方：<font color=#1791ff>" + getIntent().getStringExtra("name2") + "</font>"));
            secondTxt.setText(Html.fromHtml("乙方：<font color=#1791ff>" + getIntent().getStringExtra("name") + "</font>"));
        }
        // The date strings are split on "-" and read as year, month and day at indexes 0 to 2.
        String[] start = DateUtils.getCurrentDate().toString().split("-");
        String[] end = DateUtils.getDelayOneYear().toString().split("-");
        contentTxt6.setText("\t\t\t\t本协议期限为一年，自 " + start[0] + " 年 " + start[1] + " 月 " + start[2] + " 日至 " + end[0] + " 年 " + end[1] + " 月 " + end[2] + " 日止。");


        // The signing date equals the start date of the term.
        contentTxt7.setText("签订日期：" + start[0] + "年" + start[1] + "月" + start[2] + "日");

    }


    @Override
    public void setListener() {

    }


    @OnClick({R.id.layout_left, R.id.bottom_layout})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.bottom_layout:
                intent = new Intent();
                // Only the result code reaches the caller; the Intent carries no extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
