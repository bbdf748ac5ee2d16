/*
 * Shows details of one MapBean in a popup at the bottom of the screen and dims the host Activity
 * while the popup is open. initPopupWindowMapMark inflates the window on its first call only, then
 * on every call binds the bean's fields and wires the three action entries to
 * onRegisClickListener. The listener must be set before the entries are tapped. isShow and
 * setPopDismiss work only after the first initPopupWindowMapMark call.
 */
package com.elsavel.smartcity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.map.modle.MapBean;
import com.elsavel.smartcity.utils.DateUtil;

public class MapDialogPopup {
    private Context mContext;
    /**
     * Null until the first initPopupWindowMapMark call, and reused after that.
     */
    private Solve7PopupWindow popupWindow;
    private ImageView image;
    private TextView title;
    private ImageView closeImg;
    private TextView addressTxt;
    private TextView nameTxt;
    private TextView partyZaiZhiListTxt;
    private TextView partyListTxt;
    public onPositiveClickListener listener;
    private onRegisClickListener relistener;
    private TextView timeTxt;
    private TextView phoneTxt;
    private TextView integralInfoTxt;

    /**
     * Fixed by the constructor, so every call shows the same bean.
     */
    private MapBean mBean;

    public MapDialogPopup(Context context, MapBean mBean) {
        this.mContext = context;
        this.mBean = mBean;
    }

    /**
     * isPortrait picks the layout only on the first call; later calls reuse the views found then.
     */
    public void initPopupWindowMapMark(View rootView, boolean isPortrait) {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialog;
            if (isPortrait) {
                dialog = inflater.inflate(R.layout.popupwindow_dialog_map_mark, null);
            } else {
                dialog = inflater.inflate(R.layout.popupwindow_horizontal_dialog_map_mark, null);
            }

            //生成PopupWindow
            popupWindow = new Solve7PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            title = (TextView) dialog.findViewById(R.id.title_text);
            closeImg = (ImageView) dialog.findViewById(R.id.close);
            image = (ImageView) dialog.findViewById(R.id.image);
            addressTxt = (TextView) dialog.findViewById(R.id.address_text);
            nameTxt = (TextView) dialog.findViewById(R.id.name_text);
            timeTxt = (TextView) dialog.findViewById(R.id.time_text);
            phoneTxt = (TextView) dialog.findViewById(R.id.phone_text);
            partyListTxt = (TextView) dialog.findViewById(R.id.party_zaice_list);
            partyZaiZhiListTxt = (TextView) dialog.findViewById(R.id.party_zaizhi_list);
            integralInfoTxt = (TextView) dialog.findViewById(R.id.integral_info);

        }

        Log.e("initPopupWindowMapMark", "initPopupWindowMapMark: " + mBean.getType());
        // Calling equals on getType throws if the type is null. Only type "OR" shows the extra
        // list entry.
        if (mBean.getType().equals("OR")) {
            partyZaiZhiListTxt.setVisibility(View.VISIBLE);
        } else {
            partyZaiZhiListTxt.setVisibility(View.GONE);
        }
        //设置背景透明度
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);

        // The popup is given a background so that it can be dismissed by outside touches and by
        // the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style); //设置加载动画

        //设置popupwindow显示的位置，参数依次是参照View，Gravity，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        title.setText(mBean.getName());
        Glide.with(mContext).load(mBean.getPicUrl()).into(image);
        addressTxt.setText(mBean.getDetailAddress());
        nameTxt.setText(mBean.getClerkName());
        // A found time of 0 is shown as blank text rather than formatted as a date.
        if (mBean.getFoundTime() == 0) {
            timeTxt.setText("");
        } else {
            timeTxt.setText(DateUtil.DateLongToString(mBean.getFoundTime()));
        }

        phoneTxt.setText(mBean.getClerkTelephone());
        // Listeners are set again on each call, replacing the previous ones.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // relistener is called after dismiss, so a null listener throws only after the popup has
        // closed.
        partyZaiZhiListTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                relistener.onClick1();
            }
        });
        partyListTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                relistener.onClick0();
            }
        });

        integralInfoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                relistener.onClick2();
            }
        });

        // Brings the window back to full opacity on any dismissal. The dim flag added above stays
        // set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Reports whether the popup is showing now. Throws if called before initPopupWindowMapMark.
     */
    public boolean isShow() {
        if (popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Throws if initPopupWindowMapMark has not run yet, because popupWindow is still null.
     */
    public void setPopDismiss() {
        popupWindow.dismiss();
    }

    public void setonPositiveClickListener(onPositiveClickListener listener) {
        this.listener = listener;
    }

    public void setonRegisClickListener(onRegisClickListener relistener) {
        this.relistener = relistener;
    }

    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onRegisClickListener {
        void onClick0();

        void onClick1();

        void onClick2();

    }
}
