package com.beltaNor.dress.project.tool.control.combination.piechartview.View;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * PieAbnormalView fed with Entity.PieEntry slices (inside this class PieEntry names the parent's).
 */
public class PieView extends PieAbnormalView {

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<com.beltaNor.dress.project.tool.control.combination.piechartview.Entity.PieEntry> pieEntries) {
        super.setData(new ArrayList<PieEntry>(pieEntries));
    }
}
