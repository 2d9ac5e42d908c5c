package com.mivanix.wp.api.fetch;

import android.util.Log;

/**
 * Reports the network-check failure with a null exception and the stored view and column count.
 */
class ViewNoNetworkNotifier implements Runnable {

    final ViewFetchTask task;

    ViewNoNetworkNotifier(ViewFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The error code is the task's fixed value, so it does not tell this case apart from the
        // others.
        task.listener.onError(null, task.errorCode, task.view, task.progressBar, task.columns);
        Log.i("appdev", "Check onError no access net");

    }
}
