/*
 * A ViewPager subclass adding only the XML inflation constructor, with no behaviour of its own.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SlideViewPager extends ViewPager {

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
