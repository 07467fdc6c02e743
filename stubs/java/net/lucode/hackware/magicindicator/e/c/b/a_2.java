// A stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), written for this project.
package net.lucode.hackware.magicindicator.e.c.b;

import android.content.Context;

public abstract class a_2 {
    /** Number of titles. */
    public abstract int a();

    /** The indicator drawn under the selected title. */
    public abstract c_2 b(Context context);

    /** The title view at index. */
    public abstract d_2 c(Context context, int index);
}
