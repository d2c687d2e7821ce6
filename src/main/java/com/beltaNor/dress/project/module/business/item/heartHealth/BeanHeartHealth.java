package com.beltaNor.dress.project.module.business.item.heartHealth;

import java.util.List;

/**
 * Reply of heartHealth: the day's abnormal heart rhythm counts, grouped in rows.
 */
public class BeanHeartHealth {
    private List<MapsBean> maps;

    public List<MapsBean> getMaps() {
        return maps;
    }

    public void setMaps(List<MapsBean> maps) {
        this.maps = maps;
    }

    /**
     * One group of abnormal types, shown by RvReportAbnormalAdapter.
     */
    public static class MapsBean {
        private List<OutHealthsBean> outHealths;

        public List<OutHealthsBean> getOutHealths() {
            return outHealths;
        }

        public void setOutHealths(List<OutHealthsBean> outHealths) {
            this.outHealths = outHealths;
        }

        /**
         * One abnormal type with its count for the day.
         */
        public static class OutHealthsBean {
            /**
             * The abnormal type code, sent on as abnormalType.
             */
            private int type;
            private String name;
            /**
             * Count; all counts of the day are added up.
             */
            private int number;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
