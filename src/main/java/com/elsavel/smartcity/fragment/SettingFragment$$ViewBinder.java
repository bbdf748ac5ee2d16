/*
 * Binds the settings fragment's root layout, title, version text and five clickable rows, and
 * wires each row to the fragment's single OnClick handler through a debouncing listener. Each
 * clickable view is also stored in the unbinder. On unbind, the unbinder uses those stored views
 * to remove the listeners, then nulls every bound field on the fragment. Like other binders of
 * this kind, a second unbind throws.
 */
package com.elsavel.smartcity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    // layout is declared as a plain View, so it is assigned without a cast.
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.changepwd_layout, "field 'changeView' and method 'OnClick'");
    target.changeView = view;
    // The unbinder keeps its own reference so it can still detach this listener after the
    // fragment's field is nulled.
    unbinder.changeClickView = view;
    // The debouncing listener guards against rapid repeated clicks. All five rows forward to the
    // same OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining four rows follow the same find, store and listen pattern.
    view = finder.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheView' and method 'OnClick'");
    target.clearCacheView = view;
    unbinder.clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_layout, "field 'updateView' and method 'OnClick'");
    target.updateView = view;
    unbinder.updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout, "field 'aboutView' and method 'OnClick'");
    target.aboutView = view;
    unbinder.aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_exit, "field 'exitView' and method 'OnClick'");
    target.exitView = view;
    unbinder.exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // castView throws if the view found under this id is not the declared TextView type.
    view = finder.findRequiredView(source, R.id.version_num, "field 'versionTxt'");
    target.versionTxt = finder.castView(view, R.id.version_num, "field 'versionTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;

    /**
     * These five views are set during bind and are used only to detach their listeners in unbind.
     */
    View changeClickView;

    View clearCacheClickView;

    View updateClickView;

    View aboutClickView;

    View exitClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the first call, so calling again hits the check above and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own references first, then every bound field is
     * nulled so the fragment holds no views.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      changeClickView.setOnClickListener(null);
      target.changeView = null;
      clearCacheClickView.setOnClickListener(null);
      target.clearCacheView = null;
      updateClickView.setOnClickListener(null);
      target.updateView = null;
      aboutClickView.setOnClickListener(null);
      target.aboutView = null;
      exitClickView.setOnClickListener(null);
      target.exitView = null;
      target.versionTxt = null;
    }
  }
}
