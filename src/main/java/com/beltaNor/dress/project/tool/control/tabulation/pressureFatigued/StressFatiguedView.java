package com.beltaNor.dress.project.tool.control.tabulation.pressureFatigued;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stress against fatigue as a 4 x 4 table: fatigue grows to the right, stress upwards, and the
 * cells turn from green to red as both grow. With no MatrixList the table is grey.
 */
public class StressFatiguedView extends View {
    private static final int[] LEVEL_COLORS = {0xFF90DF5B, 0xFFC6E46F, 0xFFFFD26C, 0xFFFFB671, 0xFFFF7C8A, 0xFFF05F6E, 0xFFEB4C5D};
    private List<MatrixList> matrixListList = new ArrayList<>();
    private final Paint paint = new Paint();

    public StressFatiguedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colour of the cell at fatigue column and stress row (0 = lowest).
     */
    int cellColor(int fatigue, int stress) {
        return matrixListList.isEmpty() ? 0xFFE2E2E2 : LEVEL_COLORS[fatigue + stress];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 4f, h = getHeight() / 4f, gap = 2;
        for (int fatigue = 0; fatigue < 4; fatigue++) {
            for (int stress = 0; stress < 4; stress++) {
                paint.setColor(cellColor(fatigue, stress));
                canvas.drawRect(fatigue * w + gap, (3 - stress) * h + gap, (fatigue + 1) * w - gap, (4 - stress) * h - gap, paint);
            }
        }
    }

    public void setMatrixListList(List<MatrixList> matrixListList) {
        this.matrixListList = matrixListList;
        invalidate();
    }

    /**
     * An entry of the table; one is given when the day has stress and fatigue scores.
     */
    public static class MatrixList {
    }
}
