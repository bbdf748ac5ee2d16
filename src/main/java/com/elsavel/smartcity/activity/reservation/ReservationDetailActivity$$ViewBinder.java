/*
 * Connects ReservationDetailActivity's view fields to their layout views and releases them again.
 * bind looks up each required view by id in source, casts it where the field type needs it, and
 * stores it on the target. The back button and the join button also get debounced click listeners
 * that forward to target.OnClick. The returned InnerUnbinder keeps those two views so that unbind
 * can detach their listeners before nulling every bound field.
 */
package com.elsavel.smartcity.activity.reservation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.WebViewEx;

public class ReservationDetailActivity$$ViewBinder<T extends ReservationDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup so that the clickable views can be recorded on it as they are
        // found.
        ReservationDetailActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        View v;
        // The quoted description names the field, and the method where one is bound, for the
        // failure raised when the id is absent from the layout.
        v = (View) finder.findRequiredView(source, R.id.activity_reservation_detail, "field \'layout\'");
        target.layout = v;
        v = (View) finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = (TextView) finder.castView(v, R.id.title, "field \'mTitle\'");
        v = (View) finder.findRequiredView(source, R.id.layout_left, "field \'backView\' and method \'OnClick\'");
        target.backView = v;
        unbinder.backView = v;
        // Debounced listener: a click that comes right after another is dropped, and the rest
        // reach target.OnClick, which switches on the view id.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        v = (View) finder.findRequiredView(source, R.id.jion_in_img, "field \'jionImg\' and method \'OnClick\'");
        target.jionImg = (TextView) finder.castView(v, R.id.jion_in_img, "field \'jionImg\'");
        unbinder.jionImg = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        v = (View) finder.findRequiredView(source, R.id.resource_resume_webview, "field \'mWebView\'");
        target.mWebView = (WebViewEx) finder.castView(v, R.id.resource_resume_webview, "field \'mWebView\'");
        v = (View) finder.findRequiredView(source, R.id.progressBar1, "field \'pg1\'");
        target.pg1 = (ProgressBar) finder.castView(v, R.id.progressBar1, "field \'pg1\'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own unbinder type.
     */
    protected ReservationDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ReservationDetailActivity$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ReservationDetailActivity> implements Unbinder {
        private T target;
        View backView;
        View jionImg;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works only once per binding: target is nulled after clearing, so a second call throws
         * instead of touching released views.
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
            target.layout = null;
            target.mTitle = null;
            // The listener is removed through the view held here, because the target's field is
            // nulled on the next line.
            this.backView.setOnClickListener(null);
            target.backView = null;
            this.jionImg.setOnClickListener(null);
            target.jionImg = null;
            target.mWebView = null;
            target.pg1 = null;
        }
    }
}
