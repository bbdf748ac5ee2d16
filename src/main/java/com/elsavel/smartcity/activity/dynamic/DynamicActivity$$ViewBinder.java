/*
 * Wires DynamicActivity's fields to the views in its layout and sends clicks on the back area to
 * the activity's OnClick. It then returns an unbinder that undoes this wiring. bind fills every
 * field through the Finder, which rejects a missing id or a wrong view type. The unbinder keeps
 * the clicked view so that its listener can be removed later. Each bind allows exactly one unbind.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // The view is kept on the unbinder and not read back from the target, so its listener can
    // still be removed when the target's fields are cleared.
    unbinder.layoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = view;
    view = finder.findRequiredView(source, R.id.ViewPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.ViewPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_layout, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until the first unbind, and holds the one view that carries a click
   * listener.
   */
  protected static class InnerUnbinder<T extends DynamicActivity> implements Unbinder {
    private T target;

    View layoutLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so it never touches the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are reset before target is cleared, so if resetting throws, the unbinder can still
      // be called again.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      layoutLeftView.setOnClickListener(null);
      target.backView = null;
      target.ivBottomLine = null;
      target.mPager = null;
      target.tabView = null;
      target.mHorizontalScrollView = null;
    }
  }
}
