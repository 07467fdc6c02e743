/*
 * Gives fragments the same start-up order: onCreateView inflates getLayoutId, then runs initData,
 * initView and afterViewInit before returning the view. onAttach stores the host activity in
 * currentActivity for subclasses to use.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected FragmentActivity currentActivity;
    protected boolean secondNavIsTop;
    protected int topTitleHeight = -1;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initData(savedInstanceState);
        initView(rootView);
        afterViewInit();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void afterViewInit();

    /**
     * Does nothing by default; subclasses may override it to refresh their content.
     */
    public void reloadData() {
    }

    protected <T extends View> T findView(int id) {
        // Works only after onCreateView has set rootView; before that rootView is null and this
        // throws.
        return rootView.findViewById(id);
    }

    protected <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
