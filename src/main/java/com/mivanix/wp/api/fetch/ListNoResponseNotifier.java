/*
 * Reports a non-200 HTTP status to the list listener; no exception exists, so null is passed with
 * the stored views.
 */
package com.mivanix.wp.api.fetch;

class ListNoResponseNotifier implements Runnable {
    final ListFetchTask task;

    ListNoResponseNotifier(ListFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onError(null, task.errorCode, task.adapter, task.recyclerView, task.progressBar, task.layoutType);
    }
}
