/*
 * Ensures content.db exists and opens in the app's data directory, copying it from the APK assets
 * when it is missing or cannot be opened. Before that check it compares the installed version code
 * with the one stored through AppStorage. When they differ it records the new version and deletes
 * the existing file, forcing a fresh copy after every app update. The check also assigns the
 * static dbDirectory that copyFromAssets and ContentDao.open rely on, so ensureCopied must run
 * before either.
 */
package com.mivanix.wp.content;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.mivanix.wp.storage.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentDbHelper {

	public static String dbName="content.db";
	public static String dbDirectory;
	Context context;

	public ContentDbHelper(Context _context){
		context=_context;
	}
	
	public void ensureCopied() {
		if (!isDatabaseAvailable()){
			try{
				copyFromAssets();
			}catch (IOException e){
				// The IOException is wrapped as the cause of an unchecked Error, so a failed copy
				// stops the caller instead of letting it open a missing file.
				throw new Error(e);
			}
		}
	}
	
	/**
	 * Returns true only if the database opens read-write, and the probe handle is closed at once.
	 * It returns false right after a version change, since the file was just deleted.
	 */
	public boolean isDatabaseAvailable(){
		SQLiteDatabase checkDatabase = null;

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        int version_saved=0;
        version_saved=pInfo.versionCode;

        // a new app version drops the old database copy
        if (AppStorage.getContentDbVersion(context)!=version_saved){
            AppStorage.setContentDbVersion(version_saved, context);
            dbDirectory="/data/data/"+context.getApplicationContext().getPackageName()+"/";
            String dbFilePath=dbDirectory+dbName;
            File f = new File(dbFilePath);
            f.delete();
        }

		try{
			dbDirectory="/data/data/"+context.getApplicationContext().getPackageName()+"/";
			String path=dbDirectory+dbName;
			checkDatabase = SQLiteDatabase
					.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		}catch (SQLiteException e){
            // An open failure is only logged and leaves checkDatabase null, which the return below
            // reports as unavailable.
            Log.i("contentdb", "SQLiteException: " + e);
        }
			
		if (checkDatabase != null){
			checkDatabase.close();
		}
		return checkDatabase != null;
	}
	
	/**
	 * Overwrites the destination; the streams are closed even if an IOException interrupts the copy.
	 */
	private void copyFromAssets() throws IOException{
		String path = dbDirectory+dbName;
		try (InputStream sqliteFile=context.getAssets().open(dbName);
             OutputStream output = new FileOutputStream(path, false)) {

            byte[] buffer = new byte[1024];
 
            int size;
 
            // read returns -1 at the end of the stream, which ends the loop; bytes are written in
            // 1024-byte chunks.
            while ((size=sqliteFile.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            output.flush();
		}
	}
	
}
