/*
 * Reads two theme settings from app resources: an integer template style and an int array of
 * gradient colours.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.xjmty.xdd.R;

public class TemplateManager {

    public static int getTemplates(Context context) {
        return context.getResources().getInteger(R.integer.template_style);
    }

    public static int[] getGradientThemeColor(Context context) {
        return context.getResources().getIntArray(R.array.gradient_theme_color);
    }
}
