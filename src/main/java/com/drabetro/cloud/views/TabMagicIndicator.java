/*
 * Turns a white MagicIndicator into a tab bar for a ViewPager: one text title per string in
 * titles, with a fixed-width underline in the theme colour under the selected tab. setup stores
 * the context, titles and pager and then builds the navigator, adapter and binding in one pass, so
 * all three must be non-null by then; setAdjustMode only affects the bar if it is called before
 * setup. Tapping a title moves the pager, and ViewPagerHelper.bind feeds the pager's scrolling and
 * selection back into the indicator.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.ActivityUtils;
import com.xjmty.xdd.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabMagicIndicator extends MagicIndicator {

    private Context context;
    private List<String> titles;
    private ViewPager viewPager;
    private boolean adjustMode;

    public TabMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initIndicator() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        // TabNavigator serves as the CommonNavigator; adjust mode is set on it before the adapter
        // is attached.
        CommonNavigator navigator = new TabNavigator(context);
        navigator.setAdjustMode(adjustMode);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The adapter reads titles on each call, so the tab count follows the list passed
                // to setup.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the set 32dp width rather than the title's
                // width, 3dp high with rounded ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.DIMEN_3DP));
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setLineWidth(context.getResources().getDimension(R.dimen.DIMEN_32DP));
                linePagerIndicator.setColors(ActivityUtils.getThemeColor(TabMagicIndicator.this.context));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_8e8e93));
                // Unselected titles are grey; the selected one uses the same theme colour as the
                // underline.
                simplePagerTitleView.setSelectedColor(ActivityUtils.getThemeColor(TabMagicIndicator.this.context));
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                int itemPadding = UIUtil.dip2px(context, 11.8);
                simplePagerTitleView.setPadding(itemPadding, 0, itemPadding, 0);
                simplePagerTitleView.setOnClickListener(v -> {
                    selectPage(i, v);
                });
                return simplePagerTitleView;
            }

            private void selectPage(int index, View view) {
                // Only moves the pager; the indicator then follows through the binding made at the
                // end of initIndicator.
                viewPager.setCurrentItem(index);
            }
        };
        navigator.setAdapter(adapter);
        this.setNavigator(navigator);
        // In adjust mode the title container is set to the screen width instead of wrapping its
        // content.
        if (adjustMode) {
            LinearLayout titleContainer = navigator.getTitleContainer();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = UIUtil.getScreenWidth(context);
            titleContainer.setLayoutParams(layoutParams);
        }
        // Binding adds a page-change listener to the pager that forwards scroll and selection to
        // this indicator; each setup call binds again.
        ViewPagerHelper.bind(this, viewPager);
    }

    @Override
    public void onPageSelected(int i) {
        // Only delegates to MagicIndicator, which passes the selection on to the navigator.
        super.onPageSelected(i);
    }

    public void setup(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
        this.initIndicator();
    }

    /**
     * Read only inside setup, so it must be called first.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }
}
