/*
 * Connects AgreementActivity's annotated fields to the views in its layout and sends clicks on the
 * back and bottom areas to its OnClick method, following the ButterKnife binding contract. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * The returned InnerUnbinder keeps the two clickable views so their listeners can be removed
 * later. unbind must run at most once, after bind, and it clears every field that bind set.
 */
package com.elsavel.smartcity.activity.twinning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that clickable views can be recorded on it as they are
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field or method in the error raised when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // layout_left is both the backView field and a click source, so it is also kept on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backLayoutView = view;
    // The debouncing listener drops rapid repeat clicks and then passes the view to OnClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_party_text, "field 'firstTxt'");
    target.firstTxt = finder.castView(view, R.id.first_party_text, "field 'firstTxt'");
    view = finder.findRequiredView(source, R.id.second_party_text, "field 'secondTxt'");
    target.secondTxt = finder.castView(view, R.id.second_party_text, "field 'secondTxt'");
    view = finder.findRequiredView(source, R.id.content1, "field 'contentTxt1'");
    target.contentTxt1 = finder.castView(view, R.id.content1, "field 'contentTxt1'");
    view = finder.findRequiredView(source, R.id.content2, "field 'contentTxt2'");
    target.contentTxt2 = finder.castView(view, R.id.content2, "field 'contentTxt2'");
    view = finder.findRequiredView(source, R.id.content3, "field 'contentTxt3'");
    target.contentTxt3 = finder.castView(view, R.id.content3, "field 'contentTxt3'");
    view = finder.findRequiredView(source, R.id.content4, "field 'contentTxt4'");
    target.contentTxt4 = finder.castView(view, R.id.content4, "field 'contentTxt4'");
    view = finder.findRequiredView(source, R.id.content5, "field 'contentTxt5'");
    target.contentTxt5 = finder.castView(view, R.id.content5, "field 'contentTxt5'");
    view = finder.findRequiredView(source, R.id.content50, "field 'contentTxt50'");
    target.contentTxt50 = finder.castView(view, R.id.content50, "field 'contentTxt50'");
    view = finder.findRequiredView(source, R.id.content51, "field 'contentTxt51'");
    target.contentTxt51 = finder.castView(view, R.id.content51, "field 'contentTxt51'");
    view = finder.findRequiredView(source, R.id.content6, "field 'contentTxt6'");
    target.contentTxt6 = finder.castView(view, R.id.content6, "field 'contentTxt6'");
    view = finder.findRequiredView(source, R.id.content7, "field 'contentTxt7'");
    target.contentTxt7 = finder.castView(view, R.id.content7, "field 'contentTxt7'");
    // bottom_layout has no field on the activity, so the unbinder's reference is the only handle
    // used to detach its listener.
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'OnClick'");
    unbinder.bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory can be overridden so that a subclass binder returns its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, along with the views whose listeners it must clear.
   */
  protected static class InnerUnbinder<T extends AgreementActivity> implements Unbinder {
    private T target;
    View backLayoutView;

    View bottomLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching fields that were
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field set in bind and detaches both listeners, so the views no longer point back
     * at the activity.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      backLayoutView.setOnClickListener(null);
      target.backView = null;
      target.firstTxt = null;
      target.secondTxt = null;
      target.contentTxt1 = null;
      target.contentTxt2 = null;
      target.contentTxt3 = null;
      target.contentTxt4 = null;
      target.contentTxt5 = null;
      target.contentTxt50 = null;
      target.contentTxt51 = null;
      target.contentTxt6 = null;
      target.contentTxt7 = null;
      bottomLayoutView.setOnClickListener(null);
    }
  }
}
