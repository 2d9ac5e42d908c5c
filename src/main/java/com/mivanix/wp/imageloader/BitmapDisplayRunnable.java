package com.mivanix.wp.imageloader;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
    Bitmap bitmap;
    ImageRequest photoToLoad;
    final ImageLoader loader;

    public BitmapDisplayRunnable(ImageLoader loader, Bitmap bitmap, ImageRequest photoToLoad) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.photoToLoad = photoToLoad;
    }

    public void run() {
        // Rechecked on the handler thread because the view may have been rebound after posting. A
        // null bitmap clears the view, so it keeps no earlier item's picture.
        if (loader.imageViewReused(photoToLoad))
            return;
        if (bitmap != null)
            loader.setImage(photoToLoad.imageView, bitmap);
        else
            photoToLoad.imageView.setImageDrawable(null);
    }
}
