/*
 * Worker task that loads one bitmap off the main thread, from the file cache or the network, and
 * stores it in the loader's memory cache. It then posts a BitmapDisplayRunnable to the loader's
 * handler.
 */
package com.mivanix.wp.imageloader;

import android.graphics.Bitmap;

class BitmapLoadRunnable implements Runnable {
    final ImageLoader loader;
    ImageRequest photoToLoad;

    BitmapLoadRunnable(ImageLoader loader, ImageRequest photoToLoad) {
        this.loader = loader;
        this.photoToLoad = photoToLoad;
    }

    @Override
    public void run() {
        try {
            // Skips the work if the view was bound to another URL after this request was queued.
            if (loader.imageViewReused(photoToLoad))
                return;
            Bitmap bmp = loader.getBitmap(photoToLoad.url);
            loader.memoryCache.put(photoToLoad.url, bmp);
            // Checked again because the download can take long enough for the view to be rebound.
            // The bitmap stays cached either way.
            if (loader.imageViewReused(photoToLoad))
                return;
            BitmapDisplayRunnable bd = new BitmapDisplayRunnable(loader, bmp, photoToLoad);
            loader.handler.post(bd);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
