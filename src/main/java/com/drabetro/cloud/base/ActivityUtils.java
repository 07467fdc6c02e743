/*
 * Starts the login and news detail screens with their extras, tells whether an activity is the
 * home screen, and styles a live-status badge for a news item.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.activities.NewsDetailActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.login.LoginActivity;
import com.xjmty.xdd.R;

public class ActivityUtils {

    public static void startLoginActivity(Context context, LoginType loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", loginType);
        context.startActivity(intent);
    }

    public static boolean isHomeActivity(Activity activity) {
        return activity instanceof HomeActivity;
    }

    /** Opens the detail screen for the item; withAnim plays the open animation. */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item, boolean withAnim) {
        intent.setClass(context, NewsDetailActivity.class);
        // The bundle's extras go in first, so the newItem extra set next replaces any newItem key
        // they carry.
        intent.putExtras(bundle);
        intent.putExtra("newItem", item);
        context.startActivity(intent);
        if (withAnim) {
            // Type 0 gives the fade transition, since AnimationUtil slides in only for type 5; the
            // context must be an Activity here or the cast throws.
            AnimationUtil.setActivityAnimation((Activity) context, 0);
        }
    }

    /** live_status 1 upcoming, 2 live, 3 replay; any other value hides the badge. */
    public static void setLiveState(Context context, NewItem item, LinearLayout layout, ImageView icon, TextView text) {
        int status = item.getLive_status();
        int textRes;
        int color;
        if (status == 1) {
            textRes = R.string.base_live_preview;
            // Upcoming and replay use fixed ARGB colours, and live uses the theme colour.
            color = 0xFF3A8EE6;
        } else if (status == 2) {
            textRes = R.string.base_live_on;
            color = getThemeColor(context);
        } else if (status == 3) {
            textRes = R.string.base_live_replay;
            color = 0xFF888888;
        } else {
            // An unknown status hides the whole badge and returns before any styling.
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_2DP);
        // ShapeUtils builds the background from the 2 dp radius and the status colour.
        layout.setBackground(ShapeUtils.createRectangleGradientDrawable(radius, color));
        // The icon and text are set to white to stand out on the coloured background.
        icon.setColorFilter(Color.WHITE);
        text.setTextColor(Color.WHITE);
        text.setText(textRes);
    }

    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme_color);
    }
}
