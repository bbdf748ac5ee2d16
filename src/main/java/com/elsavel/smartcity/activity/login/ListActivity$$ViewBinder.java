/*
 * Binds ListActivity's title, back button and list view from a view source into the activity's
 * fields, and routes back-button clicks to the activity's OnClick method. bind looks up each view
 * by id and assigns it. It returns an InnerUnbinder that keeps the clickable view, so unbind can
 * later detach its listener and null the fields.
 */
package com.elsavel.smartcity.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class ListActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.login.ListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the back view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Kept on the unbinder because unbind nulls target.backView but still needs this view to
    // remove its click listener.
    unbinder.backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.login.ListActivity> implements Unbinder {
    private T target;

    View backLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed: target is nulled after the first call, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      backLayoutView.setOnClickListener(null);
      target.backView = null;
      target.listview = null;
    }
  }
}
