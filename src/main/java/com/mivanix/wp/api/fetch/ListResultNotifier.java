/*
 * Delivers the fully read body as a String, with resultCode and the task's adapter, views and
 * layout type, to the list listener on the handler thread.
 */
package com.mivanix.wp.api.fetch;

class ListResultNotifier implements Runnable {
    final ListFetchTask task;
    final StringBuffer buffer;

    ListResultNotifier(ListFetchTask task, StringBuffer buffer) {
        this.task = task;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        task.listener.onSuccess(buffer.toString(), task.resultCode, task.adapter, task.recyclerView, task.progressBar, task.layoutType);
    }
}
