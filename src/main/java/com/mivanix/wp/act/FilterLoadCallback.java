package com.mivanix.wp.act;

import android.view.View;

import com.mivanix.wp.api.ResponseParser;
import com.mivanix.wp.api.fetch.FetchListener;
import com.mivanix.wp.content.ContentDao;
import com.mivanix.wp.content.TermItem;

import java.util.List;

class FilterLoadCallback implements FetchListener {

    final ActFilter filter;
    final String termId;

    FilterLoadCallback(ActFilter filter, String termId) {
        this.filter = filter;
        this.termId = termId;
    }

    /**
     * Items are appended and the whole list is saved on a background thread; a body that fails to
     * parse is taken as a failed load.
     */
    @Override
    public void onSuccess(String result, int tag) {
        try {
            filter.items.addAll(ResponseParser.parsePostList(result));
            filter.refreshAdapter(Integer.parseInt(filter.settings.getListStyle()));
        } catch (Exception e) {
            e.printStackTrace();
            onError(e, tag);
            return;
        }
        new Thread(new FilterSaveTask(this)).start();
        filter.snackbar.dismiss();
        // An empty list shows the empty image in place of the list.
        if (filter.items.size() == 0) {
            filter.recyclerView.setVisibility(View.GONE);
            filter.emptyImage.setVisibility(View.VISIBLE);
        } else {
            filter.recyclerView.setVisibility(View.VISIBLE);
            filter.emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * Offline: rebuilds the list from cached term-to-post links, one query per post.
     */
    @Override
    public void onError(Exception e, int tag) {
        ContentDao dao = new ContentDao(filter.context);
        dao.open();
        // Offline: load the cached posts of this term from the local database
        List<TermItem> postTermList = dao.queryPostCategories("term_taxonomy_id = " + termId);
        for (int i = 0; i < postTermList.size(); i++) {
            filter.items.addAll(dao.queryPostDetails("post_id = " + postTermList.get(i).getPostId()));
        }
        dao.close();
        filter.refreshAdapter(Integer.parseInt(filter.settings.getListStyle()));
        filter.showOfflineMessage();
    }
}
