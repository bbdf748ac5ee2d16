/*
 * Binds the regionalization screen's views to RegionalizationActivity fields and sends taps on the
 * back area and the bottom bar to its OnClick method. bind looks up each view by id in source,
 * casts the typed fields, and returns an InnerUnbinder that holds the two views carrying
 * listeners. Calling unbind on that object clears the fields and listeners, and a second call
 * throws.
 */
package com.elsavel.smartcity.activity.twinning;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class RegionalizationActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.twinning.RegionalizationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout without one of these ids fails binding here instead of
    // leaving a null field; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // The unbinder keeps its own reference because unbind still has to reach this view after
    // target.backView is set to null.
    unbinder.backView = view;
    // The debouncing listener filters rapid repeat taps before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.mlistView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    // This view is not stored on the activity; only the unbinder holds it, so that its listener
    // can be cleared.
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'OnClick'");
    unbinder.bottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.twinning.RegionalizationActivity> implements Unbinder {
    View bottomLayout;

    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag, and null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;
      target.nodataView = null;
      bottomLayout.setOnClickListener(null);
    }
  }
}
