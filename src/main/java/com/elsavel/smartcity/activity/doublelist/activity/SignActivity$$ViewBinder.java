/*
 * Connects SignActivity's root layout, title, back button, calendar pager, sign button and three
 * point and status texts to views found in the source. Clicks on the back and sign buttons go
 * through debounced listeners to the activity's single OnClick. The returned InnerUnbinder keeps
 * both clickable views so unbind can remove their listeners, null every bound field, and refuse a
 * second call.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.NoHScrollViewPager;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // layout is stored as a plain View without a cast; SignActivity passes it to its popup dialog.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backClickView = view;
    // Both listeners forward the clicked view itself, so OnClick has to tell the back and sign
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_calendar, "field 'mViewPager'");
    // castView turns the found view into the field's declared NoHScrollViewPager type, using the
    // same description text when reporting a problem.
    target.mViewPager = finder.castView(view, R.id.vp_calendar, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.sign_layout, "field 'signView' and method 'OnClick'");
    target.signView = view;
    unbinder.signClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_point_txt, "field 'allPointTxt'");
    target.allPointTxt = finder.castView(view, R.id.all_point_txt, "field 'allPointTxt'");
    view = finder.findRequiredView(source, R.id.point_txt, "field 'pointTxt'");
    target.pointTxt = finder.castView(view, R.id.point_txt, "field 'pointTxt'");
    view = finder.findRequiredView(source, R.id.issign_txt, "field 'isSignTxt'");
    target.isSignTxt = finder.castView(view, R.id.issign_txt, "field 'isSignTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The two click views are set during bind and are used by unbind, so unbind must not run on an
   * unbinder that bind did not fill.
   */
  protected static class InnerUnbinder<T extends SignActivity> implements Unbinder {
    private T target;

    View backClickView;

    View signClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, because the first unbind sets
      // target to null after nulling the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      // Each listener is removed before its field is nulled; the stored click views keep the
      // references needed for that even after the activity fields are cleared.
      backClickView.setOnClickListener(null);
      target.backView = null;
      target.mViewPager = null;
      signClickView.setOnClickListener(null);
      target.signView = null;
      target.allPointTxt = null;
      target.pointTxt = null;
      target.isSignTxt = null;
    }
  }
}
