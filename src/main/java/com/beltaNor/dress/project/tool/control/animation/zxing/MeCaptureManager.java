package com.beltaNor.dress.project.tool.control.animation.zxing;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * CaptureManager that hands the scanned text to OnAccomplish instead of closing the screen with
 * it as the result.
 */
public class MeCaptureManager extends CaptureManager {

    private OnAccomplish onAccomplish;

    public MeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public interface OnAccomplish {
        void accomplish(String result);
    }

    public void setOnAccomplish(OnAccomplish onAccomplish) {
        this.onAccomplish = onAccomplish;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (onAccomplish != null) {
            onAccomplish.accomplish(rawResult.getText());
        }
    }
}
