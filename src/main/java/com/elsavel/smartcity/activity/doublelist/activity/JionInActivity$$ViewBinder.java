/*
 * Binds the JionInActivity fields to views found in the source by resource id, and sends clicks on
 * the back view to the activity's OnClick method. bind returns an unbinder that later nulls every
 * field it set and removes the click listener. Each lookup uses findRequiredView, so a missing id
 * makes binding fail, and the quoted text passed with it names the field in that failure message.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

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

public class JionInActivity$$ViewBinder<T extends JionInActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup so the back view can be stored in it as soon as it
   * is found.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.mlistView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The no-data view is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JionInActivity> implements Unbinder {
    private T target;

    /**
     * The unbinder's own reference to the back view, kept so its listener can be removed during
     * unbind.
     */
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the back view got a listener in bind, so it is the only one detached here; every other
     * field is just set to null.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;
      target.nodataView = null;
    }
  }
}
