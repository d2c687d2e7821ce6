/*
 * Collects everything the main page shows from one response. That covers a weather banner, three
 * reminder blocks, a main-info block of health figures, an advert list and a precise-reading
 * block, plus a weather image, a friend-confirmation flag and timeDef. Each block is its own
 * nested class with plain getters and setters and no logic, so values come back exactly as set.
 * Nested objects and the list stay null until set, ints read 0 and the boolean reads false, so
 * callers must null-check a block before reading from it.
 */
package com.beltaNor.dress.project.module.business.item.getMainPage;

import java.util.List;

public class BeanGetMainPage {

    /**
     * weatherImage sits at the top level, apart from the weather text held in BannerBean.
     */
    private String weatherImage;
    /**
     * Each block below is a separate object reference, so replacing one through its setter leaves
     * the others untouched.
     */
    private BannerBean banner;
    private RemindCollectingBean remindCollecting;
    private RemindLowBatteryBean remindLowBattery;
    private RemindNotCollectBean remindNotCollect;
    private MainInfoBean mainInfo;
    /**
     * Defaults to false, so an unfilled response reads as no friend waiting.
     */
    private boolean waitConfirmFriend;
    /**
     * timeDef is a bare int with no unit or range enforced here, and it reads 0 when unset.
     */
    private int timeDef;
    /**
     * The getter returns this exact list reference, so changes made by a caller show up in the
     * bean.
     */
    private List<AdvListBean> advList;
    private PreciseInfoBean preciseInfo;

    public PreciseInfoBean getPreciseInfo() {
        return preciseInfo;
    }

    public void setPreciseInfo(PreciseInfoBean preciseInfo) {
        this.preciseInfo = preciseInfo;
    }

    public int getTimeDef() {
        return timeDef;
    }

    public void setTimeDef(int timeDef) {
        this.timeDef = timeDef;
    }

    public String getWeatherImage() {
        return weatherImage;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public boolean isWaitConfirmFriend() {
        return waitConfirmFriend;
    }

    public void setWaitConfirmFriend(boolean waitConfirmFriend) {
        this.waitConfirmFriend = waitConfirmFriend;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public RemindCollectingBean getRemindCollecting() {
        return remindCollecting;
    }

    public void setRemindCollecting(RemindCollectingBean remindCollecting) {
        this.remindCollecting = remindCollecting;
    }

    public RemindLowBatteryBean getRemindLowBattery() {
        return remindLowBattery;
    }

    public void setRemindLowBattery(RemindLowBatteryBean remindLowBattery) {
        this.remindLowBattery = remindLowBattery;
    }

    public RemindNotCollectBean getRemindNotCollect() {
        return remindNotCollect;
    }

    public void setRemindNotCollect(RemindNotCollectBean remindNotCollect) {
        this.remindNotCollect = remindNotCollect;
    }

    public MainInfoBean getMainInfo() {
        return mainInfo;
    }

    public void setMainInfo(MainInfoBean mainInfo) {
        this.mainInfo = mainInfo;
    }

    public List<AdvListBean> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AdvListBean> advList) {
        this.advList = advList;
    }

    /**
     * Holds weather and suggestion text for the banner. The current temperature is a String while
     * highTemp and lowTemp are ints, so comparing them requires parsing temperature first.
     */
    public static class BannerBean {

        private String temperature;
        private String weather;
        private String city;
        private int highTemp;
        private int lowTemp;
        private String sugWeather;
        /**
         * sugWeatherDef and sugTempDef are ints stored separately from the string suggestions
         * sugWeather and sugTemp. Nothing checks that each int agrees with its text, and both read
         * 0 when absent.
         */
        private int sugWeatherDef;
        private String sugTemp;
        private int sugTempDef;
        /**
         * Stored as a plain string with no parsing or format check.
         */
        private String climaxUpdateTime;
        private String welcome;

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getHighTemp() {
            return highTemp;
        }

        public void setHighTemp(int highTemp) {
            this.highTemp = highTemp;
        }

        public int getLowTemp() {
            return lowTemp;
        }

        public void setLowTemp(int lowTemp) {
            this.lowTemp = lowTemp;
        }

        public String getSugWeather() {
            return sugWeather;
        }

        public void setSugWeather(String sugWeather) {
            this.sugWeather = sugWeather;
        }

        public int getSugWeatherDef() {
            return sugWeatherDef;
        }

        public void setSugWeatherDef(int sugWeatherDef) {
            this.sugWeatherDef = sugWeatherDef;
        }

        public String getSugTemp() {
            return sugTemp;
        }

        public void setSugTemp(String sugTemp) {
            this.sugTemp = sugTemp;
        }

        public int getSugTempDef() {
            return sugTempDef;
        }

        public void setSugTempDef(int sugTempDef) {
            this.sugTempDef = sugTempDef;
        }

        public String getClimaxUpdateTime() {
            return climaxUpdateTime;
        }

        public void setClimaxUpdateTime(String climaxUpdateTime) {
            this.climaxUpdateTime = climaxUpdateTime;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }
    }

    /**
     * RemindCollectingBean, RemindLowBatteryBean and RemindNotCollectBean all hold the same status
     * and remind string pair but are separate types. Code written for one of them cannot take
     * another without converting.
     */
    public static class RemindCollectingBean {

        /**
         * status is a String, so checks against it are string comparisons, and an unset status is
         * null rather than empty.
         */
        private String status;
        private String remind;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }

    public static class RemindLowBatteryBean {

        /**
         * Same shape as RemindCollectingBean. A null remind means no text was set, which is
         * distinct from an empty string.
         */
        private String status;
        private String remind;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }

    public static class RemindNotCollectBean {

        /**
         * Also a status and remind pair. Its values are independent of the other two reminders, so
         * all three can be filled at once.
         */
        private String status;
        private String remind;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }

    /**
     * Mixes the int values abnormalEcg, mentalStress, physicalFatigue and sleep with string
     * distances and tip texts. Each tip field belongs to its value by name only, and nothing here
     * keeps the two in step.
     */
    public static class MainInfoBean {

        private int abnormalEcg;
        private int mentalStress;
        private int physicalFatigue;
        private int sleep;
        /**
         * distanceToday and distanceTotal are strings, like the distances in BeanGetHomePageInfo,
         * so summing or comparing them means parsing each one first.
         */
        private String distanceToday;
        private String distanceTotal;
        private String mentalStressTips;
        private String physicalFatigueTips;

        public int getAbnormalEcg() {
            return abnormalEcg;
        }

        public void setAbnormalEcg(int abnormalEcg) {
            this.abnormalEcg = abnormalEcg;
        }

        public int getMentalStress() {
            return mentalStress;
        }

        public void setMentalStress(int mentalStress) {
            this.mentalStress = mentalStress;
        }

        public int getPhysicalFatigue() {
            return physicalFatigue;
        }

        public void setPhysicalFatigue(int physicalFatigue) {
            this.physicalFatigue = physicalFatigue;
        }

        public int getSleep() {
            return sleep;
        }

        public void setSleep(int sleep) {
            this.sleep = sleep;
        }

        public String getDistanceToday() {
            return distanceToday;
        }

        public void setDistanceToday(String distanceToday) {
            this.distanceToday = distanceToday;
        }

        public String getDistanceTotal() {
            return distanceTotal;
        }

        public void setDistanceTotal(String distanceTotal) {
            this.distanceTotal = distanceTotal;
        }

        public String getMentalStressTips() {
            return mentalStressTips;
        }

        public void setMentalStressTips(String mentalStressTips) {
            this.mentalStressTips = mentalStressTips;
        }

        public String getPhysicalFatigueTips() {
            return physicalFatigueTips;
        }

        public void setPhysicalFatigueTips(String physicalFatigueTips) {
            this.physicalFatigueTips = physicalFatigueTips;
        }
    }

    /**
     * Describes one advert as an image string and a redirectUrl string, neither of which is
     * validated.
     */
    public static class AdvListBean {

        private String image;
        private String redirectUrl;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }

    /**
     * Describes a single reading: dateTime as a string, and rate, the two status values msStatus
     * and pfStatus, and prevCompare as ints that read 0 when absent.
     */
    public static class PreciseInfoBean {

        /**
         * dateTime is a plain string, so ordering readings by it follows its text rather than a
         * parsed date.
         */
        private String dateTime;
        private int rate;
        private int msStatus;
        /**
         * prevCompare holds whatever int the response gives; its sign and scale are not checked,
         * so callers must not assume a range.
         */
        private int prevCompare;
        private int pfStatus;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getMsStatus() {
            return msStatus;
        }

        public void setMsStatus(int msStatus) {
            this.msStatus = msStatus;
        }

        public int getPfStatus() {
            return pfStatus;
        }

        public void setPfStatus(int pfStatus) {
            this.pfStatus = pfStatus;
        }

        public int getPrevCompare() {
            return prevCompare;
        }

        public void setPrevCompare(int prevCompare) {
            this.prevCompare = prevCompare;
        }
    }
}
