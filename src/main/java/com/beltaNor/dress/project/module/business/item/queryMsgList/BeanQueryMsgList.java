package com.beltaNor.dress.project.module.business.item.queryMsgList;

import java.util.List;

/**
 * One page of the message center and the total for paging.
 */
public class BeanQueryMsgList {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One message. Type 1 is an abnormality report that opens the day given by dayReportTime.
     */
    public static class RowsBean {
        private int type;
        private String body;
        /**
         * Must not be null: the adapter calls replace on it.
         */
        private String pushTime;
        private String dayReportTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public String getDayReportTime() {
            return dayReportTime;
        }

        public void setDayReportTime(String dayReportTime) {
            this.dayReportTime = dayReportTime;
        }
    }
}
