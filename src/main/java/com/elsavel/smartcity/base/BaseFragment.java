/*
 * Gives fragments a shared startup and a loading dialog. The first onCreateView inflates through
 * setFragmentView, binds, and runs initView and setListener. Later calls return the same view
 * without running them again.
 */
package com.elsavel.smartcity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments: inflates through setFragmentView, binds, then initView and setListener,
 * once. The view is kept, so a page that a pager drops and makes again comes back as it was.
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog loadingDialog;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            // A view still attached to its old container would fail when the new container adds
            // it, because a view can have only one parent, so it is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
        view = setFragmentView(inflater, container);
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    public abstract View setFragmentView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void setListener();

    public void showToast(String msg) {
        // getActivity is null while the fragment is not attached, so the toast is skipped then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is tied to the activity present on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
