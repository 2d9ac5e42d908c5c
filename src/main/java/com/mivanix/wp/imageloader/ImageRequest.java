package com.mivanix.wp.imageloader;

import android.widget.ImageView;

/**
 * One URL paired with one target view; imageViewReused compares this pair.
 */
class ImageRequest {
    final ImageLoader loader;
    public ImageView imageView;
    public String url;

    public ImageRequest(ImageLoader i, String u, ImageView i2) {
        this.loader=i;
        url = u;
        imageView = i2;
    }
}
