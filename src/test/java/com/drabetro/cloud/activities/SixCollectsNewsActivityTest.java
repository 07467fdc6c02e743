/*
 * Drives the collections screen against the stub server that TestEnv starts. A signed-in account
 * is saved before the activity is built. The test then waits for the first page's list and
 * switches pages twice, once by tapping a tab and once by moving the pager. It checks tab colours,
 * the grid span, the bound item text and the item handed to the next screen. page() reaches each
 * pager page by the fragment tag that FragmentPagerAdapter gives it, and text() waits until a row
 * is bound before it reads the row.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.xdd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SixCollectsNewsActivityTest {
    private SixCollectsNewsActivity activity;

    /**
     * The tag is "android:switcher:" plus the pager id plus the position. A page that has not been
     * created yet gives null from findFragmentByTag, and the chained getView() then throws.
     */
    private RecyclerView page(int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.broke_containerpager + ":" + position)
                .getView().findViewById(R.id.recycler_view);
    }

    private static TextView text(RecyclerView list, int position, int id) {
        // Idles the main looper until the row has a bound holder. Before that,
        // findViewHolderForAdapterPosition gives null.
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void assertOnlyTabHighlighted(int selected) {
        for (int i = 0; i < 2; i++) {
            // The selected tab is expected in opaque blue 0xFF3775F6 and the other tab in opaque
            // grey 0xFF757575. Only tab rows 0 and 1 are checked.
            int color = i == selected ? 0xFF3775F6 : 0xFF757575;
            assertEquals(color, text(activity.findViewById(R.id.recycler_view), i, R.id.tv_name).getCurrentTextColor());
        }
    }

    @Test
    public void showsCollectedContentAndVideosAndOpensDetail() {
        TestEnv.startServer();
        AccountEntity account = new AccountEntity();
        account.setMemberid("10001");
        // The account is stored before setup() runs the activity's creation steps.
        AccountUtils.saveAccountEntity(RuntimeEnvironment.getApplication(), account);
        activity = Robolectric.buildActivity(SixCollectsNewsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.broke_containerpager);
        // The stub data is expected to give five items on the first page.
        TestEnv.waitFor(() -> page(0).getAdapter().getItemCount() == 5);

        text(activity.findViewById(R.id.recycler_view), 1, R.id.tv_name).performClick();
        assertOnlyTabHighlighted(1);
        assertEquals(3, ((GridLayoutManager) page(1).getLayoutManager()).getSpanCount());
        TextView count = text(page(1), 0, R.id.tv_look_num);
        // The count 1.2w is expected to follow the watch_num label.
        assertEquals(activity.getString(R.string.watch_num) + "1.2w", count.getText().toString());
        assertEquals("雪后天山美景", text(page(1), 0, R.id.tv_title).getText().toString());

        pager.setCurrentItem(0);
        assertOnlyTabHighlighted(0);
        // Clicking row 1 must start an activity whose serializable extra newItem has content id
        // c1002.
        page(0).findViewHolderForAdapterPosition(1).itemView.performClick();
        NewItem opened = (NewItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("newItem");
        assertEquals("c1002", opened.getContentid());
    }
}
