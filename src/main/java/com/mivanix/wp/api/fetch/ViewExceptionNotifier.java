package com.mivanix.wp.api.fetch;

import android.util.Log;

/**
 * Delivers the caught exception, and the view and column count, on the handler thread.
 */
class ViewExceptionNotifier implements Runnable {
    final ViewFetchTask task;
    final Exception exception;

    ViewExceptionNotifier(ViewFetchTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The exception is logged first, so it is recorded even if the callback throws.
        Log.i("appdev", "Async Catch Error: " + exception);
        task.listener.onError(exception, task.errorCode, task.view, task.progressBar, task.columns);
    }
}
