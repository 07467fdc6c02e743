package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.TimerUtils;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.xdd.R;

/** Bottom line of a news row: tag (if any), source, published time and watch count. */
public class FiveNewsItemBottomView extends TextView {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** textColor: null keeps the default colour. */
    public void bindData(String tag, NewItem item, Integer textColor) {
        // Parts are joined by two spaces, and trim() drops the trailing separator. With no parts
        // present the text is empty.
        StringBuilder line = new StringBuilder(tag == null ? "" : tag + "  ");
        if (item.getSource() != null) line.append(item.getSource()).append("  ");
        // The published value is multiplied by 1000 before formatting, so it is taken to be in
        // seconds.
        if (item.getPublished() > 0) line.append(TimerUtils.formatDateTime(item.getPublished() * 1000)).append("  ");
        // The count and the watch string are joined without a space. A count of zero or less is
        // left out.
        if (item.getPv() > 0) line.append(item.getPv()).append(getResources().getString(R.string.watch));
        setText(line.toString().trim());
        if (textColor != null) setTextColor(textColor);
    }
}
