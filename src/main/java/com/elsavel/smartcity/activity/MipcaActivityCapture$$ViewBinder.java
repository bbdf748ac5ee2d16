/*
 * Wires MipcaActivityCapture's views once its layout is set. bind finds the back view and the
 * preview surface in source, stores them in the target's fields, and sends back-view clicks
 * through a debouncing listener to the target's OnClick. The returned InnerUnbinder keeps the
 * target and its own reference to the back view, so unbind can remove the listener and null both
 * target fields.
 */
package com.elsavel.smartcity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

/**
 * Binds the back button and the camera preview; the back button's clicks go to OnClick.
 */
public class MipcaActivityCapture$$ViewBinder<T extends com.elsavel.smartcity.activity.MipcaActivityCapture> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this view, for the error raised
    // when it is absent.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // The unbinder keeps its own reference so unbind can clear the listener on this exact view.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_view, "field 'surfaceView'");
    // castView casts the found view to the field's type, SurfaceView.
    target.surfaceView = finder.castView(view, R.id.preview_view, "field 'surfaceView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.MipcaActivityCapture> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind a second time finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.backView = null;
      target.surfaceView = null;
    }
  }
}
