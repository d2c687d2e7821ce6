// Stand-in for the AMap SDK's PolylineOptions (not served): line width in pixels and colour.
package com.amap.api.maps.model;

import android.graphics.Color;

public class PolylineOptions {

    private float width = 10;
    private int color = Color.BLACK;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
