/*
 * Handles the right drawer footer in ActMain: it opens the filter screen and closes the right
 * drawer.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

class ActMainRightFooterClickListener implements View.OnClickListener {
    final ActMain activity;

    ActMainRightFooterClickListener(final ActMain act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // The filter gets the first entry's parent id, the level being listed: children of
        // category 8 give cat_id 8. An empty list or no connection shows the snackbar.
        if (this.activity.rightCategories.size() > 0 && NetworkUtil.isNetworkAvailable(activity.context)) {
            Intent actFilter = new Intent(activity.context, ActFilter.class);
            actFilter.putExtra("cat_id", activity.rightCategories.get(0).getParentId());
            activity.startActivity(actFilter);
            activity.drawerLayout.closeDrawer(activity.rightDrawerPanel);
        } else {
            activity.showNoInternetSnackbar();
        }
    }
}
