/*
 * Binds AgreementORActivity's title, back view, party lines and the term and date text views from
 * its layout, and sends clicks on the back and bottom areas to its OnClick method through
 * ButterKnife. The InnerUnbinder returned by bind keeps both clickable views, so a single unbind
 * can remove their listeners and null every field set here.
 */
package com.elsavel.smartcity.activity.twinning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class AgreementORActivity$$ViewBinder<T extends AgreementORActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // layout_left is both a field and a click source, so the unbinder also keeps it.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backLayoutView = view;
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
    view = finder.findRequiredView(source, R.id.content6, "field 'contentTxt6'");
    target.contentTxt6 = finder.castView(view, R.id.content6, "field 'contentTxt6'");
    view = finder.findRequiredView(source, R.id.content7, "field 'contentTxt7'");
    target.contentTxt7 = finder.castView(view, R.id.content7, "field 'contentTxt7'");
    // bottom_layout is bound only for clicks; the unbinder holds the only reference used to detach
    // its listener.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AgreementORActivity> implements Unbinder {
    private T target;
    View backLayoutView;

    View bottomLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after the target has been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same set of fields that bind filled, leaving the activity with no view
     * references.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      backLayoutView.setOnClickListener(null);
      target.backView = null;
      target.firstTxt = null;
      target.secondTxt = null;
      target.contentTxt6 = null;
      target.contentTxt7 = null;
      bottomLayoutView.setOnClickListener(null);
    }
  }
}
