package com.drabetro.cloud.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab row of TabMagicIndicator: titles from the adapter with a line under the selected one.
 */
public class TabNavigator extends CommonNavigator {
    /**
     * This only passes the context to CommonNavigator.
     */
    public TabNavigator(Context context) {
        super(context);
    }
}
