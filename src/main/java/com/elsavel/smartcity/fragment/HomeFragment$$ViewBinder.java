/*
 * Wires HomeFragment's layout into its fields and handlers. bind looks up each required view in
 * source through the Finder and casts it to the field's type where the field is not a plain View.
 * It assigns the view to the target and, for views with handlers, registers a debounced click
 * listener or a page-change listener that forwards to the fragment's onClick, OnClick or
 * onPageSelected. The listener-bearing views are also stored on the InnerUnbinder that bind
 * returns, so unbind can detach those listeners and null every bound field. A second unbind on the
 * same unbinder throws.
 */
package com.elsavel.smartcity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.widget.FlingHorizontalScrollView;
import com.elsavel.smartcity.widget.TextViewAd;
import com.elsavel.smartcity.widget.WrapContentHeightViewPager;
import com.elsavel.universalrefresh.RefreshLayout;

/**
 * The type parameter T lets a subclass of HomeFragment reuse these bindings, because every field
 * is reached through the target reference.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as soon as it is found. createUnbinder is the hook a subclass can override to supply
    // its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The quoted description names the field or method involved and is used for the error raised
    // when the id is absent from source.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;

    // The layout_left view is stored under the existing field name sginView, with no cast because
    // the field is a plain View.
    view = finder.findRequiredView(source, R.id.layout_left, "field 'sginView'");
    target.sginView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.textView_weather, "field 'weatherTxt'");
    target.weatherTxt = finder.castView(view, R.id.textView_weather, "field 'weatherTxt'");
    view = finder.findRequiredView(source, R.id.textView_right, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.textView_right, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.imageView_right, "field 'weatherImg'");
    target.weatherImg = finder.castView(view, R.id.imageView_right, "field 'weatherImg'");
    // textViewAd carries both a field and a click handler, so the cast view goes to the field
    // while the uncast view is kept on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.textViewAd, "field 'textViewAd' and method 'onClick'");
    target.textViewAd = finder.castView(view, R.id.textViewAd, "field 'textViewAd'");
    unbinder.textViewAdView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick, which
    // forwards to the fragment's lowercase onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_banner_points, "field 'mBannerPointsLayout'");
    target.mBannerPointsLayout = finder.castView(view, R.id.layout_banner_points, "field 'mBannerPointsLayout'");
    // The banner pager's listener forwards only onPageSelected; the scroll and state callbacks are
    // left empty.
    view = finder.findRequiredView(source, R.id.viewPager_banner, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = finder.castView(view, R.id.viewPager_banner, "field 'mViewPager'");
    unbinder.viewPagerBannerView = view;
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    view = finder.findRequiredView(source, R.id.textView_banner, "field 'mBannerTextView'");
    target.mBannerTextView = finder.castView(view, R.id.textView_banner, "field 'mBannerTextView'");
    view = finder.findRequiredView(source, R.id.layout_function, "field 'mFunctionLayout'");
    target.mFunctionLayout = finder.castView(view, R.id.layout_function, "field 'mFunctionLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.vPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.layout_quick, "field 'mQuickLayout'");
    target.mQuickLayout = finder.castView(view, R.id.layout_quick, "field 'mQuickLayout'");
    view = finder.findRequiredView(source, R.id.activity_count, "field 'actCountTxt'");
    target.actCountTxt = finder.castView(view, R.id.activity_count, "field 'actCountTxt'");
    view = finder.findRequiredView(source, R.id.person_count2, "field 'repCountTxt'");
    target.repCountTxt = finder.castView(view, R.id.person_count2, "field 'repCountTxt'");
    // ivBottomLine is a plain View field, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = view;
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_layout, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.latest_consultation_txt, "field 'latestTxt'");
    target.latestTxt = finder.castView(view, R.id.latest_consultation_txt, "field 'latestTxt'");
    view = finder.findRequiredView(source, R.id.party_activity_txt, "field 'partyTxt'");
    target.partyTxt = finder.castView(view, R.id.party_activity_txt, "field 'partyTxt'");
    view = finder.findRequiredView(source, R.id.menu_layout, "field 'menuView'");
    target.menuView = finder.castView(view, R.id.menu_layout, "field 'menuView'");
    // reportView is routed to OnClick with a capital O, which is a different method from the
    // onClick used for textViewAd.
    view = finder.findRequiredView(source, R.id.report_layout, "field 'reportView' and method 'OnClick'");
    target.reportView = view;
    unbinder.reportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // imageView_left and sign_layout have no fields; only their views are kept so unbind can clear
    // their listeners.
    view = finder.findRequiredView(source, R.id.imageView_left, "method 'OnClick'");
    unbinder.imageViewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "method 'OnClick'");
    unbinder.signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    // The caller must hold on to this unbinder to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target together with the five views whose listeners bind installed, which are the
   * only views unbind touches directly.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View textViewAdView;

    View viewPagerBannerView;

    View reportLayoutView;

    View imageViewLeftView;

    View signLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder was already used, so a second call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the field-by-field unbind, so any later call hits the
      // check above.
      target = null;
    }

    /**
     * Overridable; it nulls every field that bind set and removes each listener, working from the
     * stored views because two of them have no field on the target.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.sginView = null;
      target.titleTxt = null;
      target.weatherTxt = null;
      target.rightTxt = null;
      target.weatherImg = null;

      // The listener is removed through the stored view rather than through target.textViewAd,
      // matching how the other listener views are handled.
      textViewAdView.setOnClickListener(null);
      target.textViewAd = null;

      target.mRefreshLayout = null;
      target.mBannerPointsLayout = null;
      ((ViewPager) viewPagerBannerView).setOnPageChangeListener(null);
      target.mViewPager = null;
      target.mBannerTextView = null;
      target.mFunctionLayout = null;
      target.mPager = null;
      target.mQuickLayout = null;
      target.actCountTxt = null;
      target.repCountTxt = null;
      target.ivBottomLine = null;
      target.bannerView = null;
      target.latestTxt = null;
      target.partyTxt = null;
      target.menuView = null;

      reportLayoutView.setOnClickListener(null);
      target.reportView = null;
      // imageView_left and sign_layout have only their click listeners to clear.
      imageViewLeftView.setOnClickListener(null);

      signLayoutView.setOnClickListener(null);

    }
  }
}
