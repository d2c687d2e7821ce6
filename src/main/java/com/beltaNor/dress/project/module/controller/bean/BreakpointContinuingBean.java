/*
 * Records a lost file's time text, a length, and the index of the last valid record. Its string
 * field starts empty rather than null.
 */
package com.beltaNor.dress.project.module.controller.bean;

/**断点续传 记录丢失数据文件数据
 */
public class BreakpointContinuingBean {
    /**
     * This default means a new instance returns "" rather than null until a setter changes it.
     */
    private String lostFileTime = "";
    private int length = 0;
    //最后一个有效数据下标
    private int lastRecordCount  = 0;

    public String getLostFileTime() {
        return lostFileTime;
    }

    public void setLostFileTime(String lostFileTime) {
        this.lostFileTime = lostFileTime;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLastRecordCount() {
        return lastRecordCount;
    }

    public void setLastRecordCount(int lastRecordCount) {
        this.lastRecordCount = lastRecordCount;
    }
}
