/*
 * Handles clicks on ActMain2's floating menu buttons; the action code fixed at construction picks
 * what a click does, and each branch works through the activity's fields and methods.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

/**
 * FAB menu button handler: 1–3 open the fab menu when content exists, 4 search, 5 exit, 7 share
 * the app, 6 nothing.
 */
class ActMain2FabMenuClickListener implements View.OnClickListener {
    final ActMain2 activity;
    final int action;

    ActMain2FabMenuClickListener(final ActMain2 act, final int action) {
        this.activity = act;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Each action has its own if rather than else-if, but action holds one value, so at most
        // one branch runs; 1 and 2 toggle the menu only when menuItems is non-empty, so an empty
        // menu ignores the click.
        if (action == 1 || action == 2) {
            if (activity.menuItems.size() > 0) {
                activity.fabMenu.toggle(true);
            }
        }
        if (action == 3) {
            if (activity.fabCategories.size() > 0) {
                activity.fabMenu.toggle(true);
            }
        }
        if (action == 4) {
            if (NetworkUtil.isNetworkAvailable(activity.context)) {
                Intent intent = new Intent(activity.context, ActSearch.class);
                activity.startActivity(intent);
            } else {
                activity.showNoInternet();
            }

        }
        if (action == 5) {
            activity.exitApp();
        }

        if (action == 6) {

        }

        if (action == 7) {
            activity.shareApp();
        }
    }
}
