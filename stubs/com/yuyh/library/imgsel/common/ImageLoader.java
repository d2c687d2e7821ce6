// Stand-in for ImgSel's ImageLoader (com.yuyh.library.imgsel, not served): the app's thumbnail
// loader, handed to ISNav.init.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
