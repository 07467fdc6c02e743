/*
 * Hosts the radio screen: a ViewPager with two pages from BroadcastMainAdapter and a
 * TabMagicIndicator tab bar. initData fills the tab titles, and onViewCreated builds the adapter
 * from them and links the indicator to the same pager, so tabName has to be filled before
 * onViewCreated runs.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.drabetro.cloud.adapters.BroadcastMainAdapter
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.views.TabMagicIndicator
import com.xjmty.xdd.R

class BroadcaseMainFragment : BaseFragment() {

    /**
     * Holds one title per page; the adapter uses its size as the page count, so it must match the
     * two pages the adapter builds.
     */
    var tabName: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_tv_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        tabName.add(getString(R.string.watch_radio_channel))
        tabName.add(getString(R.string.on_demand_radio))

    }

    override fun initView(view: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getView()!!.findViewById<TabMagicIndicator>(com.wondertek.cj_yun.R.id.tabMagicIndicator)
            .setAdjustMode(true)
        // The pages belong to this fragment, so they come back with it.
        val mTabAdapter = BroadcastMainAdapter(childFragmentManager, tabName)
        getView()!!.findViewById<ViewPager>(com.wondertek.cj_yun.R.id.viewPager).adapter = mTabAdapter
        val magicIndicator = getView()!!.findViewById<TabMagicIndicator>(com.wondertek.cj_yun.R.id.tabMagicIndicator)
        // The indicator gets the same titles and pager, so tab labels line up with pages in the
        // same order.
        magicIndicator.setup(this.currentActivity,
                tabName, getView()?.findViewById<ViewPager>(com.wondertek.cj_yun.R.id.viewPager))
    }

    override fun afterViewInit() {

    }

    override fun onClick(v: View?) {

    }

}
