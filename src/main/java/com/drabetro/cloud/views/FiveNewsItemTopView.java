package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/** Top part of a news row: the item's title, at most two lines. */
public class FiveNewsItemTopView extends TextView {

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super() has applied the XML attributes, so a maxLines set in XML is
        // overridden.
        setMaxLines(2);
    }

    public void bindData(NewItem item) {
        setText(item.getTitle());
    }
}
