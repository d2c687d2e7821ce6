/*
 * Plain data holder for the precise-report result that RequestGetPreciseReport2 passes to its
 * view: six int fields, each with one getter and setter, with no checks and no derived values. A
 * bean made with new holds 0 in every field until a setter runs, so a 0 read back cannot by itself
 * tell an unset field from a real zero.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseReport2;

public class BeanGetPreciseReport2 {

    private int physicalFatigue;
    private int comparedLastStress;
    private int comparedLastFatigue;
    private int comparedLastRateAvg;
    /**
     * The name xlavg is kept as it stands, and getXlavg and setXlavg use the same spelling, so a
     * rename has to change all three together.
     */
    private int xlavg;
    private int mentalStress;

    public int getComparedLastFatigue() {
        return comparedLastFatigue;
    }

    public void setComparedLastFatigue(int comparedLastFatigue) {
        this.comparedLastFatigue = comparedLastFatigue;
    }

    public int getComparedLastRateAvg() {
        return comparedLastRateAvg;
    }

    public void setComparedLastRateAvg(int comparedLastRateAvg) {
        this.comparedLastRateAvg = comparedLastRateAvg;
    }

    public int getComparedLastStress() {
        return comparedLastStress;
    }

    public void setComparedLastStress(int comparedLastStress) {
        this.comparedLastStress = comparedLastStress;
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

    public int getXlavg() {
        return xlavg;
    }

    public void setXlavg(int xlavg) {
        this.xlavg = xlavg;
    }
}
