/*
 * Handles the retry button: it reloads ActMain2's first page when a connection is available and
 * otherwise shows the no-internet notice again.
 */
package com.mivanix.wp.act;

import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

class ActMain2RetryClickListener implements View.OnClickListener {
    final ActMain2 activity;

    ActMain2RetryClickListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.loadFirstPage();
        } else {
            activity.showNoInternet();
        }
    }
}
