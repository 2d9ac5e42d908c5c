/*
 * UrlFetchTask's no-network path: calls onError with a null exception and errorCode, then logs the
 * failure.
 */
package com.mivanix.wp.api.fetch;

import android.util.Log;

class NoNetworkNotifier implements Runnable {

    final UrlFetchTask task;

    NoNetworkNotifier(UrlFetchTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onError(null, task.errorCode);
        Log.i("Place", "Check onError no access net");

    }
}
