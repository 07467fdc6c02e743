/*
 * Robolectric tests of the broke tab on HomeActivity against TestEnv's local server: menu merging
 * with retry, one chip selection shared by chips, pager and popup, paging to the end with retry,
 * read marking, posting after sign-in, and title bar colours. start() records each controller so
 * tearDown destroys it, and tests stop and restart the server to force failures. The helpers reach
 * into the pager, the list's ConcatAdapter and the chip adapter, so changes to that view structure
 * break them.
 */
package app.broke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestEnv.waitFor;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;

import app.broke.adapter.*;
import app.broke.tab.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.base.*;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.broken.activities.*;
import com.drabetro.cloud.broken.entities.*;
import com.drabetro.cloud.login.LoginActivity;
import com.xjmty.xdd.R;
import de.greenrobot.event.EventBus;
import testutil.TestEnv;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class BrokeTabTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        started.forEach(ActivityController::destroy);
    }

    @Test
    public void tabMergesMenuAndRetries() {
        // Seeds the cached menu with ids 2 and 9 before the first load.
        AppData.getInstance().setBrokeMenu(app, List.of(item("2", "交通"), item("9", "旧")));
        // With the server down the first load fails and the failure text shows.
        TestEnv.stopServer();
        Activity a = start(HomeActivity.class, null);
        View loading = a.findViewById(R.id.loading_view);
        waitFor(() -> shows(loading, app.getString(R.string.base_load_failed)));
        AccountUtils.saveAccountEntity(app, new AccountEntity());
        a.findViewById(R.id.ll_to_broke).performClick();
        a.findViewById(R.id.iv_user_icon).performClick();
        // Even with an account saved, neither button opens a screen while the tab has failed to
        // load.
        assertNull(shadowOf(a).getNextStartedActivity());
        TestEnv.startServer();
        loading.performClick();
        waitFor(() -> page(a) != null);
        // The merged menu keeps cached 2 in front and drops 9, with 1, 3 and 4 following.
        assertEquals(List.of("2", "1", "3", "4"), AppData.getInstance().getBrokeMenu(app).stream().map(BrokeMenuEntity.BrokeMenuItem::getId).toList());
    }

    @Test
    public void oneSelectionEverywhere() {
        Activity a = home();
        RecyclerView chips = a.findViewById(R.id.broke_item_recycle);
        // Chip selection must follow taps, page changes and the popup, with exactly one chip
        // selected each time.
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertSelected(chips, 2);
        pager(a).setCurrentItem(3);
        assertSelected(chips, 3);
        // Opens the popup; the next line taps the second entry of its first child, which should
        // select chip 1.
        a.findViewById(R.id.rl_frag_dragView).performClick();
        ((ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0)).getChildAt(1).performClick();
        assertSelected(chips, 1);
        // Replacing the menu through EventBus rebuilds the chips with two items and keeps index 1
        // selected.
        EventBus.getDefault().post(new EBBrokeMenuEntity(1, List.of(item("-1", "最新爆料"), item("3", "环境")), 1));
        waitFor(() -> shows(page(a).getView(), "环境"));
        assertEquals(2, chips.getAdapter().getItemCount());
        assertSelected(chips, 1);
    }

    @Test
    public void pageListsToTotalAndRetries() {
        BrokeContentFragment page = page(home());
        // Scrolling to the end loads the next page, bringing the list to 20.
        list(page).scrollBy(0, 100000);
        waitFor(() -> items(page).size() == 20);
        list(page).scrollBy(0, 100000);
        // A second scroll to the end shows the dataisover text instead of loading.
        assertTrue(shows(page.getView(), app.getString(R.string.dataisover)));
        TestEnv.stopServer();
        page.onPullDownToRefresh(null);
        waitFor(() -> shows(page.getView(), app.getString(R.string.base_load_failed)));
        TestEnv.startServer();
        page.getView().findViewById(R.id.loading_view).performClick();
        // 15 after the retry, fewer than the 20 before, so the refresh replaces the list instead
        // of appending to it.
        waitFor(() -> items(page).size() == 15);
    }

    @Test
    public void tapMarksReadOpensDetail() {
        Activity a = home();
        BrokeContentFragment page = page(a);
        // Row at adapter position 1; the last assert matches it to items(page).get(0).
        View row = list(page).findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row.performClick();
        // With no active network the tap shows the nonet toast.
        assertEquals(app.getString(R.string.nonet), ShadowToast.getTextOfLatestToast());
        list(page).getAdapter().notifyDataSetChanged();
        TestEnv.idle();
        // Looked up again, since the rebind may place the row in another view holder.
        row = list(page).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(app.getColor(R.color.broke_read_title), ((TextView) row.findViewById(R.id.broke_item_title)).getCurrentTextColor());
        assertTrue(shows(start(BrokeDetailActivity.class, detail).getWindow().getDecorView(), items(page).get(0).getTitle()));
    }

    @Test
    public void reportAfterSignIn() {
        Activity a = home();
        pager(a).setCurrentItem(1);
        waitFor(() -> shows(page(a).getView(), "民生"));
        BrokeContentFragment page = page(a);
        a.findViewById(R.id.ll_to_broke).performClick();
        // Not signed in, so reporting asks first; confirming opens the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ViewGroup form = (ViewGroup) ((ViewGroup) start(LoginActivity.class, shadowOf(a).getNextStartedActivity())
                .findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("tester");
        // The form's first child took the name; its second child submits.
        form.getChildAt(1).performClick();
        // After sign-in the home screen goes on to open the edit screen.
        Intent edit = shadowOf(a).getNextStartedActivity();
        // Reflection sets the page's private lastRefreshTime, so renaming that field breaks this
        // test at run time.
        org.robolectric.util.ReflectionHelpers.setField(page, "lastRefreshTime", 1L);
        Activity e = start(BrokeEditActivity.class, edit);
        ((EditText) e.findViewById(R.id.broke_edit_title)).setText("路口积水");
        ((EditText) e.findViewById(R.id.broke_edit_content)).setText("积水很深");
        e.findViewById(R.id.broke_edit_submit).performClick();
        waitFor(e::isFinishing);
        // The posted title shows up first in the open page's list.
        waitFor(() -> "路口积水".equals(items(page).get(0).getTitle()));
        a.findViewById(R.id.iv_user_icon).performClick();
        Fragment mine = start(BrokeMineActivity.class, shadowOf(a).getNextStartedActivity())
                .getSupportFragmentManager().findFragmentById(R.id.broke_mine_container);
        // The mine screen lists exactly the one posted item.
        waitFor(() -> items(mine).size() == 1);
        assertEquals("路口积水", items(mine).get(0).getTitle());
    }

    @Test
    public void titleBarFollowsTemplate() {
        Activity a = start(HomeActivity.class, null);
        // Title bar background, title colour and the hidden left control are checked right after
        // start, without waiting for data.
        assertEquals(app.getColor(R.color.theme_color),
                ((ColorDrawable) a.findViewById(R.id.title_layout).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.title_middle)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.title_left).getVisibility());
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    private Activity home() {
        Activity a = start(HomeActivity.class, null);
        // Waits until the current page has a view and at least one item.
        waitFor(() -> page(a) != null && !items(page(a)).isEmpty());
        return a;
    }

    private static BrokeMenuEntity.BrokeMenuItem item(String id, String name) {
        BrokeMenuEntity.BrokeMenuItem item = new BrokeMenuEntity().new BrokeMenuItem();
        item.setId(id);
        item.setName(name);
        return item;
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.broke_containerpager);
    }

    private static BrokeContentFragment page(Activity a) {
        ViewPager p = pager(a);
        Fragment f = p == null ? null : ((BrokePagerAdapter) p.getAdapter()).getCurrentFragment();
        // Null until the current fragment has created its view, which callers use as a ready
        // check.
        return f == null || f.getView() == null ? null : (BrokeContentFragment) f;
    }

    private static RecyclerView list(Fragment page) {
        return ((PullToRefreshRecyclerView) page.getView().findViewById(R.id.pull_to_recyclerview)).getRefreshableView();
    }

    private static List<BrokeItem> items(Fragment page) {
        // The item adapter is the second one in the ConcatAdapter.
        return ((BrokeItemAdapter) ((ConcatAdapter) list(page).getAdapter()).getAdapters().get(1)).getList();
    }

    private static void assertSelected(RecyclerView chips, int position) {
        List<?> data = ((BaseQuickAdapter<?, ?>) chips.getAdapter()).getData();
        // Every chip other than position must be unselected, so this also proves a single
        // selection.
        for (int i = 0; i < data.size(); i++) assertEquals(i == position, ((BrokeMenuEntity.BrokeMenuItem) data.get(i)).isSelect());
    }

    private static boolean shows(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring and only descends into visible
        // children.
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
