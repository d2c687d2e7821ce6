package com.beltaNor.dress.project.tool.control.lineChart;

/**
 * One point of SimpleHistoryElectView: the 10-minute slot of the day (hour * 6 + minute / 10) and
 * its value.
 */
public class StripData {
    private final int times;
    private final int elect;

    public StripData(int times, int elect) {
        this.times = times;
        this.elect = elect;
    }

    public int getTimes() {
        return times;
    }

    public int getElect() {
        return elect;
    }
}
