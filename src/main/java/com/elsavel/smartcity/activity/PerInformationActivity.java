/*
 * Shows the logged-in user's profile (phone, name, sex, id number, birthday, party join date and
 * head image) from the login JSON stored in LoginSP, and opens ChangePerInfoActivity with a title
 * and the current value when a row is tapped. Tapping the head image opens a bottom popup whose
 * buttons, handled in onClick, start either the camera (request code 1) or a gallery picker
 * (request code 0). onActivityResult resolves the chosen file, scales and compresses it, and hands
 * it to PerInfoPresenter for upload while a loading dialog shows. The presenter answers through
 * UpLoadPhotoSuccess or failed; on success the new URL is written back into the stored login JSON.
 */
package com.elsavel.smartcity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.my.activity.ChangePerInfoActivity;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.presenter.PerInfoPresenter;
import com.elsavel.smartcity.fragment.view.PerInfoView;
import com.elsavel.smartcity.modle.PicBean;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.utils.ChangeBitmapToFile;
import com.elsavel.smartcity.utils.DateUtil;
import com.elsavel.smartcity.utils.FileUtils;
import com.elsavel.smartcity.utils.ImageUtils;
import com.elsavel.smartcity.utils.InfoHelper;
import com.elsavel.smartcity.utils.MediaUtils;
import com.elsavel.smartcity.utils.StringUtils;
import com.elsavel.smartcity.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * View.OnClickListener serves only the popup's buttons; the profile rows use the annotated OnClick
 * method, and PerInfoView is the interface the presenter reports upload results through.
 */
public class PerInformationActivity extends BaseActivity implements View.OnClickListener, PerInfoView {
    @BindView(R.id.activity_per_information)
    View layout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.phone_layout)
    View phoneView;
    @BindView(R.id.register_telephone_number)
    TextView teleTxt;
    @BindView(R.id.name_layout)
    View nameView;
    @BindView(R.id.register_name)
    TextView nameTxt;
    @BindView(R.id.sex_layout)
    View sexView;
    @BindView(R.id.register_sex)
    TextView sexTxt;
    @BindView(R.id.id_number_layout)
    View idNumberView;
    @BindView(R.id.register_id_number)
    TextView idNumberTxt;
    @BindView(R.id.birdthday_layout)
    View birdthdayView;
    @BindView(R.id.register_birdthday)
    TextView birdthdayTxt;
    @BindView(R.id.jion_in_party_time_layout)
    View jionInTimeView;
    @BindView(R.id.register_jion_in_party_time)
    TextView jionInTimeTxt;
    @BindView(R.id.double_list_img_head)
    CircleImageView headImg;

    /**
     * Parsed in onResume and read by initData and the party-time click; bean is parsed from the
     * same stored string but is the copy whose head portrait is updated and saved back.
     */
    private UserBean loginBean;
    private PerInfoPresenter perInfoPresenter;
    private String userId;
    private PicBean piBean;
    private String fileNames;
    /**
     * Full path the camera is told to write to; set before launching the camera and read again in
     * onActivityResult for request code 1.
     */
    private String theSmall;
    private String thisLarge;
    private Uri originalUri;
    private UserBean bean;
    private PopupWindow popupWindow;
    private Intent intent;
    private String path;
    private Bitmap bitmap;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // This one-argument call is the platform's layout-id overload, not a call back into this
        // Bundle method.
        setContentView(R.layout.activity_per_information);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.person_info));
        backView.setVisibility(View.VISIBLE);
        // The presenter receives this activity as its PerInfoView, so upload results come back to
        // UpLoadPhotoSuccess or failed.
        perInfoPresenter = new PerInfoPresenter(this);
    }

    @Override
    public void setListener() {
        // userId stays null when nothing is stored; string concatenation then puts the text "null"
        // into the compressed file name built in onActivityResult.
        if (LoginSP.loadUserId(this) != null) {
            userId = LoginSP.loadUserId(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once, so changes written to LoginSP while another
        // screen was in front show on return.
        if (LoginSP.loadLogininfo(PerInformationActivity.this) != null) {
            String loginInfo = LoginSP.loadLogininfo(PerInformationActivity.this);
            loginBean = (new Gson()).fromJson(loginInfo, UserBean.class);
        }
        // initData dereferences loginBean, so it needs login info to have been stored.
        initData();
        if (LoginSP.loadLogininfo(this) != null) {
            String loginInfo = LoginSP.loadLogininfo(this);
            bean = (new Gson()).fromJson(loginInfo, UserBean.class);
            if (bean != null) {
                // A missing or empty portrait URL shows the large default image; otherwise Glide
                // loads the URL, showing the small default image while loading and on error.
                if ((bean.getHeadPortrait() != null) && (!"".equals(bean.getHeadPortrait()))) {
                    Glide.with(this).load(bean.getHeadPortrait()).placeholder(R.drawable.cycimage_small).dontAnimate().error(R.drawable.cycimage_small).into(headImg);
                } else {
                    headImg.setImageResource(R.drawable.cycimage_big);
                }
            }
        }
    }

    private void initData() {
        teleTxt.setText(loginBean.getTelephone());
        nameTxt.setText(loginBean.getUserName());
        // Stored sex codes map to display text: "M" shows 男, "W" shows 女, and any other value is
        // shown as stored.
        if (loginBean.getSex().equals("M")) {
            sexTxt.setText("男");
        } else if (loginBean.getSex().equals("W")) {
            sexTxt.setText("女");
        } else {
            sexTxt.setText(loginBean.getSex());
        }
        // A birthday of 0 counts as unset and leaves the text unchanged; any other value is
        // formatted by DateUtil.
        if (loginBean.getBirthDay() != 0l) {
            birdthdayTxt.setText(DateUtil.DateLongToString(loginBean.getBirthDay()));
        }
        if (loginBean != null) {
            jionInTimeTxt.setText(loginBean.getJoinOrgDate());
        }
        idNumberTxt.setText(loginBean.getCardNo());
    }

    @OnClick({R.id.name_layout, R.id.double_list_img_head, R.id.phone_layout, R.id.sex_layout, R.id.id_number_layout, R.id.birdthday_layout, R.id.jion_in_party_time_layout, R.id.layout_left})
    public void OnClick(View v) {
        // Every row except the head image and back button opens the same edit screen, passing its
        // localized title as "title" and the text now displayed as "value".
        switch (v.getId()) {
            // 头像修改
            case R.id.double_list_img_head:
                initPopupWindow();
                break;
            // 手机号修改
            case R.id.phone_layout:
                startActivity(new Intent(PerInformationActivity.this, ChangePerInfoActivity.class).putExtra("title", getResources().getString(R.string.register_telephone_number)).putExtra("value", teleTxt.getText().toString()));
                break;
            // 用户名修改
            case R.id.name_layout:
                startActivity(new Intent(PerInformationActivity.this, ChangePerInfoActivity.class).
                        putExtra("title", getResources().getString(R.string.register_name)).
                        putExtra("value", nameTxt.getText().toString()));
                break;
            // 性别修改
            case R.id.sex_layout:
                startActivity(new Intent(PerInformationActivity.this, ChangePerInfoActivity.class).
                        putExtra("title", getResources().getString(R.string.register_sex)).
                        putExtra("value", sexTxt.getText().toString()));
                break;
            // 身份证
            case R.id.id_number_layout:
                startActivity(new Intent(PerInformationActivity.this, ChangePerInfoActivity.class).
                        putExtra("title", getResources().getString(R.string.register_id_number)).
                        putExtra("value", idNumberTxt.getText().toString()));
                break;
            // 出生日期
            case R.id.birdthday_layout:
                startActivity(new Intent(PerInformationActivity.this, ChangePerInfoActivity.class).
                        putExtra("title", getResources().getString(R.string.register_birdthday)).
                        putExtra("value", birdthdayTxt.getText().toString()));
                break;
            // 入党时间
            case R.id.jion_in_party_time_layout:
                // The join time opens the editor for any type other than "CR"; for "CR" with an
                // empty isReport only a toast appears, and for "CR" with a non-empty isReport the
                // tap does nothing.
                if (loginBean.getType().equals("CR")) {
                    if (loginBean.getIsReport().equals("")) {
                        showToast(getResources().getString(R.string.home_report_isnotParty));
                    }
                } else {
                    startActivity(new Intent(PerInformationActivity.this, ChangePerInfoActivity.class).
                            putExtra("title", getResources().getString(R.string.register_jion_in_party_time)).
                            putExtra("value", jionInTimeTxt.getText().toString()));
                }
                break;
            // 标题栏返回
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    private void initPopupWindow() {
        // The popup and its buttons are built once and reused on later taps; the buttons report to
        // this activity's onClick.
        if (popupWindow == null) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_annex, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button photoBtn = (Button) view.findViewById(R.id.popup_photo);
            Button albumBtn = (Button) view.findViewById(R.id.popup_album);
            Button cancelBtn = (Button) view.findViewById(R.id.popup_cancel);
            photoBtn.setOnClickListener(this);
            albumBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to half opacity while the popup shows; the dismiss listener restores
        // full opacity however the popup closes.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_photo:
                popupWindow.dismiss();
                // The photo goes to a file under the camera path named from
                // InfoHelper.getFileName; theSmall keeps its full path so onActivityResult can
                // find it.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String camerName = InfoHelper.getFileName();
                String fileName = "DCIM/Camera/SmartParty"
                        + camerName + ".jpg";
                fileNames = camerName + ".jpg";
                File camerFile = new File(InfoHelper.getCamerPath(),
                        fileName);
                theSmall = InfoHelper.getCamerPath() + fileName;
                thisLarge = ImageUtils
                        .getLatestImage(PerInformationActivity.this);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    originalUri = Uri.fromFile(camerFile);
                } else {
                    originalUri = FileProvider
                            .getUriForFile(
                                    PerInformationActivity.this,
                                    "com.elsavel.smartcity.provider",
                                    camerFile);
                }
                // With MediaStore.EXTRA_OUTPUT set, the camera writes into camerFile and returns no
                // image data in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
                // Request code 1 marks a camera result in onActivityResult.
                startActivityForResult(intent, 1);
                break;

            case R.id.popup_album:
                popupWindow.dismiss();
                // Request code 0 marks a gallery pick; Intent.setType below clears the data Uri
                // set here, so the picker is matched by the image type alone.
                intent = new Intent(Intent.ACTION_GET_CONTENT,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、
                // image/png等的类型"
                intent.setType("image/*");
                startActivityForResult(intent, 0);
                break;

            case R.id.popup_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requstCode, int resultCode, Intent data) {
        super.onActivityResult(requstCode, resultCode, data);
        // Codes match those set in onClick: 0 is a gallery pick and 1 a camera shot.
        if (requstCode == 0) {
            super.onActivityResult(requstCode, resultCode, data);
            if (Activity.RESULT_OK == resultCode && data != null) {
                Uri thisUri = data.getData();
                String thePath = InfoHelper.getAbsolutePathFromNoStandardUri(thisUri);
                // 如果是标准Uri
                if (StringUtils.isBlank(thePath)) {
                    // 通过URI获取到图片的真实路径
                    thisLarge = ImageUtils.getPathByUri4kitkat(PerInformationActivity.this, thisUri);
                } else {
                    thisLarge = thePath;
                }
                // The file extension decides whether it counts as a picture; anything MediaUtils
                // does not classify as "photo" gets a toast and no upload.
                String mimeType = MediaUtils.getContentType(FileUtils.getFileExtensionName(thisLarge));
                if (!"photo".equals(mimeType)) {
                    Toast.makeText(this, "请选择图片文件！", Toast.LENGTH_SHORT).show();
                } else {
                    String imgName = FileUtils.getFileName(thisLarge);
                    if (thisUri.toString().startsWith("file://")) {
                        path = thisUri.toString().substring(("file://").length());
                    } else {
                        path = thisLarge;
                    }
                    bitmap = ImageUtils.loadImgThumbnail(imgName,
                            MediaStore.Images.Thumbnails.MICRO_KIND, this);
                    // This local bitmap, scaled from path, is the one compressed and uploaded; the
                    // field set just above holds only the thumbnail.
                    Bitmap bitmap = InfoHelper.getScaleBitmap(this, path);
                    // The file name joins the image name, the text "userid" and the user id, e.g.
                    // "x" with id "42" gives "xuserid42".
                    File file = ChangeBitmapToFile.compressImage(bitmap, imgName + "userid" + userId);
                    // 上传图片

                    Map<String, File> map = new HashMap<>();
                    // The presenter gets the file under the key "attachment"; the loading dialog
                    // opened next is closed by UpLoadPhotoSuccess or failed.
                    map.put("attachment", file);
                    perInfoPresenter.getUpLoadPhoto(map);
                    showLoadingDialog();

                }
            }
        } else if (requstCode == 1) {
            super.onActivityResult(requstCode, resultCode, data);
            // Only resultCode is checked because the photo is read back from theSmall, the path
            // given to the camera in onClick, not from the result intent.
            if (Activity.RESULT_OK == resultCode) {
                String fileName = FileUtils.getFileName(theSmall);
                bitmap = InfoHelper.getScaleBitmap(this, theSmall);
                File file = ChangeBitmapToFile.compressImage(bitmap, fileName + "userid" + userId);
                Map<String, File> map = new HashMap<>();
                map.put("attachment", file);
                perInfoPresenter.getUpLoadPhoto(map);
                showLoadingDialog();
            }
        }
    }

    @Override
    public void UpLoadPhotoSuccess(ArrayList<String> urlList) {
        dismissLoadingDialog();
        // Only the first URL is used: it is shown at once, stored in bean and saved as the login
        // JSON so later resumes load it; an empty list is treated as a failed upload.
        if (urlList.size() > 0) {
            Glide.with(this).load(urlList.get(0).toString()).into(headImg);
            bean.setHeadPortrait(urlList.get(0).toString());
            LoginSP.saveLogininfo(this, JSON.toJSONString(bean));
        } else {
            showToast(getResources().getString(R.string.upload_fail));
        }
    }

    @Override
    public void failed(String failReason) {
        // Closes the dialog opened in onActivityResult and shows the presenter's reason unchanged.
        dismissLoadingDialog();
        showToast(failReason);
    }

}
