/*
 * Attaches the title, back button and picture pager of a HandleDetailActivity and returns an
 * unbinder that clears them again. Each view is a required lookup by id, with title and pager cast
 * to their field types. Back-button clicks reach OnClick through a debouncing listener. The
 * unbinder holds that view so it can remove the listener, and it can unbind only once.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class HandleDetailActivity$$ViewBinder<T extends HandleDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
        target.backView = view;
        unbinder.layoutLeftView = view;
        // Rapid repeat taps are filtered by ButterKnife's debouncing listener before OnClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.viewPager_banner, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager_banner, "field 'mViewPager'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends HandleDetailActivity> implements Unbinder {
        private T target;

        View layoutLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so calling it again throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            // The stored view is used because target.backView is set to null immediately
            // afterwards.
            layoutLeftView.setOnClickListener(null);
            target.backView = null;
            target.mViewPager = null;
        }
    }
}
