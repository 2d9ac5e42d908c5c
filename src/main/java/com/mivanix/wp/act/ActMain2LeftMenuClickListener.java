/*
 * Handles ActMain2 toolbar clicks using an action code and a separate menu id. Empty content locks
 * the left drawer shut, and actions 4 to 6 search, exit or ignore the click. Menu id 7 shares, and
 * actions 1 to 3 toggle the left drawer, closing the right one first if it is open.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

/**
 * Mirror of the right-side toolbar handler for the left content; sharing the app is chosen by
 * menuId rather than action.
 */
class ActMain2LeftMenuClickListener implements View.OnClickListener {
    final ActMain2 activity;
    final int action;
    final int menuId;

    ActMain2LeftMenuClickListener(final ActMain2 activity, final int action, final int id) {
        this.activity = activity;
        this.action = action;
        this.menuId = id;
    }

    @Override
    public void onClick(View view) {
        // With no items, the left drawer panel is locked closed and the click ends here.
        if (activity.leftItems.size() == 0 && (action == 1 || action == 2)) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.leftDrawerPanel);
            return;
        }
        // Action 3 checks categories rather than items, so an empty category list locks the drawer
        // even when leftItems has entries.
        if (activity.leftCategories.size() == 0 && action == 3) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.leftDrawerPanel);
            return;
        }
        if (action == 4) {
            if (NetworkUtil.isNetworkAvailable(activity.context)) {
                Intent intent = new Intent(activity.context, ActSearch.class);
                activity.startActivity(intent);
            } else {
                activity.showNoInternet();
            }
            return;
        }
        if (action == 5) {
            activity.exitApp();
            return;
        }
        if (action == 6) {
            return;
        }
// Sharing the app
        if (menuId == 7) {
            // Menu id 7 is tested after the action checks, so it shares for any action from 1 to 3
            // that gets this far, and the drawer is not toggled. Action 7 with another menu id
            // matches nothing below and does nothing.
            activity.shareApp();
            return;
        }
// Opening category list
        if (action > 0 && action < 4) {
            // The third test is always true when it is reached, so an open left drawer is closed.
            if (activity.drawerLayout.isDrawerOpen(activity.rightDrawerPanel)) {
                activity.drawerLayout.closeDrawer(activity.rightDrawerPanel);
                activity.drawerLayout.openDrawer(activity.leftDrawerPanel);
            } else if (!activity.drawerLayout.isDrawerOpen(activity.leftDrawerPanel)) {
                activity.drawerLayout.openDrawer(activity.leftDrawerPanel);
            } else if (activity.drawerLayout.isDrawerOpen(activity.leftDrawerPanel)) {
                activity.drawerLayout.closeDrawer(activity.leftDrawerPanel);
            }
        }
    }

}
