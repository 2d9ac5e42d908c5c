/*
 * Handles the result of an ActMain2 post page fetch: it parses the response into the post lists
 * and saves the page on a new thread, or reports the failure.
 */
package com.mivanix.wp.act;

import com.mivanix.wp.api.ResponseParser;
import com.mivanix.wp.api.fetch.FetchListener;

class ActMain2LoadCallback implements FetchListener {
    final ActMain2 activity;

    ActMain2LoadCallback(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result, int requestId) {
        try {
            // fetchedPosts holds only the latest page, so the save thread writes just those posts
            // while posts keeps the whole list.
            activity.fetchedPosts.clear();
            activity.fetchedPosts.addAll(ResponseParser.parsePostList(result));
            activity.posts.addAll(activity.fetchedPosts);
            Thread t = new Thread(new ActMain2SaveRunnable(this));
            t.start();
        } catch (Exception e) {
            activity.showNoInternet();
            e.printStackTrace();
            activity.loadingSnackbar.dismiss();
        }
    }

    @Override
    public void onError(Exception error, int requestId) {
        activity.loadingSnackbar.dismiss();
        activity.showNoInternet();
        activity.showError();
        // Leaves isLoading set, so the scroll listener's bottom check does not start a load while
        // it stays set.
        ActMain2.isLoading = true;
    }
}
