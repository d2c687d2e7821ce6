package com.beltaNor.dress.project.module.business.item.hrateDrawMulti;

import java.util.List;

/**
 * Reply of hrateDrawMulti: the heart rate curve of a period and its maximum, minimum and average.
 * App keeps the day's one in beanGetHrateDrawReport.
 */
public class BeanHrateDrawMulti {
    private MaxMinAvgBean maxMinAvg;
    /**
     * The points of the curve; an empty list means no data.
     */
    private List<VoHrateMlutisBean> voHrateMlutis;

    public MaxMinAvgBean getMaxMinAvg() {
        return maxMinAvg;
    }

    public void setMaxMinAvg(MaxMinAvgBean maxMinAvg) {
        this.maxMinAvg = maxMinAvg;
    }

    public List<VoHrateMlutisBean> getVoHrateMlutis() {
        return voHrateMlutis;
    }

    public void setVoHrateMlutis(List<VoHrateMlutisBean> voHrateMlutis) {
        this.voHrateMlutis = voHrateMlutis;
    }

    /**
     * Extremes and average of the period, with the time of its data.
     */
    public static class MaxMinAvgBean extends VoHrateMlutisBean {
        /**
         * Date time of the data; compared with "", so it must not be null.
         */
        private String hrTime;

        public String getHrTime() {
            return hrTime;
        }

        public void setHrTime(String hrTime) {
            this.hrTime = hrTime;
        }
    }

    /**
     * One point of the curve (its extremes and average), drawn by MoreGraphHeartRateView.
     */
    public static class VoHrateMlutisBean {
        private int max;
        private int min;
        private int avg;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getAvg() {
            return avg;
        }

        public void setAvg(int avg) {
            this.avg = avg;
        }
    }
}
