/*
 * Mirrors BaseActivity for tabs: onAttach keeps the context and the host activity, and
 * onCreateView inflates getLayoutId() without attaching it, binds ButterKnife to the inflated view
 * and calls initView() before returning it.
 */
package com.torsaria.restoration.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates the layout, binds the views and hands on to initView().
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The fragment is attached at this point, so requireActivity returns the host; it stays
        // stored for later calls such as hideLoading.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; container only supplies the
        // layout parameters.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Closes the hosting screen's loading dialog.
     */
    protected void hideLoading() {
        // Does nothing when the host is not a BaseActivity, including before attach, when
        // mActivity is still null.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissLoadingDialog();
        }
    }
}
