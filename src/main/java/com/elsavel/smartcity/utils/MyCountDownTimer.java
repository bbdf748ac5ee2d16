/*
 * Drives a resend button through a countdown: the constructor saves the label and disables the
 * button at once, each tick rewrites the label with the remaining seconds, and onFinish restores
 * both. Counting begins only when start() is called, and cancel() does not run onFinish.
 */
package com.elsavel.smartcity.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.elsavel.smartcity.R;

/**
 * 获取验证码倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复
 */
public class MyCountDownTimer extends CountDownTimer {
    private View mButton;
    private TextView mTextView;
    private CharSequence mOriginalText;

    public MyCountDownTimer(View button, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
        this.mTextView = textView;
        this.mOriginalText = textView.getText();
        mButton.setSelected(false);
        mButton.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 999 rounds up, so 59001 ms shows 60 and anything from 1 to 1000 ms shows 1.
        mTextView.setText(mTextView.getContext().getString(R.string.utils_count_down,
                (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mButton.setSelected(true);
        mButton.setEnabled(true);
    }
}
