package com.elsavel.smartcity.base;

import android.os.Bundle;
import android.view.View;

/**
 * A pager page that loads its data only once it is shown: lazyLoad runs when the page becomes visible,
 * or when its view is ready, as the pager may show a page before it has one.
 */
public abstract class BasePageFragment extends BaseFragment {
    protected boolean isVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // lazyLoad can run from setUserVisibleHint before the view exists, then again here.
        // Implementations must cope with both calls.
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
