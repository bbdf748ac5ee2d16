/*
 * Looks up each view in source through the Finder, stores it in the target's package-visible
 * field, and gives each of the six entry rows a debouncing listener that forwards the click to
 * target.OnClick. The returned InnerUnbinder keeps its own reference to every clickable row, so
 * listeners can be detached after the target's fields are nulled. bind needs the inflated layout,
 * and each unbinder can be used once.
 */
package com.elsavel.smartcity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

/**
 * Binds the "my" tab views and sends the entry clicks to OnClick.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here, with the quoted
   * text naming the field, instead of leaving a null field behind.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.double_list_img_head, "field 'headImg'");
    // castView converts the found View to the field's declared type: CircleImageView here,
    // TextView for nameTxt.
    target.headImg = finder.castView(view, R.id.double_list_img_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.my_name, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.my_name, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.per_info_layout, "field 'perInfoView' and method 'OnClick'");
    target.perInfoView = view;
    // Also kept on the unbinder, because unbind nulls the target field and still needs this view
    // to remove its listener.
    unbinder.perInfoViewClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_activity_layout, "field 'myActView' and method 'OnClick'");
    target.myActView = view;
    unbinder.myActViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_claim_layout, "field 'myClaimView' and method 'OnClick'");
    target.myClaimView = view;
    unbinder.myClaimViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_layout, "field 'myIntegralView' and method 'OnClick'");
    target.myIntegralView = view;
    unbinder.myIntegralViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_read_layout, "field 'myReadView' and method 'OnClick'");
    target.myReadView = view;
    unbinder.myReadViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_thumbs_up_layout, "field 'thumbsUpView' and method 'OnClick'");
    target.thumbsUpView = view;
    unbinder.thumbsUpViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for a subclass to supply its own InnerUnbinder; bind then fills in the row references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    private T target;

    View perInfoViewClick;

    View myActViewClick;

    View myClaimViewClick;

    View myIntegralViewClick;

    View myReadViewClick;

    View thumbsUpViewClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call on the same unbinder throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field and removes each row's listener, so the fragment no longer holds its old
     * views.
     */
    protected void unbind(T target) {
      target.headImg = null;
      target.nameTxt = null;
      perInfoViewClick.setOnClickListener(null);
      target.perInfoView = null;
      myActViewClick.setOnClickListener(null);
      target.myActView = null;
      myClaimViewClick.setOnClickListener(null);
      target.myClaimView = null;
      myIntegralViewClick.setOnClickListener(null);
      target.myIntegralView = null;
      myReadViewClick.setOnClickListener(null);
      target.myReadView = null;
      thumbsUpViewClick.setOnClickListener(null);
      target.thumbsUpView = null;
    }
  }
}
