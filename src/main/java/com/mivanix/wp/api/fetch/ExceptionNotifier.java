/*
 * Posted by UrlFetchTask when its fetch throws; on the handler's thread it logs the exception,
 * then passes it and the task's errorCode to the listener.
 */
package com.mivanix.wp.api.fetch;

import android.util.Log;

class ExceptionNotifier implements Runnable {
    final UrlFetchTask task;
    final Exception exception;

    ExceptionNotifier(UrlFetchTask task, Exception exception){
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.i("Place", "Async Catch Error: "+exception);
        task.listener.onError(exception, task.errorCode);
    }
}
