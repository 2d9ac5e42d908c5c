/*
 * Handles item clicks in ActMain2's right drawer list. In mode 3 the list holds categories:
 * clicking one that has children replaces the list with them, read through ContentDao, and
 * clicking a leaf opens the filter screen for it. Any other mode passes rightItems and the
 * position to handleItemClick.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.api.NetworkUtil;
import com.mivanix.wp.content.ContentDao;

class ActMain2RightItemClickListener implements AdapterView.OnItemClickListener {
    final ActMain2 activity;
    final int mode;

    ActMain2RightItemClickListener(final ActMain2 act, final int mode) {
        this.activity = act;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (mode == 3) {
            ContentDao dao2 = new ContentDao(activity.context);
            dao2.open();
            // The dao is closed after the child check and opened again for the children query.
            boolean hasChild = dao2.hasChildCategories(activity.rightCategories.get(position).getId());
            dao2.close();
            if (hasChild) {
                dao2.open();
                activity.rightCategories = dao2.getChildCategories(activity.rightCategories.get(position).getId());
                dao2.close();
                activity.rightCategoryAdapter = new CategoryAdapter(activity.context, R.layout.list_cat, activity.rightCategories);
                activity.rightList.setAdapter(activity.rightCategoryAdapter);
                // After a descent there is always a level to go back to, so the back icon is shown
                // unconditionally in this branch.
                activity.rightBackIcon.setVisibility(View.VISIBLE);
                // Parent id 0 on the first child means a top-level list, so the footer is hidden.
                if (activity.rightCategories.get(0).getParentId() == 0) {
                    activity.rightFooter.setVisibility(View.GONE);
                } else {
                    activity.rightFooter.setVisibility(View.VISIBLE);
                }
            } else {
// Go to filter activity if there is no more sub categories
                if (activity.rightCategories.size() > 0 && NetworkUtil.isNetworkAvailable(activity.context)) {
                    Intent actFilter = new Intent(activity.context, ActFilter.class);
                    // Unlike the footer, the clicked category's own id is sent, and in this branch
                    // the footer's visibility is left as it was.
                    actFilter.putExtra("cat_id", activity.rightCategories.get(position).getId());
                    activity.startActivity(actFilter);
                    activity.drawerLayout.closeDrawer(activity.rightDrawerPanel);
                } else {
                    activity.showNoInternet();
                }
            }
        } else {
            activity.handleItemClick(activity.rightItems, position);
        }
    }
}
