/*
 * ButterKnife ViewBinder for SchoolActivity. bind looks up each required view in the source by
 * resource id, casts it where the field type needs a cast, and stores it on the activity. It
 * returns an InnerUnbinder that later nulls the same fields. The back view is also held on the
 * unbinder so that its click listener can be removed during unbind. unbind works once only: it
 * clears target afterwards, so a second call finds null and throws.
 */
package com.elsavel.smartcity.activity.school;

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

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Kept here because unbind must detach this listener, and it cannot rely on target.backView,
    // which unbind nulls.
    unbinder.layoutLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to the activity's
    // OnClick, which saves fragment data before going back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SchoolActivity> implements Unbinder {
    private T target;

    View layoutLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot and stops a cleared activity from being touched
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
