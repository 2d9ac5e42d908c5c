/*
 * Click handler for ActMain2 whose onClick does nothing, so clicks on its view have no effect.
 */
package com.mivanix.wp.act;

import android.view.View;

class ActMain2NoopClickListener implements View.OnClickListener {
    final ActMain2 activity;

    ActMain2NoopClickListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
    }
}
