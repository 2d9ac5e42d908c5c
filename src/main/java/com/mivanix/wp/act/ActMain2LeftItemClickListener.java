/*
 * Handles item clicks in ActMain2's left drawer list. In mode 3 the list holds categories:
 * clicking one that has children replaces the list with those children, read through ContentDao,
 * and clicking a leaf opens the filter screen for it. In any other mode the position is passed
 * with leftItems to handleItemClick.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.api.NetworkUtil;
import com.mivanix.wp.content.ContentDao;

class ActMain2LeftItemClickListener implements AdapterView.OnItemClickListener {
    final ActMain2 activity;
    final int mode;

    ActMain2LeftItemClickListener(final ActMain2 act, final int mode) {
        this.activity = act;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (mode == 3) {
            ContentDao dao2 = new ContentDao(activity.context);
            dao2.open();
            // The dao is closed after the child check, so it is opened again below for the
            // children query.
            boolean hasChild = dao2.hasChildCategories(activity.leftCategories.get(position).getId());
            dao2.close();
            if (hasChild) {
                dao2.open();
                activity.leftCategories = dao2.getChildCategories(activity.leftCategories.get(position).getId());
                dao2.close();
                activity.leftCategoryAdapter = new CategoryAdapter(activity.context, R.layout.list_cat, activity.leftCategories);
                activity.leftList.setAdapter(activity.leftCategoryAdapter);
                activity.leftBackIcon.setVisibility(View.VISIBLE);
            } else {
// Go to filter activity if there is no more sub categories
                if (activity.leftCategories.size() > 0 && NetworkUtil.isNetworkAvailable(activity.context)) {
                    Intent actFilter = new Intent(activity.context, ActFilter.class);
                    // Unlike the footer, this sends the clicked category's own id rather than the
                    // shown level's parent id.
                    actFilter.putExtra("cat_id", activity.leftCategories.get(position).getId());
                    activity.startActivity(actFilter);
                    activity.drawerLayout.closeDrawer(activity.leftDrawerPanel);
                } else {
                    activity.showNoInternet();
                }
            }
            // Runs after either branch: after a descent it checks the new children, and after a
            // leaf click it checks the unchanged list. A first entry with parent id 0 means a
            // top-level list, so the footer is hidden.
            if (activity.leftCategories.get(0).getParentId() == 0) {
                activity.leftFooter.setVisibility(View.GONE);
            } else {
                activity.leftFooter.setVisibility(View.VISIBLE);
            }
        } else {
            activity.handleItemClick(activity.leftItems, position);
        }
    }
}
