/*
 * Reports a non-200 HTTP status to UrlFetchTask's listener with a null exception.
 */
package com.mivanix.wp.api.fetch;

class NoResponseNotifier implements Runnable {
    final UrlFetchTask task;

    NoResponseNotifier(UrlFetchTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onError(null, task.errorCode);
    }
}
