/*
 * Binds WishDetailActivity's root, title, back view, five detail text views and claim view by id.
 * Clicks on the back view and the claim view both go through one debouncing listener each to the
 * activity's OnClick, which tells them apart by view id. Both clickable views are saved on the
 * returned unbinder so unbind can detach their listeners before nulling the target's fields.
 * findRequiredView throws if any id is missing from the layout, so every view here must exist in
 * the layout.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class WishDetailActivity$$ViewBinder<T extends WishDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so clickable views can be saved on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_wish_detail, "field 'layout'");
    // The root view is kept as a plain View; the activity uses it as the anchor for its confirm
    // popup.
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Saved so unbind can reach this view after target.backView has been cleared.
    unbinder.backButtonView = view;
    // Debounced so a rapid double tap on back calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_value_text, "field 'nameTxt'");
    target.nameTxt = finder.<TextView>castView(view, R.id.name_value_text, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.content_value_text, "field 'contentTxt'");
    target.contentTxt = finder.<TextView>castView(view, R.id.content_value_text, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.org_value_text, "field 'orgTxt'");
    target.orgTxt = finder.<TextView>castView(view, R.id.org_value_text, "field 'orgTxt'");
    view = finder.findRequiredView(source, R.id.contact_value_text, "field 'contactTxt'");
    target.contactTxt = finder.<TextView>castView(view, R.id.contact_value_text, "field 'contactTxt'");
    view = finder.findRequiredView(source, R.id.phone_value_text, "field 'phoneTxt'");
    target.phoneTxt = finder.<TextView>castView(view, R.id.phone_value_text, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.jion_layout, "field 'bottomView' and method 'OnClick'");
    target.bottomView = view;
    // Saved for the same reason as the back view: unbind nulls target.bottomView but must still
    // remove this listener.
    unbinder.bottomButtonView = view;
    // Debouncing here keeps a quick double tap from opening the claim popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WishDetailActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View bottomButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      // Each listener is removed through the view saved on the unbinder, just before the matching
      // target field is nulled.
      backButtonView.setOnClickListener(null);
      target.backView = null;
      target.nameTxt = null;
      target.contentTxt = null;
      target.orgTxt = null;
      target.contactTxt = null;
      target.phoneTxt = null;
      bottomButtonView.setOnClickListener(null);
      target.bottomView = null;
    }
  }
}
