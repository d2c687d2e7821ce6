package com.beltaNor.dress.project.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 图片圆角
 */
public class ImageUtils {

    public static final int CORNER_TOP_LEFT = 0x01;
    public static final int CORNER_TOP_RIGHT = 0x02;
    public static final int CORNER_BOTTOM_LEFT = 0x04;
    public static final int CORNER_BOTTOM_RIGHT = 0x08;

    /**
     * A new bitmap with the corners named in the mask rounded by the radius in pixels; the other
     * corners stay square.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels, int corners) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, w, h), pixels, pixels, paint);
        // Square corners are filled back in over the rounding.
        if ((corners & CORNER_TOP_LEFT) == 0) canvas.drawRect(0, 0, pixels, pixels, paint);
        if ((corners & CORNER_TOP_RIGHT) == 0) canvas.drawRect(w - pixels, 0, w, pixels, paint);
        if ((corners & CORNER_BOTTOM_LEFT) == 0) canvas.drawRect(0, h - pixels, pixels, h, paint);
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) canvas.drawRect(w - pixels, h - pixels, w, h, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
