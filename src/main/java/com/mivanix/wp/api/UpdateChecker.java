/*
 * Checks the server for newer app data. fetchUpdates requests three last-modified times, and
 * checkTimestamps compares each with its stored value, either starting a fetch or marking that
 * task done at once. Each fetch callback calls markTaskDone with its task id (1 settings, 2
 * categories, 3 posts), and the listener gets onFinished once all three flags are set. setListener
 * must come before fetchUpdates, because the listener is called directly when the check ends.
 */
package com.mivanix.wp.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.mivanix.wp.api.fetch.UrlFetchTask;
import com.mivanix.wp.storage.AppStorage;

public class UpdateChecker {
    boolean settingsDone = false;
    boolean categoriesDone = false;
    boolean postsDone = false;
    UpdateListener listener;
    Context context;
    AppSettings prefs;
    /**
     * Hold the timestamps a fetch will store. checkTimestamps loads the saved ones, then each
     * fetch method overwrites its field with the server's newer value for its callback to save.
     */
    long settingsTimestamp;
    long categoryTimestamp;
    long postTimestamp;

    public UpdateChecker(Context context) {
        this.context = context;
        prefs = new AppSettings(context);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void fetchUpdates() {
        String url = ApiUrlBuilder.getCheckUrl(context);

        UrlFetchTask timestampRequest = new UrlFetchTask(context, url);
        timestampRequest.setListener(new TimestampCallback(this));
        timestampRequest.execute();
    }

    /**
     * Example: a stored post time of 400 against a server time of 500 starts a post fetch. Equal
     * category times, 300 and 300, mark task 2 done at once. An older server time also counts as
     * up to date.
     */
    final void checkTimestamps(long catTime, long settingsTime, long postTime, int resCode) {
        settingsTimestamp = AppStorage.getSettingsTimestamp(context);
        postTimestamp = AppStorage.getPostTimestamp(context);
        categoryTimestamp = AppStorage.getCategoryTimestamp(context);

        if (postTime > postTimestamp)
            fetchPosts(postTime);
        else markTaskDone(3, resCode);
        if (catTime > categoryTimestamp)
            fetchCategories(catTime);
        else markTaskDone(2, resCode);
        if (settingsTime > settingsTimestamp)
            fetchAppSettings(settingsTime);
        else markTaskDone(1, resCode);


    }

    /**
     * Ids outside 1 to 3 set no flag but still run the completion check; onFinished receives the
     * result code of whichever call sets the last flag.
     */
    final void markTaskDone(int taskId, int resultCode) {
        switch (taskId) {
            case 1:
                settingsDone = true;
                break;
            case 2:
                categoriesDone = true;
                break;
            case 3:
                postsDone = true;
                break;
        }

        if (settingsDone && categoriesDone && postsDone) {
            Log.i("Hami", "Updated d");
            listener.onFinished(resultCode);

        } else {
            Log.i("Hami", "No Updated");
        }
    }

    /**
     * Any exception from reading the versions or from handleVersion is swallowed, so no
     * notification appears.
     */
    final void checkAppVersion() {
        try {
            String newver = prefs.getLastAndroidVersion();
            PackageInfo pInfo = null;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String currentver = Integer.toString(pInfo.versionCode);
            handleVersion(currentver, newver, context);
        } catch (Exception e) {
        }
    }

    public void handleVersion(String current_ver, String web_ver, Context context) {
        Log.i("Place", "Lastver ==" + current_ver);
        Log.i("Place", "Newver =" + web_ver);
        // Versions are compared as text, so any difference, newer or older, counts as an update;
        // installed "12" against stored "13" differs.
        if (!current_ver.equals(web_ver)) {
            Log.i("Place", "New version exist!!");
            String updateUrl = prefs.getLastAndroidLink();
            // The notification is shown only when the last three characters of the link are "apk",
            // e.g. a path ending "app.apk".
            String endOfString = updateUrl.substring(updateUrl.length() - 3, updateUrl.length());
            if (endOfString.equals("apk")) {
                UpdateNotifier.showUpdateNotification(context, updateUrl);
            }

        } else
            Log.i("Place", "New version no exist!!");

    }


    private void fetchAppSettings(long lastModified) {
        String settingsUrl = ApiUrlBuilder.getSettingsUrl();

        UrlFetchTask settingsFetchTask = new UrlFetchTask(context, settingsUrl);
        settingsFetchTask.setListener(new SettingsCallback(this));
        settingsFetchTask.execute();

        // Saved by the callback once the settings are stored, so a failed fetch is tried again
        settingsTimestamp = lastModified;

    }

    private void fetchCategories(long lastModified) {
        String categoriesUrl = ApiUrlBuilder.getCategoriesUrl();

        UrlFetchTask categoriesFetchTask = new UrlFetchTask(context, categoriesUrl);
        categoriesFetchTask.setListener(new CategoriesCallback(this));
        categoriesFetchTask.execute();

        // As with settings, CategoriesCallback saves this value only after a successful parse.
        categoryTimestamp = lastModified;

    }

    private void fetchPosts(long lastModified) {
        String postsUrl = ApiUrlBuilder.getAppPostsUrl();

        UrlFetchTask postsFetchTask = new UrlFetchTask(context, postsUrl);
        postsFetchTask.setListener(new PostsCallback(this));
        postsFetchTask.execute();

        postTimestamp = lastModified;

    }
}
