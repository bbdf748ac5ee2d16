/*
 * Binds the views of a MyClaimActivity to its annotated fields and sends clicks on the back view
 * to the activity's OnClick method. bind looks up each view by id in the source and casts it where
 * the field type needs it. It keeps the clickable view in the returned unbinder. The unbinder
 * later clears every field and detaches that listener, and it may run only once.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class MyClaimActivity$$ViewBinder<T extends MyClaimActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is missing from the inflated layout, so the
   * layout must contain all six ids.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // The unbinder keeps its own reference because target.backView is nulled during unbind, yet
    // the listener must still be removed from this view.
    unbinder.layoutLeftView = view;
    // The debouncing wrapper drops repeated clicks that arrive in quick succession before they
    // reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

  protected static class InnerUnbinder<T extends MyClaimActivity> implements Unbinder {
    private T target;

    View layoutLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      // The listener is removed through the unbinder's saved reference so the view no longer holds
      // the activity through the anonymous listener.
      layoutLeftView.setOnClickListener(null);
      target.backView = null;
      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;
      target.nodataView = null;
    }
  }
}
