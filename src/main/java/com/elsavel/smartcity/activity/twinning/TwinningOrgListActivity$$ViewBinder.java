/*
 * Binds the organisation picker's views to TwinningOrgListActivity fields, looking each one up by
 * id in source and casting the typed ones, and sends taps on the back area to the activity's
 * OnClick. The returned InnerUnbinder keeps the back view so that unbind can remove its listener
 * even after the activity field is cleared. unbind then sets every bound field to null, and any
 * call after the first throws.
 */
package com.elsavel.smartcity.activity.twinning;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;

public class TwinningOrgListActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.twinning.TwinningOrgListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a missing id fails binding at once, with an error that names
    // the field from the quoted text.
    view = finder.findRequiredView(source, R.id.activity_list, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backView = view;
    // Only the back view gets a listener here; the two tab texts get theirs in initView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.party_org_txt, "field 'partyOrgTxt'");
    target.partyOrgTxt = finder.castView(view, R.id.party_org_txt, "field 'partyOrgTxt'");
    view = finder.findRequiredView(source, R.id.zhuqu_activity_txt, "field 'zhuquTxt'");
    target.zhuquTxt = finder.castView(view, R.id.zhuqu_activity_txt, "field 'zhuquTxt'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.listview, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodataView'");
    target.nodataView = view;
    view = finder.findRequiredView(source, R.id.party_org_layout, "field 'partyOrgView'");
    target.partyOrgView = view;
    view = finder.findRequiredView(source, R.id.zhuqu_activity_layout, "field 'zhuquView'");
    target.zhuquView = view;
    view = finder.findRequiredView(source, R.id.party_org_line, "field 'partyOrgLine'");
    target.partyOrgLine = view;
    view = finder.findRequiredView(source, R.id.zhuqu_activity_line, "field 'zhuquLine'");
    target.zhuquLine = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, and the null check in unbind makes a second call throw instead
   * of clearing fields a second time.
   */
  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.twinning.TwinningOrgListActivity> implements Unbinder {
    View backView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      // The listener is cleared through the unbinder's own reference because target.backView is
      // set to null on the next line.
      backView.setOnClickListener(null);
      target.backView = null;
      target.partyOrgTxt = null;
      target.zhuquTxt = null;
      target.mExpandableListView = null;
      target.nodataView = null;
      target.partyOrgView = null;
      target.zhuquView = null;
      target.partyOrgLine = null;
      target.zhuquLine = null;
    }
  }
}
