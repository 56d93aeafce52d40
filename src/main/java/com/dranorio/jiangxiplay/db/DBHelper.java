/*
 * Creates and rebuilds the local SQLite table through the standard SQLiteOpenHelper callbacks; the
 * database name, cursor factory and version all come from the caller.
 */
package com.dranorio.jiangxiplay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local answer store: table "question" holds the answer ids given on each page.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Row ids are numbered automatically; answer is free text, so how values are written into
        // it is up to the code that inserts rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS question (id INTEGER PRIMARY KEY AUTOINCREMENT, answer TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version number discards every stored row, then recreates the empty table
        // through onCreate.
        db.execSQL("DROP TABLE IF EXISTS question");
        onCreate(db);
    }
}
