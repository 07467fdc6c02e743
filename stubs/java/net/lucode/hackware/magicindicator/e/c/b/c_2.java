// A stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), written for this project.
package net.lucode.hackware.magicindicator.e.c.b;

import android.view.View;

public interface c_2 {
    void onPageSelected(View title);
}
