package com.beltaNor.dress.project.module.business.item.domainIndex;

import java.util.List;

/**
 * Reply of domainIndex: the HRV index rows of the daily monitoring report. The list stays null when
 * the reply has none.
 */
public class BeanDomainIndex {
    private List<MapsBean> maps;

    public List<MapsBean> getMaps() {
        return maps;
    }

    public void setMaps(List<MapsBean> maps) {
        this.maps = maps;
    }

    /**
     * One HRV index row, shown by ItemDailyMonitoringReportHrvAdapter. No caller in the sources
     * reads a member of it yet.
     */
    public static class MapsBean {
    }
}
