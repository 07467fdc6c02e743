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
import net.lucode.hackware.magicindicator.e.b_2;
import net.lucode.hackware.magicindicator.e.c.b.c_2;
import net.lucode.hackware.magicindicator.e.c.b.d_2;

public class TabMagicIndicator extends MagicIndicator {

    private Context context;
    private List<String> titles;
    private ViewPager viewPager;
    private boolean adjustMode;

    public TabMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs context, titles and viewPager set first, so it is only reached through setup.
     */
    private void initIndicator() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        net.lucode.hackware.magicindicator.e.c.a_2 ca = new TabNavigator(context);
        ca.setAdjustMode(adjustMode);
        net.lucode.hackware.magicindicator.e.c.b.a_2 adapter = new net.lucode.hackware.magicindicator.e.c.b.a_2() {
            @Override
            public int a() {
                // Tab count follows the titles list at the time the navigator asks.
                return titles.size();
            }

            @Override
            public c_2 b(Context context) {
                net.lucode.hackware.magicindicator.e.c.c.a_2 linePagerIndicator = new net.lucode.hackware.magicindicator.e.c.c.a_2(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.DIMEN_3DP));
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setLineWidth(context.getResources().getDimension(R.dimen.DIMEN_32DP));
                // The indicator line uses the outer view's context for the theme color, not the
                // one passed in.
                linePagerIndicator.setColors(ActivityUtils.getThemeColor(TabMagicIndicator.this.context));
                return linePagerIndicator;
            }

            @Override
            public d_2 c(Context context, final int i) {
                net.lucode.hackware.magicindicator.e.c.e.a_2 simplePagerTitleView = new net.lucode.hackware.magicindicator.e.c.e.a_2(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_8e8e93));
                simplePagerTitleView.setSelectedColor(ActivityUtils.getThemeColor(TabMagicIndicator.this.context));
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                int itemPadding = b_2.a(context, 11.8);
                simplePagerTitleView.setPadding(itemPadding, 0, itemPadding, 0);
                simplePagerTitleView.setOnClickListener(v -> {
                    selectPage(i, v);
                });
                return simplePagerTitleView;
            }

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }
        };
        ca.setAdapter(adapter);
        this.setNavigator(ca);
        // In adjust mode the title container is set to the width b_2.b returns for the context
        // instead of wrapping its content.
        if (adjustMode) {
            LinearLayout titleContainer = ca.getTitleContainer();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
            layoutParams.width = b_2.b(context);
            titleContainer.setLayoutParams(layoutParams);
        }
        // Binds the indicator to the pager so page changes move the selection.
        net.lucode.hackware.magicindicator.c_2.a(this, viewPager);
    }

    @Override
    public void c(int i) {
        super.c(i);
    }

    /**
     * All three values must be non-null; the indicator is rebuilt on every call.
     */
    public void setup(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
        this.initIndicator();
    }

    /**
     * Only takes effect if called before setup, since it is read during initIndicator.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }
}
