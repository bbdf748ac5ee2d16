/*
 * Binds the detail screen's views to the activity's fields and wires up its listeners. bind looks
 * up each required view in source by ID and casts it where the field has a narrower type. It
 * attaches a debounced click handler to the back view and a page-change listener that forwards
 * only page selections to the activity. The two views carrying listeners are kept in the returned
 * unbinder. Its unbind clears those listeners and nulls every bound field, and it may run at most
 * once.
 */
package com.elsavel.smartcity.activity.school;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.elsavel.smartcity.R;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class SchoolDeailActivity$$ViewBinder<T extends SchoolDeailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that views receiving listeners can be stored on it as they
    // are found; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife raises when the ID is absent
    // from source, so a missing view stops bind instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.activity_school_deail, "field 'layout'");
    target.layout = view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    // The same view becomes backView and is also kept on the unbinder, so its click listener can
    // be removed later.
    view = (View) finder.findRequiredView(source, R.id.layout_left, "field 'backView' and method 'OnClick'");
    target.backView = view;
    unbinder.layoutLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then calls doClick, which forwards
    // to the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_layout, "field 'imageView'");
    target.imageView = view;
    view = (View) finder.findRequiredView(source, R.id.pagerContainer, "field 'pagerContainer'");
    target.pagerContainer = (PagerContainer) finder.castView(view, R.id.pagerContainer, "field 'pagerContainer'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    unbinder.viewPagerView = view;
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_banner_points, "field 'mBannerPointsLayout'");
    target.mBannerPointsLayout = (LinearLayout) finder.castView(view, R.id.layout_banner_points, "field 'mBannerPointsLayout'");
    view = (View) finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = (PDFView) finder.castView(view, R.id.pdfView, "field 'pdfView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two listener-carrying views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends SchoolDeailActivity> implements Unbinder {
    private T target;

    View layoutLeftView;

    View viewPagerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.mTitle = null;
      // Listeners are detached before the fields are nulled, so the views can no longer call back
      // into the activity.
      layoutLeftView.setOnClickListener(null);
      target.backView = null;
      target.imageView = null;
      target.pagerContainer = null;
      ((ViewPager) viewPagerView).setOnPageChangeListener(null);
      target.viewPager = null;
      target.mBannerPointsLayout = null;
      target.pdfView = null;
    }
  }
}
