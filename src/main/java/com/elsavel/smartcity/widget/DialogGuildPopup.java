/*
 * Shows a dimmed overlay that holds one tappable guide image. Each of the three init methods
 * inflates the same layout, swaps in its own drawable, and positions it with its own pixel
 * margins, padding and gravity. Outside touches do not close the overlay, so a tap on the image is
 * the only exit. That tap calls the positive listener and then dismisses the window, so
 * setonPositiveClickListener must be called before the user can tap. The init methods read only
 * mContext from what the constructors store.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.elsavel.smartcity.R;

import java.util.ArrayList;

/**
 * 自定义引导弹窗(点击图片触发事件)
 */
public class DialogGuildPopup {
	private Context mContext;
	/**
	 * Holds the most recently created window; the image tap dismisses it.
	 */
	private CustomPopWindow mPopWindow;//自定义PopWindow
	private FullHeightListView content;

	private TextView title;
	private TextView positive;
	private TextView negative;
	private String titleText;
	private String positiveText;
	private String negativeText;
	private String[] contentText;
	private String contentString;
	private ArrayList<String> imageList;
	private int mX,mY;
	private int index;
	private Solve7PopupWindow popupWindow;
	/**
	 * Called on an image tap; a null listener throws before the window is dismissed.
	 */
	public onPositiveClickListener listener;
	private onRegisClickListener relistener;

	public DialogGuildPopup(Context context) {
		mContext = context;
	}

	public DialogGuildPopup(Context context, String title) {
		mContext = context;
		this.titleText = title;
	}

	public DialogGuildPopup(Context context, int x, int y) {
		mContext = context;
		this.mX = x;
		this.mY = y;
	}

	/**
	 * The image fills the layout; left 400 and top 600 pixel margins push it toward the lower
	 * right, and the window is centred.
	 */
	public void initPopupWindowReport(View v) {
		if (popupWindow == null) {
			//处理popWindow 显示内容
			View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_layout, null);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout);
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.splash_sign);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(400,600,0,0);
			imageView.setLayoutParams(layoutParams);
			// Clearing the layout first leaves the guide image as its only child.
			layout.removeAllViews();
			layout.addView(imageView);
			//创建并显示popWindow
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick();
					mPopWindow.dissmiss();
				}
			});
			mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
					.setView(contentView)
					.enableBackgroundDark(true)
					.setBgDarkAlpha(0.5f)
					.enableOutsideTouchableDissmiss(false)
					.create();
			mPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * Same flow as the report guide, with a 280-pixel left margin and 280 pixels of bottom padding
	 * that lift the image's content.
	 */
	public void initPopupWindowClaim(View v) {
		if (popupWindow == null) {
			//处理popWindow 显示内容
			View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_layout, null);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout);
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.splash_claim);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(280,0,0,0);
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(0,0,0,280);
			layout.removeAllViews();
			layout.addView(imageView);
			//创建并显示popWindow
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick();
					mPopWindow.dissmiss();
				}
			});
			mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
					.setView(contentView)
					.enableBackgroundDark(true)
					.setBgDarkAlpha(0.5f)
					.enableOutsideTouchableDissmiss(false)
					.create();
			mPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * Unlike the other two, the image is WRAP_CONTENT, so the 460 left margin and 100 top padding
	 * place it at its natural size. The window is anchored to the top instead of the centre.
	 */
	public void initPopupWindowJion(View v) {
		if (popupWindow == null) {
			//处理popWindow 显示内容
			View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_layout, null);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout);
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.splash_jion);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(460,0,0,0);
			imageView.setPadding(0,100,0,0);
			imageView.setLayoutParams(layoutParams);
			layout.removeAllViews();
			layout.addView(imageView);
			//创建并显示popWindow
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick();
					mPopWindow.dissmiss();
				}
			});
			mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
					.setView(contentView)
					.enableBackgroundDark(true)
					.setBgDarkAlpha(0.5f)
					.enableOutsideTouchableDissmiss(false)
					.create();
			mPopWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
		}
	}

	public void setonPositiveClickListener(onPositiveClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores a two-callback listener.
	 */
	public void setonRegisClickListener(onRegisClickListener relistener) {
		this.relistener = relistener;
	}

	public interface onPositiveClickListener {
		void onClick();
	}

	public interface onRegisClickListener {
		void onClick1();
		void onClick0();
	}
}
