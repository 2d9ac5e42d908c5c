/*
 * Reports a non-200 status to the view listener with a null exception and the stored view,
 * progress bar and columns.
 */
package com.mivanix.wp.api.fetch;

class ViewNoResponseNotifier implements Runnable {
    final ViewFetchTask task;

    ViewNoResponseNotifier(ViewFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onError(null, task.errorCode, task.view, task.progressBar, task.columns);
    }
}
