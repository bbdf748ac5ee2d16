/*
 * Each card keeps its own mYear, mMonth and mDays, filled by fillDate and read by onDraw and
 * onTouchEvent, while sShowYear and sShowMonth are static. leftSlide and rightSlide step that
 * shared month, refill this card from it, redraw, and report the month's first day through
 * changeDate. A tap that stays within the touch slop on a day cell reports that day through
 * clickDate. updateList swaps the list of marked days and redraws.
 */
package com.elsavel.smartcity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.doublelist.modle.Custom;
import com.elsavel.smartcity.activity.doublelist.modle.CustomDate;

import java.util.ArrayList;
import java.util.Calendar;

// One month of a calendar pager. Draws a "year/month" title, the week row and a 6 x 7 day
// grid; days found in the Custom list are marked with a filled circle, today's number is coloured.
// A tap on a day reports clickDate; leftSlide/rightSlide move this card to the previous/next month.
public class CalendarCard extends View {
    private static final int TOTAL_COL = 7;
    /**
     * Six weeks fit every month: a 31-day month starting on Saturday reaches index 36, which is
     * row 5.
     */
    private static final int TOTAL_ROW = 6;
    // title row + week row + day rows
    private static final int DRAW_ROWS = TOTAL_ROW + 2;
    /**
     * Sunday first, matching the column offset fillDate computes.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    // Month shown, shared by the cards of one pager: each slide moves it by one month from the
    // month the previous card showed, then the card sliding in draws it. Reset by every constructor.
    private static int sShowYear;
    private static int sShowMonth;

    private int mYear;
    private int mMonth;
    private int[][] mDays = new int[TOTAL_ROW][TOTAL_COL];
    private Paint mTextPaint;
    private Paint mCirclePaint;
    private OnCellClickListener mCellClickListener;
    private ArrayList<Custom> mList;
    private float mDownX;
    private float mDownY;
    private int mTouchSlop;

    public CalendarCard(Context context, OnCellClickListener listener, ArrayList<Custom> list) {
        super(context);
        mCellClickListener = listener;
        mList = list;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.widget_calendar_signed));
        Calendar today = Calendar.getInstance();
        sShowYear = today.get(Calendar.YEAR);
        // Months are kept 1-based here, so Calendar's 0-based MONTH gets 1 added.
        sShowMonth = today.get(Calendar.MONTH) + 1;
        fillDate(sShowYear, sShowMonth);
    }

    public void updateList(ArrayList<Custom> list) {
        mList = list;
        invalidate();
    }

    public CustomDate rightSlide() {
        // December wraps forward: 2017/12 becomes 2018/1.
        if (sShowMonth == 12) {
            sShowMonth = 1;
            sShowYear += 1;
        } else {
            sShowMonth += 1;
        }
        return update();
    }

    public CustomDate leftSlide() {
        // January wraps back: 2017/1 becomes 2016/12.
        if (sShowMonth == 1) {
            sShowMonth = 12;
            sShowYear -= 1;
        } else {
            sShowMonth -= 1;
        }
        return update();
    }

    private CustomDate update() {
        fillDate(sShowYear, sShowMonth);
        invalidate();
        // The returned date and the changeDate callback both carry day 1 of the new month.
        CustomDate date = new CustomDate(sShowYear, sShowMonth, 1);
        if (mCellClickListener != null) {
            mCellClickListener.changeDate(date);
        }
        return date;
    }

    /**
     * month is 1-based. Day numbers go into the grid from the month's first weekday (Sunday first);
     * 0 marks an empty cell.
     */
    private void fillDate(int year, int month) {
        mYear = year;
        mMonth = month;
        Calendar c = Calendar.getInstance();
        // clear() removes the current time fields so only the given year, month and day are used.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so first is 0 to 6: a month starting
        // on Wednesday puts day 1 at [0][3] and day 5 at index 7, i.e. [1][0].
        int first = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int row = 0; row < TOTAL_ROW; row++) {
            for (int col = 0; col < TOTAL_COL; col++) {
                // Cells are zeroed first so a longer previous month leaves no stale days behind.
                mDays[row][col] = 0;
            }
        }
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            mDays[index / TOTAL_COL][index % TOTAL_COL] = day;
        }
    }

    private boolean isSigned(int day) {
        if (mList == null) {
            return false;
        }
        // Scanned once per drawn day, so a draw can pass over the list up to 31 times; the first
        // match returns.
        for (Custom custom : mList) {
            if (custom.year == mYear && custom.month == mMonth && custom.day == day) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) TOTAL_COL;
        // Eight rows: title in row 0, weekday names in row 1, and the day grid in rows 2 to 7.
        float cellHeight = getHeight() / (float) DRAW_ROWS;
        mTextPaint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
        // ascent is negative, so subtracting the half-sum of descent and ascent places the
        // baseline to centre text on the given y.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;

        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_calendar_text));
        canvas.drawText(mYear + "年" + mMonth + "月", getWidth() / 2f, cellHeight / 2 - textOffset, mTextPaint);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_calendar_week));
        for (int col = 0; col < TOTAL_COL; col++) {
            canvas.drawText(WEEK[col], cellWidth * (col + 0.5f), cellHeight * 1.5f - textOffset, mTextPaint);
        }

        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) + 1 == mMonth;
        for (int row = 0; row < TOTAL_ROW; row++) {
            for (int col = 0; col < TOTAL_COL; col++) {
                int day = mDays[row][col];
                if (day == 0) {
                    continue;
                }
                float cx = cellWidth * (col + 0.5f);
                // With height 800 each row is 100, so grid row 0 is centred at y 250.
                float cy = cellHeight * (row + 2.5f);
                int color;
                // Marked days take precedence: a marked today is drawn in the marked text colour,
                // not the today colour.
                if (isSigned(day)) {
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, mCirclePaint);
                    color = R.color.widget_calendar_signed_text;
                } else if (thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
                    color = R.color.widget_calendar_today;
                } else {
                    color = R.color.widget_calendar_text;
                }
                mTextPaint.setColor(ContextCompat.getColor(getContext(), color));
                canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved less than the touch slop on both axes;
                // drags report nothing.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int col = (int) (mDownX / (getWidth() / (float) TOTAL_COL));
                    // The down point picks the cell; subtracting 2 skips the title and week rows,
                    // which give a negative row and are ignored. With width 700 and height 800, a
                    // down at (350, 260) gives col 3, row 0.
                    int row = (int) (mDownY / (getHeight() / (float) DRAW_ROWS)) - 2;
                    if (row >= 0 && row < TOTAL_ROW && col >= 0 && col < TOTAL_COL && mDays[row][col] != 0
                            && mCellClickListener != null) {
                        mCellClickListener.clickDate(new CustomDate(mYear, mMonth, mDays[row][col]));
                    }
                }
                break;
        }
        // Returning true for every event keeps the down consumed so this view receives the
        // matching up.
        return true;
    }

    /**
     * clickDate comes from taps, changeDate from slides.
     */
    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }
}
