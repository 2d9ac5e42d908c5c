/*
 * Handles clicks on the left drawer footer of ActMain2.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

/**
 * Opens the filter screen for the left list's current category and closes the left drawer.
 */
class ActMain2LeftFooterClickListener implements View.OnClickListener {
    final ActMain2 activity;

    ActMain2LeftFooterClickListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // An empty list and a missing connection both lead to showNoInternet. The first entry's
        // parent id names the level shown: if the list holds the children of category 12, each has
        // parent 12, and the filter opens with cat_id 12.
        if (activity.leftCategories.size() > 0 && NetworkUtil.isNetworkAvailable(activity.context)) {
            Intent actFilter = new Intent(activity.context, ActFilter.class);
            actFilter.putExtra("cat_id", activity.leftCategories.get(0).getParentId());
            activity.startActivity(actFilter);
            activity.drawerLayout.closeDrawer(activity.leftDrawerPanel);

        } else {
            activity.showNoInternet();
        }
    }
}
