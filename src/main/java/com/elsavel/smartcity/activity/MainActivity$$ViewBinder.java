/*
 * Binds the three views that MainActivity annotates. For each id it looks up the view in the given
 * source, casts it to the field's type and assigns it, then returns an unbinder that sets those
 * fields back to null. ButterKnife's findRequiredView throws when an id is absent and uses the
 * field description in its message.
 */
package com.elsavel.smartcity.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.NoHScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup; it holds the target until unbind clears it.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.main_content, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.main_menu, "field 'mMenuLayout'");
    target.mMenuLayout = finder.castView(view, R.id.main_menu, "field 'mMenuLayout'");
    view = finder.findRequiredView(source, R.id.ViewPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.ViewPager, "field 'mPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs only through unbind(), while target is still set.
     */
    protected void unbind(T target) {
      target.mContentLayout = null;
      target.mMenuLayout = null;
      target.mPager = null;
    }
  }
}
