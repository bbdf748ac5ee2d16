/*
 * Connects a TwinningFragment to its inflated layout. bind looks up the list view, refresh layout
 * and scroll view by id and stores them in the fragment's fields. It then attaches a click
 * listener to the bottom layout that forwards to the fragment's OnClick. The returned unbinder
 * keeps the fragment and the bottom view, so unbind can clear those fields and detach the
 * listener. unbind works once and throws on a second call.
 */
package com.elsavel.smartcity.activity.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class TwinningFragment$$ViewBinder<T extends com.elsavel.smartcity.activity.dynamic.fragment.TwinningFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookups fail during bind if the layout lacks the id, so a missing view surfaces
    // here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.mlistView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'OnClick'");
    // Stored so that unbind can remove the click listener from this same view.
    unbinder.bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.dynamic.fragment.TwinningFragment> implements Unbinder {
    private T target;

    View bottomLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call stops here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.myListView = null;
      target.mRefreshLayout = null;
      target.scrollview = null;

      // Detaches the listener so the view no longer calls back into the fragment it was bound to.
      bottomLayoutView.setOnClickListener(null);
    }
  }
}
