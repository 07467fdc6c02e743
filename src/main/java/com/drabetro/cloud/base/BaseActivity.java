/*
 * Fixes the activity start-up order: onCreate sets the layout from getLayoutId, then runs
 * initData, initView and afterViewInit, so initView can find views and use data read in initData.
 */
package com.drabetro.cloud.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    /**
     * The generic return type lets callers assign the view without a cast.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
