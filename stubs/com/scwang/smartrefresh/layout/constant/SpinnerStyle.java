// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (1.x is not served by any registry): a 2.x
// SpinnerStyle under the 1.x name, so a 1.x header's getSpinnerStyle() serves 2.x.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {

    protected SpinnerStyle(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
    }
}
