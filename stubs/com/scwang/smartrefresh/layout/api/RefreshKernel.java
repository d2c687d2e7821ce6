// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (1.x is not served by any registry): what a
// 1.x header receives in onInitialized; it gives access to the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
