/*
 * Binds the views of a MyClaimDetailActivity to its annotated fields and sends clicks on the back
 * view and the claim button to the activity's single OnClick method. bind looks up each view by
 * id, casts it where the field is typed, and saves both clickable views in the unbinder. The
 * unbinder nulls every bound field and detaches both listeners, and a second unbind call throws.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class MyClaimDetailActivity$$ViewBinder<T extends MyClaimDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The root layout view is bound as well because the activity anchors its popups to it.
    view = finder.findRequiredView(source, R.id.activity_claim_detail, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.layoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The claim button is both cast into a field and given a click handler; the raw view is kept
    // in the unbinder so its listener can be removed after the field is cleared.
    view = finder.findRequiredView(source, R.id.jion_in_img, "field 'jionImg' and method 'OnClick'");
    target.jionImg = finder.castView(view, R.id.jion_in_img, "field 'jionImg'");
    unbinder.jionInImgView = view;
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyClaimDetailActivity> implements Unbinder {
    private T target;

    View jionInImgView;

    View layoutLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once bindings have been cleared, target is null and any further unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      // Listeners are detached through the unbinder's saved views, since the matching fields on
      // the target are being nulled.
      layoutLeftView.setOnClickListener(null);
      target.backView = null;
      jionInImgView.setOnClickListener(null);
      target.jionImg = null;
      target.mWebView = null;
      target.pg1 = null;
    }
  }
}
