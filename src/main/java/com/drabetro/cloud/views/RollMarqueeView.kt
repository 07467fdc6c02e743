/*
 * A ViewFlipper that cycles headline rows. setData replaces all children with one inflated row per
 * Roll and starts flipping only when there are at least two. Each row reports its tapped index to
 * the optional listener, then opens a news detail screen built by copying the Roll into a NewItem.
 * init, called from both constructors, sets the flip interval and the marquee in and out
 * animations before any data arrives.
 */
package com.drabetro.cloud.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ViewFlipper
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.entities.Roll
import com.xjmty.xdd.R


class RollMarqueeView : ViewFlipper {
    private var mContext: Context? = null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Milliseconds between flips: 30000 is 30 seconds.
     */
    private val interval = 30000
    private val animDuration = 500
    private var isSetAnimDuration = false

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        mContext = context
        setFlipInterval(interval)
        val `in` = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in)
        // The resource animation durations are kept unless isSetAnimDuration is true, in which
        // case 500 ms replaces them.
        if (isSetAnimDuration) `in`.duration = animDuration.toLong()
        inAnimation = `in`
        val out = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out)
        if (isSetAnimDuration) out.duration = animDuration.toLong()
        outAnimation = out
    }

    fun setData(dataList: List<Roll>) {
        // Old rows are cleared first, so repeated calls do not stack. An empty list leaves the
        // flipper with no children and no flipping.
        removeAllViews()
        val size = dataList.size
        if (size > 0) {
            var i = 0
            // The do-while sits inside the size check, so it adds exactly size rows, one per Roll.
            do {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.rolling_marquee_item_view, null)
                // Capture the current index for the click handler
                val position = i

                (view as LinearLayout)
                    .findViewById<MarqueeTextView>(R.id.txt_marquee1).run {
                        text = dataList[i].title.toString()

                        setOnClickListener {
                            onItemClickListener?.onItemClick(position)
                            // The listener runs first, and the detail screen opens whether or not
                            // a listener is set.
                            startActivity(rollToNewItem(dataList.get(position)))
                        }
                    }


                addView(view)
            } while (++i < size)
        }
        // Flipping starts with two or more items; a single headline stays put.
        if (size > 1) startFlipping()
    }


    /**
     * appid is parsed to Int only when it is non-null; otherwise NewItem keeps its own default.
     */
    private fun rollToNewItem(roll: Roll): NewItem {
        val item = NewItem()
        item.title = roll.title
        val appid = roll.appid
        if (appid != null) {
            item.appid = appid.toInt()
        }
        item.url = roll.url
        item.thumb = roll.thumb
        item.contentid = roll.contentid.toString()
        item.trsurl = roll.trsurl
        item.trstype = roll.trstype
        item.summary = roll.summary
        return item
    }

    private fun startActivity(item: NewItem) {
        ActivityUtils.startNewsDetailActivity(context, Intent(), Bundle(), item, true)
    }

    /**
     * The listener is told the position of each tapped headline; the tap still opens its detail.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
