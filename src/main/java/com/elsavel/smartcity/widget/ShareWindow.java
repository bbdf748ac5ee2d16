/*
 * A bottom popup with three share targets and a cancel button. Taps on the targets are passed to
 * OnShareClickListener as action codes, and cancel dismisses the window. showPopupWindow dims the
 * host Activity, and the overridden dismiss restores it, so every dismissal through dismiss resets
 * the alpha. The context must be an Activity because the dimming casts it.
 */
package com.elsavel.smartcity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elsavel.smartcity.R;

/**
 * 分享
 */
public class ShareWindow extends PopupWindow {

    private Context context;
    private OnShareClickListener onShareClickListener;
    private boolean isEnglish;

    public ShareWindow(Context context) {
        this.context = context;
        initView();
    }

    public ShareWindow(Context context, boolean isEnglish) {
        this.context = context;
        this.isEnglish = isEnglish;
        initView();
    }

    /**
     * Called by both constructors, so the layout and listeners are set up once, when the window is
     * created.
     */
    private void initView() {
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_share_window, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window gets a background so that outside touches and the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style); //设置加载动画

        // All four views share one listener, which branches on the view id.
        contentView.findViewById(R.id.layout_we_chat).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.layout_we_chat_circle).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.layout_wei_bo).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.button_cancel).setOnClickListener(onClickListener);
    }

    public interface OnShareClickListener {
        void OnShareClick(int action);
    }

    /**
     * Action codes passed to the listener: 0 for a WeChat chat, 1 for Moments, 2 for Weibo. Taps
     * with no listener do nothing, and the share targets do not dismiss the window.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_we_chat:
                    if (onShareClickListener != null)
                        onShareClickListener.OnShareClick(0);
                    break;
                case R.id.layout_we_chat_circle:
                    if (onShareClickListener != null)
                        onShareClickListener.OnShareClick(1);
                    break;
                case R.id.layout_wei_bo:
                    if (onShareClickListener != null)
                        onShareClickListener.OnShareClick(2);
                    break;
                case R.id.button_cancel:
                    dismiss();
                    break;
            }

        }
    };

    /**
     * 设置背景透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // The cast throws if the context is not an Activity. FLAG_DIM_BEHIND is added on every
        // call, including the restore to 1f, and is never cleared.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * The check stops a second show from dimming the window again while it is already open.
     */
    public void showPopupWindow(View rootView) {
        if (!isShowing()) {
            setBackgroundAlpha(0.5f);
            showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * super.dismiss runs first, then the alpha goes back to 1, so the dim is cleared however
     * dismiss is reached.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * May be null; taps on the share targets then do nothing.
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }
}
