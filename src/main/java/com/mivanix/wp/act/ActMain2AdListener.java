/*
 * Handles ActMain2's ad events and acts only on a failed ad load, by sending a banner alert task
 * to the UI thread; the other callbacks do nothing.
 */
package com.mivanix.wp.act;

import ir.adad.client.AdListener;

import org.json.JSONObject;

class ActMain2AdListener implements AdListener {
    final ActMain2 activity;

    ActMain2AdListener(ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        activity.runOnUiThread(new ActMain2BannerAlertRunnable(ActMain2AdListener.this));
    }

    @Override
    public void onMessageReceive(JSONObject message) {

    }

    @Override
    public void onRemoveAdsRequested() {

    }
}
