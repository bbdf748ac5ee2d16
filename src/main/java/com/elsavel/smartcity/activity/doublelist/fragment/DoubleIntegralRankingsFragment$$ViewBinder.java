/*
 * Connects DoubleIntegralRankingsFragment's list, refresh layout, scroll view and no-data view to
 * the views with matching resource ids in the given source, and returns an unbinder that clears
 * those same four fields. Each lookup goes through findRequiredView, whose description string
 * names the target field, and every view but the no-data one is cast to its field's declared type.
 */
package com.elsavel.smartcity.activity.doublelist.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class DoubleIntegralRankingsFragment$$ViewBinder<T extends DoubleIntegralRankingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
   * Protected, so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DoubleIntegralRankingsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call finds it null and throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;
      target.nodataView = null;
    }
  }
}
