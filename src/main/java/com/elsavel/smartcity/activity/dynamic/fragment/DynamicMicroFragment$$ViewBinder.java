/*
 * Connects four views in a DynamicMicroFragment to its fields, and later releases them. bind looks
 * up each view by id in the given source, casts it to the field's type and assigns it, then
 * returns an unbinder for that target. Calling unbind on that object nulls the same four fields
 * and may be done once.
 */
package com.elsavel.smartcity.activity.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;

public class DynamicMicroFragment$$ViewBinder<T extends DynamicMicroFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookups and only returned after every view has been
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails with the quoted field description when the id is absent. castView
        // uses the same description if the view is of the wrong type.
        view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
        target.myListView = finder.<FullLoadMoreListView>castView(view, R.id.mlistView, "field 'myListView'");

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.<RefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");

        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.<MyRefreshScrollView>castView(view, R.id.scrollview, "field 'scrollview'");

        view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
        // The empty-state view is kept as a plain View, so no cast is needed.
        target.nodataView = view;

        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder for extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DynamicMicroFragment> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, which makes unbinding a
            // single-use operation.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the fields so the fragment stops referring to views after unbinding.
         */
        protected void unbind(T target) {
            target.myListView = null;
            target.mRefreshLayout = null;
            target.scrollview = null;
            target.nodataView = null;
        }
    }
}
