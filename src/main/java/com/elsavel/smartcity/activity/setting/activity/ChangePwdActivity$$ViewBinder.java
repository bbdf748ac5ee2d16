/*
 * Binds ChangePwdActivity's view fields by resource id through ButterKnife's Finder and routes
 * clicks on the back and submit views to its OnClick method. bind returns an InnerUnbinder that
 * keeps the two click-bearing views, so unbind can detach their listeners and null every bound
 * field.
 */
package com.elsavel.smartcity.activity.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, so each id bound here must
    // exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.activity_change_pwd, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Also stored on the unbinder so that unbind can remove this listener without reading the
    // activity's field.
    unbinder.backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // posted frame, so a quick double tap fires OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd_again, "field 'againPwd'");
    target.againPwd = finder.castView(view, R.id.new_pwd_again, "field 'againPwd'");
    view = finder.findRequiredView(source, R.id.commit_change_pwd, "field 'commitView' and method 'OnClick'");
    target.commitView = view;
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    private T target;

    View backView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws because target is nulled after the first, which makes
      // unbinding one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed along with the fields so the views no longer call back into the
     * activity.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      target.oldPwd = null;
      target.newPwd = null;
      target.againPwd = null;
      commitView.setOnClickListener(null);
      target.commitView = null;
    }
  }
}
