package com.beltaNor.dress.project.tool.FileUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.provider.MediaStore;
import android.view.View;

import com.beltaNor.dress.project.local.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图、保存图片
 */
public class BitMapUtils {

    /**
     * The view as it is drawn now; it must have been laid out.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * An empty path saves into the phone's gallery and returns the picture's content URI; any
     * other path writes a PNG file there and returns the path. Null when saving failed.
     */
    public static String saveBitmapToPath(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        if (path == null || path.isEmpty()) {
            return MediaStore.Images.Media.insertImage(App.getApp().getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
        }
        File file = saveBitmapFile(bitmap, path);
        return file.exists() ? file.getPath() : null;
    }

    /**
     * Writes the bitmap as PNG to the file and returns it.
     */
    public static File saveBitmapFile(Bitmap bitmap, String fileName) {
        File file = new File(fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
