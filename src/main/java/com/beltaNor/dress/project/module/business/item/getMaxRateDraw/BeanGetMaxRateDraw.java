package com.beltaNor.dress.project.module.business.item.getMaxRateDraw;

/**
 * Reply of getMaxRateDraw: the highest, lowest and RR entries of the day's heart rate. An entry is
 * listed only when its value is not null.
 */
public class BeanGetMaxRateDraw {
    private Bean max;
    private Bean min;
    private Bean rr;

    public Bean getMax() {
        return max;
    }

    public void setMax(Bean max) {
        this.max = max;
    }

    public Bean getMin() {
        return min;
    }

    public void setMin(Bean min) {
        this.min = min;
    }

    public Bean getRr() {
        return rr;
    }

    public void setRr(Bean rr) {
        this.rr = rr;
    }

    /**
     * One entry, shown as a row by RvReportHeartRateAdapter.
     */
    public static class Bean {
        /**
         * What the entry is (e.g. "Highest heart rate") and when it occurred (HH:mm).
         */
        private String name;
        private String time;
        /**
         * Null when the day has no such value.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
