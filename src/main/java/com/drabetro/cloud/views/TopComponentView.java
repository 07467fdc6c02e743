/*
 * Shows up to three scrolling marquee lines, each a news title from items, and rotates later
 * titles through them. One cursor, currentIndex, is shared by the three update methods: each takes
 * the item at the cursor, wrapping to 0 at the end of the list, and advances it, so one refresh
 * fills the lines with consecutive items. Each marquee's completion calls rotateNext, which
 * restarts scrolling for short lists and for longer ones schedules a refresh after five seconds.
 * Tapping a line opens that item's news detail; tapping an indicator reports its slot, 0 to 2, to
 * the listener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.xdd.R;

import java.util.List;

public class TopComponentView extends FrameLayout {
    /**
     * Index of the next item to show; it carries over between refreshes, which is how titles
     * rotate.
     */
    private int currentIndex = 0;
    private MarqueeView marqueeOne, marqueeTwo, marqueeThree;
    private LinearLayout marqueeTwoContainer, marqueeThreeContainer;
    private View indicatorViewOne, indicatorViewTwo, indicatorViewThree;
    private List<NewItem> items;
    private OnIndicatorClickListener indicatorClickListener;
    /**
     * Counts completion callbacks from any of the three marquees and is reset to 0 at 3.
     */
    private int rotateCount;
    private Context context;

    public TopComponentView(Context context) {
        this(context, null);
    }

    public TopComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void updateMarqueeOne(int size, boolean show) {
        if (show) {
            if (currentIndex >= items.size()) {
                currentIndex = 0;
            }
            final NewItem item = items.get(currentIndex);
            marqueeOne.setVisibility(VISIBLE);
            // The tag holds a counter: its old value, or the cursor when unset, taken modulo size
            // and plus one, so it always lies between 1 and size. With size 3 and an unset tag at
            // cursor 0 it becomes 1, then 2, 3 and 1 on later refreshes.
            int marqueeCount = marqueeOne.getTag() != null ? (int) marqueeOne.getTag() : currentIndex;
            int itemCount = marqueeCount % size;
            marqueeOne.setTag(++itemCount);
            marqueeOne.setText(item.getTitle());
            // The listener captures this item, so after the next refresh a tap opens the newly
            // shown title.
            marqueeOne.setOnClickListener(v -> onMarqueeOneClick(item, v));
            // Indicator taps only respond once this slot has been shown at least once, since the
            // listener is set only here.
            indicatorViewOne.setOnClickListener(v -> onIndicatorOneClick(v));

            currentIndex++;
        } else {
            marqueeOne.setVisibility(GONE);
        }
    }

    private void updateMarqueeTwo(int size, boolean show) {
        if (show) {
            if (currentIndex >= items.size()) {
                currentIndex = 0;
            }
            final NewItem item = items.get(currentIndex);
            // Slots two and three hide their whole container, indicator included, while slot one
            // hides only the marquee.
            marqueeTwoContainer.setVisibility(VISIBLE);
            int marqueeCount = marqueeTwo.getTag() != null ? (int) marqueeTwo.getTag() : currentIndex;
            int itemCount = marqueeCount % size;
            marqueeTwo.setTag(++itemCount);
            marqueeTwo.setText(item.getTitle());
            marqueeTwo.setOnClickListener(v -> onMarqueeTwoClick(item, v));
            indicatorViewTwo.setOnClickListener(v -> onIndicatorTwoClick(v));
            currentIndex++;
        } else {
            marqueeTwoContainer.setVisibility(GONE);
        }
    }

    private void updateMarqueeThree(int size, boolean show) {
        if (show) {

            if (currentIndex >= items.size()) {
                currentIndex = 0;
            }
            final NewItem item = items.get(currentIndex);

            marqueeThreeContainer.setVisibility(VISIBLE);
            int marqueeCount = marqueeThree.getTag() != null ? (int) marqueeThree.getTag() : currentIndex;
            int itemCount = marqueeCount % size;
            marqueeThree.setTag(++itemCount);
            marqueeThree.setText(item.getTitle());
            marqueeThree.setOnClickListener(v -> onMarqueeThreeClick(item, v));
            indicatorViewThree.setOnClickListener(v -> onIndicatorThreeClick(v));
            currentIndex++;
        } else {
            marqueeThreeContainer.setVisibility(GONE);
        }
    }

    private void setupMarquee(MarqueeView marquee, View indicator) {
        // Passes a pixel size taken from a dimension resource; speed, colour and completion
        // listener are the same for all three lines.
        marquee.setTextSize(getResources().getDimensionPixelSize(R.dimen.DIMEN_16DP));
        marquee.setTextSpeed(0.8f);
        marquee.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        // Every completion from any of the three lines drives rotateNext.
        marquee.setOnMarqueeCompleteListener(() -> onMarqueeComplete());
    }

    /**
     * Needs a non-null, non-empty items list, since it reads items.size() and updateMarqueeOne
     * always calls items.get. One item fills slot one, two fill slots one and two, three or more
     * fill all three, each slot taking the next item from the cursor.
     */
    private void refreshMarquees() {
        final int size = items.size();
        if (size == 1) {
            updateMarqueeOne(size, true);
            updateMarqueeTwo(size, false);
            updateMarqueeThree(size, false);
        } else if (size == 2) {
            updateMarqueeOne(size, true);
            updateMarqueeTwo(size, true);
            updateMarqueeThree(size, false);
        } else {
            updateMarqueeOne(size, true);
            updateMarqueeTwo(size, true);
            updateMarqueeThree(size, true);
        }
    }

    private void initView(Context context) {
        this.setPadding(0, getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP), 0, getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP));
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the lookups below search its new children.
        View content = LayoutInflater.from(context).inflate(R.layout.top_component_view, this);
        indicatorViewOne = content.findViewById(R.id.indicatorViewOne);
        indicatorViewTwo = content.findViewById(R.id.indicatorViewTwo);
        indicatorViewThree = content.findViewById(R.id.indicatorViewThree);
        marqueeOne = content.findViewById(R.id.marqueeViewOne);
        marqueeTwo = content.findViewById(R.id.marqueeViewTwo);
        marqueeThree = content.findViewById(R.id.marqueeViewThree);
        marqueeTwoContainer = content.findViewById(R.id.llMarqueeTwo);
        marqueeThreeContainer = content.findViewById(R.id.llMarqueeThree);

        setupMarquee(marqueeOne, indicatorViewOne);
        setupMarquee(marqueeTwo, indicatorViewTwo);
        setupMarquee(marqueeThree, indicatorViewThree);
    }

    private void onMarqueeOneClick(NewItem item, View view) {
        ActivityUtils.startNewsDetailActivity(context, new Intent(), new Bundle(), item, true);
    }

    private void onIndicatorOneClick(View view) {
        if (indicatorClickListener != null) {
            indicatorClickListener.onIndicatorClick(0);
        }
    }

    private void onMarqueeThreeClick(NewItem item, View view) {
        ActivityUtils.startNewsDetailActivity(context, new Intent(), new Bundle(), item, true);

    }

    private void onIndicatorThreeClick(View view) {
        if (indicatorClickListener != null) {
            indicatorClickListener.onIndicatorClick(2);
        }
    }

    private void onMarqueeTwoClick(NewItem item, View view) {
        ActivityUtils.startNewsDetailActivity(context, new Intent(), new Bundle(), item, true);
    }

    private void onIndicatorTwoClick(View view) {
        if (indicatorClickListener != null) {
            indicatorClickListener.onIndicatorClick(1);
        }
    }

    private void onMarqueeComplete() {
        rotateNext();
    }

    private void onRotateTick() {
        refreshMarquees();
    }

    /**
     * With one or two items every title is already visible, so each completion restarts the shown
     * marquees. With three or more, only every third completion acts: exactly three items restart
     * all three, while more items schedule a refresh that advances the cursor. Example with 5
     * items: the first refresh shows items 0, 1, 2 and leaves the cursor at 3; the delayed refresh
     * shows 3, 4 and, after wrapping, 0, leaving the cursor at 1.
     */
    private void rotateNext() {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (items.size() == 1) {
            marqueeOne.restartScroll();
            return;
        } else if (items.size() == 2) {
            marqueeOne.restartScroll();
            marqueeTwo.restartScroll();
            return;
        }
        rotateCount++;
        if (rotateCount >= 3) {
            rotateCount = 0;
            if (items.size() == 3) {
                marqueeOne.restartScroll();
                marqueeTwo.restartScroll();
                marqueeThree.restartScroll();
                return;
            }
            scheduleRotate();
        }
    }

    private void scheduleRotate() {
        // The refresh runs 5000 ms later on this view's message queue; the lines keep their old
        // titles until then.
        postDelayed(() -> onRotateTick(), 5000);
    }

    /**
     * Stores the list by reference and fills the lines at once; the cursor is not reset, so a new
     * list continues from the old position, wrapped to 0 if past its end.
     */
    public void setItems(List<NewItem> items) {
        this.items = items;
        refreshMarquees();
    }

    public void setOnIndicatorViewClick(OnIndicatorClickListener listener) {
        this.indicatorClickListener = listener;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }
}
