/*
 * Shows a co-building agreement between two named parties and returns RESULT_OK to its caller when
 * the bottom area is tapped. The intent must carry "from", "name" and "name2"; "from" decides
 * which name is printed as first party and which as second. initView fills in the party lines,
 * seven numbered clauses rendered as HTML, and a one-year term and signing date built from
 * DateUtils. The back area leaves through onBackPressed without setting a result here.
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

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.layout_left)
    View backView;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.first_party_text)
    TextView firstTxt;

    @BindView(R.id.second_party_text)
    TextView secondTxt;


    @BindView(R.id.content1)
    TextView contentTxt1;

    @BindView(R.id.content2)
    TextView contentTxt2;

    @BindView(R.id.content3)
    TextView contentTxt3;

    @BindView(R.id.content4)
    TextView contentTxt4;

    @BindView(R.id.content5)
    TextView contentTxt5;

    @BindView(R.id.content50)
    TextView contentTxt50;

    @BindView(R.id.content51)
    TextView contentTxt51;

    @BindView(R.id.content6)
    TextView contentTxt6;

    @BindView(R.id.content7)
    TextView contentTxt7;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);

    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.twining_gz_title));
        backView.setVisibility(View.VISIBLE);

        // When "from" is "wait", name is the first party and name2 the second; any other value
        // swaps them. The "from" extra is dereferenced directly, so it must be present.
        if (getIntent().getStringExtra("from").equals("wait")) {
            // The name is wrapped in a font tag so that, after Html.fromHtml, only the name
            // appears in the highlight colour.
            firstTxt.setText(Html.fromHtml("甲方：<font color=#1791ff>" + getIntent().getStringExtra("name") + "</font>"));
            secondTxt.setText(Html.fromHtml("乙方：<font color=#1791ff>" + getIntent().getStringExtra("name2") + "</font>"));
        } else {
            firstTxt.setText(Html.fromHtml("甲方：<font color=#1791ff>" + getIntent().getStringExtra("name2") + "</font>"));
            secondTxt.setText(Html.fromHtml("乙方：<font color=#1791ff>" + getIntent().getStringExtra("name") + "</font>"));
        }

        // HTML collapses plain spaces, so the run of &nbsp; is what indents each clause heading.
        // The heading is bold black and the text after it is plain.
        contentTxt1.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1、签订一个共建协议。" + "</font></strong>" + "通过线上和线下形式，签订共建协议，明确双方共建的内容，共同履行“公共服务、公共管理、公共安全”的职责。"));
        contentTxt2.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2、建立一个共建单位微信群。" + "</font></strong>" + "加强共建双方交流互动，互通工作信息，商议党建活动，交流工作经验。"));
        contentTxt3.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3、明确一个服务协作区。" + "</font></strong>" + "根据实际情况，共建双方在居民区范围内，商定一块服务协作区域，共同开展清洁家园、创全宣传等活动。"));
        contentTxt4.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;4、有一张服务清单。" + "</font></strong>" + "共建双方要充分挖掘利用各自资源优势，共同开展各类党建活动，在活动中实现供需对接，资源共享。"));
        contentTxt5.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;5、完成一次社区报到。" + "</font></strong>" + "驻区单位党组织及在职党员主动社区报到，认领服务项目，发挥党员先锋模范作用。"));
        // The sixth and seventh clauses go into content50 and content51, while content6 and
        // content7 hold the term and the signing date.
        contentTxt50.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;6、给驻区单位和在职党员一个反馈。" + "</font></strong>" + "年底社区党组织根据参与情况对报到的驻区单位和党员反馈一年来的社区表现。"));
        contentTxt51.setText(Html.fromHtml("<strong><font color=#000000>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;7、开展一次成果展示。" + "</font></strong>" + "及时总结双方共建活动成果，在街道、社区进行集中展示，营造浓厚共建氛围。"));

        // Both dates are split on "-" and indexes 0, 1 and 2 are read as year, month and day, so
        // each string form needs at least three parts.
        String[] start = DateUtils.getCurrentDate().toString().split("-");
        String[] end = DateUtils.getDelayOneYear().toString().split("-");
        // Tabs work for indenting here because this text is set as a plain string, not as HTML.
        contentTxt6.setText("\t\t\t\t本协议期限为一年，自 " + start[0] + " 年 " + start[1] + " 月 " + start[2] + " 日至 " + end[0] + " 年 " + end[1] + " 月 " + end[2] + " 日止。");


        // The signing date reuses the start date, so it always equals the first day of the term.
        contentTxt7.setText("签订日期：" + start[0] + "年" + start[1] + "月" + start[2] + "日");


    }


    @Override
    public void setListener() {

    }


    /**
     * Both ids share one handler and are told apart by view id.
     */
    @OnClick({R.id.layout_left, R.id.bottom_layout})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.bottom_layout:
                intent = new Intent();
                // The empty Intent carries no data; the caller learns only the result code.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
