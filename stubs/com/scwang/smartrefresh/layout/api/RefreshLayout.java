// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (1.x is not served by any registry): the
// 2.x interface under the 1.x name; SmartRefreshLayout implements both.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
