/*
 * Wires the views of MapIntegralInfoActivity's layout into its fields and attaches its back-button
 * click handler, then returns an unbinder that undoes both. bind looks up each view by resource
 * id, casts it to the field's type and stores it on the target. The unbinder keeps its own
 * reference to the back view, so it can still detach the listener after the target's fields are
 * nulled.
 */
package com.elsavel.smartcity.activity.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class MapIntegralInfoActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.map.MapIntegralInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the layout lacks this id, so
    // a missing or renamed id fails at bind time rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Kept on the unbinder because unbind needs this view after target.backView has been cleared.
    unbinder.backView = view;
    // The debouncing listener drops rapid repeat taps, so one back press is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integrals_all, "field 'mIntegralsAll'");
    target.mIntegralsAll = finder.castView(view, R.id.integrals_all, "field 'mIntegralsAll'");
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

  /**
   * A separate factory method lets a subclass binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.map.MapIntegralInfoActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind marks the bindings as cleared, so a second call
      // throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      // Detaching the listener drops the anonymous listener, which holds the activity, from the
      // view.
      backView.setOnClickListener(null);
      target.backView = null;
      target.mIntegralsAll = null;
      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;
      target.nodataView = null;
    }
  }
}
