/*
 * Exercises shared widgets and adapters inside a bare Robolectric activity: headline marquees, the
 * three-marquee top block, the foldable tag grid, the shopping description sheet, the clock, and
 * the video, live and TikTok adapters. show() sets a view as the content and marks the window
 * visible. tap() clicks a view and returns the title of the NewItem that the click put into the
 * started activity. cell() binds one item through an adapter into a fresh list. texts() flattens a
 * tree into its texts, each followed by a space, which is why the expected strings end in spaces.
 */
package com.drabetro.cloud.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.text.format.DateFormat;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import base.app.core.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.cloud.adapters.*;
import com.drabetro.cloud.entities.*;
import com.google.gson.Gson;
import com.xjmty.xdd.R;
import testutil.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity and
     * its own tapped list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> tapped = new ArrayList<>();

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        ((ViewRootImpl) view.getRootView().getParent()).dispatchAppVisibility(true);
        return view;
    }

    private String tap(View view) {
        view.performClick();
        // Throws NullPointerException if the click started no activity, so every tap also asserts
        // that a start happened.
        return ((NewItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("newItem")).getTitle();
    }

    @Test
    public void rollMarqueeFlipsTwoHeadlinesAndReportsTaps() {
        RollMarqueeView view = show(new RollMarqueeView(activity));
        // Gson accepts this lenient JSON with unquoted names. The second headline has contentid 7.
        view.setData(Arrays.asList(new Gson().fromJson("[{title:a},{title:b,contentid:7}]", Roll[].class)));
        // Thirty-one seconds of looper time lets the marquee flip to the second headline.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        view.setOnItemClickListener(tapped::add);
        // The shown headline is b, and the listener then receives its index, 1.
        assertEquals("b", tap(view.getCurrentView().findViewById(R.id.txt_marquee1)));
        assertEquals(Arrays.asList(1), tapped);
    }

    @Test
    public void topComponentShowsMarqueesByCountAndRotates() {
        TopComponentView view = show(new TopComponentView(activity));
        List<NewItem> items = new ArrayList<>();
        // i is the index of the item just added. With 1 item only the first row shows, 2 items add
        // the second row, and 3 or more add the third.
        for (int i = 0; i < 4; i++) {
            items.add(new Gson().fromJson("{title:t" + i + "}", NewItem.class));
            view.setItems(items);
            assertEquals(i > 0, view.findViewById(R.id.llMarqueeTwo).isShown());
            assertEquals(i > 1, view.findViewById(R.id.llMarqueeThree).isShown());
        }
        View one = view.findViewById(R.id.marqueeViewOne);
        // Advances the clock one second at a time, at most 60 times, while the first marquee shows
        // t1. The assertion below then requires t0. Each check is a tap, so every step also starts
        // an activity.
        for (int s = 0; s < 60 && tap(one).equals("t1"); s++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("t0", tap(one));
        view.setOnIndicatorViewClick(tapped::add);
        view.findViewById(R.id.indicatorViewThree).performClick();
        // Tapping the third indicator reports index 2.
        assertEquals(Arrays.asList(2), tapped);
    }

    @Test
    public void multipleTextFoldsUnfoldsAndReportsTaps() {
        // At most 2 folded lines, with opaque red 0xffff0000 for the selected tag.
        SpecialMultipleTextView view = new SpecialMultipleTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mtv_maxLines, "2").addAttribute(R.attr.mtv_selectedTextColor, "#ff0000").build());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < 30; i++) tags.add("t" + i);
        view.setItems(tags, 3);
        // Thirty tags folded to 2 lines give two rows. The last view of the second row is clicked
        // to unfold them.
        assertEquals(2, view.getChildCount());
        ViewGroup row = (ViewGroup) view.getChildAt(1);
        row.getChildAt(row.getChildCount() - 1).performClick(); // unfold
        // Tag ids are the index plus one here: t3, selected by setItems(tags, 3), has id 4, and
        // the last of 30 tags has id 30.
        assertNotNull(view.findViewById(30));
        TextView selected = view.findViewById(4);
        assertEquals(0xffff0000, selected.getCurrentTextColor());
        view.setOnItemClickListener((position, item) -> tapped.addAll(Arrays.asList(position, item)));
        selected.performClick();
        // The listener receives the position and the tag text.
        assertEquals(Arrays.asList(3, "t3"), tapped);
    }

    @Test
    public void liveShoppingShowsDescriptionSheet() {
        LiveShoppingDialogUtils.Companion utils = LiveShoppingDialogUtils.Companion;
        utils.showDesDialog(activity, "t", "");
        // An empty description shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        String html = "【a】：『b』<i>";
        utils.showDesDialog(activity, "t", html);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The full-width brackets and colon are expected as ASCII [, ] and :, the corner quotes
        // are dropped, and <i> stays as text. The WebView still gets the raw string.
        assertEquals("[a]:b<i> ", texts(dialog.findViewById(R.id.tv_content)));
        assertEquals(html, shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        dialog.findViewById(R.id.closeView).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("AB! 1", utils.ToDBC("ＡＢ！　１"));
    }

    @Test
    public void titleTimeShowsCurrentTime() {
        View time = show(new TitleTimeView(activity, null)).findViewById(R.id.top_time);
        // The clock must show the time after 95 simulated minutes, so it has to refresh itself
        // rather than keep the time from its creation.
        ShadowLooper.idleMainLooper(95, TimeUnit.MINUTES);
        assertEquals(DateFormat.format("HH:mm", ShadowSystem.currentTimeMillis()) + " ", texts(time));
    }

    @Test
    public void adaptersBindAndTikTokPreloads() throws Exception {
        // Loopback server on a port the system picks, with a backlog of 1. The 5-second timeout
        // makes accept throw instead of hanging if no fetch arrives.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        NewItem a = new Gson().fromJson("{title:a,pv:12345,is_digged:1,comments:12345,collection:23456,live_status:2}", NewItem.class);
        a.setVideo("http://127.0.0.1:" + server.getLocalPort());
        View cell = cell(new VideoAdapter(R.layout.item_video), a);
        // Integer steps; for a screen width of 320 this is 305/2=152, then ×3=456, then /2=228.
        assertEquals((ScreenUtils.getScreenWidth(activity) - 15) / 2 * 3 / 2, cell.findViewById(R.id.rl_layout).getLayoutParams().height);
        // pv 12345 is expected as 1.2w.
        assertTrue(texts(cell).endsWith("1.2w "));
        assertEquals("a 直播中 12345观看 ", texts(cell(new LiveAdapter(), a)));
        cell = cell(new TikTokVideoAdapter(activity, R.layout.item_tiktok_video, null), a);
        // Expected order: dig flag 1, comments 1.2w, collections 2.3w (23456), the view count with
        // its suffix, the title, then an empty text, which gives the double space.
        assertEquals("1 1.2w 2.3w 1.2万观看 a  ", texts(cell));
        // Binding started the fetch; the cell leaving as the list empties cancels it.
        OutputStream out = server.accept().getOutputStream();
        out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
        // HTTP/1.0 with no Content-Length and the socket kept open, so the body has no end. The
        // download stays in progress after these 1000 bytes, and the clearing below happens
        // mid-fetch.
        out.write(new byte[1000]);
        File dir = new File(activity.getCacheDir(), "video_preload");
        // listFiles returns null for a directory that does not exist, so the directory is created
        // before the wait polls it.
        dir.mkdirs();
        TestEnv.waitFor(() -> dir.listFiles().length == 1 && dir.listFiles()[0].length() == 1000);
        ((TikTokVideoAdapter) ((RecyclerView) cell.getParent()).getAdapter()).setList(new ArrayList<>());
        TestEnv.waitFor(() -> dir.listFiles().length == 0);
        server.close();
    }

    private View cell(BaseQuickAdapter<NewItem, ?> adapter, NewItem item) {
        adapter.addData(item);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idles so that the row is laid out and bound, which makes child 0 the single cell.
        TestEnv.idle();
        return list.getChildAt(0);
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        String out = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }
}
