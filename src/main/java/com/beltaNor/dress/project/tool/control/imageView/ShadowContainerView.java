/*
 * Paints a white rounded rectangle with a drop shadow in onDraw, which runs before the children
 * draw, so they sit on top of it.
 */
package com.beltaNor.dress.project.tool.control.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container drawing a white rounded card with a soft shadow behind its children.
 */
public class ShadowContainerView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float shadow;

    public ShadowContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadow = 6 * getResources().getDisplayMetrics().density;
        // FrameLayout skips its own onDraw unless this flag is cleared.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadow, 0, shadow / 3, 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card is inset by the shadow size on each side so the blur stays inside the bounds;
        // at density 2 the inset is 12 px and the shadow drops 4 px.
        canvas.drawRoundRect(shadow, shadow, getWidth() - shadow, getHeight() - shadow, shadow, shadow, paint);
    }
}
