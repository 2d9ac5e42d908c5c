/*
 * Makes sure a usable copy of appset.db sits in the app's data directory, copying it from the APK
 * assets when it is missing or cannot be opened. The availability check first compares the
 * installed version code with one stored through AppStorage. On a mismatch it zeroes the settings,
 * post and category timestamps, records the new version and deletes the old file, so the next step
 * copies a fresh one. It also sets the static dbDirectory that copyFromAssets and AppSetDao.open
 * build their paths from.
 */
package com.mivanix.wp.appset;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppSetDbHelper {

    public static String dbName = "appset.db";

    /**
     * Stays null until isDatabaseAvailable assigns it, so callers must go through ensureCopied
     * before using it.
     */
    public static String dbDirectory;

    Context context;

    public AppSetDbHelper(Context _context) {
        context = _context;
    }

    public void ensureCopied() {
        if (!isDatabaseAvailable()) {
            try {
                copyFromAssets();
            } catch (IOException e) {
                // A failed copy becomes an unchecked Error, so open() never runs after it; the
                // IOException itself is not attached to the Error.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Returns true only when the file at dbDirectory plus dbName opens read-write, and the probe
     * handle is closed right away. Because a version change deletes the file first, it returns
     * false after every upgrade, which makes ensureCopied copy again.
     */
    public boolean isDatabaseAvailable() {
        SQLiteDatabase checkDatabase = null;

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // a new app version resets the stored times and drops the old database copy
        int version_saved = 0;
        version_saved = pInfo.versionCode;
        if (com.mivanix.wp.storage.AppStorage.getAppSetDbVersion(context) != version_saved) {
            com.mivanix.wp.storage.AppStorage.saveSettingsTimestamp(0L, context);
            com.mivanix.wp.storage.AppStorage.savePostTimestamp(0L, context);
            com.mivanix.wp.storage.AppStorage.saveCategoryTimestamp(0L, context);
            com.mivanix.wp.storage.AppStorage.setAppSetDbVersion(version_saved, context);
            // The directory is set here as well so the delete below has a real path even on the
            // first call, before the assignment further down.
            dbDirectory = "/data/data/" + context.getApplicationContext().getPackageName() + "/";
            String dbFilePath = dbDirectory + dbName;
            File f = new File(dbFilePath);
            f.delete();
        }


        try {
            dbDirectory = "/data/data/" + context.getApplicationContext().getPackageName() + "/";
            String path = dbDirectory + dbName;
            // A missing or unreadable file throws SQLiteException, which is swallowed so the null
            // handle signals that the database is unavailable.
            checkDatabase = SQLiteDatabase
                    .openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
        }

        if (checkDatabase != null) {
            checkDatabase.close();
        }
        return checkDatabase != null;
    }

    /**
     * Overwrites any existing file at the path; the streams are closed even if a read or write
     * throws.
     */
    private void copyFromAssets() throws IOException {
        String path = dbDirectory + dbName;
        try (InputStream sqliteFile = this.context.getAssets().open(dbName);
             OutputStream output = new FileOutputStream(path, false)) {

            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];

            int size;

            while ((size = sqliteFile.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            output.flush();
        }
    }

}
