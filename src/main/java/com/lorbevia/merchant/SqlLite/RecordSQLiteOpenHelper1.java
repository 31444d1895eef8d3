/*
 * Opens the SQLite file temp1.db at schema version 1 and creates the records table (autoincrement
 * id, name) only when the file is first made. Callers reach it through the inherited
 * getReadableDatabase and getWritableDatabase.
 */
package com.lorbevia.merchant.SqlLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The search history of the older search screen: table records(id, name).
 */
public class RecordSQLiteOpenHelper1 extends SQLiteOpenHelper {

    private static final String name = "temp1.db";
    /**
     * Compared with the version stored in the file; onUpgrade runs only when this number is
     * higher.
     */
    private static final int version = 1;

    public RecordSQLiteOpenHelper1(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
