/*
 * Connects VideoActivity's four view fields to layout views and routes clicks on the back view to
 * the activity's OnClick method. The returned Unbinder keeps its own reference to the back view so
 * it can remove that click listener when unbinding, then nulls the four fields; it can be used
 * only once.
 */
package com.elsavel.smartcity.activity.school;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.fullScreenVideoView;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'jzVideoPlayerStandard'");
    target.jzVideoPlayerStandard = finder.castView(view, R.id.videoplayer, "field 'jzVideoPlayerStandard'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The description names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backView = view;
    // DebouncingOnClickListener lets through only one of several rapid clicks, so a double tap
    // does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VideoActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.jzVideoPlayerStandard = null;
      target.mTitle = null;
      // Uses the unbinder's own reference to the back view, so the listener is removed
      // independently of the target's field, which is cleared next.
      backView.setOnClickListener(null);
      target.backView = null;
      target.video = null;
    }
  }
}
