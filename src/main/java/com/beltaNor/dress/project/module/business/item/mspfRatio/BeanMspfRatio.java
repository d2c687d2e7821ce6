/*
 * Carries the mspfRatio reply: an int count and a String ratio for mental stress, and the same
 * pair for physical fatigue. RequestMspfRatioNew hands one of these to the view, and the setters
 * store values without checks.
 */
package com.beltaNor.dress.project.module.business.item.mspfRatio;

public class BeanMspfRatio {

    private int mentalStress;
    /**
     * The ratio is held as text, not a number, so any arithmetic on it must parse it first.
     */
    private String mentalStressRatio;
    private int physicalFatigue;
    private String physicalFatigueRatio;

    public int getMentalStress() {
        return mentalStress;
    }

    public void setMentalStress(int mentalStress) {
        this.mentalStress = mentalStress;
    }

    public String getMentalStressRatio() {
        return mentalStressRatio;
    }

    public void setMentalStressRatio(String mentalStressRatio) {
        this.mentalStressRatio = mentalStressRatio;
    }

    public int getPhysicalFatigue() {
        return physicalFatigue;
    }

    public void setPhysicalFatigue(int physicalFatigue) {
        this.physicalFatigue = physicalFatigue;
    }

    public String getPhysicalFatigueRatio() {
        return physicalFatigueRatio;
    }

    public void setPhysicalFatigueRatio(String physicalFatigueRatio) {
        this.physicalFatigueRatio = physicalFatigueRatio;
    }
}
