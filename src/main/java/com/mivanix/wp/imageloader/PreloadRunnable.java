package com.mivanix.wp.imageloader;

import android.graphics.Bitmap;

/**
 * Background load task over ImageLoader, following the same steps as BitmapLoadRunnable.
 */
class PreloadRunnable implements Runnable {
    ImageRequest photoToLoad;

    final ImageLoader imageCache;

    PreloadRunnable(ImageLoader i,ImageRequest p) {
        imageCache=i;
        photoToLoad = p;
    }

    @Override
    public void run() {
        try {

            // Skips the fetch when the target view has already moved on. The check after the fetch
            // catches rebinding during the download.
            if (imageCache.imageViewReused(photoToLoad))
                return;
            Bitmap bmp = imageCache.getBitmap(photoToLoad.url);
            // Cached before the second check, so the fetched bitmap is kept even when it is no
            // longer shown.
            imageCache.memoryCache.put(photoToLoad.url, bmp);
            if (imageCache.imageViewReused(photoToLoad))
                return;
            BitmapDisplayRunnable bd = new BitmapDisplayRunnable(imageCache, bmp, photoToLoad);
            imageCache.handler.post(bd);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
