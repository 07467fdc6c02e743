// A stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Finishes the refresh, successful or not. */
    void f(boolean success);

    void finishRefresh();

    void finishLoadMore();
}
