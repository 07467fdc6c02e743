package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.widget.TextView;

import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;

/** The list header: the name of the menu item whose tips are listed. */
public class BrokeHeaderView extends TextView {

    public BrokeHeaderView(Context context) {
        super(context);
    }

    /**
     * The item must not be null. The text is copied now and does not follow later renames.
     */
    public void setMenuItem(BrokeMenuItem item) {
        setText(item.getName());
    }
}
