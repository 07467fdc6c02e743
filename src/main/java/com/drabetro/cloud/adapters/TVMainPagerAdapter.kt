/*
 * Supplies the two pages of the TV screen: a BroadcastFragment with newType true and currentTab 1,
 * and an OnDemandFragment with isTV true. Unlike BroadcastMainAdapter, the broadcast page gets no
 * isTV flag here. Count and titles come from tabList, pages from baseFragments.
 */
package com.drabetro.cloud.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.fragments.BroadcastFragment
import com.drabetro.cloud.fragments.OnDemandFragment

class TVMainPagerAdapter(fm: FragmentManager?, tabList: ArrayList<String>) :
    FragmentPagerAdapter(fm!!) {

    var tabList: ArrayList<String>
    var baseFragments: ArrayList<BaseFragment>

    override fun getItem(position: Int): Fragment {
        return baseFragments[position]
    }

    override fun getCount(): Int {
        return tabList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position]
    }

    /**
     * Both properties are declared without initializers, so this block must assign them, and
     * baseFragments has to exist before initFragments adds to it. Only two pages are built, so
     * tabList needs at most two titles.
     */
    init {
        baseFragments = ArrayList()
        this.tabList = tabList
        initFragments()
    }

    private fun initFragments() {
        val tvBroadcastFragment = BroadcastFragment()
        val tvBundle = Bundle()
        tvBundle.putBoolean("newType", true)
        tvBundle.putInt("currentTab", 1)
        tvBroadcastFragment.arguments = tvBundle
        baseFragments.add(tvBroadcastFragment)
        val onDemandFragment = OnDemandFragment()
        val onDemandBundle = Bundle()
        onDemandBundle.putBoolean("isTV", true)
        onDemandFragment.arguments = onDemandBundle
        baseFragments.add(onDemandFragment)
    }
}
