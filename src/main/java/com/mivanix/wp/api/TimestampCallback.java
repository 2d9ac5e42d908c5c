/*
 * Handles the timestamp check response. The three last-modified times go to
 * UpdateChecker.checkTimestamps, and an app version check is scheduled 10 seconds later. A failed
 * request or unparseable body ends the check through the listener, with no version check.
 */
package com.mivanix.wp.api;

import android.os.Handler;

import java.util.List;

import com.mivanix.wp.api.fetch.FetchListener;

class TimestampCallback implements FetchListener {
    final  UpdateChecker owner;
    TimestampCallback(UpdateChecker owner){
        this.owner=owner;
    }
    @Override
    public void onSuccess(String response, int resultCode) {
        try {
            List items = ResponseParser.parseLastModified(response);

            // The index order must match parseLastModified: categories, settings, posts.
            owner.checkTimestamps((Long) items.get(0), (Long) items.get(1), (Long) items.get(2), resultCode);

            new Handler().postDelayed(new DelayedCheckTask(this), 10000);
        } catch (Exception e) {
            e.printStackTrace();
            owner.listener.onFinished(resultCode);
        }
    }

    @Override
    public void onError(Exception exception, int resultCode) {
        owner.listener.onFinished(resultCode);
    }
}
