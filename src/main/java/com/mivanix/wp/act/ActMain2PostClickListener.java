/*
 * Opens ActViewPost for a tapped post, reading the id and comment count from activity.posts at the
 * clicked position and marking the parent list as mainPost.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.api.OnItemClickListener;

class ActMain2PostClickListener implements OnItemClickListener {
    final ActMain2 activity;

    ActMain2PostClickListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent(activity.context, ActViewPost.class);
        i.putExtra("id", activity.posts.get(position).getId());
        i.putExtra("parentList", "mainPost");
        i.putExtra("commentCount", activity.posts.get(position).getCommentCount());
        activity.startActivity(i);
    }

}
