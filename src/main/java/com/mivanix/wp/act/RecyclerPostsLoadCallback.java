/*
 * Receives the result of fetching one main-page section's posts for a horizontal RecyclerView. On
 * success it parses the response, saves the posts to the local database and shows them. On error
 * it rebuilds the list from cached posts in the section's category. In both paths the progress bar
 * is hidden first, and a touch listener is added that opens the tapped post.
 */
package com.mivanix.wp.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.mivanix.wp.adapter.HorizontalPostAdapter;
import com.mivanix.wp.api.ResponseParser;
import com.mivanix.wp.api.fetch.ListFetchListener;
import com.mivanix.wp.content.ContentDao;
import com.mivanix.wp.content.TermItem;
import com.mivanix.wp.listener.RecyclerItemTouchListener;
import com.mivanix.wp.appset.MainPageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class RecyclerPostsLoadCallback implements ListFetchListener {
    final ActMain actMain;
    /**
     * Only its value is used, as the category id for the offline query.
     */
    final MainPageItem mainPageItem;

    RecyclerPostsLoadCallback(ActMain actMain, MainPageItem mainPageItem) {
        this.actMain = actMain;
        this.mainPageItem = mainPageItem;
    }

    @Override
    public void onSuccess(String response, int i, HorizontalPostAdapter horizontalPostAdapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType) {
        progressBar.setVisibility(View.GONE);
        // If parsing throws, this empty list is what gets saved and shown.
        List posts = new ArrayList();
        try {
            posts = ResponseParser.parsePostList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentDao contentDao = new ContentDao(this.actMain.context);
        contentDao.open();
        // The saved posts are what the error path later reads back when a fetch fails.
        contentDao.savePostDetails(posts);
        contentDao.close();
        // Layout types 2 and 3 both get a new adapter over these posts; any other type sets the
        // passed-in adapter unchanged.
        if (layoutType == 2) {
            horizontalPostAdapter = new HorizontalPostAdapter(this.actMain.context, posts);
        } else if (layoutType == 3) {
            horizontalPostAdapter = new HorizontalPostAdapter(this.actMain.context, posts);
        }
        recyclerView.setAdapter(horizontalPostAdapter);
        // The touch listener gets the same posts list as the adapter, so a tapped position maps to
        // the item shown there.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.actMain.context, new RecyclerPostClickListener(this), posts));
    }

    @Override
    public void onError(Exception exception, int i, HorizontalPostAdapter horizontalPostAdapter, RecyclerView recyclerView, ProgressBar progressBar, int layoutType) {
        progressBar.setVisibility(View.GONE);
        List posts = new ArrayList();
        // Offline fallback: up to six cached posts of this category
        ContentDao contentDao = new ContentDao(this.actMain.context);
        contentDao.open();
        List queryPostCategories = new ArrayList();
        try {
            // The value is trimmed and then parsed as a long, so " 15 " becomes term_taxonomy_id =
            // 15; a non-numeric value is caught, and no categories are found, which leaves the
            // list empty.
            queryPostCategories = contentDao.queryPostCategories("term_taxonomy_id = " + Long.parseLong(this.mainPageItem.getValue().trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int index = 0;
        while (index < 6 && index < queryPostCategories.size()) {
            // A single category row can add more than one detail row, because every match for its
            // post id is appended.
            posts.addAll(contentDao.queryPostDetails("post_id = " + ((TermItem) queryPostCategories.get(index)).getPostId()));
            index++;
        }
        // Closed only after the loop, because every detail query uses this open database.
        contentDao.close();
        if (layoutType == 2) {
            horizontalPostAdapter = new HorizontalPostAdapter(this.actMain.context, posts);
        } else if (layoutType == 3) {
            horizontalPostAdapter = new HorizontalPostAdapter(this.actMain.context, posts);
        }
        recyclerView.setAdapter(horizontalPostAdapter);
        // Cached items open through the fallback listener over this same list.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.actMain.context, new FallbackPostClickListener(this), posts));
    }
}
