/*
 * Binds DynamicMicroDetailActivity's layout, title, back area, share area, share icon, web view
 * and progress bar to their views. Clicks on the back area and on the share icon both go to the
 * activity's single OnClick, which tells them apart by view id. The returned unbinder keeps both
 * clicked views so it can detach their listeners, then clears every bound field. It refuses a
 * second unbind.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.WebViewEx;

public class DynamicMicroDetailActivity$$ViewBinder<T extends DynamicMicroDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type, so
    // the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.activity_dynamic_micro_detail, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.activity_dynamic_micro_detail, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.layoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "field 'rightView'");
    target.rightView = view;
    // The share icon is stored on the target as an image view, while the unbinder keeps the plain
    // view so it can clear the listener.
    view = finder.findRequiredView(source, R.id.imageView_right, "field 'shareImg' and method 'OnClick'");
    target.shareImg = finder.castView(view, R.id.imageView_right, "field 'shareImg'");
    unbinder.imageViewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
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

  protected static class InnerUnbinder<T extends DynamicMicroDetailActivity> implements Unbinder {
    private T target;

    View layoutLeftView;

    View imageViewRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null, any further call throws and leaves the views untouched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLayout = null;
      target.mTitle = null;
      layoutLeftView.setOnClickListener(null);
      target.backView = null;
      target.rightView = null;
      // Both listeners are removed through the views the unbinder kept, not through the target's
      // fields.
      imageViewRightView.setOnClickListener(null);
      target.shareImg = null;
      target.mWebView = null;
      target.pg1 = null;
    }
  }
}
