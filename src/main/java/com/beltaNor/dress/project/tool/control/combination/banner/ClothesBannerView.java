package com.beltaNor.dress.project.tool.control.combination.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.youth.banner.Banner;

import java.util.List;

/**
 * Home banner: one page per item, each shown by the ImageLoader; pages advance every 3 s between
 * startAutoPlay and stopAutoPlay.
 */
public class ClothesBannerView extends Banner {

    private static final int DELAY = 3000;

    public ClothesBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ImageLoader {
        void displayImage(Context context, Object path, ImageView imageView);
    }

    public void setImageLoader(final ImageLoader imageLoader) {
        setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageLoader.displayImage(context, path, imageView);
            }
        });
    }

    public void setImageUrlData(List<Object> data) {
        setImages(data);
        stopAutoPlay();
    }

    public void startAutoPlay() {
        setDelayTime(DELAY);
        start();
    }

    /** Builds the pages again, with the next page a practically endless delay away. */
    public void stopAutoPlay() {
        setDelayTime(Integer.MAX_VALUE);
        start();
    }
}
