/*
 * Reads and rewrites name/value/time settings rows in the SQLite database that AppSetDbHelper
 * prepares. open() must run first: it lets the helper copy the bundled database if needed, which
 * also sets the static directory used to build the path, and then opens the file read-write.
 * queryItems maps rows to AppSetting objects, and saveItems replaces the whole Hami_Set table with
 * the given list. close() releases the handle.
 */
package com.mivanix.wp.appset;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AppSetDao {

    SQLiteDatabase database;
    AppSetDbHelper helper;
    Context context;

    public AppSetDao(Context _context) {
        helper = new AppSetDbHelper(_context);
        context = _context;
    }

    public void open() {
        helper.ensureCopied();
        // dbDirectory is only assigned inside the helper's availability check, so this path is
        // valid only after ensureCopied has run.
        database = SQLiteDatabase.openDatabase(AppSetDbHelper.dbDirectory + AppSetDbHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        database.close();
    }

    /**
     * The whereClause is passed as raw SQL with the given arguments; null selects every row. The time
     * column is read with getInt.
     */
    public List<AppSetting> queryItems(String tableName, String whereClause, String... whereArgs) {
        String[] projection = new String[]{"name", "value", "time"};

        List list = new ArrayList();

        Cursor c = database.query(tableName, projection, whereClause, whereArgs, null, null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            list.add(new AppSetting(c.getString(0), c.getString(1), c.getInt(2)));
            c.moveToNext();
        }
        if (!c.isClosed()) {
            c.close();
        }
        return list;
    }

    public void saveItems(List settings) {
        // Every existing row is removed first, so the table ends up holding exactly the given
        // list; an empty list leaves it empty.
        database.delete("Hami_Set", "", null);
        // One ContentValues is reused, and each pass re-puts all three keys, so no value carries
        // over from the previous item.
        ContentValues values = new ContentValues();
        for (int i = 0; i < settings.size(); i++) {
            values.put("name", ((AppSetting) settings.get(i)).getName());
            values.put("value", ((AppSetting) settings.get(i)).getValue());
            values.put("time", ((AppSetting) settings.get(i)).getTime());
            database.insert("Hami_Set", null, values);
        }
    }
}
