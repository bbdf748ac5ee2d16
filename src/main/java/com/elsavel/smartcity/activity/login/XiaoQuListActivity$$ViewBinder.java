/*
 * Binds the views of XiaoQuListActivity with Butterknife, casting the title, expandable list and
 * right-hand list to their field types and storing the two layout containers as plain views. The
 * back view's click goes through a debouncing listener to OnClick. The returned InnerUnbinder
 * nulls the same fields, removes that listener and rejects a second unbind.
 */
package com.elsavel.smartcity.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class XiaoQuListActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.login.XiaoQuListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The description names both the field and the OnClick method because this single view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Held on the unbinder so unbind can remove the click listener attached just below.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.expandableListView,
        "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.listView_2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listView_2, "field 'listview2'");
    view = finder.findRequiredView(source, R.id.xiaoqu_layout, "field 'xiaoquView'");
    target.xiaoquView = view;
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    return unbinder;
  }

  /**
   * Protected so a subclass can return an InnerUnbinder that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.login.XiaoQuListActivity> implements Unbinder {

    View backView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind set, so the activity no longer holds references to its views.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      target.mExpandableListView = null;
      target.listview2 = null;
      target.xiaoquView = null;
      target.nodataView = null;
    }
  }
}
