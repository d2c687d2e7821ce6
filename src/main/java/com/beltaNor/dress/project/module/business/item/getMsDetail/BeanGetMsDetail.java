package com.beltaNor.dress.project.module.business.item.getMsDetail;

import com.beltaNor.dress.project.module.controller.bean.YAxis;

import java.util.List;

/**
 * Day detail of the mental stress: the level shares, the day's average, maximum and minimum, the
 * ranking and the points of the chart. A null dataList means no data: the screens show tips1 and
 * tips2 instead of the chart.
 */
public class BeanGetMsDetail {
    /**
     * Upper bounds of the release, normal, medium and high levels, as in
     * CompareConstant.getMentalStress.
     */
    private static final int[] LEVEL_TOPS = {54, 66, 78, 100};

    /**
     * 0 means no data.
     */
    private int avg;
    private int max;
    private int min;
    /**
     * Text describing the average.
     */
    private String desc;
    /**
     * Ranking in percent, passed to CompareConstant.userCountOther. Non-zero with a null dataList
     * means the chart is locked.
     */
    private int percentHigher;
    /**
     * Share of the day in each level, in percent.
     */
    private int release;
    private int normal;
    private int medium;
    private int high;
    /**
     * Level names, also used as the y axis titles.
     */
    private String releaseDesc;
    private String normalDesc;
    private String mediumDesc;
    private String highDesc;
    private String tips1;
    private String tips2;
    private List<DataListBean> dataList;

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPercentHigher() {
        return percentHigher;
    }

    public void setPercentHigher(int percentHigher) {
        this.percentHigher = percentHigher;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getMedium() {
        return medium;
    }

    public void setMedium(int medium) {
        this.medium = medium;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public String getReleaseDesc() {
        return releaseDesc;
    }

    public void setReleaseDesc(String releaseDesc) {
        this.releaseDesc = releaseDesc;
    }

    public String getNormalDesc() {
        return normalDesc;
    }

    public void setNormalDesc(String normalDesc) {
        this.normalDesc = normalDesc;
    }

    public String getMediumDesc() {
        return mediumDesc;
    }

    public void setMediumDesc(String mediumDesc) {
        this.mediumDesc = mediumDesc;
    }

    public String getHighDesc() {
        return highDesc;
    }

    public void setHighDesc(String highDesc) {
        this.highDesc = highDesc;
    }

    public String getTips1() {
        return tips1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Y axis band for one level description, for the stress/fatigue chart. The weight is the
     * width of the level's value range, so the four bands add up to 100 and a point's value is
     * plotted on the same scale. A description that matches none of the four levels gets weight 1.
     */
    public YAxis getYAxis(String levelDesc) {
        int[] tops = levelTops();
        int weight = 1;
        if (levelDesc != null) {
            if (levelDesc.equals(releaseDesc)) {
                weight = tops[0];
            } else if (levelDesc.equals(normalDesc)) {
                weight = tops[1] - tops[0];
            } else if (levelDesc.equals(mediumDesc)) {
                weight = tops[2] - tops[1];
            } else if (levelDesc.equals(highDesc)) {
                weight = tops[3] - tops[2];
            }
        }
        return new YAxis(levelDesc == null ? "" : levelDesc, weight);
    }

    /**
     * Upper bounds of the four levels of this figure.
     */
    protected int[] levelTops() {
        return LEVEL_TOPS;
    }

    /**
     * One point of the day chart. Its index in dataList is the bar index the chart reports.
     */
    public static class DataListBean {
        private String time;
        private int value;
        private String desc;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
