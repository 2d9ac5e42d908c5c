/*
 * Handles the posts fetch result the same way as the category callback. It parses the body, saves
 * the pending post timestamp, replaces the stored posts through ContentDao, then reports task 3. A
 * body that fails to parse reports task 3 through onError with nothing stored.
 */
package com.mivanix.wp.api;

import com.mivanix.wp.api.fetch.FetchListener;
import com.mivanix.wp.content.ContentDao;
import com.mivanix.wp.storage.AppStorage;

import java.util.ArrayList;
import java.util.List;

class PostsCallback implements FetchListener {
    final UpdateChecker owner;

    PostsCallback(UpdateChecker owner){
        this.owner=owner;
    }

    @Override
    public void onSuccess(String response, int resultCode) {
        List posts = new ArrayList();

        try {
            posts = ResponseParser.parsePosts(response);
            // Reached only after a successful parse; the saved value is the one fetchPosts put on
            // the owner.
            AppStorage.savePostTimestamp(owner.postTimestamp, owner.context);
        } catch (Exception e) {
            e.printStackTrace();
            // A body that fails to parse is a failed fetch, and the stored list stays.
            onError(e, resultCode);
            return;
        }

        ContentDao contentDao = new ContentDao(owner.context);
        contentDao.open();
        contentDao.savePosts(posts);
        contentDao.close();

        owner.markTaskDone(3, resultCode);
    }

    @Override
    public void onError(Exception exception, int resultCode) {
        owner.markTaskDone(3, resultCode);
    }
}
