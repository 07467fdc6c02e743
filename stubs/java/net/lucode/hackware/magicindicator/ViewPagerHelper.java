// A stand-in for MagicIndicator's ViewPagerHelper (net.lucode.hackware.magicindicator), written for this project.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    /** Binds the pager's page changes to the indicator. */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Unlike the library, scroll offsets aren't forwarded.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
