/*
 * Binds WishActivity's views by id to its fields and routes clicks on the back view to the
 * activity's OnClick. bind returns an unbinder that nulls those fields and detaches the click
 * listener. ButterKnife's findRequiredView throws if a view is missing from the layout, so the
 * layout must hold every id used here.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.LoadMoreListView;
import com.elsavel.universalrefresh.RefreshLayout;

public class WishActivity$$ViewBinder<T extends WishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so the back view can be stored on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Kept on the unbinder because unbind nulls target.backView but still needs this view to
    // remove its listener.
    unbinder.backButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in rapid succession, so a
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
    target.myListView = finder.<LoadMoreListView>castView(view, R.id.mlistView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<RefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WishActivity> implements Unbinder {
    private T target;

    View backButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      // The listener is removed through the saved view, so it does not depend on target.backView,
      // which is cleared on the next line.
      backButtonView.setOnClickListener(null);
      target.backView = null;
      target.myListView = null;
      target.mRefreshLayout = null;
      target.nodataView = null;
    }
  }
}
