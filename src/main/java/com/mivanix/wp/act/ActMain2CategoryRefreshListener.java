package com.mivanix.wp.act;

import android.view.View;

import com.hamirat.virait.R;
import com.mivanix.wp.adapter.CategoryAdapter;
import com.mivanix.wp.content.ContentDao;

/**
 * Moves the right category list up one level and toggles its back controls.
 */
class ActMain2CategoryRefreshListener implements View.OnClickListener {
    final ActMain2 activity;

    ActMain2CategoryRefreshListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        ContentDao dao = new ContentDao(activity.context);
        dao.open();
        // First resolves the shown first entry's term id to its category, then lists that
        // category's children. Empty lists throw.
        activity.rightCategories = dao.queryCategories("term_id=" + this.activity.rightCategories.get(0).getTermId());
        activity.rightCategories = dao.queryCategories("parent=" + this.activity.rightCategories.get(0).getTermId());
        dao.close();
        activity.rightCategoryAdapter = new CategoryAdapter(activity.context, R.layout.list_cat, activity.rightCategories);
        activity.rightList.setAdapter(activity.rightCategoryAdapter);
        // Term id 0 on the first entry means the top level, where the back controls are hidden.
        if (this.activity.rightCategories.get(0).getTermId() != 0) {
            activity.rightFooter.setVisibility(View.VISIBLE);
            activity.rightBackIcon.setVisibility(View.VISIBLE);
        } else {
            activity.rightFooter.setVisibility(View.GONE);
            activity.rightBackIcon.setVisibility(View.GONE);
        }
    }
}
