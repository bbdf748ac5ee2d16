/*
 * Binds the three view fields of ReservationActivityFragment to views in its inflated layout, and
 * clears them again later. bind looks up each id through the Finder and casts the view where the
 * field's type needs it. It then returns an InnerUnbinder that keeps the target and sets the same
 * three fields back to null.
 */
package com.elsavel.smartcity.activity.reservation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.PinnedHeaderListView;
import com.elsavel.universalrefresh.RefreshLayout;

public class ReservationActivityFragment$$ViewBinder<T extends ReservationActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error instead of returning null when the id is missing. The
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    view = finder.findRequiredView(source, R.id.pinnedheaderlistView, "field 'mPinnedHeaderListView'");
    target.mPinnedHeaderListView = finder.castView(view, R.id.pinnedheaderlistView, "field 'mPinnedHeaderListView'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReservationActivityFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes unbind single-use. A second call throws instead
      // of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRefreshLayout = null;
      target.nodataView = null;
      target.mPinnedHeaderListView = null;
    }
  }
}
