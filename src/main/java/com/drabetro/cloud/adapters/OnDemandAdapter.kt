/*
 * Lays out on-demand channel cards in two columns. Each bind resizes the round image to half the
 * usable screen width at a 169:96 ratio, adds a top margin to the first row only, then loads the
 * channel icon and title. createHolder inflates the card layout, and bindItem hands the entity at
 * the position to OnDemandViewHolder.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import base.app.core.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.drabetro.cloud.entities.DemandListEntity
import com.drabetro.cloud.views.RoundImageView
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.xjmty.xdd.R

class OnDemandAdapter(context: Context) : BaseRecyclerAdapter<DemandListEntity.DemandEntity>(context) {

    override fun bindItem(holder: RecyclerViewWithHeaderFooter.BaseViewHolder?, position: Int) {
        (holder as OnDemandViewHolder).bindItem(mList[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.BaseViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.on_demand_item_view, null)
        return OnDemandViewHolder(view)
    }

    class OnDemandViewHolder(itemView: View) :
        RecyclerViewWithHeaderFooter.BaseViewHolder(itemView) {
        fun bindItem(demandEntity: DemandListEntity.DemandEntity) {
            // The same layout params object is changed and then reassigned, so the view lays
            // itself out again. Example height with a 1080px screen, 15dp = 45px and 7dp = 21px:
            // (1080 - 90 - 21) / 2 = 484, then 484 * 96 / 169 = 274px, with integer division at
            // each step.
            val lp = itemView.findViewById<RoundImageView>(com.wondertek.cj_yun.R.id.roundIV).layoutParams

            // two columns, image keeps a 169:96 ratio
            (lp as LinearLayout.LayoutParams).height =
                (ScreenUtils.getScreenWidth(itemView.context)
                        - itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_15DP) * 2
                        - itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_7DP)) / 2 * 96 / 169
            // Integer division puts positions 0 and 1 in the first row, which alone gets the 15dp
            // top margin; every other row is set to 0, so a recycled view drops an old margin.
            if (adapterPosition / 2 == 0) {
                lp.topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_15DP)
            } else {
                lp.topMargin = 0
            }
            itemView.findViewById<RoundImageView>(com.wondertek.cj_yun.R.id.roundIV).layoutParams = lp
            Glide.with(itemView.context).load(demandEntity.channelIcon)
                .into(itemView.findViewById<RoundImageView>(com.wondertek.cj_yun.R.id.roundIV))
            itemView.findViewById<TextView>(com.wondertek.cj_yun.R.id.tvTitle).text = demandEntity.channelTitle
        }
    }
}
