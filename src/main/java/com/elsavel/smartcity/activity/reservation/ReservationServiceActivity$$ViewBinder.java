/*
 * Connects ReservationServiceActivity's title, back button, tab strip, scroll view, bottom line
 * and pager to their layout views and releases them again. bind stores each found view on the
 * target, casting where the field type needs it. Only the back button gets a debounced listener,
 * and it calls target.OnClick. The returned InnerUnbinder holds that button so that unbind can
 * remove its listener before it nulls every field.
 */
package com.elsavel.smartcity.activity.reservation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class ReservationServiceActivity$$ViewBinder<T extends ReservationServiceActivity> implements ViewBinder<T> {
    public ReservationServiceActivity$$ViewBinder() {
    }

    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups so that the back button can be recorded on it.
        ReservationServiceActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        View v;
        v = (View) finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = (TextView) finder.castView(v, R.id.title, "field \'mTitle\'");
        v = (View) finder.findRequiredView(source, R.id.layout_left, "field \'backView\' and method \'OnClick\'");
        target.backView = v;
        unbinder.backView = v;
        // Debounced: a click that comes right after another is ignored. OnClick then has the
        // fragments save their data and goes back.
        v.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        v = (View) finder.findRequiredView(source, R.id.tab_layout, "field \'tabView\'");
        target.tabView = (LinearLayout) finder.castView(v, R.id.tab_layout, "field \'tabView\'");
        v = (View) finder.findRequiredView(source, R.id.horizontalScrollView, "field \'mHorizontalScrollView\'");
        target.mHorizontalScrollView = (HorizontalScrollView) finder.castView(v, R.id.horizontalScrollView, "field \'mHorizontalScrollView\'");
        v = (View) finder.findRequiredView(source, R.id.iv_bottom_line, "field \'ivBottomLine\'");
        target.ivBottomLine = v;
        v = (View) finder.findRequiredView(source, R.id.ViewPager, "field \'mPager\'");
        target.mPager = (ViewPager) finder.castView(v, R.id.ViewPager, "field \'mPager\'");
        return unbinder;
    }

    protected ReservationServiceActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ReservationServiceActivity$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ReservationServiceActivity> implements Unbinder {
        private T target;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because the first call nulls target after clearing the fields.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mTitle = null;
            // The listener is detached through the held view, because target.backView is cleared
            // next.
            this.backView.setOnClickListener(null);
            target.backView = null;
            target.tabView = null;
            target.mHorizontalScrollView = null;
            target.ivBottomLine = null;
            target.mPager = null;
        }
    }
}
