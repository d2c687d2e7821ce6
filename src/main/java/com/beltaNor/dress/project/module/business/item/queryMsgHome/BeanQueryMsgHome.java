/*
 * Holds the home page message reply: a status number and the list of messages, each with its body,
 * push time and push status. The getters and setters store and return the fields as given, with no
 * checks or defaults.
 */
package com.beltaNor.dress.project.module.business.item.queryMsgHome;

import java.util.List;

/**
 * Reply of queryMsgHome: the messages shown on the home page.
 */
public class BeanQueryMsgHome {
    private int status;
    /**
     * Stays null until setDtoList is called, because nothing here replaces a missing list with an
     * empty one, so callers must check it before iterating.
     */
    private List<DtoListBean> dtoList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DtoListBean> getDtoList() {
        return dtoList;
    }

    public void setDtoList(List<DtoListBean> dtoList) {
        this.dtoList = dtoList;
    }

    /**
     * One message. MainFragment rewrites pushTime into its display form.
     */
    public static class DtoListBean {
        private String body;
        private String pushTime;
        /**
         * 2 means read.
         */
        private int pushStatus;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }
    }
}
