/*
 * Wires PartyReportActivity's view fields to views found by resource id, and sends taps on seven
 * of those views to the activity's single OnClick method. bind looks up every view as required,
 * assigns the plain View fields directly and casts the rest to their declared field types. For
 * each clickable view it records the view on an InnerUnbinder and attaches a debouncing listener
 * that forwards to OnClick. The returned unbinder keeps the target until unbind runs, which
 * detaches those listeners and nulls the fields; a second unbind throws.
 */
package com.elsavel.smartcity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elsavel.smartcity.R;

public class PartyReportActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.PartyReportActivity> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument is only a description of the field or method needing the view, used by
    // Butterknife when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.activity_party_report, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView converts the found View to the field's declared type, here TextView, so the layout
    // must hold a compatible widget under this id.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    // Keeping the view on the unbinder lets unbind remove the listener through this reference
    // rather than through the target field it is about to null.
    unbinder.backClickView = view;
    // Every listener forwards the tapped view itself, so OnClick must tell the seven sources apart
    // by view id; the debouncing base class holds back rapid repeat taps instead of running
    // OnClick for each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_women, "field 'woman' and method 'OnClick'");
    target.woman = view;
    unbinder.womanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_man, "field 'man' and method 'OnClick'");
    target.man = view;
    unbinder.manClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.women_text, "field 'womanTxt'");
    target.womanTxt = finder.castView(view, R.id.women_text, "field 'womanTxt'");
    view = finder.findRequiredView(source, R.id.man_text, "field 'manTxt'");
    target.manTxt = finder.castView(view, R.id.man_text, "field 'manTxt'");
    view = finder.findRequiredView(source, R.id.telephone_number, "field 'teleEdt'");
    target.teleEdt = finder.castView(view, R.id.telephone_number, "field 'teleEdt'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.register_name, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.register_id_number, "field 'idNumberEdt'");
    target.idNumberEdt = finder.castView(view, R.id.register_id_number, "field 'idNumberEdt'");
    view = finder.findRequiredView(source, R.id.party_department_layout, "field 'departmentView' and method 'OnClick'");
    target.departmentView = view;
    unbinder.departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.party_department, "field 'departmentTxt'");
    target.departmentTxt = finder.castView(view, R.id.party_department, "field 'departmentTxt'");
    view = finder.findRequiredView(source, R.id.xiaoqu_layout, "field 'xiaoquView' and method 'OnClick'");
    target.xiaoquView = view;
    unbinder.xiaoquClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiaoqu, "field 'xiaoquTxt'");
    target.xiaoquTxt = finder.castView(view, R.id.xiaoqu, "field 'xiaoquTxt'");
    view = finder.findRequiredView(source, R.id.specialty, "field 'specialtyEdt'");
    target.specialtyEdt = finder.castView(view, R.id.specialty, "field 'specialtyEdt'");
    view = finder.findRequiredView(source, R.id.register_adress, "field 'adressEdt'");
    target.adressEdt = finder.castView(view, R.id.register_adress, "field 'adressEdt'");
    view = finder.findRequiredView(source, R.id.specialty_layout, "field 'specialtyView' and method 'OnClick'");
    target.specialtyView = view;
    unbinder.specialtyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.specialty_text, "field 'specialtyTxt'");
    target.specialtyTxt = finder.castView(view, R.id.specialty_text, "field 'specialtyTxt'");
    // This view has no field on the activity, only a click handler, so the unbinder field is the
    // only reference kept to it.
    view = finder.findRequiredView(source, R.id.jion_layout, "method 'OnClick'");
    unbinder.jionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overriding this hook lets a subclass supply its own InnerUnbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.PartyReportActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    View backClickView;

    View womanClickView;

    View manClickView;

    View departmentClickView;

    View xiaoquClickView;

    View specialtyClickView;

    View jionClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice, since unbind(T) would otherwise run on a null target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Nulling only after unbind(target) finishes makes this unbinder single-use and drops its
      // hold on the activity.
      this.target = null;
    }

    /**
     * Runs in the same field order as bind, clearing each listener just before the matching field;
     * every click-view reference is assumed set, which holds once bind has returned.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      backClickView.setOnClickListener(null);
      target.backView = null;
      womanClickView.setOnClickListener(null);
      target.woman = null;
      manClickView.setOnClickListener(null);
      target.man = null;
      target.womanTxt = null;
      target.manTxt = null;
      target.teleEdt = null;
      target.nameEdt = null;
      target.idNumberEdt = null;
      departmentClickView.setOnClickListener(null);
      target.departmentView = null;
      target.departmentTxt = null;
      xiaoquClickView.setOnClickListener(null);
      target.xiaoquView = null;
      target.xiaoquTxt = null;
      target.specialtyEdt = null;
      target.adressEdt = null;
      specialtyClickView.setOnClickListener(null);
      target.specialtyView = null;
      target.specialtyTxt = null;
      jionClickView.setOnClickListener(null);
    }
  }
}
