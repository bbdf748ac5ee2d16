/*
 * Binds the work list screen's views into WorkListActivity fields with Butterknife: bind looks up
 * each id in the source, casts it to the field's type where needed, stores it on the target and
 * routes the back view's click to OnClick. It returns an InnerUnbinder that later clears the same
 * fields, so bind needs the layout already set, with every required view in it.
 */
package com.elsavel.smartcity.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class WorkListActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.login.WorkListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // The unbinder keeps its own reference to the back view because unbind must detach the click
    // listener set just below.
    unbinder.backView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // target.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView_1, "field 'listview1'");
    target.listview1 = finder.castView(view, R.id.listView_1, "field 'listview1'");
    view = finder.findRequiredView(source, R.id.listView_2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listView_2, "field 'listview2'");
    view = finder.findRequiredView(source, R.id.xiaoqu_layout, "field 'xiaoquView'");
    target.xiaoquView = view;
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    view = finder.findRequiredView(source, R.id.name1, "field 'nameTxt1'");
    target.nameTxt1 = finder.castView(view, R.id.name1, "field 'nameTxt1'");
    view = finder.findRequiredView(source, R.id.name2, "field 'nameTxt2'");
    target.nameTxt2 = finder.castView(view, R.id.name2, "field 'nameTxt2'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.login.WorkListActivity> implements Unbinder {

    View backView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      target.listview1 = null;
      target.listview2 = null;
      target.xiaoquView = null;
      target.nodataView = null;
      target.nameTxt1 = null;
      target.nameTxt2 = null;
    }
  }
}
