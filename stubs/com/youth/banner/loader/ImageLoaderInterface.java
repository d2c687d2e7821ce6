// Stand-in for Banner 1.4's ImageLoaderInterface (com.youth.banner, not served): makes the view of
// a page and shows one item of the banner's list in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
