package com.mivanix.wp.api.fetch;

/**
 * Passes the finished response body with the stored view and column count.
 */
class ViewResultNotifier implements Runnable {
    final ViewFetchTask task;
    final StringBuffer buffer;

    ViewResultNotifier(ViewFetchTask task, StringBuffer buffer) {
        this.task = task;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        // Runs only after the worker has finished filling the buffer.
        task.listener.onSuccess(buffer.toString(), task.resultCode, task.view, task.progressBar, task.columns);
    }
}
