/*
 * Shows a date picker popup at the bottom of the given view. initDate or initYearAndMonth sets
 * showDay, then initPopupWindow inflates a new content view, seeds the pickers with today and
 * shows it; changing year or month recomputes the day picker's range. OK writes the picked date
 * into settingDateTime, closes, then calls the listener, which reads it back through
 * getSettingDateTime. The value is "" until the first OK and keeps its last value after a cancel.
 */
package com.elsavel.smartcity.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.elsavel.smartcity.R;

import java.util.Calendar;

/**
 * 日期选择弹窗：initDate 选年月日(yyyy-MM-dd)，initYearAndMonth 只选年月(yyyy-MM)；
 * 点"确定"后关闭并回调 onDisMiss，"取消"或点外部只关闭
 */
public class DateTimePopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    /**
     * Decides both whether the day picker is shown and which format OK writes.
     */
    private boolean showDay = true;
    private String settingDateTime = "";
    private onDisMissListener mListener;

    public interface onDisMissListener {
        void onDisMiss();
    }

    public DateTimePopup(Context context) {
        this.mContext = context;
    }

    public void setOnDisMissListener(onDisMissListener listener) {
        this.mListener = listener;
    }

    public String getSettingDateTime() {
        return settingDateTime;
    }

    public void initDate(View view) {
        showDay = true;
        initPopupWindow(view);
    }

    public void initYearAndMonth(View view) {
        showDay = false;
        initPopupWindow(view);
    }

    private void initPopupWindow(View parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_date_time, null);
        yearPicker = (NumberPicker) view.findViewById(R.id.date_time_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.date_time_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.date_time_day);
        view.findViewById(R.id.date_time_cancel).setOnClickListener(this);
        view.findViewById(R.id.date_time_ok).setOnClickListener(this);

        // Years run from 1900 to the current year, and the wheel doesn't wrap, so scrolling stops
        // at either end.
        Calendar now = Calendar.getInstance();
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(now.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // The day maximum is set after year and month and before the day value, so today's day
        // falls inside the right range.
        updateDayMax();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayMax();
            }
        };
        // Year is watched as well as month because February's length depends on it.
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside-touchable with a background lets a touch outside close the popup; focusable lets
        // it receive the back key.
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    // 当月天数随年、月变化
    private void updateDayMax() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the time fields and set() takes a 0-based month, so month 2 gives 29 days
        // in 2016 and 28 in 2017; a picked 31 drops to 30 when April is chosen.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_time_ok:
                if (showDay) {
                    // Fields are zero-padded, e.g. 2017, 3, 5 gives "2017-03-05", or "2017-03"
                    // without the day.
                    settingDateTime = String.format("%04d-%02d-%02d", yearPicker.getValue(),
                            monthPicker.getValue(), dayPicker.getValue());
                } else {
                    settingDateTime = String.format("%04d-%02d", yearPicker.getValue(), monthPicker.getValue());
                }
                // The value is stored and the popup closed before the listener runs, so the
                // listener reads the new value.
                dismiss();
                if (mListener != null) {
                    mListener.onDisMiss();
                }
                break;
            case R.id.date_time_cancel:
                // Cancel leaves settingDateTime unchanged and doesn't call the listener.
                dismiss();
                break;
        }
    }
}
