// Stand-in for RefreshLayout (SmartRefreshLayout 1.x), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    /** Ends the refresh after the given delay in ms. */
    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadMore(int delayed);

    void finishLoadMore(boolean success);
}
