/*
 * Opens the post viewer for the fourth post of the stored list, passing its id, comment count and
 * the mainPost parent marker.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.content.PostItem;

import java.util.List;

class FourthRecentClickListener implements View.OnClickListener {
    final ActMain actMain;
    final List posts;

    FourthRecentClickListener(ActMain actMain, List posts) {
        this.actMain = actMain;
        this.posts = posts;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.actMain.context, ActViewPost.class);
        // Index 3 is looked up when the click happens, so the list needs at least four entries by
        // then.
        intent.putExtra("id", ((PostItem) this.posts.get(3)).getId());
        intent.putExtra("parentList", "mainPost");
        intent.putExtra("commentCount", ((PostItem) this.posts.get(3)).getCommentCount());
        this.actMain.startActivity(intent);
    }
}
