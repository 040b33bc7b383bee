// Stand-in for SmartRefreshLayout 1.x RefreshLayout (JCenter/JitPack only): the layout as its refresh listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
