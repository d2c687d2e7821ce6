package com.beltaNor.dress.project.module.business.item.getPfDetail;

import com.beltaNor.dress.project.module.business.item.getMsDetail.BeanGetMsDetail;

/**
 * Day detail of the physical fatigue: the same shape as the mental stress detail, with the
 * fatigue levels' bounds.
 */
public class BeanGetPfDetail extends BeanGetMsDetail {
    /**
     * Upper bounds of the release, normal, medium and high levels, as in
     * CompareConstant.getPhysicalFatigue.
     */
    private static final int[] LEVEL_TOPS = {40, 71, 82, 100};

    @Override
    protected int[] levelTops() {
        return LEVEL_TOPS;
    }
}
