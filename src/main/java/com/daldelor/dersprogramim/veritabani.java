/*
 * Stores lessons in one SQLite table with one row per lesson, keyed by an integer id, with text
 * columns ad, guna, saat, saat2, aciklama, notlar and uyari. SQLiteOpenHelper creates the table on
 * a fresh install, and onUpgrade adds the newer columns to older schema versions. Read methods
 * turn rows into program objects. Most methods open the database, do one statement and close it,
 * so each call stands on its own.
 */
package com.daldelor.dersprogramim;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class veritabani extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new versions.
     * Each new column needs a step there and a place in the CREATE statement.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "dbprograms";
    private static final String TABLE_PROGRAM2 = "programis";
    private static final String KEY_ID = "id";
    private static final String KEY_AD = "ad";
    private static final String KEY_ACIKLAMA = "aciklama";
    /**
     * getAllprogram matches this column by exact text, so callers must pass the same day string
     * that was stored.
     */
    private static final String KEY_GUN = "guna";
    private static final String KEY_NOTLAR = "notlar";
    private static final String KEY_SAAT = "saat";
    private static final String KEY_UYARI = "uyari";
    private static final String KEY_SAAT2 = "saat2";

    public veritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when no database exists yet, and it already holds every column the upgrade steps
     * add, so new installs never go through onUpgrade. An INTEGER PRIMARY KEY is assigned by
     * SQLite when an insert leaves it out.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE2 = "CREATE TABLE IF NOT EXISTS " + TABLE_PROGRAM2 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_AD + " TEXT,"
                + KEY_GUN + " TEXT,"
                + KEY_ACIKLAMA + " TEXT,"
                + KEY_NOTLAR + " TEXT,"
                + KEY_UYARI + " TEXT,"
                + KEY_SAAT2 + " TEXT,"
                + KEY_SAAT + " TEXT)";
        db.execSQL(CREATE2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative, not chained with else. A version 1 database gets all three
        // ALTERs, version 2 gets uyari and saat2, and version 3 gets only saat2. Appended columns
        // sit in a different physical order than in CREATE, which the name-based reads in
        // getAllprogram do not depend on.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE " + TABLE_PROGRAM2 + " ADD " + KEY_NOTLAR + " text ");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE " + TABLE_PROGRAM2 + " ADD " + KEY_UYARI + " text ");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE " + TABLE_PROGRAM2 + " ADD " + KEY_SAAT2 + " text ");
        }
    }

    /**
     * Leaves id out so SQLite picks a new one, and the new id is not returned. sonkayit gives the
     * row with the highest id.
     */
    public void addprogram(program prgm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AD, prgm.getad());
        values.put(KEY_GUN, prgm.getguna());
        values.put(KEY_SAAT, prgm.getsaat());
        values.put(KEY_SAAT2, prgm.getsaat2());
        values.put(KEY_ACIKLAMA, prgm.getaciklama());
        values.put(KEY_NOTLAR, prgm.getnotlar());
        values.put(KEY_UYARI, prgm.getuyari());

        db.insert(TABLE_PROGRAM2, null, values);
        db.close();
    }

    /**
     * An id that no longer exists removes nothing and raises no error.
     */
    public void deleteProgram(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROGRAM2, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }

    program getprogram(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads one row by id with a bound argument. The cursor is closed on both the not-found
        // and the found path.
        Cursor cursor = db.query(TABLE_PROGRAM2, new String[]{KEY_ID, KEY_AD, KEY_GUN, KEY_SAAT, KEY_SAAT2, KEY_ACIKLAMA, KEY_NOTLAR, KEY_UYARI},
                KEY_ID + "=?", new String[]{String.valueOf(id)}, null, null, null,
                null);
        // No row has that id, e.g. after the lesson was deleted.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // Values are handed on in the projection's column order (id, ad, gun, saat, saat2,
        // aciklama, notlar, uyari), the order of program's constructor. Reordering the projection
        // changes which value lands in each argument.
        program prgm = new program(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
        cursor.close();
        return prgm;
    }

    /**
     * Returns the rows whose day column equals gun exactly, or an empty list when none do. They
     * are sorted by saat as text, so times sort by clock order only when written at equal width:
     * "09:00" comes before "10:00", but "9:00" comes after it. A null gun becomes the string
     * "null" through String.valueOf.
     */
    public List<program> getAllprogram(String gun) {
        List<program> prgmList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_PROGRAM2 + " WHERE " + KEY_GUN + " = ? ORDER BY " + KEY_SAAT;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(gun)});

        if (cursor.moveToFirst()) {
            do {
                program prgm = new program();
                // getColumnIndex finds each column by name, so this mapping does not depend on the
                // table's column order.
                prgm.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                prgm.setad(cursor.getString(cursor.getColumnIndex(KEY_AD)));
                prgm.setsaat(cursor.getString(cursor.getColumnIndex(KEY_SAAT)));
                prgm.setsaat2(cursor.getString(cursor.getColumnIndex(KEY_SAAT2)));
                prgm.setaciklama(cursor.getString(cursor.getColumnIndex(KEY_ACIKLAMA)));
                prgm.setnotlar(cursor.getString(cursor.getColumnIndex(KEY_NOTLAR)));
                prgm.setuyari(cursor.getString(cursor.getColumnIndex(KEY_UYARI)));
                prgm.setguna(cursor.getString(cursor.getColumnIndex(KEY_GUN)));

                prgmList.add(prgm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Callers get a plain list with the database closed, and the next call reopens it through
        // getWritableDatabase.
        db.close();
        return prgmList;
    }

    /**
     * Returns every row, lowest id first, with no filter on the day column.
     */
    public List<program> getAllprogram2(String gun) {
        List<program> prgmList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_PROGRAM2 + " ORDER BY ID";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                program prgm = new program();
                prgm.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                prgm.setad(cursor.getString(cursor.getColumnIndex(KEY_AD)));
                prgm.setsaat(cursor.getString(cursor.getColumnIndex(KEY_SAAT)));
                prgm.setsaat2(cursor.getString(cursor.getColumnIndex(KEY_SAAT2)));
                prgm.setaciklama(cursor.getString(cursor.getColumnIndex(KEY_ACIKLAMA)));
                prgm.setnotlar(cursor.getString(cursor.getColumnIndex(KEY_NOTLAR)));
                prgm.setuyari(cursor.getString(cursor.getColumnIndex(KEY_UYARI)));
                prgm.setguna(cursor.getString(cursor.getColumnIndex(KEY_GUN)));

                prgmList.add(prgm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return prgmList;
    }

    /**
     * Removes every row in a single statement. Alarms are not touched here.
     */
    public void delete_all() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROGRAM2, null, null);
        db.close();
    }

    /**
     * Rewrites every column except id for the row with prgm's id, and returns the number of rows
     * changed, which is 0 when the id no longer exists.
     */
    public int updatedersler(program prgm) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AD, prgm.getad());
        values.put(KEY_GUN, prgm.getguna());
        values.put(KEY_SAAT, prgm.getsaat());
        values.put(KEY_SAAT2, prgm.getsaat2());
        values.put(KEY_ACIKLAMA, prgm.getaciklama());
        values.put(KEY_NOTLAR, prgm.getnotlar());
        values.put(KEY_UYARI, prgm.getuyari());

        return db.update(TABLE_PROGRAM2, values, KEY_ID + " = ?",
                new String[]{String.valueOf(prgm.getID())});
    }

    /**
     * Returns at most one program: the row with the highest id, with only its ID set. An empty
     * table gives an empty list.
     */
    public List<program> sonkayit() {
        List<program> prgmList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_PROGRAM2 + " ORDER BY " + KEY_ID + " DESC LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                program prgm = new program();
                prgm.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                prgmList.add(prgm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return prgmList;
    }
}
