/*
 * Callbacks for ListFetchTask that also receive the adapter, list view, progress bar and layout
 * type given to its constructor; onError gets a null exception for no network or a non-200 status.
 */
package com.mivanix.wp.api.fetch;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.mivanix.wp.adapter.HorizontalPostAdapter;

public interface ListFetchListener {
    void onError(Exception ex, int errorCode, HorizontalPostAdapter adapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType);
    void onSuccess(String results, int resultCode,HorizontalPostAdapter adapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType);
}
