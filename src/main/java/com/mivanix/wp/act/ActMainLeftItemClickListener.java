/*
 * Handles taps in the main screen's left drawer list. With list type 3 the list holds categories:
 * a category that has children replaces the list in place with those children, while a leaf
 * category opens the filter screen for its id and closes the drawer. A leaf tap shows the
 * no-internet snackbar instead when the list is empty or there is no network. Any other list type
 * hands the tap to the activity's shared post handler with the left post list. Every step reads or
 * writes the activity's left-side fields directly.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.api.NetworkUtil;
import com.mivanix.wp.content.ContentDao;

class ActMainLeftItemClickListener implements AdapterView.OnItemClickListener {
    final ActMain actMain;
    /**
     * Value 3 puts the listener in category mode; any other value makes every tap a post tap.
     */
    final int listType;

    ActMainLeftItemClickListener(ActMain actMain, int listType) {
        this.actMain = actMain;
        this.listType = listType;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.listType == 3) {
            ContentDao contentDao = new ContentDao(this.actMain.context);
            contentDao.open();
            // Reads position from the current list before leftCategories is swapped for the
            // children.
            boolean hasChildCategories = contentDao.hasChildCategories(this.actMain.leftCategories.get(position).getId());
            contentDao.close();
            if (hasChildCategories) {
                contentDao.open();
                // Replaces the left list with the children, so any later get(position) refers to
                // the new list.
                this.actMain.leftCategories = contentDao.getChildCategories(this.actMain.leftCategories.get(position).getId());
                contentDao.close();
                // A new adapter is built over the child list and set on the view, which is what
                // redraws the drawer with the children.
                this.actMain.leftCategoryAdapter = new CategoryAdapter(this.actMain.context, R.layout.list_cat, this.actMain.leftCategories);
                this.actMain.leftList.setAdapter(this.actMain.leftCategoryAdapter);
                this.actMain.leftBackIcon.setVisibility(View.VISIBLE);
                // Index 0 is read from the child list: a parent id of 0 hides the footer, any
                // other id shows it.
                if (this.actMain.leftCategories.get(0).getParentId() == 0) {
                    this.actMain.leftFooter.setVisibility(View.GONE);
                } else {
                    this.actMain.leftFooter.setVisibility(View.VISIBLE);
                }
            } else if (this.actMain.leftCategories.size() <= 0 || !NetworkUtil.isNetworkAvailable(this.actMain.context)) {
                this.actMain.showNoInternetSnackbar();
            } else {
                Intent intent = new Intent(this.actMain.context, ActFilter.class);
                intent.putExtra("cat_id", this.actMain.leftCategories.get(position).getId());
                this.actMain.startActivity(intent);
                this.actMain.drawerLayout.closeDrawer(this.actMain.leftDrawerPanel);
            }
        } else {
            this.actMain.handleItemClick(this.actMain.leftPosts, position);
        }
    }
}
