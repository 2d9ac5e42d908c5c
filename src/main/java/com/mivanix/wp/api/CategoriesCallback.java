/*
 * Handles the category fetch result. It parses the body, saves the pending category timestamp,
 * replaces the stored categories through ContentDao, then reports task 2 to the UpdateChecker. A
 * body that fails to parse goes to onError, which reports task 2 with nothing stored.
 */
package com.mivanix.wp.api;

import com.mivanix.wp.api.fetch.FetchListener;
import com.mivanix.wp.content.ContentDao;
import com.mivanix.wp.storage.AppStorage;

import java.util.ArrayList;
import java.util.List;

class CategoriesCallback implements FetchListener{
    final UpdateChecker owner;

    CategoriesCallback(UpdateChecker owner){
        this.owner=owner;
    }

    @Override
    public void onSuccess(String response, int resultCode) {
        List categories = new ArrayList();

        try {
            categories = ResponseParser.parseCategories(response);
            // The timestamp is saved before the database write, using the value fetchCategories
            // put on the owner.
            AppStorage.saveCategoryTimestamp(owner.categoryTimestamp, owner.context);
        } catch (Exception e) {
            e.printStackTrace();
            // A body that fails to parse is a failed fetch, and the stored list stays.
            onError(e, resultCode);
            return;
        }

        ContentDao contentDao = new ContentDao(owner.context);
        contentDao.open();
        contentDao.saveCategories(categories);
        contentDao.close();

        owner.markTaskDone(2, resultCode);
    }

    @Override
    public void onError(Exception exception, int resultCode) {
        owner.markTaskDone(2, resultCode);
    }
}
