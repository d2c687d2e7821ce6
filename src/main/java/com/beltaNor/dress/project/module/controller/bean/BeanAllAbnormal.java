package com.beltaNor.dress.project.module.controller.bean;

import java.util.List;

/**
 * The abnormal ECG glossary read from the asset allAbnormal.json, one DataBean per kind of finding.
 */
public class BeanAllAbnormal {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String abnName;
        private String explanation;
        /**
         * Address of a page with more detail, "" when there is none.
         */
        private String info;

        public String getAbnName() {
            return abnName;
        }

        public void setAbnName(String abnName) {
            this.abnName = abnName;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
