/*
 * Binds four views of ReservationServiceFragment's layout into its fields and routes clicks on the
 * footer text to the fragment's OnClick. bind looks up each required view by id and casts it to
 * the field type, except nodataView. For footer_text it also installs a DebouncingOnClickListener
 * and remembers the view in the unbinder. InnerUnbinder clears the fields and the click listener
 * once; a second unbind throws.
 */
package com.elsavel.smartcity.activity.reservation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.stickkygridview.adapter.StickyGridHeadersGridView;
import com.elsavel.universalrefresh.RefreshLayout;

public class ReservationServiceFragment$$ViewBinder<T extends ReservationServiceFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    view = finder.findRequiredView(source, R.id.stickyGridHeadersGridView, "field 'mStickyGridHeadersGridView'");
    target.mStickyGridHeadersGridView = finder.castView(view, R.id.stickyGridHeadersGridView, "field 'mStickyGridHeadersGridView'");
    view = finder.findRequiredView(source, R.id.footer_text, "field 'footerTxt' and method 'OnClick'");
    target.footerTxt = finder.castView(view, R.id.footer_text, "field 'footerTxt'");
    // The unbinder keeps its own reference so the listener can still be removed after the target
    // field is nulled.
    unbinder.footerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing drops rapid repeat clicks before forwarding the view to the fragment's OnClick.
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReservationServiceFragment> implements Unbinder {
    private T target;

    View footerTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRefreshLayout = null;
      target.nodataView = null;
      target.mStickyGridHeadersGridView = null;

      // The listener is removed because it captures target and would otherwise keep the fragment
      // reachable from the view.
      footerTextView.setOnClickListener(null);
      target.footerTxt = null;
    }
  }
}
