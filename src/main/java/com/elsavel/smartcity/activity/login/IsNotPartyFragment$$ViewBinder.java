/*
 * Connects IsNotPartyFragment's fields to the views in its layout and routes clicks on the two
 * layouts to the fragment's OnClick. bind looks each view up by id, casts it to the field's type
 * and stores it on the target. The returned InnerUnbinder keeps the two clickable views so unbind
 * can remove their listeners and then null every bound field. Unbinding works once; a second call
 * throws.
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

public class IsNotPartyFragment$$ViewBinder<T extends IsNotPartyFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        IsNotPartyFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every listed id must exist in the layout.
        view = finder.findRequiredView(source, R.id.telephone_number, "field 'teleEdt'");
        target.teleEdt = finder.castView(view, R.id.telephone_number, "field 'teleEdt'");
        view = finder.findRequiredView(source, R.id.sign_number_edt, "field 'signEdt'");
        target.signEdt = finder.castView(view, R.id.sign_number_edt, "field 'signEdt'");
        // This view is kept as a plain View with no cast, and it is also stored on the unbinder so
        // its listener can be cleared later.
        view = finder.findRequiredView(source, R.id.sign_layout, "field 'signView' and method 'OnClick'");
        target.signView = view;
        unbinder.signLayout = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach OnClick, so one
        // tap sends at most one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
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
        unbinder.jionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass of this binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends IsNotPartyFragment> implements Unbinder {
        private T target;

        /**
         * signLayout and jionLayout hold the same views as signView and jionView, so their
         * listeners can be cleared here.
         */
        View signLayout;

        View jionLayout;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is set to null after the first unbind, so a second call throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are detached before the target's fields are nulled, so the views no longer
         * hold click handlers that point at the fragment.
         */
        protected void unbind(T target) {
            target.teleEdt = null;
            target.signEdt = null;
            signLayout.setOnClickListener(null);
            target.signView = null;
            target.signTxt = null;
            target.pwdEdt = null;
            target.againPwdEdt = null;
            jionLayout.setOnClickListener(null);
            target.jionView = null;
        }
    }
}
