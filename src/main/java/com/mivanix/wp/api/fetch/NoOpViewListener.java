/*
 * Default ViewFetchTask listener whose callbacks do nothing, so results and errors are dropped
 * unless the task's public listener field is assigned.
 */
package com.mivanix.wp.api.fetch;

import android.view.View;
import android.widget.ProgressBar;

class NoOpViewListener implements ViewFetchListener {
    final ViewFetchTask owner;

    NoOpViewListener(ViewFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception exception, int errorCode, View view, ProgressBar progressBar, int columns) {

    }

    @Override
    public void onSuccess(String result, int resultCode, View view, ProgressBar progressBar, int columns) {

    }
}
