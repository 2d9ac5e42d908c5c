/*
 * Handles taps on the horizontal list that the load callback fills from cached posts when a fetch
 * fails. A tap opens the post viewer with the tapped item's id, its comment count and the mainPost
 * parent marker.
 */
package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.content.PostItem;
import com.mivanix.wp.listener.RecyclerItemClickListener;

import java.util.List;

class FallbackPostClickListener implements RecyclerItemClickListener {
    final RecyclerPostsLoadCallback callback;

    FallbackPostClickListener(RecyclerPostsLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Presses are ignored; only clicks navigate.
     */
    @Override
    public void onItemPress(View view, int i) {
    }

    @Override
    public void onItemClick(View view, int i, List list) {
        Intent intent = new Intent(this.callback.actMain.context, ActViewPost.class);
        // The list is the one the touch listener was built with, and i indexes it; each element is
        // cast to PostItem.
        intent.putExtra("id", ((PostItem) list.get(i)).getId());
        intent.putExtra("parentList", "mainPost");
        intent.putExtra("commentCount", ((PostItem) list.get(i)).getCommentCount());
        this.callback.actMain.startActivity(intent);
    }
}
