package com.mivanix.wp.act;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

/**
 * Toolbar handler for the right-side content; 1–3 toggle the category drawers, 4 search, 5 exit,
 * 6 nothing, 7 share the app.
 */
class ActMain2RightMenuClickListener implements View.OnClickListener {
    final ActMain2 activity;
    final int action;

    /**
     * action is fixed at construction, so each instance performs a single behaviour.
     */
    ActMain2RightMenuClickListener(final ActMain2 act, final int action) {
        this.activity = act;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // With no items, the right drawer panel is locked closed and nothing else runs.
        if (activity.rightItems.size() == 0 && (action == 1 || action == 2)) {
            // Locking closed also stops the right drawer from being swiped open while it has
            // nothing to show.
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.rightDrawerPanel);
            return;
        }
        // Same for the category action when there are no categories.
        if (activity.rightCategories.size() == 0 && action == 3) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.rightDrawerPanel);
            return;
        }
        // Search needs a connection; offline the no-internet message is shown. Either way the
        // click ends here.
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
        // Action 6 is accepted and ends the click with no effect.
        if (action == 6) {
            return;
        }
        // Unlike the left handler, sharing here is chosen by action, not by a separate menu id.
        if (action == 7) {
            activity.shareApp();
            return;
        }
        // Only actions 1–3 reach here. If the left drawer is open it is swapped for the right;
        // otherwise the right drawer is toggled.
        if (action > 0 && action < 4) {
            if (activity.drawerLayout.isDrawerOpen(activity.leftDrawerPanel)) {
                activity.drawerLayout.closeDrawer(activity.leftDrawerPanel);
                activity.drawerLayout.openDrawer(activity.rightDrawerPanel);
            } else if (!activity.drawerLayout.isDrawerOpen(activity.rightDrawerPanel)) {
                activity.drawerLayout.openDrawer(activity.rightDrawerPanel);
            } else if (activity.drawerLayout.isDrawerOpen(activity.rightDrawerPanel)) {
                activity.drawerLayout.closeDrawer(activity.rightDrawerPanel);
            }
        }
    }
}
