package com.mivanix.wp.act;

import com.mivanix.wp.content.ContentDao;

/**
 * Saves the filter's whole item list to the database; runs off the UI thread.
 */
class FilterSaveTask implements Runnable {

    final FilterLoadCallback filter;

    FilterSaveTask(FilterLoadCallback filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        ContentDao dao = new ContentDao(filter.filter.context);
        dao.open();
        dao.savePostDetails(filter.filter.items);
        dao.close();
    }
}
