/*
 * ListFetchTask's exception path: on the handler thread it logs the caught exception, then passes
 * it, errorCode and the task's adapter, views and layout type to the listener.
 */
package com.mivanix.wp.api.fetch;

import android.util.Log;

class ListExceptionNotifier implements Runnable {
    final ListFetchTask task;
    final Exception exception;

    ListExceptionNotifier(ListFetchTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.i("appdev", "Async Catch Error: " + exception);
        task.listener.onError(exception, task.errorCode, task.adapter, task.recyclerView, task.progressBar, task.layoutType);
    }
}
