/*
 * Binds ClaimDetailActivity's root layout, title, back area, claim button, web view and progress
 * bar into its fields. Clicks on the back area and the claim button are routed to the activity's
 * OnClick. Both clickable views are kept in the unbinder so their listeners can be removed. unbind
 * clears every field and refuses a second call.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.WebViewEx;

public class ClaimDetailActivity$$ViewBinder<T extends ClaimDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups so each clickable view can be stored in it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.activity_claim_detail, "field 'layout'");
        target.layout = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
        target.backView = view;
        unbinder.layoutLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // jion_in_img is cast into the TextView field and also kept as a plain View in the
        // unbinder; both refer to the same object.
        view = finder.findRequiredView(source, R.id.jion_in_img, "field 'jionImg' and method 'OnClick'");
        target.jionImg = finder.castView(view, R.id.jion_in_img, "field 'jionImg'");
        unbinder.jionInImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.resource_resume_webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.resource_resume_webview, "field 'mWebView'");
        // Each lookup passes a description naming the field it fills, which the Finder uses in its
        // error when the id is missing.
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
        target.pg1 = finder.castView(view, R.id.progressBar1, "field 'pg1'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ClaimDetailActivity> implements Unbinder {
        private T target;

        View layoutLeftView;
        View jionInImgView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first pass turns a repeated unbind into an
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.layout = null;
            target.mTitle = null;

            // Listeners are detached through the stored views before the target's matching fields
            // are nulled.
            layoutLeftView.setOnClickListener(null);
            target.backView = null;

            jionInImgView.setOnClickListener(null);
            target.jionImg = null;

            target.mWebView = null;
            target.pg1 = null;
        }
    }
}
