/*
 * Builds a full-width, scrollable popup with a vertical column of TextViews, one per menu item.
 * Each name gets a click handler that posts an EBBrokeMenuEntity holding its own index on the
 * default EventBus and then closes the popup. show places the popup in the anchor's window at the
 * top-left, moved down by the stored offset.
 */
package com.drabetro.cloud.broken.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.EBBrokeMenuEntity;
import com.xjmty.xdd.R;

import java.util.List;

import de.greenrobot.event.EventBus;

/** Menu names below the given top edge, the current one in the theme colour; a tap posts type 2. */
public class BrokeMenuPopup extends PopupWindow {
    private final int top;

    public BrokeMenuPopup(List<BrokeMenuItem> items, int top, Activity activity, int currentPosition) {
        super(activity);
        // Kept for show, which uses it as the y offset from the top of the window.
        this.top = top;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i lets each click handler keep its own index.
            final int position = i;
            TextView name = new TextView(activity);
            name.setText(items.get(i).getName());
            // A currentPosition outside 0 to size minus one leaves every name in the default
            // colour.
            name.setTextColor(activity.getResources().getColor(i == currentPosition ? R.color.theme_color : R.color.color_333333));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EBBrokeMenuEntity(2, null, position));
                    dismiss();
                }
            });
            list.addView(name);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, top);
    }
}
