/*
 * Binds TwinningActivity's root layout, title, back button, the current and chosen organisation
 * text rows, the agreement image and the agreement link by resource id. It also wires debounced
 * clicks on five views to the activity's OnClick: the back button, agreement image, agreement
 * link, party-org row and submit row. bind returns an InnerUnbinder that keeps each of those five
 * clicked views; its unbind detaches their listeners, clears the activity fields and can run only
 * once.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class TwinningActivity$$ViewBinder<T extends TwinningActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The activity keeps the root view as the anchor for its submit confirmation popup.
    view = finder.findRequiredView(source, R.id.activity_twinning, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Each clicked view is also stored in the unbinder, which is the only place unbind can find
    // the two rows that have no field.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_party_org, "field 'currentOrg'");
    target.currentOrg = finder.castView(view, R.id.current_party_org, "field 'currentOrg'");
    view = finder.findRequiredView(source, R.id.current_telephone, "field 'currentTele'");
    target.currentTele = finder.castView(view, R.id.current_telephone, "field 'currentTele'");
    view = finder.findRequiredView(source, R.id.current_person, "field 'currentPrson'");
    target.currentPrson = finder.castView(view, R.id.current_person, "field 'currentPrson'");
    view = finder.findRequiredView(source, R.id.party_org_text, "field 'orgTxt'");
    target.orgTxt = finder.castView(view, R.id.party_org_text, "field 'orgTxt'");
    view = finder.findRequiredView(source, R.id.person, "field 'prson'");
    target.prson = finder.castView(view, R.id.person, "field 'prson'");
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone'");
    target.telephone = finder.castView(view, R.id.telephone, "field 'telephone'");
    // The agreement image is both a field and a click target; the activity's OnClick toggles its
    // selected state.
    view = finder.findRequiredView(source, R.id.twining_img, "field 'twiningImg' and method 'OnClick'");
    target.twiningImg = finder.castView(view, R.id.twining_img, "field 'twiningImg'");
    unbinder.twiningImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twining_agreement, "field 'twiningAgreement' and method 'OnClick'");
    target.twiningAgreement = finder.castView(view, R.id.twining_agreement, "field 'twiningAgreement'");
    unbinder.twiningAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This row is bound for clicks only: the activity has no field for it, so the unbinder keeps
    // the only reference held here.
    view = finder.findRequiredView(source, R.id.party_org_layout, "method 'OnClick'");
    unbinder.partyOrgLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_layout, "method 'OnClick'");
    unbinder.submitLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * createUnbinder is protected so a subclass can return its own InnerUnbinder, whose unbind(T)
   * can clear further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TwinningActivity> implements Unbinder {
    private T target;

    View twiningImgClick;

    View twiningAgreementClick;

    View partyOrgLayoutClick;

    View backLayoutClick;

    View submitLayoutClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;

      backLayoutClick.setOnClickListener(null);
      target.backView = null;

      target.currentOrg = null;
      target.currentTele = null;
      target.currentPrson = null;
      target.orgTxt = null;
      target.prson = null;
      target.telephone = null;

      twiningImgClick.setOnClickListener(null);
      target.twiningImg = null;

      twiningAgreementClick.setOnClickListener(null);
      target.twiningAgreement = null;

      // These two rows only lose their listeners, since they have no activity field to clear.
      partyOrgLayoutClick.setOnClickListener(null);

      submitLayoutClick.setOnClickListener(null);
    }
  }
}
