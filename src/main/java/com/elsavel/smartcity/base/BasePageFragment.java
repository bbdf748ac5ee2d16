package com.elsavel.smartcity.base;

/**
 * A pager page that loads its data only once it is shown: lazyLoad runs when the page becomes visible.
 */
public abstract class BasePageFragment extends BaseFragment {
    protected boolean isVisible;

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
