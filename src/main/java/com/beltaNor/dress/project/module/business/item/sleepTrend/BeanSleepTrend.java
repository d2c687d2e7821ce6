/*
 * Holds one entry of the sleep-trend reply: a dateTime string, three int fields (deepSleep,
 * lightSleep, remSleep) and three double fields (deepScale, lightScale, remScale).
 * RequestSleepTrend receives a list of these and hands it to the view. The class only stores
 * values through plain getters and setters and does no computing or checking.
 */
package com.beltaNor.dress.project.module.business.item.sleepTrend;

public class BeanSleepTrend
{
    private String dateTime;
    /**
     * Each scale field is a double while its matching sleep field is an int. Nothing here links
     * one to the other, so code reading them cannot assume the two agree.
     */
    private double deepScale;
    private int deepSleep;
    private double lightScale;
    private int lightSleep;
    private double remScale;
    private int remSleep;

    public String getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public double getDeepScale()
    {
        return deepScale;
    }

    public void setDeepScale(double deepScale)
    {
        this.deepScale = deepScale;
    }

    public int getDeepSleep()
    {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep)
    {
        this.deepSleep = deepSleep;
    }

    public double getLightScale()
    {
        return lightScale;
    }

    public void setLightScale(double lightScale)
    {
        this.lightScale = lightScale;
    }

    public int getLightSleep()
    {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep)
    {
        this.lightSleep = lightSleep;
    }

    public double getRemScale()
    {
        return remScale;
    }

    public void setRemScale(double remScale)
    {
        this.remScale = remScale;
    }

    public int getRemSleep()
    {
        return remSleep;
    }

    public void setRemSleep(int remSleep)
    {
        this.remSleep = remSleep;
    }
}
