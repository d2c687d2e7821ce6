package com.beltaNor.dress.project.module.business.item.getHistoryReport;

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
     * One report. It is also passed on as JSON (extra "Bean") to the minute measure screen.
     */
    public static class Maps {
        /**
         * Compared with equals, so it must not be null.
         */
        private String reportType;

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }
    }
}
