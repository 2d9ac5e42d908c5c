/*
 * Reports a failed network check to the list listener with a null exception, then logs it, on the
 * task's handler thread.
 */
package com.mivanix.wp.api.fetch;

import android.util.Log;

class ListNoNetworkNotifier implements Runnable {

    final ListFetchTask task;

    ListNoNetworkNotifier(ListFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onError(null, task.errorCode, task.adapter, task.recyclerView, task.progressBar, task.layoutType);
        Log.i("appdev", "Check onError no access net");

    }
}
