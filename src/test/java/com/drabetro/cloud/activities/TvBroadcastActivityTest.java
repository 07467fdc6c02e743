/*
 * Checks the TV and radio screen, where the intent extra type is 0 for television and 1 for radio
 * in these tests. It covers the title and tab labels, tabs and pager staying in step, and a host
 * round trip. It also covers the live page's paging, refresh, click-through and loading states,
 * and the on-demand page's two-column grid. Every test builds its screen through start(), which
 * resets the shared server or starts it. Views are found by their shown text, and pages come from
 * the pager's FragmentPagerAdapter.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.fragments.BroadcastFragment;
import com.xjmty.xdd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import testutil.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class TvBroadcastActivityTest {

    /**
     * TestEnv.startServer resets an already running server, so each screen starts from the same
     * stub data.
     */
    private static TvBroadcastActivity start(int type) {
        TestEnv.startServer();
        return Robolectric.buildActivity(TvBroadcastActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static View findText(View root, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case.
        // found.get(0) makes this an assertion, because it throws when nothing under root shows
        // the string.
        root.findViewsWithText(found, root.getContext().getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Fragment page(TvBroadcastActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // getItem is called directly, and the tests then use the returned fragment's view. They
        // therefore need getItem to return the page the pager already added.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void typeOpensTvOrRadioWithTabsFollowingThePager() {
        TvBroadcastActivity tv = start(0);
        findText(tv.findViewById(R.id.title_view), R.string.television);
        View tabs = tv.findViewById(R.id.tabMagicIndicator);
        View live = findText(tabs, R.string.watch_tv_channel);
        View demand = findText(tabs, R.string.on_demand_tv);
        ViewPager pager = tv.findViewById(R.id.viewPager);
        // Both directions are checked: a tab tap moves the pager, and moving the pager moves the
        // tab selection.
        demand.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(demand.isSelected() && !live.isSelected());
        pager.setCurrentItem(0);
        assertTrue(live.isSelected() && !demand.isSelected());

        TvBroadcastActivity radio = start(1);
        findText(radio.findViewById(R.id.title_view), R.string.broadcast);
        findText(radio.findViewById(R.id.tabMagicIndicator), R.string.on_demand_radio);
        // Leaving the radio host and coming back restores its pages.
        radio.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new Fragment()).addToBackStack(null).commit();
        // Running the replace now gives the pop below a back-stack entry to undo.
        radio.getSupportFragmentManager().executePendingTransactions();
        radio.getSupportFragmentManager().popBackStackImmediate();
        // A positive child count shows the pager rebuilt its page views after the pop.
        assertTrue(((ViewPager) radio.findViewById(R.id.viewPager)).getChildCount() > 0);
    }

    @Test
    public void liveTabPagesShowsItsStatesAndOpensItems() {
        TvBroadcastActivity a = start(1);
        BroadcastFragment f = (BroadcastFragment) page(a, 0);
        RecyclerView rv = f.getRecyclerView();
        // Expected counts from the stub data: the first page holds 20 items, load-more appends 6
        // to reach 26, and a refresh goes back to 20.
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        f.getSmartRefreshLayout().autoLoadMore();
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == 26);
        f.getSmartRefreshLayout().autoRefresh();
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == 20 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The Bundle keeps the object it was given because nothing parcels this intent. assertSame
        // therefore requires the very adapter item.
        assertSame(f.getMAdapter().getItem(0), next.getSerializableExtra("newItem"));

        // With page number 1, an empty MenuListEntity must show the empty text. After a failure, a
        // tap on the loading view retries, and the view hides once that request succeeds.
        f.setPageNo(1);
        f.loadSuccessViewState(new MenuListEntity());
        findText(f.getLoadingView(), R.string.base_load_empty);
        f.loadFailViewState();
        f.getLoadingView().performClick();
        TestEnv.waitFor(() -> f.getLoadingView().getVisibility() == View.GONE);
    }

    @Test
    public void onDemandTabListsTvOrRadioChannelsInTwoColumns() {
        // TV on-demand lists 5 channels in 2 columns. Radio lists 4.
        RecyclerView tv = page(start(0), 1).getView().findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> tv.getAdapter().getItemCount() == 5);
        assertEquals(2, ((GridLayoutManager) tv.getLayoutManager()).getSpanCount());
        RecyclerView radio = page(start(1), 1).getView().findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> radio.getAdapter().getItemCount() == 4);
    }
}
