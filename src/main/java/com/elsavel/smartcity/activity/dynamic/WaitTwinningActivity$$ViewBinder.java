/*
 * Connects the activity's view fields and its click handler to the views with matching ids, and
 * returns an object that undoes this later. bind looks up each required view through the Finder
 * and casts it where the field is narrower than View. For the five clickable ids it attaches a
 * debouncing listener that forwards to target.OnClick. InnerUnbinder keeps those five clickable
 * views so unbind can detach their listeners and clear the target's fields. unbind works once: it
 * nulls its target, so a second call throws.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class WaitTwinningActivity$$ViewBinder<T extends WaitTwinningActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each clickable view is stored on it as soon as that
    // view is found. createUnbinder is protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder  = createUnbinder(target);
    View view;
    // The quoted description names the field or method this view serves and is used in the error
    // when the lookup finds no view.
    view = finder.findRequiredView(source, R.id.activity_wait_twinning, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView narrows the plain View to the field's declared type, here TextView.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Kept on the unbinder so the listener below can be removed during unbind.
    unbinder.layoutLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_edit, "field 'handleEd'");
    target.handleEd = finder.castView(view, R.id.handle_edit, "field 'handleEd'");
    view = finder.findRequiredView(source, R.id.handle_count, "field 'handleCount'");
    target.handleCount = finder.castView(view, R.id.handle_count, "field 'handleCount'");
    view = finder.findRequiredView(source, R.id.current_party_org, "field 'currentOrg'");
    target.currentOrg = finder.castView(view, R.id.current_party_org, "field 'currentOrg'");
    view = finder.findRequiredView(source, R.id.current_person_telephone, "field 'currentTele'");
    target.currentTele = finder.castView(view, R.id.current_person_telephone, "field 'currentTele'");
    view = finder.findRequiredView(source, R.id.current_person, "field 'currentPerson'");
    target.currentPerson = finder.castView(view, R.id.current_person, "field 'currentPerson'");
    view = finder.findRequiredView(source, R.id.twining_img, "field 'twiningImg' and method 'OnClick'");
    target.twiningImg = finder.castView(view, R.id.twining_img, "field 'twiningImg'");
    unbinder.twiningImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twining_agreement, "field 'twiningAgreement' and method 'OnClick'");
    target.twiningAgreement = finder.castView(view, R.id.twining_agreement, "field 'twiningAgreement'");
    unbinder.twiningAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // agree_layout has no field on the activity; only its click listener is bound, so the unbinder
    // is the sole holder of this view.
    view = finder.findRequiredView(source, R.id.agree_layout, "method 'OnClick'");
    unbinder.agreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_agree_layout, "method 'OnClick'");
    unbinder.notAgreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Returns an unbinder tied to the target; bind fills in its view references afterwards.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WaitTwinningActivity> implements Unbinder {
    private T target;

    /**
     * Each of these views holds a click listener set in bind; unbind clears it through this
     * reference.
     */
    View layoutLeftView;

    View twiningImgView;

    View twiningAgreementView;

    View agreeLayoutView;

    View notAgreeLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails here instead of clearing things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target marks this unbinder as spent.
      target = null;
    }

    /**
     * Clears every bound field on the target and removes the five click listeners. The agree and
     * not-agree layouts have no target field, so only their listeners are cleared.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      layoutLeftView.setOnClickListener(null);
      target.backView = null;
      target.handleEd = null;
      target.handleCount = null;
      target.currentOrg = null;
      target.currentTele = null;
      target.currentPerson = null;
      twiningImgView.setOnClickListener(null);
      target.twiningImg = null;
      twiningAgreementView.setOnClickListener(null);
      target.twiningAgreement = null;
      agreeLayoutView.setOnClickListener(null);
      notAgreeLayoutView.setOnClickListener(null);
    }
  }
}
