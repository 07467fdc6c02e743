/*
 * A title bar built in code: a back control that finishes the hosting activity, and a centred
 * title set by resource id or string.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.BgTool;
import com.xjmty.xdd.R;

/** A title bar: a back arrow that closes the activity, and a centred title. */
public class TitleView extends FrameLayout {
    private final TextView titleView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView backView = new TextView(context);
        BgTool.setTextColorAndIcon(context, backView, R.string.text_icon_back);
        // The context is cast to Activity when tapped, so the bar must sit in an activity context
        // or the tap throws.
        backView.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        // Centred across the whole bar, not placed beside the back view.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
