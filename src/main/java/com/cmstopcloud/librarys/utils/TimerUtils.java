package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {

    /** The "last updated" label for a time in milliseconds; 0 means never. */
    public static String formatFreshDateTime(long ms) {
        // Negative times also read as never updated.
        if (ms <= 0) {
            return "从未更新";
        }
        return "最后更新：" + formatDateTime(ms);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long ms) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. It uses the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }
}
