/*
 * Binds the login screen's root layout, title, name and password labels and inputs, login and
 * register buttons, password-visibility button and remember-password image into LoginActivity.
 * Clicks on the last four are sent to its single OnClick method. Each view is fetched as required,
 * so a layout missing any of these ids fails during bind rather than later. The returned
 * InnerUnbinder keeps the four clickable views so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.elsavel.smartcity.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class LoginActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.login.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any view is found so each clickable view can be recorded on it as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    // layout is assigned without castView because the field is declared as a plain View.
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.user_name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.user_name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.user_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.user_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.user_pwd_txt, "field 'pwdTxt'");
    target.pwdTxt = finder.castView(view, R.id.user_pwd_txt, "field 'pwdTxt'");
    view = finder.findRequiredView(source, R.id.user_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.user_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTxt' and method 'OnClick'");
    target.loginTxt = finder.castView(view, R.id.login_tv, "field 'loginTxt'");
    // Recorded before the listener is attached, so unbind still has this view after it nulls
    // target.loginTxt.
    unbinder.loginTxtView = view;
    // All four listeners call the same OnClick, which tells the views apart by id; the debouncing
    // wrapper ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_regis, "field 'regisTxt' and method 'OnClick'");
    target.regisTxt = finder.castView(view, R.id.txt_regis, "field 'regisTxt'");
    unbinder.regisTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pwd_see, "field 'seeIm' and method 'OnClick'");
    target.seeIm = finder.castView(view, R.id.user_pwd_see, "field 'seeIm'");
    unbinder.seeImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_check, "field 'checkImage' and method 'OnClick'");
    target.checkImage = finder.castView(view, R.id.image_check, "field 'checkImage'");
    unbinder.checkImageView = view;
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

  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.login.LoginActivity> implements Unbinder {
    private T target;

    /**
     * One field per clickable view. bind fills all four before it returns, so each is set by the
     * time unbind uses it.
     */
    View loginTxtView;

    View regisTxtView;

    View seeImView;

    View checkImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind runs once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      target.nameTxt = null;
      target.nameEt = null;
      target.pwdTxt = null;
      target.pwdEt = null;
      // Each listener is removed through the unbinder's own reference, because the matching
      // activity field is nulled on the next line.
      loginTxtView.setOnClickListener(null);
      target.loginTxt = null;
      regisTxtView.setOnClickListener(null);
      target.regisTxt = null;
      seeImView.setOnClickListener(null);
      target.seeIm = null;
      checkImageView.setOnClickListener(null);
      target.checkImage = null;
    }
  }
}
