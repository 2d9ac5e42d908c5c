package com.mivanix.wp.act;

import android.util.Log;

import com.mivanix.wp.api.ResponseParser;
import com.mivanix.wp.api.fetch.FetchListener;
import com.mivanix.wp.content.ContentDao;

class PostResponseCallback implements FetchListener {

    final ActViewPost post;

    PostResponseCallback(ActViewPost post) {
        this.post = post;
    }

    /**
     * The response is parsed twice: once to cache it, once to show the post. It is cached first,
     * so that showPost finds the post's categories.
     */
    @Override
    public void onSuccess(String result, int tag) {
        Log.i("Place", "result<>" + result);
        try {
            ContentDao dao = new ContentDao(post.context);
            dao.open();
            dao.savePostDetail(ResponseParser.parsePost(result));
            dao.close();
            post.showPost(ResponseParser.parsePost(result));
        } catch (Exception e) {
            e.printStackTrace();
            onError(e, tag);
        }
    }

    @Override
    public void onError(Exception e, int tag) {
        post.showOfflineSnackbar();
    }
}
