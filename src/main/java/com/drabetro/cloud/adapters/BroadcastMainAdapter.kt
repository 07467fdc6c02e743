/*
 * Supplies the two pages of the radio screen: a BroadcastFragment with newType true, isTV false
 * and currentTab 2, and an OnDemandFragment with no arguments. The page count and titles come from
 * tabList, while the pages come from baseFragments, which is filled once in init.
 */
package com.drabetro.cloud.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.fragments.BroadcastFragment
import com.drabetro.cloud.fragments.OnDemandFragment

class BroadcastMainAdapter(fm: FragmentManager?, tabList: ArrayList<String>) :
    FragmentPagerAdapter(fm!!) {

    var tabList: ArrayList<String> = tabList
    var baseFragments: ArrayList<BaseFragment> = ArrayList<BaseFragment>()

    init {
        initFragments()
    }

    private fun initFragments() {
        val tvBroadcastFragment = BroadcastFragment()
        val tvBundle = Bundle()
        tvBundle.putBoolean("newType", true)
        tvBundle.putBoolean("isTV", false)
        tvBundle.putInt("currentTab", 2)
        tvBroadcastFragment.arguments = tvBundle
        baseFragments.add(tvBroadcastFragment)

        val onDemandFragment = OnDemandFragment()
        baseFragments.add(onDemandFragment)
    }

    /**
     * Only two fragments are built, so tabList must hold at most two titles or getItem fails with
     * an index error.
     */
    override fun getCount(): Int {
        return tabList.size
    }

    override fun getItem(position: Int): Fragment {
        return baseFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position]
    }
}
