/*
 * Handles ActSearch fetch results: success replaces the results with the parsed posts, runs
 * SaveTask and rebinds the list, while parse and fetch failures hide the progress bar and show the
 * connection error.
 */
package com.mivanix.wp.act;

import android.view.View;
import android.widget.Toast;

import com.mivanix.wp.api.ResponseParser;
import com.mivanix.wp.api.fetch.FetchListener;
import com.mivanix.wp.content.PostItem;

import java.util.ArrayList;

class ActSearchLoadCallback implements FetchListener {
    final ActSearch activity;

    ActSearchLoadCallback(final ActSearch act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result, int requestId) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A new list is made on each success, so results hold only the latest search.
        activity.results = new ArrayList<PostItem>();
        try {
            activity.results.addAll(ResponseParser.parsePostList(result));
            if (activity.results.size() == 0) {
                // Shown when the parse gives no posts; the empty list is still bound below.
                Toast.makeText(activity, "\u0686\u06cc\u0632\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!", Toast.LENGTH_SHORT).show();
            }
            // runOnUiThread runs the task at once when called on the UI thread and otherwise
            // queues it, so it may run after setAdapter.
            activity.runOnUiThread(new SaveTask(this));
            activity.setAdapter();

        } catch (Exception e) {
            e.printStackTrace();
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.showInternetError();
        }
    }

    @Override
    public void onError(Exception error, int requestId) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showInternetError();
    }
}
