/*
 * Keeps the ids of opened items as a string set in the read_record preferences, which
 * BrokeItemAdapter checks to colour titles.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.xjmty.xdd.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Remembers the ids of opened items so lists show them as read. */
public class ReadRecordUtils {
    private static final String PREFS = "read_record";
    private static final String KEY = "ids";

    public static void markRead(Context context, View rowView, String id) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Copied into a new set because the set SharedPreferences returns must not be modified;
        // adding an id that is already there leaves the set unchanged.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY, Collections.<String>emptySet()));
        ids.add(id);
        prefs.edit().putStringSet(KEY, ids).apply();
        // The row is recoloured at once, so the visible title changes without waiting for a
        // rebind; rowView must contain broke_item_title.
        TextView title = rowView.findViewById(R.id.broke_item_title);
        title.setTextColor(context.getResources().getColor(R.color.broke_read_title));
    }

    public static boolean isRead(Context context, String id) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getStringSet(KEY, Collections.<String>emptySet()).contains(id);
    }
}
