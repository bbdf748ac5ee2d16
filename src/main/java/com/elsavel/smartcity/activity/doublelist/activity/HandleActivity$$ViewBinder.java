/*
 * Attaches the views of the refresh-list layout to the fields of a HandleActivity and returns an
 * unbinder that releases them. bind looks up each required view by id, casting it where the field
 * is a specific widget type. A debouncing listener on the back view forwards clicks to OnClick,
 * and the unbinder keeps that view so it can detach the listener. unbind works once; the field
 * bindings follow the same order as the activity's fields.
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

public class HandleActivity$$ViewBinder<T extends HandleActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so the back view can be recorded on it during the lookups
        // below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
        target.backView = view;
        unbinder.layoutLeftView = view;
        // ButterKnife's debouncing listener swallows rapid repeat taps, so onBackPressed is not
        // triggered twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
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

    protected static class InnerUnbinder<T extends HandleActivity> implements Unbinder {
        private T target;

        View layoutLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is cleared after the first call, a repeated unbind fails loudly
            // instead of writing nulls into a released activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            // The listener is cleared through the unbinder's own reference, because the activity's
            // backView field is nulled just after.
            layoutLeftView.setOnClickListener(null);
            target.backView = null;
            target.myListView = null;
            target.mRefreshLayout = null;
            target.scrollview = null;
            target.nodataView = null;
        }
    }
}
