/*
 * Looks up each view of the personal-information screen in a source by id and stores it in the
 * matching field of the target activity. For the eight clickable views (seven rows and the head
 * image) it also attaches a debouncing click listener that forwards to the target's OnClick. bind
 * returns an InnerUnbinder that keeps its own references to those eight views, so unbind can
 * detach their listeners and then null every field bind filled. bind must run before unbind, and
 * each returned unbinder may be unbound only once.
 */
package com.elsavel.smartcity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.CircleImageView;

/**
 * T may be the activity or any subclass of it; the field names written here must match the
 * activity's package-visible fields.
 */
public class PerInformationActivity$$ViewBinder<T extends com.elsavel.smartcity.activity.PerInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found; a
    // subclass can override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the description text when the id is absent, so a layout missing
    // any of these ids stops binding there instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.activity_per_information, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView converts the found View to the field's declared type and reports the description if
    // the view has another type.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.backView = view;
    // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
    // double tap does not open two screens. Every listener here calls the same OnClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneView' and method 'OnClick'");
    target.phoneView = view;
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_telephone_number, "field 'teleTxt'");
    target.teleTxt = finder.castView(view, R.id.register_telephone_number, "field 'teleTxt'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'nameView' and method 'OnClick'");
    target.nameView = view;
    unbinder.nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_name, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.register_name, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.sex_layout, "field 'sexView' and method 'OnClick'");
    target.sexView = view;
    unbinder.sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_sex, "field 'sexTxt'");
    target.sexTxt = finder.castView(view, R.id.register_sex, "field 'sexTxt'");
    view = finder.findRequiredView(source, R.id.id_number_layout, "field 'idNumberView' and method 'OnClick'");
    target.idNumberView = view;
    unbinder.idNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_id_number, "field 'idNumberTxt'");
    target.idNumberTxt = finder.castView(view, R.id.register_id_number, "field 'idNumberTxt'");
    view = finder.findRequiredView(source, R.id.birdthday_layout, "field 'birdthdayView' and method 'OnClick'");
    target.birdthdayView = view;
    unbinder.birdthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_birdthday, "field 'birdthdayTxt'");
    target.birdthdayTxt = finder.castView(view, R.id.register_birdthday, "field 'birdthdayTxt'");
    view = finder.findRequiredView(source, R.id.jion_in_party_time_layout, "field 'jionInTimeView' and method 'OnClick'");
    target.jionInTimeView = view;
    unbinder.jionInTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_jion_in_party_time, "field 'jionInTimeTxt'");
    target.jionInTimeTxt = finder.castView(view, R.id.register_jion_in_party_time, "field 'jionInTimeTxt'");
    // The head image is both a typed field and a click target: the field gets the cast
    // CircleImageView, while the unbinder keeps the plain View as headImgView for listener
    // removal.
    view = finder.findRequiredView(source, R.id.double_list_img_head, "field 'headImg' and method 'OnClick'");
    target.headImg = finder.castView(view, R.id.double_list_img_head, "field 'headImg'");
    unbinder.headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses to return an unbinder subclass; here it only wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views so unbinding can detach listeners through its own
   * copies rather than through the target's fields.
   */
  protected static class InnerUnbinder<T extends com.elsavel.smartcity.activity.PerInformationActivity> implements Unbinder {
    /**
     * Nulled after the first unbind, which is how a second call is detected.
     */
    private T target;

    /**
     * Package-visible so bind can fill it directly; one such field exists for each view that
     * received a click listener.
     */
    View backView;

    View phoneView;

    View nameView;

    View sexView;

    View idNumberView;

    View birdthdayView;

    View jionInTimeView;

    View headImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching the target's fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the unbinder's own copy before the
     * target field is nulled; views without listeners only need their field cleared.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      backView.setOnClickListener(null);
      target.backView = null;
      phoneView.setOnClickListener(null);
      target.phoneView = null;
      target.teleTxt = null;
      nameView.setOnClickListener(null);
      target.nameView = null;
      target.nameTxt = null;
      sexView.setOnClickListener(null);
      target.sexView = null;
      target.sexTxt = null;
      idNumberView.setOnClickListener(null);
      target.idNumberView = null;
      target.idNumberTxt = null;
      birdthdayView.setOnClickListener(null);
      target.birdthdayView = null;
      target.birdthdayTxt = null;
      jionInTimeView.setOnClickListener(null);
      target.jionInTimeView = null;
      target.jionInTimeTxt = null;
      headImgView.setOnClickListener(null);
      target.headImg = null;
    }
  }
}
