/*
 * Handles taps in the main screen's right drawer list, mirroring the left-side listener with the
 * right-side fields. With list type 3 the list holds categories: one with children is replaced in
 * place by its children, and a leaf opens the filter screen for its id and closes the right
 * drawer. A leaf tap shows the no-internet snackbar instead when the list is empty or offline.
 * Other list types pass the tap, with the right post list, to the activity's shared post handler.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.api.NetworkUtil;
import com.mivanix.wp.content.ContentDao;

class ActMainRightItemClickListener implements AdapterView.OnItemClickListener {
    final ActMain actMain;
    /**
     * Value 3 means category mode; every other value is handled as a post list.
     */
    final int listType;

    ActMainRightItemClickListener(ActMain actMain, int listType) {
        this.actMain = actMain;
        this.listType = listType;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.listType == 3) {
            ContentDao contentDao = new ContentDao(this.actMain.context);
            contentDao.open();
            // The position comes from the current adapter, so it must be read before
            // rightCategories is replaced below.
            boolean hasChildCategories = contentDao.hasChildCategories(this.actMain.rightCategories.get(position).getId());
            contentDao.close();
            if (hasChildCategories) {
                contentDao.open();
                // After this, rightCategories holds the children, so later get(position) calls
                // index into the new list.
                this.actMain.rightCategories = contentDao.getChildCategories(this.actMain.rightCategories.get(position).getId());
                contentDao.close();
                // A fresh adapter over the children is what makes the drawer show the new level.
                this.actMain.rightCategoryAdapter = new CategoryAdapter(this.actMain.context, R.layout.list_cat, this.actMain.rightCategories);
                this.actMain.rightList.setAdapter(this.actMain.rightCategoryAdapter);
                this.actMain.rightBackIcon.setVisibility(View.VISIBLE);
            } else if (this.actMain.rightCategories.size() <= 0 || !NetworkUtil.isNetworkAvailable(this.actMain.context)) {
                this.actMain.showNoInternetSnackbar();
            } else {
                Intent intent = new Intent(this.actMain.context, ActFilter.class);
                intent.putExtra("cat_id", this.actMain.rightCategories.get(position).getId());
                this.actMain.startActivity(intent);
                this.actMain.drawerLayout.closeDrawer(this.actMain.rightDrawerPanel);
            }
            // Runs after all three category branches, not only after drilling down, so leaf and
            // offline taps also set the footer from the current list's first item: parent id 0
            // hides it, anything else shows it.
            if (this.actMain.rightCategories.get(0).getParentId() == 0) {
                this.actMain.rightFooter.setVisibility(View.GONE);
            } else {
                this.actMain.rightFooter.setVisibility(View.VISIBLE);
            }
        } else {
            this.actMain.handleItemClick(this.actMain.rightPosts, position);
        }
    }
}
