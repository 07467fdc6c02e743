/*
 * A FrameLayout that fills itself from layout_tiktok_view, inflated with itself as parent, in its
 * only constructor, the XML inflation one.
 */
package com.drabetro.cloud.tiktok.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.xjmty.xdd.R;

/** The short-video cell's picture area: holds the thumbnail (iv_thumb). */
public class TikTokView extends FrameLayout {

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this);
    }
}
