/*
 * Response model for the abnormal-data request: two int totals plus a list of per-day entries.
 * Each entry is an AbnormalDayListBean with a status code, name, count, time, type and an id list
 * held as one string. Setters store values as given, and getAbnormalDayList returns the stored
 * list itself, so changes made through it alter this bean.
 */
package com.beltaNor.dress.project.module.business.item.getRealAbnormal;

import java.util.List;

public class BeanGetRealAbnormal {

    private int collectTime;
    private int validTime;
    /**
     * Null until setAbnormalDayList runs, so check it before iterating.
     */
    private List<AbnormalDayListBean> abnormalDayList;

    public int getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(int collectTime) {
        this.collectTime = collectTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public List<AbnormalDayListBean> getAbnormalDayList() {
        return abnormalDayList;
    }

    public void setAbnormalDayList(List<AbnormalDayListBean> abnormalDayList) {
        this.abnormalDayList = abnormalDayList;
    }

    public static class AbnormalDayListBean {

        /**
         * abnStatus is an int, but AbnormalColourUtils.getColour takes a String key, so the value
         * has to be converted before a colour lookup, for example 12 to "12".
         */
        private int abnStatus;
        private String abnormalName;
        private int abnormalNumber;
        private String abnormalTime;
        private String abnormalType;
        /**
         * Held as one String rather than a collection; this class does no splitting into separate
         * ids.
         */
        private String idList;

        public int getAbnStatus() {
            return abnStatus;
        }

        public void setAbnStatus(int abnStatus) {
            this.abnStatus = abnStatus;
        }

        public String getAbnormalName() {
            return abnormalName;
        }

        public void setAbnormalName(String abnormalName) {
            this.abnormalName = abnormalName;
        }

        public int getAbnormalNumber() {
            return abnormalNumber;
        }

        public void setAbnormalNumber(int abnormalNumber) {
            this.abnormalNumber = abnormalNumber;
        }

        public String getAbnormalTime() {
            return abnormalTime;
        }

        public void setAbnormalTime(String abnormalTime) {
            this.abnormalTime = abnormalTime;
        }

        public String getAbnormalType() {
            return abnormalType;
        }

        public void setAbnormalType(String abnormalType) {
            this.abnormalType = abnormalType;
        }

        public String getIdList() {
            return idList;
        }

        public void setIdList(String idList) {
            this.idList = idList;
        }
    }
}
