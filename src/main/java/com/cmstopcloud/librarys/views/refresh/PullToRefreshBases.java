/*
 * Base for pull-to-refresh widgets: a vertical LinearLayout whose subclass supplies the view being
 * refreshed and reports refresh requests through OnRefreshListener.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A vertical container around a refreshable view. */
public abstract class PullToRefreshBases<T extends View> extends LinearLayout {

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract T getRefreshableView();

    /**
     * onPullDownToRefresh asks for fresh data, and onPullUpToRefresh for the next page.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }
}
