/*
 * Handles taps on a horizontal post list that was filled from a successful fetch. A tap opens the
 * post viewer with the tapped item's id, its comment count and the mainPost parent marker.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.content.PostItem;
import com.mivanix.wp.listener.RecyclerItemClickListener;

import java.util.List;

class RecyclerPostClickListener implements RecyclerItemClickListener {
    final RecyclerPostsLoadCallback callback;

    RecyclerPostClickListener(RecyclerPostsLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Presses do nothing; only clicks navigate.
     */
    @Override
    public void onItemPress(View view, int i) {
    }

    @Override
    public void onItemClick(View view, int i, List list) {
        Intent intent = new Intent(this.callback.actMain.context, ActViewPost.class);
        // i indexes the list the touch listener was built with, which is the same list the adapter
        // shows.
        intent.putExtra("id", ((PostItem) list.get(i)).getId());
        intent.putExtra("parentList", "mainPost");
        intent.putExtra("commentCount", ((PostItem) list.get(i)).getCommentCount());
        this.callback.actMain.startActivity(intent);
    }
}
