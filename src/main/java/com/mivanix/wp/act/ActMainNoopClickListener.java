/*
 * Click handler for ActMain whose onClick does nothing, so its view ignores clicks.
 */
package com.mivanix.wp.act;

import android.view.View;

class ActMainNoopClickListener implements View.OnClickListener {
    final ActMain activity;

    ActMainNoopClickListener(final ActMain act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
    }
}
