/*
 * Default value of ListFetchTask.listener; both callbacks do nothing, so every outcome, errors
 * included, is dropped unless callers assign the public listener field, since ListFetchTask has no
 * setter.
 */
package com.mivanix.wp.api.fetch;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.mivanix.wp.adapter.HorizontalPostAdapter;

class NoOpListListener implements ListFetchListener {
    final ListFetchTask owner;

    NoOpListListener(ListFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception exception, int errorCode, HorizontalPostAdapter adapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType) {

    }

    @Override
    public void onSuccess(String result, int resultCode, HorizontalPostAdapter adapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType) {

    }
}
