/*
 * Binds each NewItem to a broadcast list row: a round thumbnail loaded through Glide, the item
 * title, a fixed bill label and a red rounded tag background. createHolder inflates the row
 * layout, and bindItem hands the item at the bound position to BroadcastViewHolder, which does all
 * of the view work.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabetro.cloud.base.ShapeUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.CircleImageView
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.xjmty.xdd.R

class BroadcastAdapter(context: Context) : BaseRecyclerAdapter<NewItem>(context) {
    /**
     * Casts the holder made by createHolder, so a holder of any other type passed here throws
     * ClassCastException.
     */
    override fun bindItem(holder: RecyclerViewWithHeaderFooter.BaseViewHolder?, position: Int) {
        (holder as BroadcastViewHolder).bindItem(list[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.BaseViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.new_broadcast_item_layout, null)
        return BroadcastViewHolder(view)
    }

    class BroadcastViewHolder(itemView: View) : RecyclerViewWithHeaderFooter.BaseViewHolder(itemView) {
        fun bindItem(newItem: NewItem) {
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk, so a
            // row scrolled back into view avoids another download.
            Glide.with(itemView.context).load(newItem.thumb).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.findViewById<CircleImageView>(com.wondertek.cj_yun.R.id.tv_item_image))
            itemView.findViewById<TextView>(com.wondertek.cj_yun.R.id.tv_item_title).text = newItem.title
            itemView.findViewById<TextView>(com.wondertek.cj_yun.R.id.tv_live_bill).setText(R.string.excellent_bill)
            // The tag background is rebuilt on every bind from a 2dp corner radius and one fixed
            // fill color, whatever the item holds.
            val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_2DP)
            val fillColor = itemView.context.resources.getColor(R.color.color_e32416)
            itemView.findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.tv_live_tag_layout)
                .background = ShapeUtils.createRectangleGradientDrawable(radius, fillColor)
        }
    }
}
