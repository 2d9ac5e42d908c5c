/*
 * Runs in the background: it stores the latest fetched page through ContentDao, clears
 * ActMain2.isLoading only when that page had posts, dismisses the loading snackbar, and queues
 * ActMain2UpdateRunnable on the UI thread to redraw the list.
 */
package com.mivanix.wp.act;

import com.mivanix.wp.content.ContentDao;

class ActMain2SaveRunnable implements Runnable {
    final ActMain2LoadCallback callback;

    ActMain2SaveRunnable(final ActMain2LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ContentDao dao = new ContentDao(callback.activity.context);
        dao.open();
        dao.savePostDetails(callback.activity.fetchedPosts);
        dao.close();
        if (callback.activity.fetchedPosts.size() != 0)
            ActMain2.isLoading = false;
        callback.activity.loadingSnackbar.dismiss();
        callback.activity.runOnUiThread(new ActMain2UpdateRunnable(ActMain2SaveRunnable.this));
    }
}
