package com.beltaNor.dress.project.module.business.item.getValidDay;

/**
 * Reply of getValidDay. A status of 0 keeps the health trends locked and shows validDays of
 * totalDays.
 */
public class BeanGetValidDay {
    private int status;
    /**
     * The last valid day; the trend pages open at its month.
     */
    private String lastDate;
    private int validDays;
    private int totalDays;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }
}
