/*
 * Pairs an ImageView with the URL requested for it, so worker and display tasks can check it
 * against the loader's current view-to-URL map.
 */
package com.mivanix.wp.imageloader;

import android.widget.ImageView;

class ImageRequest {
    final ImageLoader loader;
    public ImageView imageView;
    public String url;

    public ImageRequest(ImageLoader loader, String url, ImageView imageView) {
        this.loader = loader;
        this.url = url;
        this.imageView = imageView;
    }
}
