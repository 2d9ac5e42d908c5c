/*
 * Opens ActViewPost for a tapped search result, taking its id and comment count from
 * activity.results at that position. The parentList extra is mainPost, the same value the main
 * screen's post clicks send.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.OnItemClickListener;

class ActSearchPostClickListener implements OnItemClickListener {
    final ActSearch activity;

    ActSearchPostClickListener(final ActSearch act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent(activity.context, ActViewPost.class);
        i.putExtra("id", activity.results.get(position).getId());
        i.putExtra("parentList", "mainPost");
        i.putExtra("commentCount", activity.results.get(position).getCommentCount());
        activity.startActivity(i);
    }
}
