// A stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator), written for this project.
package net.lucode.hackware.magicindicator.e;

import android.content.Context;

public class b_2 {
    /** dp to px. */
    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** Screen width in px. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
