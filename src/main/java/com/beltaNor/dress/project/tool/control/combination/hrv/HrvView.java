package com.beltaNor.dress.project.tool.control.combination.hrv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;

import java.util.List;

/**
 * HRV report chart: holds the MoreGraphView and passes the report's data and switches to it.
 */
public class HrvView extends FrameLayout {
    private final MoreGraphView moreGraphView;

    public HrvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreGraphView = new MoreGraphView(context, null);
        addView(moreGraphView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MoreGraphView getMoreGraphView() {
        return moreGraphView;
    }

    public void notifyDataSetChanged() {
        moreGraphView.invalidate();
    }

    public void setData(BeanHrvDraw beanHrvDraw) {
        moreGraphView.setData(beanHrvDraw);
    }

    public void setBehaviorTagRespsBeans(List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans) {
        moreGraphView.behaviors = behaviorTagRespsBeans;
    }

    /**
     * Off breaks the lines where more than 30 minutes pass between points.
     */
    public void setBrokenLineContinuous(boolean continuous) {
        moreGraphView.brokenLineContinuous = continuous;
    }

    /**
     * Shades the behaviour tags.
     */
    public void setStartBehavior(boolean showBehavior) {
        moreGraphView.showBehavior = showBehavior;
    }

    /**
     * true draws lines (broken line diagram), false dots (scatter diagram).
     */
    public void setHeartRateGraph(boolean lineGraph) {
        moreGraphView.lineGraph = lineGraph;
    }

    /**
     * Shows the values of the touched point in a bubble.
     */
    public void setStartExternalBubble(boolean externalBubble) {
        moreGraphView.externalBubble = externalBubble;
    }
}
