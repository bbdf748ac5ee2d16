/*
 * Binds NoticActivity's title, back button, list, refresh layout, scroll view and no-data view by
 * resource id into the activity's fields, and sends back-button clicks to the activity's OnClick.
 * bind returns an InnerUnbinder that holds the target and the back view; its unbind clears every
 * bound field, detaches the click listener, and may be called only once.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;

public class NoticActivity$$ViewBinder<T extends NoticActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout, so every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // The back view is also kept in the unbinder, so unbind can still reach it to remove the
    // listener.
    unbinder.backLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the back
    // action twice.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NoticActivity> implements Unbinder {
    private T target;

    View backLayoutClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;

      backLayoutClick.setOnClickListener(null);
      target.backView = null;

      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;
      target.nodataView = null;
    }
  }
}
