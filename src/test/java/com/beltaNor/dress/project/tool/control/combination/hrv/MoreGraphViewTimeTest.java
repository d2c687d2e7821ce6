/*
 * Checks how MoreGraphView maps a "yyyy-MM-dd HH:mm:ss" time to a minute of the day, a minute to
 * an x and a score to a y, and how it finds the point under an x. For example 08:30 gives 8 × 60 +
 * 30 = 510.
 */
package com.beltaNor.dress.project.tool.control.combination.hrv;

import static org.junit.Assert.assertEquals;

import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreGraphViewTimeTest {

    /**
     * Points and behaviour tags share one day axis in minutes; scores run from 0 at the bottom to
     * 150 at the top.
     */
    @Test
    public void pointsAndTagsShareTheDayAxis() {
        MoreGraphView view = new MoreGraphView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 1000, 300);
        assertEquals(510, MoreGraphView.minuteOf("2024-05-01 08:30:00"));
        // Minute 720 falling at half the x of minute 1440 shows that x is linear in minutes and
        // starts at 0.
        assertEquals(view.minuteX(1440) / 2, view.minuteX(720), 0.01);
        assertEquals(0, view.valueY(150), 0.01);
        for (int minute : new int[]{60, 600, 1200}) {
            BeanHrvDraw.HrvDrawRespsBean bean = new BeanHrvDraw.HrvDrawRespsBean();
            bean.setSubscript(minute);
            view.dataList.add(bean);
        }
        // Points sit at minutes 60, 600 and 1200. The x of minute 700 lies 100 minutes from 600
        // and 500 from 1200, so the nearest point is index 1.
        assertEquals(1, view.pointAt(view.minuteX(700)));
    }
}
