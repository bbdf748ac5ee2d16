/*
 * Connects MessageBoardActivity's title, back button, message edit box and counter text to the
 * views found in a layout source, and forwards back-button clicks through a debounced listener to
 * the activity's OnClick. bind fills the four fields and returns an InnerUnbinder that keeps the
 * back button. unbind later uses that view to remove the listener and then nulls each bound field.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class MessageBoardActivity$$ViewBinder<T extends MessageBoardActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the back button view can be stored in it during binding,
    // before its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes a description naming the field and method, which ends up in the
    // failure message when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_edit, "field 'handleEd'");
    target.handleEd = finder.castView(view, R.id.handle_edit, "field 'handleEd'");
    view = finder.findRequiredView(source, R.id.handle_count, "field 'handleCount'");
    target.handleCount = finder.castView(view, R.id.handle_count, "field 'handleCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageBoardActivity> implements Unbinder {
    private T target;

    View backClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once: the first call sets target to null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed from the stored view as well as the fields being cleared, so the
     * button no longer holds a callback into the activity.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      backClickView.setOnClickListener(null);
      target.backView = null;
      target.handleEd = null;
      target.handleCount = null;
    }
  }
}
