package com.mivanix.wp.act;

import android.view.View;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.content.ContentDao;

/**
 * Moves the left category list up one level and toggles its back controls.
 */
class ActMain2LeftBackClickListener implements View.OnClickListener {
    final ActMain2 activity;

    ActMain2LeftBackClickListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // A new DAO for each click. It stays open for both queries and is closed before the
        // adapter is rebuilt.
        ContentDao dao = new ContentDao(activity.context);
        dao.open();
        // The first query finds the parent of the shown list, the second lists that parent's
        // siblings, one level up. An empty list throws.
        activity.leftCategories = dao.queryCategories("term_id=" + this.activity.leftCategories.get(0).getParentId());
        // Reads the list assigned on the line above, so the two queries cannot swap order. For
        // example, a shown list with parent 12, where entry 12 has parent 5, becomes every entry
        // with parent 5.
        activity.leftCategories = dao.queryCategories("parent=" + this.activity.leftCategories.get(0).getParentId());
        dao.close();
        // A new adapter over the new list replaces the old one on the view.
        activity.leftCategoryAdapter = new CategoryAdapter(activity.context, R.layout.list_cat, activity.leftCategories);
        activity.leftList.setAdapter(activity.leftCategoryAdapter);
        // First entry with parent id 0 marks the top level, so the back controls are hidden.
        if (this.activity.leftCategories.get(0).getParentId() != 0) {
            activity.leftFooter.setVisibility(View.VISIBLE);
            activity.leftBackIcon.setVisibility(View.VISIBLE);
        } else {
            activity.leftFooter.setVisibility(View.GONE);
            activity.leftBackIcon.setVisibility(View.GONE);
        }
    }
}
