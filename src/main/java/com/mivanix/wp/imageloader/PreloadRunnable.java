/*
 * Worker task for ImageLoader: it fetches a bitmap for one request, caches it in memory and posts
 * a BitmapDisplayRunnable to the loader's handler. It drops the result when the target view has
 * moved on to another URL.
 */
package com.mivanix.wp.imageloader;

import android.graphics.Bitmap;

/**
 * Background load task over ImageLoader, following the same steps as BitmapLoadRunnable.
 */
class PreloadRunnable implements Runnable {
    ImageRequest photoToLoad;

    final ImageLoader loader;

    PreloadRunnable(ImageLoader loader, ImageRequest photoToLoad) {
        this.loader = loader;
        this.photoToLoad = photoToLoad;
    }

    @Override
    public void run() {
        try {

            // Checked before the fetch, so no fetch is made for a view that has already been
            // rebound.
            if (loader.imageViewReused(photoToLoad))
                return;
            Bitmap bmp = loader.getBitmap(photoToLoad.url);
            loader.memoryCache.put(photoToLoad.url, bmp);
            // Checked again after the slow fetch; the result stays in the memory cache even when
            // it is not displayed.
            if (loader.imageViewReused(photoToLoad))
                return;
            BitmapDisplayRunnable bd = new BitmapDisplayRunnable(loader, bmp, photoToLoad);
            loader.handler.post(bd);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
