// Stand-in for ScrollBoundaryDecider (SmartRefreshLayout 1.x), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {

    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
