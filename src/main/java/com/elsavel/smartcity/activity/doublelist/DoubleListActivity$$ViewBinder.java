/*
 * Connects DoubleListActivity's annotated fields and its OnClick handler to views in the inflated
 * layout, and later undoes that link. bind looks up each required view by id and stores it on the
 * target, casting it where the field is a TextView or ViewPager. For six views it also installs a
 * debouncing listener that forwards to target.OnClick. It returns an InnerUnbinder that keeps
 * those six views; calling unbind on it nulls the target's fields and removes the listeners, and
 * it may be called only once.
 */
package com.elsavel.smartcity.activity.doublelist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class DoubleListActivity$$ViewBinder<T extends DoubleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found,
    // because unbind later needs these references.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.activity_double_list, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView converts the view to the field's declared type and fails with the same description
    // if the view is of another type.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.layoutLeftView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "field 'signView' and method 'OnClick'");
    target.signView = view;
    unbinder.signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_layout, "field 'applyView' and method 'OnClick'");
    target.applyView = view;
    unbinder.applyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jion_layout, "field 'jionView' and method 'OnClick'");
    target.jionView = view;
    unbinder.jionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_layout, "field 'handleView' and method 'OnClick'");
    target.handleView = view;
    unbinder.handleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.vPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.organization_rankings_txt, "field 'organizationTxt'");
    target.organizationTxt = finder.castView(view, R.id.organization_rankings_txt, "field 'organizationTxt'");
    view = finder.findRequiredView(source, R.id.integral_rankings_txt, "field 'integralTxt'");
    target.integralTxt = finder.castView(view, R.id.integral_rankings_txt, "field 'integralTxt'");
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = view;
    // wish_layout has no field on the activity, so the unbinder's wishLayoutView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.wish_layout, "method 'OnClick'");
    unbinder.wishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the six views that got click listeners, since their target fields are nulled during
   * unbinding and wish_layout has no field at all.
   */
  protected static class InnerUnbinder<T extends DoubleListActivity> implements Unbinder {
    View wishLayoutView;

    View signLayoutView;

    View applyLayoutView;

    View jionLayoutView;

    View handleLayoutView;

    View layoutLeftView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already run, so a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and removes every listener it installed; a view added to
     * bind must also be added here, or it stays attached.
     */
    protected void unbind(final T target) {
      View view;
      target.layout = null;

      target.mTitle = null;

      view = layoutLeftView;
      view.setOnClickListener(null);
      target.backView = null;

      view = signLayoutView;
      view.setOnClickListener(null);
      target.signView = null;

      view = applyLayoutView;
      view.setOnClickListener(null);
      target.applyView = null;

      view = jionLayoutView;
      view.setOnClickListener(null);
      target.jionView = null;

      view = handleLayoutView;
      view.setOnClickListener(null);
      target.handleView = null;

      target.mPager = null;

      target.organizationTxt = null;

      target.integralTxt = null;

      target.ivBottomLine = null;

      view = wishLayoutView;
      view.setOnClickListener(null);
    }
  }
}
