/*
 * Connects HomeFragment2's view fields to views found in a layout source, and wires the click and
 * page-change callbacks that forward to the fragment's handlers. bind looks up each view by id
 * through the Finder and casts it when the field type is narrower than View. It then stores the
 * view on the target and records every view that received a listener in an InnerUnbinder. That
 * unbinder joins the two phases: its unbind detaches those listeners and nulls the fragment's
 * fields, and a second call throws. The fragment's fields are usable only between bind and unbind.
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
import com.elsavel.smartcity.widget.FullLoadMoreListView;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.smartcity.widget.TextViewAd;
import com.elsavel.universalrefresh.RefreshLayout;

public class HomeFragment2$$ViewBinder<T extends HomeFragment2>
        implements ViewBinder<T> {
  /**
   * The lookups run in declaration order and each uses findRequiredView, so a layout lacking any
   * listed id fails binding at that id rather than leaving a null field. The quoted description
   * names the field or method and appears only in that failure message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // layout and sginView are declared as plain View in the fragment, so they are assigned without
    // a castView step.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.layout_left, "field 'sginView'");
    target.sginView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.textView_weather, "field 'weatherTxt'");
    target.weatherTxt = finder.castView(view, R.id.textView_weather, "field 'weatherTxt'");
    view = finder.findRequiredView(source, R.id.textView_right, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.textView_right, "field 'rightTxt'");
    view = finder.findRequiredView(source, R.id.imageView_left, "field 'weatherImg'");
    target.weatherImg = finder.castView(view, R.id.imageView_left, "field 'weatherImg'");
    view = finder.findRequiredView(source, R.id.textViewAd, "field 'textViewAd' and method 'onClick'");
    target.textViewAd = finder.castView(view, R.id.textViewAd, "field 'textViewAd'");
    // Kept on the unbinder because unbind must reach this view again to remove the click listener.
    unbinder.textViewAdView = view;
    // The debouncing listener drops rapid repeat clicks and forwards an accepted click to the
    // fragment's lower-case onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_banner_points, "field 'mBannerPointsLayout'");
    target.mBannerPointsLayout = finder.castView(view, R.id.layout_banner_points, "field 'mBannerPointsLayout'");
    view = finder.findRequiredView(source, R.id.viewPager_banner, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = finder.castView(view, R.id.viewPager_banner, "field 'mViewPager'");
    // Kept for unbind, which removes the page-change listener. Of the three page callbacks, only
    // onPageSelected is forwarded; the scroll and state callbacks are left empty.
    unbinder.viewPagerBannerView = view;
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    view = finder.findRequiredView(source, R.id.textView_banner, "field 'mBannerTextView'");
    target.mBannerTextView = finder.castView(view, R.id.textView_banner, "field 'mBannerTextView'");
    view = finder.findRequiredView(source, R.id.layout_function, "field 'mFunctionLayout'");
    target.mFunctionLayout = finder.castView(view, R.id.layout_function, "field 'mFunctionLayout'");
    view = finder.findRequiredView(source, R.id.mlistView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.mlistView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.mlistView2, "field 'myListView2'");
    target.myListView2 = finder.castView(view, R.id.mlistView2, "field 'myListView2'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.layout_quick, "field 'mQuickLayout'");
    target.mQuickLayout = finder.castView(view, R.id.layout_quick, "field 'mQuickLayout'");
    view = finder.findRequiredView(source, R.id.activity_count, "field 'actCountTxt'");
    target.actCountTxt = finder.castView(view, R.id.activity_count, "field 'actCountTxt'");
    view = finder.findRequiredView(source, R.id.person_count2, "field 'repCountTxt'");
    target.repCountTxt = finder.castView(view, R.id.person_count2, "field 'repCountTxt'");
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
    // report_layout forwards to OnClick with a capital O. That is a different method from the
    // onClick used by textViewAd, and the two handlers switch over different id sets.
    view = finder.findRequiredView(source, R.id.report_layout, "field 'reportView' and method 'OnClick'");
    target.reportView = view;
    unbinder.reportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // imageView_right and sign_layout have no field on the fragment, so the unbinder's reference
    // is the only handle kept for clearing their listeners.
    view = finder.findRequiredView(source, R.id.imageView_right, "method 'OnClick'");
    unbinder.imageViewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "method 'OnClick'");
    unbinder.signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass of this binder can return its own InnerUnbinder subtype
   * without rewriting bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment2> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    View viewPagerBannerView;

    View textViewAdView;

    View reportLayoutView;

    View imageViewRightView;

    View signLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check cannot be bypassed; the target is passed to the overridable
     * unbind(T) before being dropped.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears in the same order bind assigned. The listener-bearing views are reached through the
     * unbinder's own fields, which stay set, so detaching works even for views the fragment has no
     * field for.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.sginView = null;
      target.titleTxt = null;
      target.weatherTxt = null;
      target.rightTxt = null;
      target.weatherImg = null;
      textViewAdView.setOnClickListener(null);
      target.textViewAd = null;
      target.mRefreshLayout = null;
      target.mBannerPointsLayout = null;
      ((ViewPager) viewPagerBannerView).setOnPageChangeListener(null);
      target.mViewPager = null;
      target.mBannerTextView = null;
      target.mFunctionLayout = null;
      target.myListView = null;
      target.myListView2 = null;
      target.scrollview = null;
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
      imageViewRightView.setOnClickListener(null);
      signLayoutView.setOnClickListener(null);
    }
  }
}
