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
     * One HRV index row, shown by ItemDailyMonitoringReportHrvAdapter: its name (e.g. "SDNN") and
     * value with unit.
     */
    public static class MapsBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
