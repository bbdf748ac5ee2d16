/*
 * Binds LatestReportFragment's list view. bind finds the view with id mylistview in source, casts
 * it and stores it in mListView. The returned unbinder nulls that field. unbind works only once; a
 * second call throws because the target is already cleared.
 */
package com.elsavel.smartcity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class LatestReportFragment$$ViewBinder<T extends LatestReportFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mListView'");
    // castView fails, using the given description, when the view is not of the field's type.
    target.mListView = finder.castView(view, R.id.mylistview, "field 'mListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LatestReportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
    }
  }
}
