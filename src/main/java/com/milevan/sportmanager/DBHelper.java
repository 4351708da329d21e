/*
 * Opens the SQLite database for the current game slot at schema version 1, creating a roster table
 * and a matchres table of results for two teams when the file is first created.
 */
package com.milevan.sportmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    DBHelper(Context context) {
        // Main.GameSlot is read here, so it must be set before construction; each slot value
        // yields a separate database file.
        super(context, "roster" + Main.GameSlot, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table roster (id INTEGER PRIMARY KEY AUTOINCREMENT, NAM TEXT, NAT TEXT, POS INTEGER, TEAM INTEGER, FULLNAM TEXT);");
        db.execSQL("create table matchres (id INTEGER PRIMARY KEY AUTOINCREMENT, TOURNEY INTEGER, DAY INTEGER, SEASON INTEGER, TOUR INTEGER, TEAM1 INTEGER, TEAM2 INTEGER, RES1 INTEGER, RES2 INTEGER, OVERTIMEFLAG INTEGER);");
    }

    /**
     * With version fixed at 1 the schema never changes once created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
