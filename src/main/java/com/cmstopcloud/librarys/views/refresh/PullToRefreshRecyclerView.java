/*
 * Stacks a last-updated label above a SwipeRefreshLayout that wraps a
 * RecyclerViewWithHeaderFooter, and adds a footer whose text says there is no more data. A swipe
 * or doPullRefreshing calls the listener's onPullDownToRefresh; scrolling down until the final row
 * of the whole list, footer included, calls onPullUpToRefresh. The listener must be set before
 * either can fire. The caller ends each load with onPullDownRefreshComplete or
 * onPullUpRefreshComplete, and pullingUp blocks further page loads until the latter.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.xjmty.xdd.R;

/** Pull down (SwipeRefreshLayout) refreshes; scrolling to the end loads the next page while there is more data. */
public class PullToRefreshRecyclerView extends PullToRefreshBases<RecyclerViewWithHeaderFooter> {
    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerViewWithHeaderFooter recyclerView;
    private final TextView labelView;
    private final TextView noMoreView;
    /**
     * Both the swipe path and the scroll path call this directly, so it must be set before the
     * first gesture.
     */
    private OnRefreshListener<RecyclerViewWithHeaderFooter> listener;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    /**
     * True from the page-load call until onPullUpRefreshComplete, so at most one page load runs at
     * a time.
     */
    private boolean pullingUp;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The last-updated label shows above the list while a pull-down refresh runs.
        labelView = new TextView(context);
        labelView.setVisibility(GONE);
        addView(labelView);

        swipeLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerViewWithHeaderFooter(context);
        swipeLayout.addView(recyclerView);
        // Zero height with weight 1 lets the swipe layout fill whatever space the label leaves.
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        swipeLayout.setOnRefreshListener(this::pullDown);

        // Wrapped so that hiding the text also takes the footer's height away.
        FrameLayout footer = new FrameLayout(context);
        noMoreView = new TextView(context);
        noMoreView.setText(R.string.dataisover);
        noMoreView.setVisibility(GONE);
        footer.addView(noMoreView);
        recyclerView.addFooterView(footer);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads only on downward scrolls, and only with either loading flag on, more data
                // available, no page load running and no pull-down refresh in progress.
                if (dy > 0 && lastItemShown(view) && (scrollLoadEnabled || pullLoadEnabled)
                        && hasMoreData && !pullingUp && !swipeLayout.isRefreshing()) {
                    pullingUp = true;
                    listener.onPullUpToRefresh(PullToRefreshRecyclerView.this);
                }
            }
        });
    }

    private static boolean lastItemShown(RecyclerView view) {
        View last = view.getChildAt(view.getChildCount() - 1);
        // The last laid-out child is compared with the last position of the combined adapter, so
        // while the footer is present it must itself come on screen.
        return view.getChildAdapterPosition(last) == view.getAdapter().getItemCount() - 1;
    }

    private void pullDown() {
        // A label that was never set stays hidden; text set through setLastUpdatedLabel shows
        // until onPullDownRefreshComplete.
        labelView.setVisibility(labelView.length() > 0 ? VISIBLE : GONE);
        listener.onPullDownToRefresh(this);
    }

    @Override
    public RecyclerViewWithHeaderFooter getRefreshableView() {
        return recyclerView;
    }

    public void setOnRefreshListener(OnRefreshListener<RecyclerViewWithHeaderFooter> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        labelView.setText(label);
    }

    /** Shows the refresh indicator and starts a pull-down refresh after delayMillis. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        swipeLayout.setRefreshing(true);
        // Posted to the view, so the listener runs on the main thread after the delay, with the
        // indicator already showing.
        postDelayed(this::pullDown, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        swipeLayout.setRefreshing(false);
        labelView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        pullingUp = false;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // While false, the footer text shows and the scroll listener stops asking for pages; true
        // hides the text again.
        noMoreView.setVisibility(hasMoreData ? GONE : VISIBLE);
    }
}
