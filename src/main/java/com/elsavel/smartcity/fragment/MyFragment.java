/*
 * Inflates the personal tab and, on each resume, parses the stored login JSON with Gson to fill in
 * the user name and head portrait. The annotated fields are filled, and the six entry rows' clicks
 * routed to OnClick, by the ButterKnife binder, which writes the fields directly and so needs them
 * package-visible. initView and setListener stay empty because the annotations cover views and
 * clicks.
 */
package com.elsavel.smartcity.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.PerInformationActivity;
import com.elsavel.smartcity.activity.my.activity.MyAcTActivity;
import com.elsavel.smartcity.activity.my.activity.MyClaimActivity;
import com.elsavel.smartcity.activity.my.activity.MyIntegralActivity;
import com.elsavel.smartcity.activity.my.activity.MyReadActivity;
import com.elsavel.smartcity.activity.my.activity.ThumbsUpActivity;
import com.elsavel.smartcity.base.BaseFragment;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.CircleImageView;

/**
 * "My" tab: the stored user's name and head portrait, and the entries to the profile, my
 * activities, claims, integral, reads and likes.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.double_list_img_head)
    CircleImageView headImg;
    @BindView(R.id.my_name)
    TextView nameTxt;
    @BindView(R.id.per_info_layout)
    View perInfoView;
    @BindView(R.id.my_activity_layout)
    View myActView;
    @BindView(R.id.my_claim_layout)
    View myClaimView;
    @BindView(R.id.my_integral_layout)
    View myIntegralView;
    @BindView(R.id.my_read_layout)
    View myReadView;
    @BindView(R.id.my_thumbs_up_layout)
    View thumbsUpView;

    @Override
    public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // adds it to container.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a name or portrait changed on the profile screen shows on
        // return.
        if (LoginSP.loadLogininfo(getActivity()) != null) {
            // When no login is stored nothing is updated, and the views keep what the layout or an
            // earlier resume put there.
            String loginInfo = LoginSP.loadLogininfo(getActivity());
            // Input that parses to no object yields null, which the next check skips.
            UserBean bean = new Gson().fromJson(loginInfo, UserBean.class);
            if (bean != null) {
                nameTxt.setText(bean.getUserName());
                // Only a non-empty path goes to Glide, which shows the small default image while
                // loading and on failure; a null or empty path gets the large default image
                // instead.
                if ((bean.getHeadPortrait() != null) && (!"".equals(bean.getHeadPortrait()))) {
                    Glide.with(this).load(bean.getHeadPortrait()).placeholder(R.drawable.cycimage_small).dontAnimate().error(R.drawable.cycimage_small).into(headImg);
                } else {
                    headImg.setImageResource(R.drawable.cycimage_big);
                }
            }
        }
    }

    /**
     * These ids must match the rows the view binder wires up, since it calls this method for each
     * of the six.
     */
    @OnClick({R.id.per_info_layout, R.id.my_activity_layout, R.id.my_claim_layout, R.id.my_integral_layout,
            R.id.my_read_layout, R.id.my_thumbs_up_layout})
    public void OnClick(View v) {
        // Dispatches on the clicked row's id; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.per_info_layout:
                startActivity(new Intent(getActivity(), PerInformationActivity.class));
                break;
            case R.id.my_activity_layout:
                startActivity(new Intent(getActivity(), MyAcTActivity.class));
                break;
            case R.id.my_claim_layout:
                startActivity(new Intent(getActivity(), MyClaimActivity.class));
                break;
            case R.id.my_integral_layout:
                startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                break;
            case R.id.my_read_layout:
                startActivity(new Intent(getActivity(), MyReadActivity.class));
                break;
            case R.id.my_thumbs_up_layout:
                startActivity(new Intent(getActivity(), ThumbsUpActivity.class));
                break;
        }
    }
}
