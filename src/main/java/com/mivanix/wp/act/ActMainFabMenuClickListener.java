/*
 * Handles clicks on ActMain's floating menu buttons; the action code fixed at construction picks
 * one branch of onClick, and each branch works through the activity's fields and methods.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

/**
 * FAB menu button handler; action picks the behaviour: 1–3 open the fab menu when there is content,
 * 4 search, 5 exit, 7 share, 6 does nothing.
 */
class ActMainFabMenuClickListener implements View.OnClickListener {
    final ActMain activity;
    final int action;

    ActMainFabMenuClickListener(final ActMain act, final int action) {
        this.activity = act;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Actions 1 and 2 depend on menuItems and action 3 on fabCategories; when the list being
        // checked is empty, the click is ignored.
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
        // Search
        if (action == 4) {
            // Without a connection the search screen is not opened, and showNoInternetSnackbar
            // runs instead.
            if (NetworkUtil.isNetworkAvailable(activity.context)) {
                Intent intent = new Intent(activity.context, ActSearch.class);
                activity.startActivity(intent);
            } else {
                activity.showNoInternetSnackbar();
            }

        }
        // Exit
        if (action == 5) {
            activity.exitApp();
        }
        if (action == 6) {

        }
        // Share
        if (action == 7) {
            activity.shareApp();
        }
    }
}
