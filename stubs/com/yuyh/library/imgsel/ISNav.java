// Stand-in for ImgSel's ISNav (com.yuyh.library.imgsel, not served): opens ISListActivity, which
// returns the picked images' paths under ISListActivity.INTENT_RESULT ("result").
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    /**
     * Kept for the library's own list screen; the system picker draws its own thumbnails.
     */
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
