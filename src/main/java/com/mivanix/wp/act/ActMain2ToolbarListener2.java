package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;

/**
 * Mirror of the right-side toolbar handler for the left content; the slide menu is chosen by
 * menuId rather than action.
 */
class ActMain2ToolbarListener2 implements View.OnClickListener {
    final ActMain2 activity;
    final int action;
    final int menuId;

    ActMain2ToolbarListener2(final ActMain2 activity, final int action, final int id) {
        this.activity = activity;
        this.action = action;
        this.menuId = id;
    }

    @Override
    public void onClick(View view) {
        // With no items, mode 1 on a() is applied to the right drawer and the click ends here.
        if (activity.leftItems.size() == 0 && (action == 1 || action == 2)) {
            activity.drawerLayout.a(1, activity.rightDrawerPanel);
            return;
        }
        // Same when the left category list is empty and the category action is pressed.
        if (activity.leftCategories.size() == 0 && action == 3) {
            activity.drawerLayout.a(1, activity.rightDrawerPanel);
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
            activity.shareApp();
            return;
        }
        if (action == 6) {
            return;
        }
// Opening slide menu
        if (menuId == 7) {
            activity.openDrawer();
            return;
        }
// Opening category list
        if (action > 0 && action < 4) {
            if (activity.drawerLayout.j(activity.leftDrawerPanel)) {
                activity.drawerLayout.i(activity.leftDrawerPanel);
                activity.drawerLayout.h(activity.rightDrawerPanel);
            } else if (!activity.drawerLayout.j(activity.rightDrawerPanel)) {
                activity.drawerLayout.h(activity.rightDrawerPanel);
            } else if (activity.drawerLayout.j(activity.rightDrawerPanel)) {
                activity.drawerLayout.i(activity.rightDrawerPanel);
            }
        }
    }

}
