/*
 * Turns RoundImageView's rounded clip into a circle by overriding only the radius.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView drawn as a circle.
 */
public class CircleImageView extends RoundImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(int w, int h) {
        // A 100×60 view gets radius 30.
        return Math.min(w, h) / 2f;
    }
}
