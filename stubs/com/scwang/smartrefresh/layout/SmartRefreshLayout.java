// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (1.x is not served by any registry):
// the served 2.x layout does the work; this adds the 1.x types on top of it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The 1.x listeners, creators and header extend their 2.x counterparts, so setOnRefreshListener,
 * setOnLoadMoreListener, finishRefresh, setDefaultRefreshHeaderCreator and the rest are the 2.x
 * methods. The layout passes itself to those callbacks, and as this class it is a 1.x
 * RefreshLayout.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A header that is a View (ClassicsHeader) is set as it is. Any other header is wrapped: its
     * getView() is taken once, and a null spinner style, which 2.x cannot lay out, becomes
     * Translate.
     */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        super.setRefreshHeader(header instanceof View ? header : new HeaderView(header));
        return this;
    }

    private static class HeaderView extends SimpleComponent implements com.scwang.smart.refresh.layout.api.RefreshHeader {

        HeaderView(RefreshHeader header) {
            super(header.getView(), header);
            if (header.getSpinnerStyle() == null) {
                mSpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
            }
        }
    }
}
