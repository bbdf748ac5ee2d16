/*
 * Binds IsPartyFragment's fields to views looked up by id in a source, and sends clicks on nine
 * views to target.OnClick through debouncing listeners. bind looks up each view, assigns it to the
 * target (casting where the field is a TextView or EditText), and records every clickable view in
 * an InnerUnbinder so its listener can be removed later. unbind is meant to run once, after bind:
 * it removes the listeners and nulls the target's fields, and a second call throws
 * IllegalStateException. The work_layout view gets a click listener but has no field on the
 * target, so only the unbinder holds it.
 */
package com.elsavel.smartcity.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

/**
 * T is bounded by IsPartyFragment so the binder can write that class's package-visible fields
 * directly.
 */
public class IsPartyFragment$$ViewBinder<T extends IsPartyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as its listener is attached. createUnbinder is protected, so a subclass can supply its
    // own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout that lacks one of these ids makes binding fail rather
    // than leave a field null. The description string is used only in that failure message.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.sex_women, "field 'woman' and method 'OnClick'");
    target.woman = view;
    unbinder.womanView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run OnClick
    // twice. Each of the nine listeners calls the same target method, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_man, "field 'man' and method 'OnClick'");
    target.man = view;
    unbinder.manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.women_text, "field 'womanTxt'");
    // castView converts the found view to the field's declared type, here TextView. The id and
    // description are used only to report a view of the wrong type.
    target.womanTxt = finder.castView(view, R.id.women_text, "field 'womanTxt'");
    view = finder.findRequiredView(source, R.id.man_text, "field 'manTxt'");
    target.manTxt = finder.castView(view, R.id.man_text, "field 'manTxt'");
    view = finder.findRequiredView(source, R.id.telephone_number, "field 'teleEdt'");
    target.teleEdt = finder.castView(view, R.id.telephone_number, "field 'teleEdt'");
    view = finder.findRequiredView(source, R.id.sign_number_edt, "field 'signEdt'");
    target.signEdt = finder.castView(view, R.id.sign_number_edt, "field 'signEdt'");
    view = finder.findRequiredView(source, R.id.sign_layout, "field 'signView' and method 'OnClick'");
    target.signView = view;
    unbinder.signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_text, "field 'signTxt'");
    target.signTxt = finder.castView(view, R.id.sign_text, "field 'signTxt'");
    view = finder.findRequiredView(source, R.id.register_pwd, "field 'pwdEdt'");
    target.pwdEdt = finder.castView(view, R.id.register_pwd, "field 'pwdEdt'");
    view = finder.findRequiredView(source, R.id.register_again_pwd, "field 'againPwdEdt'");
    target.againPwdEdt = finder.castView(view, R.id.register_again_pwd, "field 'againPwdEdt'");
    view = finder.findRequiredView(source, R.id.jion_layout, "field 'jionView' and method 'OnClick'");
    target.jionView = view;
    unbinder.jionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_name, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.register_name, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeView' and method 'OnClick'");
    target.timeView = view;
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeView' and method 'OnClick'");
    target.typeView = view;
    unbinder.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.type, "field 'typeTxt'");
    view = finder.findRequiredView(source, R.id.department_layout, "field 'departmentView' and method 'OnClick'");
    target.departmentView = view;
    unbinder.departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.department, "field 'departmentTxt'");
    target.departmentTxt = finder.castView(view, R.id.department, "field 'departmentTxt'");
    view = finder.findRequiredView(source, R.id.register_adress, "field 'addressEdt'");
    target.addressEdt = finder.castView(view, R.id.register_adress, "field 'addressEdt'");
    view = finder.findRequiredView(source, R.id.zaice_layout, "field 'zaiceView'");
    target.zaiceView = view;
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout1'");
    target.layout1 = view;
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout2'");
    target.layout2 = view;
    view = finder.findRequiredView(source, R.id.xiaoqu_layout, "field 'xiaoquView' and method 'OnClick'");
    target.xiaoquView = view;
    unbinder.xiaoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiaoqu, "field 'xiaoquTxt'");
    target.xiaoquTxt = finder.castView(view, R.id.xiaoqu, "field 'xiaoquTxt'");
    view = finder.findRequiredView(source, R.id.work_adress, "field 'workAdressTxt'");
    target.workAdressTxt = finder.castView(view, R.id.work_adress, "field 'workAdressTxt'");
    // The description names only the method because work_layout has no field on the target. The
    // unbinder's workView is the only reference kept to this view.
    view = finder.findRequiredView(source, R.id.work_layout, "method 'OnClick'");
    unbinder.workView = view;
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

  /**
   * Keeps the target until unbind, plus one reference per view that received a click listener, so
   * those listeners can be removed without looking the views up again.
   */
  protected static class InnerUnbinder<T extends IsPartyFragment> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared; unbind() checks it first and sets it to
     * null last.
     */
    private T target;

    View womanView;

    View manView;

    View signView;

    View jionView;

    View timeView;

    View typeView;

    View departmentView;

    View xiaoquView;

    View workView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call, or one made after target was cleared, fails here instead of
      // dereferencing null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can extend the clearing. It relies on bind having filled all nine
     * view fields; if bind stopped partway, the first missing view throws a NullPointerException
     * here.
     */
    protected void unbind(T target) {
      target.layout = null;
      womanView.setOnClickListener(null);
      target.woman = null;
      manView.setOnClickListener(null);
      target.man = null;
      target.womanTxt = null;
      target.manTxt = null;
      target.teleEdt = null;
      target.signEdt = null;
      signView.setOnClickListener(null);
      target.signView = null;
      target.signTxt = null;
      target.pwdEdt = null;
      target.againPwdEdt = null;
      jionView.setOnClickListener(null);
      target.jionView = null;
      target.nameEdt = null;
      timeView.setOnClickListener(null);
      target.timeView = null;
      target.timeTxt = null;
      typeView.setOnClickListener(null);
      target.typeView = null;
      target.typeTxt = null;
      departmentView.setOnClickListener(null);
      target.departmentView = null;
      target.departmentTxt = null;
      target.addressEdt = null;
      target.zaiceView = null;
      target.layout1 = null;
      target.layout2 = null;
      xiaoquView.setOnClickListener(null);
      target.xiaoquView = null;
      target.xiaoquTxt = null;
      target.workAdressTxt = null;
      // workView is only detached here, since the target has no field for it.
      workView.setOnClickListener(null);
    }
  }
}
