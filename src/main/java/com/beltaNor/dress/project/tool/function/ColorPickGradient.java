/*
 * Turns a ratio from 0 to 1 into an opaque color by finding the two color stops around it and
 * blending them linearly. getColor picks the stops, getAreaRadio gives the fraction between them,
 * and getColorFrom mixes their channels.
 */
package com.beltaNor.dress.project.tool.function;

import android.graphics.Color;

/**
 * 取色gradient
 */
public class ColorPickGradient {

    /**
     * Positions rise from 0 to 1 and pair index by index with the colors below.
     */
    public static final float PICKCOLORBAR_POSITIONS[] = new float[] {0F, 0.1F, 0.2F, 0.3F, 0.5F, 0.65F, 0.8F, 0.9F, 1F};
    public static final int PICKCOLORBAR_COLORS[] = new int[]{0xFFFFFFFF, 0xFFFF3030, 0xFFF4A460, 0xFFFFFF00,
            0xFF66CD00, 0xFF458B00, 0xFF0000EE, 0xFF912CEE,  0xFF000000};

    private int mColorArr[] = PICKCOLORBAR_COLORS;
    private float mColorPosition[] = PICKCOLORBAR_POSITIONS;

    public ColorPickGradient(){

    }

    /**
     * 颜色按数组长度均匀分布
     */
    public ColorPickGradient(int[] color_arr){
        mColorArr = color_arr;
        mColorPosition = new float[color_arr.length];
        // Spaces stops evenly, so three colors sit at 0, 0.5 and 1.
        float r = 1f/(color_arr.length-1);
        for(int i=0; i<mColorArr.length; i++){
            mColorPosition[i] = i*r;
        }
    }

    public int getColor(float radio){
        if(radio>=1){
            return mColorArr[mColorArr.length-1];
        }
        for(int i=0; i<mColorPosition.length; i++){
            // The first stop at or above radio closes the interval, so radio 0.4 falls between 0.3
            // and 0.5 with fraction 0.5.
            if(radio<=mColorPosition[i]){
                if(i==0){
                    return mColorArr[0];
                }
                float area_radio = getAreaRadio(radio, mColorPosition[i - 1], mColorPosition[i]);
                return getColorFrom(mColorArr[i-1], mColorArr[i], area_radio);
            }
        }
        // Only reached when no position is at or above radio, such as for NaN.
        return -1;
    }

    public int getColorFrom(int colorBottom, int colorTop, float radio){
        //根据比例算出新颜色，新颜色=低颜色+（高颜色-低颜色）*radio
        int red0 = Color.red(colorBottom);
        int blue0 =	Color.blue(colorBottom);
        int green0 = Color.green(colorBottom);

        int red3 =	Color.red(colorTop);
        int blue3 = Color.blue(colorTop);
        int green3 = Color.green(colorTop);

        // Adding 0.5 before truncating rounds to the nearest channel value, and alpha is always
        // 255.
        int red4 = (int) (red0 + ((red3-red0)*radio+0.5));
        int blue4 = (int) (blue0 + ((blue3-blue0)*radio+0.5));
        int green4 = (int) (green0 + ((green3-green0)*radio+0.5));
        return Color.argb(255, red4, green4, blue4);

    }

    /**
     * 根据value在start_value和end_value的位置算出比例
     */
    public float getAreaRadio(float value, float start_value, float end_value){
        return (value-start_value)/(end_value-start_value);
    }

}
