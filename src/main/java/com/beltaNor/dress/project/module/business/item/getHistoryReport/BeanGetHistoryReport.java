package com.beltaNor.dress.project.module.business.item.getHistoryReport;

import com.beltaNor.dress.project.module.business.item.getMinuteReport.BeanGetMinuteReport;

import java.util.List;

/**
 * One page of one-minute measurement reports. HistoryMinuteReportActivity skips the entries whose
 * reportType is "缺省".
 */
public class BeanGetHistoryReport {
    /**
     * The reports of this page. A page shorter than the requested size is the last one.
     */
    private List<Maps> maps;

    public List<Maps> getMaps() {
        return maps;
    }

    public void setMaps(List<Maps> maps) {
        this.maps = maps;
    }

    /**
     * One report: the fields of a minute report (reportType, compared with equals, must not be
     * null) and the minute it was measured. It is also passed on as JSON (extra "Bean") to the
     * minute measure screen, which reads it as a BeanGetMinuteReport.Map.
     */
    public static class Maps extends BeanGetMinuteReport.Map {
        /**
         * yyyy-MM-dd HH:mm
         */
        private String minuteTime;

        public String getMinuteTime() {
            return minuteTime;
        }

        public void setMinuteTime(String minuteTime) {
            this.minuteTime = minuteTime;
        }
    }
}
