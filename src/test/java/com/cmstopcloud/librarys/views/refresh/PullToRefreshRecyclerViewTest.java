/*
 * Checks that scroll-to-end loading in PullToRefreshRecyclerView calls onPullUpToRefresh once per
 * arrival at the end, not again until onPullUpRefreshComplete, and not at all while
 * setHasMoreData(false) holds.
 */
package com.cmstopcloud.librarys.views.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import testutil.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    private int pullUps;

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls back to the top first so each call is a fresh arrival at the end; 100000 px is
        // well past 100 rows.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    @Test
    public void scrollToEndLoadsOnceUntilCompleteAndOnlyWithMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(activity, null);
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity) {
            @Override
            protected void bindItem(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
            }

            @Override
            protected RecyclerViewWithHeaderFooter.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new RecyclerViewWithHeaderFooter.BaseViewHolder(new TextView(mContext));
            }
        };
        // 100 rows make the list longer than its viewport, so it can scroll.
        adapter.appendToList(Collections.nCopies(100, ""));
        RecyclerViewWithHeaderFooter list = view.getRefreshableView();
        list.setAdapter(adapter);
        view.setScrollLoadEnabled(true);
        view.setOnRefreshListener(new PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> v) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> v) {
                pullUps++;
            }
        });
        // Attached and laid out so the list has a size and bound rows before scrolling.
        activity.setContentView(view);
        TestEnv.idle();
        scrollToEnd(list);
        // A second arrival before completion must not load again.
        scrollToEnd(list);
        assertEquals(1, pullUps);
        // Completing while no more data is flagged still blocks the next load.
        view.onPullUpRefreshComplete();
        view.setHasMoreData(false);
        scrollToEnd(list);
        assertEquals(1, pullUps);
        view.setHasMoreData(true);
        // With more data flagged again, arriving at the end loads once more.
        scrollToEnd(list);
        assertEquals(2, pullUps);
    }
}
