/*
 * Receives the result of fetching one main-page section's posts for a grid view. On success it
 * parses and caches the posts, then hands them to the activity's 3- or 2-column grid filler. On
 * error it gathers cached posts of the section's category from the local database and fills the
 * grid the same way. The progress bar is hidden first in both paths.
 */
package com.mivanix.wp.act;

import android.view.View;
import android.widget.ProgressBar;

import com.mivanix.wp.api.ResponseParser;
import com.mivanix.wp.api.fetch.ViewFetchListener;
import com.mivanix.wp.content.ContentDao;
import com.mivanix.wp.content.TermItem;
import com.mivanix.wp.appset.MainPageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class ViewPostsLoadCallback implements ViewFetchListener {
    final ActMain actMain;
    /**
     * Supplies the category id that the offline query uses.
     */
    final MainPageItem mainPageItem;

    ViewPostsLoadCallback(ActMain actMain, MainPageItem mainPageItem) {
        this.actMain = actMain;
        this.mainPageItem = mainPageItem;
    }

    @Override
    public void onSuccess(String response, int i, View view, ProgressBar progressBar, int columns) {
        progressBar.setVisibility(View.GONE);
        // If parsing throws, this empty list is saved and passed on to the grid filler.
        List posts = new ArrayList();
        try {
            posts = ResponseParser.parsePostList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentDao contentDao = new ContentDao(this.actMain.context);
        contentDao.open();
        // The saved posts are what onError reads back when a later fetch fails.
        contentDao.savePostDetails(posts);
        contentDao.close();
        // Only 3 and 2 columns fill the grid; any other count leaves the view untouched.
        if (columns == 3) {
            this.actMain.fillPostGridCol3(view, posts);
        } else if (columns == 2) {
            this.actMain.fillPostGridCol2(view, posts);
        }
    }

    @Override
    public void onError(Exception exception, int i, View view, ProgressBar progressBar, int columns) {
        progressBar.setVisibility(View.GONE);
        List posts = new ArrayList();
        // Offline fallback: up to six cached posts of this category
        ContentDao contentDao = new ContentDao(this.actMain.context);
        contentDao.open();
        List queryPostCategories = new ArrayList();
        try {
            // The value is trimmed before it is parsed, so " 15 " queries term_taxonomy_id = 15; a
            // non-numeric value leaves the category list empty, and so does the grid input.
            queryPostCategories = contentDao.queryPostCategories("term_taxonomy_id = " + Long.parseLong(this.mainPageItem.getValue().trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int index = 0;
        // Stops after six category rows or at the end of the list, whichever comes first; with
        // three rows, three detail queries run.
        while (index < 6 && index < queryPostCategories.size()) {
            posts.addAll(contentDao.queryPostDetails("post_id = " + ((TermItem) queryPostCategories.get(index)).getPostId()));
            index++;
        }
        // Closed after the loop, since every detail query needs the open database.
        contentDao.close();
        if (columns == 3) {
            this.actMain.fillPostGridCol3(view, posts);
        } else if (columns == 2) {
            this.actMain.fillPostGridCol2(view, posts);
        }
    }
}
