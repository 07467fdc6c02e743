package com.cmstopcloud.librarys.utils;

import android.app.Activity;

import com.xjmty.xdd.R;

public class AnimationUtil {

    /** type 5 slides the new screen in from the bottom; any other type fades. */
    public static void setActivityAnimation(Activity activity, int type) {
        if (type == 5) {
            // In both branches the old screen fades out.
            activity.overridePendingTransition(R.anim.bottom_in, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
