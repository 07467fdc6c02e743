/*
 * Shares paged list loading between broadcast list fragments. initView finds the refresh layout,
 * list and loading view and lets the subclass attach its adapter; loadData then requests page
 * pageNo of pageSize items for listType. Results go to the subclass through loadSuccessViewState
 * and failures to loadFailViewState. pageNo is reset only here, on refresh; advancing it after a
 * page arrives is left to the subclass, so load more asks for the same page again until the
 * subclass does.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.entities.MenuListEntity
import com.drabetro.cloud.views.LoadingView
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.xjmty.xdd.R

abstract class BaseTvBroadcastFragment : BaseFragment(), OnRefreshLoadMoreListener {
    var recyclerView: RecyclerView? = null
    var loadingView: LoadingView? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    var pageNo = 1
    var pageSize = 20
    /**
     * Default list type; a subclass can set its own before loading, as BroadcastFragment does in
     * initData.
     */
    var listType = 10126002

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_tv_broadccast
    }

    override fun initData(savedInstanceState: Bundle?) {}
    override fun initView(view: View?) {
        smartRefreshLayout = findView(R.id.smartRefreshLayout)
        smartRefreshLayout?.f(false)
        recyclerView = findView(R.id.recyclerView)
        loadingView = findView(R.id.loadingView)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        setAdapter()
    }

    abstract fun setAdapter()
    override fun afterViewInit() {
        loadingView?.startLoading()
        // Retrying after a failure shows the spinner again and reloads the current pageNo, not
        // page 1.
        loadingView?.setFailedClickListener {
            loadingView?.startLoading()
            loadData()
        }
        loadData()
    }

    override fun onClick(v: View?) {}

    /**
     * load data
     */
    open fun loadData() {
        CTMediaCloudRequest.getInstance()
            .requestTvBroadcast(
                pageNo,
                pageSize,
                null,
                listType,
                null,
                MenuListEntity::class.java,
                object : CmsSubscriber<MenuListEntity>(activity) {
                    override fun onSuccess(menuListEntity: MenuListEntity) {
                        loadSuccessViewState(menuListEntity)
                    }

                    override fun onFailure(errStr: String?) {
                        loadFailViewState()
                    }
                }
            )
    }

    abstract fun loadSuccessViewState(menuListEntity: MenuListEntity)

    /**
     * A failure on page 1 shows the failed state, whose click retries; on later pages the rows
     * already shown stay and only the spinner stops.
     */
    open fun loadFailViewState() {
        initRefreshViewState()
        if (pageNo == 1) {
            loadingView?.loadFailed()
        } else {
            loadingView?.stopLoading()
        }
    }

    /**
     * Both are finished on every result, because the same request serves pull-to-refresh and load
     * more.
     */
    open fun initRefreshViewState() {
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout?) {
        loadData()
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        pageNo = 1
        loadData()
    }
}
