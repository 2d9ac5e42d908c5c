package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.content.PostItem;

import java.util.List;

/**
 * Opens the post in grid slot 1. Needs at least two posts, or get(1) throws on click.
 */
class SecondPostClickListener implements View.OnClickListener {
    final ActMain actMain;
    final List posts;

    SecondPostClickListener(ActMain actMain, List posts) {
        this.actMain = actMain;
        this.posts = posts;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.actMain.context, ActViewPost.class);
        intent.putExtra("id", ((PostItem) this.posts.get(1)).getId());
        intent.putExtra("parentList", "mainPost");
        intent.putExtra("commentCount", ((PostItem) this.posts.get(1)).getCommentCount());
        this.actMain.startActivity(intent);
    }
}
