/*
 * Opens the filter screen for the Category stored as the clicked view's tag.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.NetworkUtil;
import com.mivanix.wp.content.Category;

class ActMain2TagClickListener implements View.OnClickListener {
    final ActMain2 activity;

    ActMain2TagClickListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // The tag is cast before the connection check, so a view whose tag is not a Category
        // throws even when offline.
        Category selectedCategory = (Category) view.getTag();
        if (NetworkUtil.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(activity.context, ActFilter.class);
            intent.putExtra("cat_id", selectedCategory.getId());
            activity.startActivity(intent);
        } else {
            activity.showNoInternet();
        }
    }
}
