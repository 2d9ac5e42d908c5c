package com.mivanix.wp.act;

import android.view.View;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.content.ContentDao;

/**
 * Right-side copy of ActMainLeftBackClickListener: steps the right list up one level and toggles
 * its back controls.
 */
class ActMainRightBackClickListener implements View.OnClickListener {
    final ActMain activity;

    ActMainRightBackClickListener(final ActMain act) {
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
        activity.rightCategories = dao.queryCategories("term_id=" + this.activity.rightCategories.get(0).getParentId());
        // Reads the list assigned on the line above, so the queries cannot swap order. For
        // example, a shown list with parent 12, where entry 12 has parent 5, becomes every entry
        // with parent 5.
        activity.rightCategories = dao.queryCategories("parent=" + this.activity.rightCategories.get(0).getParentId());
        dao.close();
        // A new adapter over the new list replaces the old one on the view.
        activity.rightCategoryAdapter = new CategoryAdapter(activity.context, R.layout.list_cat, activity.rightCategories);
        activity.rightList.setAdapter(activity.rightCategoryAdapter);
        // Parent id 0 on the first entry marks the top level, where the footer and back icon are
        // hidden.
        if (this.activity.rightCategories.get(0).getParentId() != 0) {
            activity.rightFooter.setVisibility(View.VISIBLE);
            activity.rightBackIcon.setVisibility(View.VISIBLE);
        } else {
            activity.rightFooter.setVisibility(View.GONE);
            activity.rightBackIcon.setVisibility(View.GONE);
        }
    }
}
