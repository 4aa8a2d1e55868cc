/*
 * Keeps a local SQLite record of news identifiers in one table, one row per insert. insertNews
 * opens a writable connection, adds a row and closes it. getNew reads every row back as ItemLatest
 * objects carrying only the identifier, then closes its connection. Callers need nothing beyond
 * constructing the helper, since each method opens its own database.
 */
package com.misarel.lite.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misarel.lite.item.ItemLatest;

import java.util.ArrayList;
import java.util.List;

public class NewsDB extends SQLiteOpenHelper {
    public static final String TABLE_NEWS = "new_tbl";
    public static final String NEWS_ID = "id";
    public static final String NEWS_Number = "number";

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "new_db";

    public NewsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is filled automatically and number holds the news identifier as text; the column has
        // no uniqueness rule, so inserting the same identifier twice stores two rows.
        String CREATE_NEWS_TABLE = "CREATE TABLE " + TABLE_NEWS + "("
                + NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + NEWS_Number + " TEXT"+")";
        db.execSQL(CREATE_NEWS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        // Create tables again
        onCreate(db);
    }
    public long insertNews(String newId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NEWS_Number, newId); // news Unique ID
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
        // is passed straight back to the caller.
        long id = db.insert(TABLE_NEWS, null, values);
        db.close(); // Closing database connection
        return id;
    }

    public List<ItemLatest> getNew() {
        List<ItemLatest> newsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NEWS;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst is false, so an empty list is returned rather than null.
        if (cursor.moveToFirst()) {
            do {
                ItemLatest news = new ItemLatest();
                // Only the number column is copied into the item; every other ItemLatest field
                // keeps its default.
                news.setNewsId(cursor.getString(cursor.getColumnIndex(NEWS_Number)));
                // Add news to list
                newsList.add(news);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // close the db connection
        db.close();

        return newsList;

    }
}
