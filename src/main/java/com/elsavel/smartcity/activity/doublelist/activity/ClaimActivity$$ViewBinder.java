/*
 * Binds ClaimActivity's views by id into its fields and sends clicks on the back area to the
 * activity's OnClick. The binder returns an unbinder that later clears those fields. bind looks up
 * each required view in source and casts it where the field has a narrower type. It also records
 * the clickable view in the unbinder so that view's listener can be removed later. An unbinder can
 * be used only once; a second unbind throws.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;

public class ClaimActivity$$ViewBinder<T extends ClaimActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the clickable view can be stored in it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
        target.backView = view;
        unbinder.layoutLeftView = view;
        // The debouncing listener forwards taps to OnClick, and the same view is kept in
        // layoutLeftView so unbind can detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.mlistView, "field 'myListView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
        target.nodataView = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ClaimActivity> implements Unbinder {
        private T target;

        View layoutLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after the first unbind, so a second
            // call fails here instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;

            // The listener is removed through the stored view rather than target.backView, which
            // is nulled on the next line.
            layoutLeftView.setOnClickListener(null);
            target.backView = null;

            target.myListView = null;
            target.mRefreshLayout = null;
            target.scrollview = null;
            target.nodataView = null;
        }
    }
}
