package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

/**
 * On click, starts the browser screen with FLAG_ACTIVITY_CLEAR_TOP and no extras, so if an
 * ActBrowser is already in the task, every activity above it is closed.
 */
class BrowserClearTopClickListener implements View.OnClickListener {
    final ActBrowser actBrowser;

    BrowserClearTopClickListener(ActBrowser actBrowser) {
        this.actBrowser = actBrowser;
    }

    @Override
    public void onClick(View view) {
        this.actBrowser.startActivity(new Intent(this.actBrowser.context, ActBrowser.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
