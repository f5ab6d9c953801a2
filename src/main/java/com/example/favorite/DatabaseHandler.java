/*
 * Keeps favourite videos in one SQLite table with twelve text columns in COLUMNS order. Pojo
 * values are written and read back by index in that same order, so the two arrays must stay
 * aligned. Rows are matched on the id column, which has no uniqueness rule, so each lookup or
 * delete covers every row with that id.
 */
package com.example.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

/** The favourite videos, one row a video in an SQLite table. */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TABLE_FAVORITE = "favorite";
    static final String[] COLUMNS = {"id", "name", "image_url", "duration", "category_name", "type",
            "views", "pid", "likes", "video_url", "file_name", "image_name"};

    public DatabaseHandler(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds "id TEXT, name TEXT, … image_name TEXT": join puts " TEXT, " between the names,
        // and the last name gets " TEXT" appended.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (" + TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    /**
     * Does nothing, so raising the version keeps the existing table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void AddtoFavorite(Pojo pojo) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], pojo.values[i]);
        }
        // Nothing checks for an existing id, so adding the same id twice stores two rows.
        getWritableDatabase().insert(TABLE_FAVORITE, null, values);
    }

    public ArrayList<Pojo> getFavRow(String id) {
        ArrayList<Pojo> rows = new ArrayList<>();
        // The id goes in as a bound argument and is never spliced into the SQL text.
        try (Cursor c = getReadableDatabase().query(TABLE_FAVORITE, COLUMNS, "id = ?", new String[]{id}, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(new Pojo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11)));
            }
        }
        return rows;
    }

    public boolean isFav(String id) {
        return getFavRow(id).size() > 0;
    }

    public void RemoveFav(String id) {
        getWritableDatabase().delete(TABLE_FAVORITE, "id = ?", new String[]{id});
    }
}
