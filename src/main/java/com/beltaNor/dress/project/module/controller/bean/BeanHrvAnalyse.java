package com.beltaNor.dress.project.module.controller.bean;

import java.util.List;

/**
 * The stress and fatigue texts read from the asset allAbnormal.json: stress holds one entry per
 * stress level, and each of those one FatiguedBean per fatigue level.
 */
public class BeanHrvAnalyse {
    private List<StressBean> stress;

    public List<StressBean> getStress() {
        return stress;
    }

    public void setStress(List<StressBean> stress) {
        this.stress = stress;
    }

    public static class StressBean {
        private List<FatiguedBean> fatigued;

        public List<FatiguedBean> getFatigued() {
            return fatigued;
        }

        public void setFatigued(List<FatiguedBean> fatigued) {
            this.fatigued = fatigued;
        }

        public static class FatiguedBean {
            private String title;
            private String context;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
