/*
 * Builds a bare activity holding a headline marquee, a tag row and a one-item live list, each fed
 * sample data through its public setters. It then prints every TextView's text, depth first, for a
 * person to read, and it asserts nothing. The views go into a vertical LinearLayout that becomes
 * the content. The main looper is idled before printing.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.drabetro.cloud.adapters.LiveAdapter;
import com.drabetro.cloud.entities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Example, not a test: shared views with sample data, printed (-Dtest=SharedViewsExample). */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsExample {

    @Test
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewItem item = new NewItem();
        item.setTitle("文化节开幕");
        item.setLive_status(2);
        Roll roll = new Roll();
        roll.setTitle("地铁通车");
        RollMarqueeView rolls = new RollMarqueeView(activity);
        rolls.setData(Arrays.asList(roll));
        SpecialMultipleTextView tags = new SpecialMultipleTextView(activity, null);
        tags.setItems(Arrays.asList("时政", "民生"), 1);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LiveAdapter live = new LiveAdapter();
        live.setList(Arrays.asList(item));
        list.setAdapter(live);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        for (View view : new View[]{rolls, tags, list}) page.addView(view);
        activity.setContentView(page);
        // Runs the queued main-looper work, including the layout pass that binds the list row,
        // before the tree is read.
        ShadowLooper.idleMainLooper();
        print(page);
    }

    private static void print(View view) {
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        // The instanceof check in the loop condition stops the recursion at plain views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
