/*
 * Each init method inflates a fresh layout, fills it through showNormal or the photo pager, and
 * opens a new Solve7PopupWindow that replaces the one held in popupWindow. Which constructor
 * filled which fields decides what an init method displays, so a caller pairs a constructor with
 * the init method that reads those fields. Button texts are paired with ACTION_* codes, and
 * doAction routes each code to the listener registered through the matching setter, which must be
 * set before such a button is clicked.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;

import java.util.ArrayList;

// The app's popup dialogs: a full-screen dimmed PopupWindow with a card of title,
// text and up to three buttons (popup_dialog_normal), or a swipeable photo viewer
// (popup_dialog_photo). Every button closes the popup, then calls the listener its init method names.
public class DialogPopup {
    /**
     * Codes passed from the init methods to setButton and read back in doAction; ACTION_DISMISS
     * has no case there, so its button only closes the popup.
     */
    private static final int ACTION_DISMISS = 0;
    private static final int ACTION_POSITIVE = 1;
    /**
     * Routed to onRegisClickListener.onClick0 and onClick1.
     */
    private static final int ACTION_REGIS0 = 2;
    private static final int ACTION_REGIS1 = 3;
    /**
     * Routed to the three methods of onSignClickListener.
     */
    private static final int ACTION_SIGN0 = 4;
    private static final int ACTION_SIGN1 = 5;
    private static final int ACTION_SIGN2 = 6;
    /**
     * Opens the dialer with positiveText as the number.
     */
    private static final int ACTION_DIAL = 7;

    private Context mContext;
    /**
     * Replaced by every init call; disMiss closes whichever popup was shown last, so an init
     * method must run before it.
     */
    private Solve7PopupWindow popupWindow;
    private String titleText;
    private String positiveText;
    private String negativeText;
    private String[] contentText;
    private String nameText;
    private String phoneText;
    private ArrayList<String> imageList;
    /**
     * Zero-based page the photo viewer opens on.
     */
    private int index;
    /**
     * When null, ACTION_POSITIVE only closes the popup.
     */
    public onPositiveClickListener listener;
    private onRegisClickListener relistener;
    private onSignClickListener signListener;

    /**
     * Title-only form, as read by initCliamPopupWindow and initTwinningListPopupWindow; the other
     * fields stay null, and a null button text hides its button.
     */
    public DialogPopup(Context context, String title) {
        mContext = context;
        this.titleText = title;
    }

    /**
     * The two strings are read per init method: (message, button) for initPopupWindowSingle, the
     * two choices for initPopupWindowNo, (contact name, phone) for initJionPopupWindow and
     * (days signed in a row, points) for initPopupWindowSign.
     */
    public DialogPopup(Context context, String title, String positive) {
        mContext = context;
        this.titleText = title;
        this.positiveText = positive;
    }

    /**
     * Name and phone are read only by initRepCliamPopupWindow.
     */
    public DialogPopup(Context context, String title, String name, String phone) {
        mContext = context;
        this.titleText = title;
        this.nameText = name;
        this.phoneText = phone;
    }

    /**
     * negativeText stays null with this form, so initPopupWindow shows no negative button.
     */
    public DialogPopup(Context context, String title, String[] content, String positive) {
        mContext = context;
        this.titleText = title;
        this.contentText = content;
        this.positiveText = positive;
    }

    // The only 5-argument constructor, so callers may pass null as content.
    public DialogPopup(Context context, String title, String[] content, String positive, String negative) {
        mContext = context;
        this.titleText = title;
        this.contentText = content;
        this.positiveText = positive;
        this.negativeText = negative;
    }

    /**
     * Photo-viewer form: imageList must be non-null, and title should be the starting label, since
     * the page listener rewrites it only after a page change.
     */
    public DialogPopup(Context context, String title, ArrayList<String> imageList, int index) {
        mContext = context;
        this.titleText = title;
        this.imageList = imageList;
        this.index = index;
    }

    /** Title, content lines, positive (onPositiveClickListener) and negative (close) buttons. */
    public void initPopupWindow(View v) {
        // A null negativeText hides the negative button; null or empty joined content hides the
        // body.
        showNormal(v, titleText, join(contentText),
                positiveText, ACTION_POSITIVE, negativeText, ACTION_DISMISS, null, ACTION_DISMISS);
    }

    /** Title, content lines and one positive button. */
    public void initPopupWindowSingleDownload(View v) {
        showNormal(v, titleText, join(contentText),
                positiveText, ACTION_POSITIVE, null, ACTION_DISMISS, null, ACTION_DISMISS);
    }

    /** A notice: the message and one button that closes it. */
    public void initPopupWindowSingle(View v) {
        // The message goes in the body instead of the title.
        showNormal(v, "提示", titleText,
                positiveText, ACTION_POSITIVE, null, ACTION_DISMISS, null, ACTION_DISMISS);
    }

    /** Two choices: the first string calls onClick0, the second onClick1. */
    public void initPopupWindowNo(View v) {
        // No body; the third button only closes.
        showNormal(v, "请选择", null,
                titleText, ACTION_REGIS0, positiveText, ACTION_REGIS1, "取消", ACTION_DISMISS);
    }

    /** Claim done: "去参与" calls onPositiveClickListener. */
    public void initCliamPopupWindow(View v) {
        showNormal(v, titleText, null,
                "去参与", ACTION_POSITIVE, "关闭", ACTION_DISMISS, null, ACTION_DISMISS);
    }

    /** Shows an organisation's full name. */
    public void initTwinningListPopupWindow(View v) {
        showNormal(v, "组织名称", titleText,
                "确定", ACTION_DISMISS, null, ACTION_DISMISS, null, ACTION_DISMISS);
    }

    /** After joining: the positive text calls onClick1, the negative text onClick0. */
    public void initDoubJionPopupWindow(View v) {
        showNormal(v, titleText, join(contentText),
                positiveText, ACTION_REGIS1, negativeText, ACTION_REGIS0, null, ACTION_DISMISS);
    }

    /** Sign-up contact (the two strings are name and phone); a button opens the dialer with the phone. */
    public void initJionPopupWindow(View v) {
        // titleText is shown as the contact and positiveText as the phone, which the dial action
        // reuses as the number.
        showNormal(v, "报名请联系", "联系人：" + titleText + "\n联系电话：" + positiveText,
                "拨打电话", ACTION_DIAL, "取消", ACTION_DISMISS, null, ACTION_DISMISS);
    }

    /** Report done, with the contact: "确定" calls onClick0, "去认领" onClick1. */
    public void initRepCliamPopupWindow(View v) {
        showNormal(v, titleText, "联系人：" + nameText + "\n联系电话：" + phoneText,
                "确定", ACTION_REGIS0, "去认领", ACTION_REGIS1, null, ACTION_DISMISS);
    }

    /** Signed in (the two strings are the days in a row and the points): claim, join and handle buttons. */
    public void initPopupWindowSign(View v) {
        // Example: titleText "7" and positiveText "20" give the body 已连续签到7天，获得积分20分; all three
        // buttons need onSignClickListener set.
        showNormal(v, "签到成功", "已连续签到" + titleText + "天，获得积分" + positiveText + "分",
                "去认领", ACTION_SIGN0, "去参与", ACTION_SIGN1, "去办理", ACTION_SIGN2);
    }

    /** Full-screen photos from imageList, starting at index; the title shows "n/total", a tap closes. */
    public void initPhotoDetailPopupWindow(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_photo, null);
        final TextView indexTxt = (TextView) view.findViewById(R.id.popup_dialog_index);
        ViewPager pager = (ViewPager) view.findViewById(R.id.popup_dialog_pager);
        indexTxt.setText(titleText);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // imageList is read on every call, so it must not be null.
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // test is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide fills the view asynchronously from the entry at this position.
                Glide.with(mContext).load(imageList.get(position)).into(image);
                // Tapping any photo closes the whole viewer.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disMiss();
                    }
                });
                // The pager does not attach page views itself; the adapter must add the view
                // before returning it.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem when the page leaves the range the pager
                // keeps.
                container.removeView((View) object);
            }
        });
        // Set before the listener is added, so the opening page does not trigger onPageSelected
        // and the title keeps titleText.
        pager.setCurrentItem(index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: moving to position 2 of 5 images shows 3/5.
                indexTxt.setText((position + 1) + "/" + imageList.size());
            }
        });
        show(v, view);
    }

    public void disMiss() {
        // Fails if no init method has shown a popup yet, since popupWindow is only set in show.
        popupWindow.dismiss();
    }

    private void showNormal(View v, String title, String content, String button0, int action0,
                            String button1, int action1, String button2, int action2) {
        // Every normal dialog shares this layout; title, content and button views it does not use
        // are hidden rather than left blank.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_normal, null);
        setText((TextView) view.findViewById(R.id.popup_dialog_title), title);
        setText((TextView) view.findViewById(R.id.popup_dialog_content), content);
        setButton(view, R.id.popup_dialog_button0, button0, action0);
        setButton(view, R.id.popup_dialog_button1, button1, action1);
        setButton(view, R.id.popup_dialog_button2, button2, action2);
        show(v, view);
    }

    private void show(View v, View view) {
        // MATCH_PARENT in both directions makes the window span the whole screen around the card.
        popupWindow = new Solve7PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup, not the screen below it, receives key input while shown.
        popupWindow.setFocusable(true);
        // v only supplies the window to attach to; CENTER with zero offsets centres the popup.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private static String join(String[] lines) {
        // Example: {"a", "b"} becomes "a\nb"; a null array stays null, so setText hides the
        // content view.
        return lines == null ? null : TextUtils.join("\n", lines);
    }

    private static void setText(TextView textView, String text) {
        // Null and empty both hide the view; nothing here makes it visible again, which holds
        // because each dialog inflates fresh views.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    private void setButton(View root, int id, String text, final int action) {
        TextView button = (TextView) root.findViewById(id);
        // Only null hides a button; an empty string still shows a blank clickable one.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the action runs, so listeners run with this dialog
                // already gone.
                disMiss();
                doAction(action);
            }
        });
    }

    private void doAction(int action) {
        switch (action) {
            case ACTION_POSITIVE:
                // Notices are shown without a listener.
                if (listener != null) {
                    listener.onClick();
                }
                break;
            case ACTION_REGIS0:
                // setonRegisClickListener must have been called before a button using
                // ACTION_REGIS0 or ACTION_REGIS1 is clicked.
                relistener.onClick0();
                break;
            case ACTION_REGIS1:
                relistener.onClick1();
                break;
            case ACTION_SIGN0:
                // Likewise setonSignClickListener must be set before any button of
                // initPopupWindowSign is clicked.
                signListener.onClick0();
                break;
            case ACTION_SIGN1:
                signListener.onClick1();
                break;
            case ACTION_SIGN2:
                signListener.onClick2();
                break;
            case ACTION_DIAL:
                // ACTION_DIAL only opens the dialer prefilled with the number; placing the call is
                // left to the user.
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + positiveText)));
                break;
            default:
                // ACTION_DISMISS lands here, since the click has already closed the popup.
                break;
        }
    }

    public void setonPositiveClickListener(onPositiveClickListener listener) {
        this.listener = listener;
    }

    public void setonRegisClickListener(onRegisClickListener relistener) {
        this.relistener = relistener;
    }

    public void setonSignClickListener(onSignClickListener signListener) {
        this.signListener = signListener;
    }

    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onRegisClickListener {
        void onClick0();

        void onClick1();
    }

    public interface onSignClickListener {
        void onClick0();

        void onClick1();

        void onClick2();
    }
}
