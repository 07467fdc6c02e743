package com.drabetro.cloud.views;

import android.content.Context;

/**
 * The tab row of TabMagicIndicator: titles from the adapter with a line under the selected one.
 */
public class TabNavigator extends net.lucode.hackware.magicindicator.e.c.a_2 {
    public TabNavigator(Context context) {
        super(context);
    }
}
