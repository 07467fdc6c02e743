/*
 * Stores and reads long values in the app_settings preferences through one shared instance.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** App-wide SharedPreferences store. */
public class XmlUtils {
    private static XmlUtils instance;
    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static synchronized XmlUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared instance holds no activity.
            instance = new XmlUtils(context.getApplicationContext());
        }
        return instance;
    }

    public long getKeyLongValue(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void saveKey(String key, long value) {
        // apply writes to disk in the background, but a later getKeyLongValue already sees the new
        // value.
        prefs.edit().putLong(key, value).apply();
    }
}
