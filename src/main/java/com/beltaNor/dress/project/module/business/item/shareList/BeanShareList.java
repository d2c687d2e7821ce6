package com.beltaNor.dress.project.module.business.item.shareList;

import java.util.List;

/**
 * Reply of shareList: the people whose reports the user may view. ReportListFragment puts a null at
 * index 0 of rows for the user's own entry.
 */
public class BeanShareList {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One person. Also the reply of auth and authRequest, and stored as JSON in the "authToken"
     * preference for the person being viewed.
     */
    public static class RowsBean {
        private String token;
        private String name;
        private String headImageUrl;
        /**
         * 1 man, 2 woman.
         */
        private int sex;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
