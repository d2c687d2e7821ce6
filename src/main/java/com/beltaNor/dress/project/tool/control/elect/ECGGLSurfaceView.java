package com.beltaNor.dress.project.tool.control.elect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

/**
 * Live ECG on ECG paper, drawn with Canvas. A worker thread hands over the samples newest first
 * through drawECG; the newest sits at the right edge and older ones run to the left, so the trace
 * scrolls. The grid has 1 mm lines and a key line every 5 mm.
 */
public class ECGGLSurfaceView extends View {
    /**
     * Samples per second in App.queue.
     */
    public static final int SAMPLE_RATE = 250;
    /**
     * Sample units per millivolt, as App scales its template ECG (mV times 10000). The device's
     * 12-bit counts reach the view as 64 * 2.2 units each (BleConnectionService), about 14 uV.
     */
    public static final float UNITS_PER_MV = 10000f;
    /**
     * How many samples fit the width at the paper speed. Callers keep at most this many in their
     * buffer of 15750, so it is capped below that.
     */
    public int mTotalPointNumber = 1000;
    private final float mm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, getResources().getDisplayMetrics());
    private int speed = 25;//走纸速度 mm/s
    private int gain = 10;//增益 mm/mV
    private int ecgScope = 0;//整个高度显示的 mV, 0 时按增益
    private int highSize = 0;//高度 dp, 0 时占满可用高度
    private final Paint linePaint = new Paint(), keyLinePaint = new Paint(), wavePaint = new Paint();
    private int backgroundColor = Color.BLACK;
    private final Object lock = new Object();
    private float[] data = new float[0];
    private CanvasReadyCallback callback;

    public ECGGLSurfaceView(Context context) {
        this(context, null);
    }

    public ECGGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(mm / 4);
        wavePaint.setColor(Color.GREEN);
        linePaint.setColor(Color.DKGRAY);
        keyLinePaint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a set height it fills what the parent offers, or 200 dp inside a scrolling list.
        int dp = highSize > 0 ? highSize : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200 : 0;
        int h = dp > 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePointNumber();
        if (callback != null) {
            callback.notifyCanvasReady();
        }
    }

    /**
     * Width in mm divided by the paper speed gives the seconds shown, e.g. 100 mm at 25 mm/s is
     * 4 s, i.e. 1000 samples.
     */
    private void updatePointNumber() {
        if (getWidth() > 0) {
            mTotalPointNumber = Math.min(15000, Math.round(getWidth() / mm / speed * SAMPLE_RATE));
        }
    }

    /**
     * Draws the first count samples of ecg, newest first. May be called from any thread.
     */
    public void drawECG(float[] ecg, int count) {
        if (callback != null && callback.stopPainting()) {
            callback.onPaintingStopped((float) getWidth() / mTotalPointNumber);
            return;
        }
        synchronized (lock) {
            data = Arrays.copyOf(ecg, count);
        }
        postInvalidate();
        if (callback != null && callback.getCapture()) {
            post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    draw(new Canvas(bitmap));
                    callback.onCaptured(bitmap);
                }
            });
        }
    }

    /**
     * Clears the trace.
     */
    public void reset() {
        synchronized (lock) {
            data = new float[0];
        }
        postInvalidate();
    }

    /**
     * Redraws with the colours and modes set so far.
     */
    public void onResume() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(backgroundColor);
        for (int i = 0; i * mm <= w; i++) {
            canvas.drawLine(i * mm, 0, i * mm, h, i % 5 == 0 ? keyLinePaint : linePaint);
        }
        for (int i = 0; i * mm <= h; i++) {
            canvas.drawLine(0, h - i * mm, w, h - i * mm, i % 5 == 0 ? keyLinePaint : linePaint);
        }
        float[] d;
        synchronized (lock) {
            d = data;
        }
        if (d.length < 2) {
            return;
        }
        // The trace is centred on the mean of the window, so an offset in the samples does not
        // push it off the screen.
        float mean = 0;
        for (float v : d) {
            mean += v / d.length;
        }
        float unit = ecgScope > 0 ? h / (ecgScope * UNITS_PER_MV) : gain * mm / UNITS_PER_MV;
        float step = (float) w / mTotalPointNumber;
        float[] pts = new float[(d.length - 1) * 4];
        for (int i = 0; i < d.length - 1; i++) {
            pts[i * 4] = w - i * step;
            pts[i * 4 + 1] = h / 2f - (d[i] - mean) * unit;
            pts[i * 4 + 2] = w - (i + 1) * step;
            pts[i * 4 + 3] = h / 2f - (d[i + 1] - mean) * unit;
        }
        canvas.drawLines(pts, wavePaint);
    }

    /**
     * 走纸速度: 1 is 10 mm/s, any other mode 25 mm/s.
     */
    public void setEcgMode(int mode) {
        speed = mode == 1 ? 10 : 25;
        updatePointNumber();
        postInvalidate();
    }

    /**
     * 增益: 1 is 25 mm/mV, 2 is 40 mm/mV, 0 and any other mode the standard 10 mm/mV.
     */
    public void setVoltageMode(int mode) {
        gain = mode == 1 ? 25 : mode == 2 ? 40 : 10;
        postInvalidate();
    }

    /**
     * Fits this many millivolts into the full height instead of using the gain.
     */
    public void setEcgScope(int scope) {
        ecgScope = scope;
    }

    /**
     * Height in dp, used where the layout does not fix it.
     */
    public void setHighSize(int highSize) {
        this.highSize = highSize;
        requestLayout();
    }

    public void setCanvasBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setLinesColor(int color) {
        linePaint.setColor(color);
    }

    public void setKeyLinesColor(int color) {
        keyLinePaint.setColor(color);
    }

    public void setWaveformColor(int color) {
        wavePaint.setColor(color);
    }

    public void setCallback(CanvasReadyCallback callback) {
        this.callback = callback;
    }

    public interface CanvasReadyCallback {
        /**
         * The view has its size, so mTotalPointNumber is final.
         */
        void notifyCanvasReady();

        /**
         * Asked after each drawECG; true delivers a picture of the view to onCaptured.
         */
        boolean getCapture();

        void onCaptured(Bitmap bitmap);

        /**
         * Gets the pixels per sample when drawECG is refused because stopPainting said true.
         */
        void onPaintingStopped(float xStep);

        boolean stopPainting();
    }
}
