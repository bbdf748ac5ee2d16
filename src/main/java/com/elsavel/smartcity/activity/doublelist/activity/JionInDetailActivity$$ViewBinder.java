/*
 * Binds the JionInDetailActivity fields to views found in the source by resource id. Clicks on
 * both the back view and the join view are sent to the activity's OnClick method, which tells them
 * apart by view id. bind returns an unbinder that nulls every bound field and removes both click
 * listeners. Each lookup uses findRequiredView, so a missing id makes binding fail with the quoted
 * field name.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.WebViewEx;

public class JionInDetailActivity$$ViewBinder<T extends JionInDetailActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created first so each clickable view can be stored in it right after it is
   * found.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_jion_in_detail, "field 'layout'");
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
    // The join view is stored twice: as a TextView on the target and as a plain View in the
    // unbinder, which needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.jion_in_img, "field 'jionImg' and method 'OnClick'");
    target.jionImg = finder.castView(view, R.id.jion_in_img, "field 'jionImg'");
    unbinder.jionImgView = view;
    // Both listeners are debounced, so rapid repeat taps on the join view reach OnClick once.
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

  protected static class InnerUnbinder<T extends JionInDetailActivity> implements Unbinder {
    private T target;

    View backView;

    /**
     * Reference to the join view, kept so unbind can detach its listener.
     */
    View jionImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both listener-carrying views are detached here, since bind set a listener on each; the other
     * fields are only nulled.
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
