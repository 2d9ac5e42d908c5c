/*
 * Callbacks for ViewFetchTask carrying its stored view, progress bar and column count; onError's
 * exception is null for no network or a non-200 status.
 */
package com.mivanix.wp.api.fetch;

import android.view.View;
import android.widget.ProgressBar;

public interface ViewFetchListener {
    void onError(Exception ex, int errorCode, View view, ProgressBar progressBar, int columns);
    void onSuccess(String results, int resultCode, View view, ProgressBar progressBar, int columns);
}
