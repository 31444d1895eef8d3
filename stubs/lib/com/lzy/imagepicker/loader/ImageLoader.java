// Stand-in for com.lzy.imagepicker.loader.ImageLoader (image picker library, not served by any
// registry): the app supplies the implementation that draws an image file into an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
