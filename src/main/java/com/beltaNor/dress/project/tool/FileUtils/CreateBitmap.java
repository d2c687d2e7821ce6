package com.beltaNor.dress.project.tool.FileUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

/**
 * 录屏截图: a screenshot through the MediaProjection that ElectActivity obtains in
 * onActivityResult. One virtual display mirrors the screen into an ImageReader per projection
 * (a projection may create only one).
 */
public class CreateBitmap {

    public static MediaProjection mediaProjection;
    /**
     * When the screenshot was asked for; a waiting getBitmap gives up one second after it.
     */
    public static long time;

    private static CreateBitmap instance;
    private final MediaProjection projection;
    private final ImageReader imageReader;
    private final VirtualDisplay virtualDisplay;
    private boolean wait;

    private CreateBitmap(Activity activity, Handler handler, String name) {
        projection = mediaProjection;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        // A callback must be registered before the capture starts (Android 14).
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                virtualDisplay.release();
                imageReader.close();
            }
        }, handler);
        virtualDisplay = projection.createVirtualDisplay(name, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
    }

    /**
     * wait: getBitmap waits for a first frame (up to a second from time) instead of returning
     * null at once. handler runs the display's callbacks (null: this thread); name names the
     * virtual display.
     */
    public static synchronized CreateBitmap getInstance(Activity activity, boolean wait, Handler handler, String name) {
        if (instance == null || instance.projection != mediaProjection) {
            instance = new CreateBitmap(activity, handler, name);
        }
        instance.wait = wait;
        return instance;
    }

    /**
     * The latest screen frame, or null when none has arrived.
     */
    public Bitmap getBitmap() {
        Image image = imageReader.acquireLatestImage();
        while (image == null && wait && System.currentTimeMillis() - time < 1000) {
            SystemClock.sleep(20);
            image = imageReader.acquireLatestImage();
        }
        if (image == null) {
            return null;
        }
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        // Rows may be padded, so the buffer is read at its own row width and then cropped.
        Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        image.close();
        return Bitmap.createBitmap(padded, 0, 0, width, height);
    }
}
