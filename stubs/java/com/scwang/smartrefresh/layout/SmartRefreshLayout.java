// A stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout, written for this project:
// a pull down started at the top refreshes, a pull up started at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean atTop;
    private boolean atEnd;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void f(boolean success) {
        refreshing = false;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    /**
     * Calls onRefresh at once, with no header animation and no null check on the listener. The
     * library animates the header first and calls a listener only if one is set.
     */
    public void autoRefresh() {
        if (!refreshing && !loadingMore) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void autoLoadMore() {
        if (!refreshing && !loadingMore) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float far = getResources().getDisplayMetrics().density * 60;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = !content.canScrollVertically(-1);
            atEnd = !content.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (atTop && ev.getY() - downY > far) {
                autoRefresh();
            } else if (atEnd && downY - ev.getY() > far) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
