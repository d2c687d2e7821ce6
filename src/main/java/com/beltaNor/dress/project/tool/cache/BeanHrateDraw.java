package com.beltaNor.dress.project.tool.cache;

/**
 * Today's heart rate summary, cached as JSON in the preference "beanHrateDraw". today is the date
 * it belongs to; sum / hrTime gives the average.
 */
public class BeanHrateDraw {
    private String today;
    private int hrMax;
    private int hrMin;
    private int sum;
    private int hrTime;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public int getHrMax() {
        return hrMax;
    }

    public void setHrMax(int hrMax) {
        this.hrMax = hrMax;
    }

    public int getHrMin() {
        return hrMin;
    }

    public void setHrMin(int hrMin) {
        this.hrMin = hrMin;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getHrTime() {
        return hrTime;
    }

    public void setHrTime(int hrTime) {
        this.hrTime = hrTime;
    }
}
