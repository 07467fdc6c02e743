/*
 * Shows broadcast news items of list type 10126002 with paging and opens a news detail screen when
 * a row is tapped. Loading comes from BaseTvBroadcastFragment; this class supplies the adapter and
 * decides how each returned page is shown.
 */
package com.drabetro.cloud.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.drabetro.cloud.adapters.BroadcastAdapter
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.MenuListEntity
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter

/**
 * 广播Fragment
 */
class BroadcastFragment : BaseTvBroadcastFragment(), BaseRecyclerAdapter.OnItemClickListener {
    var mAdapter: BroadcastAdapter? = null
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        listType = 10126002
    }

    override fun setAdapter() {
        mAdapter = BroadcastAdapter(currentActivity)
        recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)
    }

    override fun itemClick(position: Int, contentView: View?) {
        // Takes the item at the tapped position from the adapter's list and passes it, with new
        // Intent and Bundle objects, to the detail screen.
        val newItem = mAdapter?.list?.get(position)
        ActivityUtils.startNewsDetailActivity(activity, Intent(), Bundle(), newItem, true)
    }

    override fun loadSuccessViewState(menuListEntity: MenuListEntity) {
        initRefreshViewState()
        // A missing list or missing or empty inner lists ends paging: page 1 shows the empty view,
        // later pages just stop the spinner, and pageNo is not advanced.
        if (menuListEntity.list == null || menuListEntity.list.lists.isNullOrEmpty()) {
            if (pageNo == 1) {
                loadingView?.showEmpty()
            } else {
                loadingView?.stopLoading()
            }
            return
        }
        // On page 1, from the first load or a refresh, old rows are cleared so the new page
        // replaces them; later pages append. Example: the first load requests page 1, pageNo then
        // becomes 2, so the next load more requests page 2.
        if (pageNo == 1) {
            mAdapter?.clear()
        }
        loadingView?.stopLoading()
        mAdapter?.appendToList(menuListEntity.list?.lists)
        pageNo++
    }
}
