/*
 * Handles the left drawer footer in ActMain: it opens the filter screen for the shown category
 * level and closes the drawer.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

class ActMainLeftFooterClickListener implements View.OnClickListener {
    final ActMain activity;

    ActMainLeftFooterClickListener(final ActMain act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // cat_id is the first entry's parent id, that is, the category whose children are listed.
        // An empty list or no connection shows the snackbar instead.
        if (this.activity.leftCategories.size() > 0 && NetworkUtil.isNetworkAvailable(activity.context)) {
            Intent actFilter = new Intent(activity.context, ActFilter.class);
            actFilter.putExtra("cat_id", activity.leftCategories.get(0).getParentId());
            activity.startActivity(actFilter);
            activity.drawerLayout.closeDrawer(activity.leftDrawerPanel);
        } else {
            activity.showNoInternetSnackbar();
        }
    }
}
