/*
 * Sets up two tabs over a ViewPager, live channels and on demand, with titles from string
 * resources. initData fills tabName before initView, which hands the same list to the pager
 * adapter and to the tab indicator, so tab titles and pages line up.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.adapters.TVMainPagerAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.views.TabMagicIndicator;
import com.xjmty.xdd.R;

import java.util.ArrayList;

/** The television tabs: live channels and on demand. */
public class TVMainFragment extends BaseFragment {
    private final ArrayList<String> tabName = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabName.add(getString(R.string.watch_tv_channel));
        tabName.add(getString(R.string.on_demand_tv));
    }

    @Override
    protected void initView(View view) {
        TabMagicIndicator magicIndicator = findView(R.id.tabMagicIndicator);
        ViewPager viewPager = findView(R.id.viewPager);
        magicIndicator.setAdjustMode(true);
        // getChildFragmentManager makes the pages belong to this fragment, so they go away with
        // it.
        viewPager.setAdapter(new TVMainPagerAdapter(getChildFragmentManager(), tabName));
        magicIndicator.setup(currentActivity, tabName, viewPager);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
