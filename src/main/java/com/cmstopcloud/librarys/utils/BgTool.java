/*
 * Sets a TextView's text from a string resource and, in the longer overloads, its colour from a
 * colour resource; setTextBgIcon passes through to the five-argument form with isIcon set to true.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Icon glyphs are plain strings (the text_icon_* / txicon_* resources); no icon font is bundled. */
public class BgTool {

    public static void setTextColorAndIcon(Context context, TextView view, int stringRes) {
        view.setText(stringRes);
    }

    public static void setTextColorAndIcon(Context context, TextView view, int stringRes, int colorRes, boolean isIcon) {
        view.setText(stringRes);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextBgIcon(Context context, TextView view, int stringRes, int colorRes) {
        setTextColorAndIcon(context, view, stringRes, colorRes, true);
    }
}
