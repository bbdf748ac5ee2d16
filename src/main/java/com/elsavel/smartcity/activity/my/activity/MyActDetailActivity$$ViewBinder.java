/*
 * Binds MyActDetailActivity's root layout, title, back view, join view, web view and progress bar
 * to its fields, and clears them again when unbinding. Clicks on the back view and the join view
 * are both debounced and sent to target.OnClick, which picks its action by the clicked view's id.
 * The unbinder keeps both clickable views so their listeners can be removed. A second unbind
 * throws, because the target is dropped after the first.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.WebViewEx;

public class MyActDetailActivity$$ViewBinder<T extends MyActDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The root view is bound as a plain View, and the activity passes it to the join popup.
    view = finder.findRequiredView(source, R.id.activity_reservation_detail, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jion_in_img, "field 'jionImg' and method 'OnClick'");
    // castView checks the found view against the field's TextView type and fails with the field
    // description if it does not match.
    target.jionImg = finder.castView(view, R.id.jion_in_img, "field 'jionImg'");
    // The unbinder stores the uncast view, because it only needs it to clear the click listener.
    unbinder.jionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resource_resume_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.resource_resume_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
    target.pg1 = finder.castView(view, R.id.progressBar1, "field 'pg1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyActDetailActivity> implements Unbinder {
    private T target;

    View backView;
    View jionImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before its field is nulled, so neither view still refers back
     * to the activity.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      jionImgView.setOnClickListener(null);
      target.jionImg = null;
      target.mWebView = null;
      target.pg1 = null;
    }
  }
}
