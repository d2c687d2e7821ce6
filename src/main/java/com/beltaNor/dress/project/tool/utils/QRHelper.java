/*
 * Reads the ARGB pixels of a bitmap and decodes the first barcode ZXing finds in them.
 */
package com.beltaNor.dress.project.tool.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码 (ZXing core)
 */
public class QRHelper {

    /**
     * The text of the code found in the picture, or null when there is none (or no picture).
     */
    public static String getReult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies every pixel row by row (stride w) into an ARGB int array, the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching, which helps with rotated or small codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // No format hint is given, so MultiFormatReader tries every format it supports, and a
            // plain barcode's text is returned too.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            // A picture with no readable code gives null, just like a null bitmap.
            return null;
        }
    }
}
