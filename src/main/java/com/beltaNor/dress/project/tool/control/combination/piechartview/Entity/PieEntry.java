package com.beltaNor.dress.project.tool.control.combination.piechartview.Entity;

import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;

/**
 * A slice of PieView: a weight and an optional label.
 */
public class PieEntry extends PieAbnormalView.PieEntry {

    public PieEntry(int percentage, String label) {
        super(percentage, label);
    }
}
