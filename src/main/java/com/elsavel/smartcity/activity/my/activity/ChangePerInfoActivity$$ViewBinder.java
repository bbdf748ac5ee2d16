/*
 * Wires ChangePerInfoActivity's annotated fields and click handler for ButterKnife. bind looks up
 * each view by id from the source, assigns it to the matching field, and sets a debouncing
 * listener on the three clickable views, so each click calls the target's OnClick. The returned
 * InnerUnbinder keeps those three views so it can remove their listeners later. Its unbind clears
 * every field and works only once.
 */
package com.elsavel.smartcity.activity.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class ChangePerInfoActivity$$ViewBinder<T extends ChangePerInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout. The quoted text names the
    // field, and the handler where there is one, for that error.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.imageView_left, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.imageView_left, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'rightView'");
    target.rightView = view;
    // The name row fills a field and also gets a listener. The view is kept on the unbinder so
    // unbind can detach the listener, even after the field is nulled.
    view = finder.findRequiredView(source, R.id.name_layout, "field 'nameView' and method 'OnClick'");
    target.nameView = view;
    unbinder.nameLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive immediately after one it has just
    // handled, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_right, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.imageView_right, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.textView_left, "field 'leftTxt' and method 'OnClick'");
    target.leftTxt = finder.castView(view, R.id.textView_left, "field 'leftTxt'");
    unbinder.leftTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_right, "field 'rightTxt' and method 'OnClick'");
    target.rightTxt = finder.castView(view, R.id.textView_right, "field 'rightTxt'");
    unbinder.rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.value, "field 'valueEdt'");
    target.valueEdt = finder.castView(view, R.id.value, "field 'valueEdt'");
    view = finder.findRequiredView(source, R.id.value1, "field 'valueTxt'");
    target.valueTxt = finder.castView(view, R.id.value1, "field 'valueTxt'");
    // The caller must keep this unbinder and call unbind to release the activity's views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChangePerInfoActivity> implements Unbinder {
    /**
     * A null target means the bindings have already been cleared.
     */
    private T target;

    View nameLayoutView;

    View leftTxtView;

    View rightTxtView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, because target is set to null
      // after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the unbinder's own view references, because the matching
     * target fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      target.leftView = null;
      target.leftImg = null;
      target.rightView = null;
      nameLayoutView.setOnClickListener(null);
      target.nameView = null;
      target.rightImg = null;
      leftTxtView.setOnClickListener(null);
      target.leftTxt = null;
      rightTxtView.setOnClickListener(null);
      target.rightTxt = null;
      target.nameTxt = null;
      target.valueEdt = null;
      target.valueTxt = null;
    }
  }
}
