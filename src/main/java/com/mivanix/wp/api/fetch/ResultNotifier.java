/*
 * Hands the fetched body as a String, with resultCode, to UrlFetchTask's listener on the handler
 * thread.
 */
package com.mivanix.wp.api.fetch;

class ResultNotifier implements Runnable {
    final UrlFetchTask task;
    final StringBuffer buffer;

    ResultNotifier(UrlFetchTask task, StringBuffer buffer){
        this.task = task;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        task.listener.onSuccess(buffer.toString(), task.resultCode);
    }
}
