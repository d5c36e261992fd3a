/*
 * Stores records in one SQLite table, profilis, inside the database file dbprofil, and converts
 * rows to and from program_u objects. The helper creates the table the first time a database
 * handle is requested. The two add methods insert rows, and getprogram_u fetches one row by id.
 * getAllprogram_u and sonkayit_u read rows back in id order, and the delete and update methods
 * match a row by the object's id. All methods go through the same helper instance; most of them
 * close the database when they finish, so the next call reopens it.
 */
package com.daldelor.dersprogramim;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class veritabani_u extends SQLiteOpenHelper {
	
	
	// Veritabanı Version
	// Veritabanı version 1 olarak ayarlıyoruz
	// Eğer veritabanı yapısını değiştirirsek bu version rakamını arttırmamız
	// Gerekli
	private static final int DATABASE_VERSION = 1;
	
	// Veritabanı adı
    private static final String DATABASE_NAME = "dbprofil";
    
    
    // Dersler tablosu adı
    private static final String TABLE_PROGRAM2 = "profilis";
    
    // Dersler Tablosu sütunları isimleri
    private static final String KEY_ID = "id";
    private static final String KEY_AD = "ad";
    private static final String KEY_RESIM = "resim";
    private static final String KEY_OKUL = "okul";
    private static final String KEY_SINIF = "sinif";
    private static final String KEY_DERSLER = "dersler";
    private static final String KEY_ARKAPLAN = "arkaplan";
    /**
     * The ten cell columns are plain TEXT with no constraints; insert, query and the row-to-object
     * copy all list them in the order cell1 to cell10.
     */
    private static final String KEY_CELL1 = "cell1";
    private static final String KEY_CELL2 = "cell2";
    private static final String KEY_CELL3 = "cell3";
    private static final String KEY_CELL4 = "cell4";
    private static final String KEY_CELL5 = "cell5";
    private static final String KEY_CELL6 = "cell6";
    private static final String KEY_CELL7 = "cell7";
    private static final String KEY_CELL8 = "cell8";
    private static final String KEY_CELL9 = "cell9";
    private static final String KEY_CELL10 = "cell10";

    
    /**
     * Nothing is opened here; SQLiteOpenHelper opens or creates the file, and runs onCreate if
     * needed, on the first getReadableDatabase or getWritableDatabase call. The null factory means
     * the default cursor type is used.
     */
    public veritabani_u(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Veritabanı ilk oluşturlduğunda bu fonksiyon ile tablolarımızı
    // Oluşturuyoruz.
    @Override
    public void onCreate(SQLiteDatabase db) {
     
         // id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert
         // without an id gets one assigned, normally the current largest id plus one. The other
         // sixteen columns are TEXT and may hold null.
         String CREATE_PROGRAM_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PROGRAM2
                 + "("
                 + KEY_ID + " INTEGER PRIMARY KEY," + KEY_AD + " TEXT,"
                 + KEY_RESIM + " TEXT,"
                 + KEY_OKUL + " TEXT,"
                 + KEY_SINIF + " TEXT,"
                 + KEY_DERSLER + " TEXT,"
                 + KEY_ARKAPLAN + " TEXT,"
                 + KEY_CELL1 + " TEXT,"
                 + KEY_CELL2 + " TEXT,"
                 + KEY_CELL3 + " TEXT,"
                 + KEY_CELL4 + " TEXT,"
                 + KEY_CELL5 + " TEXT,"
                 + KEY_CELL6 + " TEXT,"
                 + KEY_CELL7 + " TEXT,"
                 + KEY_CELL8 + " TEXT,"
                 + KEY_CELL9 + " TEXT,"
                 + KEY_CELL10 + " TEXT"
                 + ")";
         
         
       
    
         // onCreate runs only when the file does not exist yet, and onUpgrade has an empty body.
         // Raising DATABASE_VERSION therefore only records the new number, and a table that
         // already exists keeps its old columns.
         db.execSQL(CREATE_PROGRAM_TABLE);
         
    }

    // Veritabanı Yükseltme metodu
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
  //
    // CRUD İşlemleri başlangıcı
   //
    
    
    public void addprogram_u(program_u profil) {
        // Every column except id is copied from profil, so a getter that returns null stores NULL
        // in that column.
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        // "id" değişkeni otomatik olarak arttığı için "id" yollayamayız.
        values.put(KEY_AD, profil.getad());
        values.put(KEY_RESIM, profil.getresim());
        values.put(KEY_OKUL, profil.getokul());
        values.put(KEY_SINIF, profil.getsinif());
        values.put(KEY_DERSLER, profil.getdersler());
        values.put(KEY_ARKAPLAN, profil.getarkaplan());
        values.put(KEY_CELL1, profil.getcell1());
        values.put(KEY_CELL2, profil.getcell2());
        values.put(KEY_CELL3, profil.getcell3());
        values.put(KEY_CELL4, profil.getcell4());
        values.put(KEY_CELL5, profil.getcell5());
        values.put(KEY_CELL6, profil.getcell6());
        values.put(KEY_CELL7, profil.getcell7());
        values.put(KEY_CELL8, profil.getcell8());
        values.put(KEY_CELL9, profil.getcell9());
        values.put(KEY_CELL10, profil.getcell10());
        
        
        // Bilidğimiz Eklenen satır
        db.insert(TABLE_PROGRAM2, null, values);
        // Closing here releases the helper's shared connection; a later call to any method in this
        // class opens a new one.
        db.close(); // veritabanı bağlantısını azat ediyoruz
    }
    
    /**
     * Inserts a row where only cell1 is set; every other column is left NULL, and id is assigned
     * by SQLite as in onCreate.
     */
    public void addprogram_u2(program_u profil) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        // "id" deiişkeni otomatik olarak arttığı için "id" yollayamayız.
       
        values.put(KEY_CELL1, profil.getcell1());
               
        
        // Bilidğimiz Eklenen satır
        db.insert(TABLE_PROGRAM2, null, values);
        db.close(); // veritabanı bağlantısını azat ediyoruz
    }
    
 // Veritabanı atesine verilen değerlere göre ders getirir
    
    program_u getprogram_u(int id) {
    	
    
        // The id is passed as a bound argument, so it is never spliced into the SQL text.
        SQLiteDatabase db = this.getReadableDatabase();
         
        // The projection order fixes the column indexes that the constructor call below reads: 0
        // is id, 1 to 6 are ad, resim, okul, sinif, dersler and arkaplan, and 7 to 16 are cell1 to
        // cell10.
        Cursor cursor = db.query(TABLE_PROGRAM2,
                new String[] { KEY_ID, KEY_AD, KEY_RESIM, KEY_OKUL, KEY_SINIF, KEY_DERSLER,KEY_ARKAPLAN, KEY_CELL1, KEY_CELL2, KEY_CELL3, KEY_CELL4, KEY_CELL5, KEY_CELL6, KEY_CELL7, KEY_CELL8, KEY_CELL9, KEY_CELL10 }, 
                KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        
        // No row has that id.
        if (!cursor.moveToFirst()) {
            // Callers must handle null. For example, getprogram_u(7) on a table whose ids are 1, 2
            // and 5 lands here.
            cursor.close();
            return null;
        }
 
        // id is read as text and parsed back to int; this works because the rowid column always
        // holds an integer.
        program_u profil = new program_u(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(13),
                cursor.getString(14), cursor.getString(15),cursor.getString(16)
                );
        cursor.close();
        return profil;
    }
    
 // Veritabanındaki dersleri listeliyoruz
    public List<program_u> getAllprogram_u(String tarih) {
        // Returned as an empty list, not null, when the table has no rows.
        List<program_u> profilList = new ArrayList<program_u>();
     
        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_PROGRAM2 + " ORDER BY " 
        + KEY_ID ;
        
        
        // SELECT * returns every column, and the loop finds each one by name with getColumnIndex,
        // so the copy does not depend on the column order in the table.
        Cursor cursor = db.rawQuery(selectQuery, null);
        
 
        // döngü icinde tum satirlari ekliyoruz
        if (cursor.moveToFirst()) {
            // Rows arrive in ascending id order. For ids 1, 2 and 5 the list holds three objects
            // in that order.
            do {
            	program_u profil = new program_u();
                // Each row becomes a new program_u filled through setters; unlike getprogram_u,
                // the id is read with getInt directly.
                profil.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                profil.setad(cursor.getString(cursor.getColumnIndex(KEY_AD)));
                profil.setresim(cursor.getString(cursor.getColumnIndex(KEY_RESIM)));
                profil.setokul(cursor.getString(cursor.getColumnIndex(KEY_OKUL)));
                profil.setsinif(cursor.getString(cursor.getColumnIndex(KEY_SINIF)));
                profil.setdersler(cursor.getString(cursor.getColumnIndex(KEY_DERSLER)));
                profil.setarkaplan(cursor.getString(cursor.getColumnIndex(KEY_ARKAPLAN)));
                profil.setcell1(cursor.getString(cursor.getColumnIndex(KEY_CELL1)));
                profil.setcell2(cursor.getString(cursor.getColumnIndex(KEY_CELL2)));
                profil.setcell3(cursor.getString(cursor.getColumnIndex(KEY_CELL3)));
                profil.setcell4(cursor.getString(cursor.getColumnIndex(KEY_CELL4)));
                profil.setcell5(cursor.getString(cursor.getColumnIndex(KEY_CELL5)));
                profil.setcell6(cursor.getString(cursor.getColumnIndex(KEY_CELL6)));
                profil.setcell7(cursor.getString(cursor.getColumnIndex(KEY_CELL7)));
                profil.setcell8(cursor.getString(cursor.getColumnIndex(KEY_CELL8)));
                profil.setcell9(cursor.getString(cursor.getColumnIndex(KEY_CELL9)));
                profil.setcell10(cursor.getString(cursor.getColumnIndex(KEY_CELL10)));
                profilList.add(profil);
             
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database; closing the database first would leave the
        // cursor without a connection.
        cursor.close();
        db.close(); // veritabanı bağlantısını azat ediyoruz
        return profilList;
    }
    
 // Verilen değerlere göre veritabanından ders silinir.
    public void delete_byIDa_u(program_u profil) {
    	
        // Only the id of profil is used for matching; its other fields are ignored. If no row has
        // that id, nothing is deleted.
        SQLiteDatabase db = this.getWritableDatabase();
         
        // Sadece "id" sütünuna gore silme işlemi yapıyoruz.
        db.delete(TABLE_PROGRAM2, KEY_ID + " = ?",
                new String[] { String.valueOf(profil.getID()) });
    
       
         
        // Deleting a row does not lower the ids SQLite gives later inserts while a row with a
        // higher id remains.
        db.close(); // veritabanı bağlantısını azat ediyoruz
    }
    
    // Güncelleme yapmak için kullandığımız fonksiyon.
    public int updatedersler_u(program_u profil) {
        // The row to change is chosen by profil.getID(). The method returns the number of rows
        // updated, which is 0 when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();
         
        // The id column is not put into values; it only selects the row in the WHERE clause below,
        // so the row keeps its id.
        ContentValues values = new ContentValues();
      
        // The same getter-to-column pairs as in addprogram_u; a null getter result overwrites the
        // stored value with NULL.
        values.put(KEY_AD, profil.getad());
        values.put(KEY_RESIM, profil.getresim());
        values.put(KEY_OKUL, profil.getokul());
        values.put(KEY_SINIF, profil.getsinif());
        values.put(KEY_DERSLER, profil.getdersler());
        values.put(KEY_ARKAPLAN, profil.getarkaplan());
    
        
        values.put(KEY_CELL2, profil.getcell2());
        values.put(KEY_CELL3, profil.getcell3());
        values.put(KEY_CELL4, profil.getcell4());
        values.put(KEY_CELL5, profil.getcell5());
        values.put(KEY_CELL6, profil.getcell6());
        values.put(KEY_CELL7, profil.getcell7());
        values.put(KEY_CELL8, profil.getcell8());
        values.put(KEY_CELL9, profil.getcell9());
        values.put(KEY_CELL10, profil.getcell10());
        
 
        // güncellenelecek satır
        return db.update(TABLE_PROGRAM2, values, KEY_ID + " = ?",
                new String[] { String.valueOf(profil.getID()) });
    }
    
    
    /**
     * Returns a list with at most one element: the row with the largest id, or an empty list when
     * the table is empty. Because a new row normally gets the largest id, this finds the row added
     * most recently.
     */
    public List<program_u> sonkayit_u() {
        List<program_u> profilList = new ArrayList<program_u>();
     
        SQLiteDatabase db = this.getWritableDatabase();
        // DESC LIMIT 1 keeps only the top id. With ids 1, 2 and 5 the query returns just the row
        // with id 5.
        String selectQuery = "SELECT * FROM " + TABLE_PROGRAM2 + " ORDER BY " 
        + KEY_ID + " DESC LIMIT 1";
        
        
        Cursor cursor = db.rawQuery(selectQuery, null);
        
 
        // döngü icinde tum satirlari ekliyoruz
        if (cursor.moveToFirst()) {
            // This loop runs once at most, because LIMIT 1 allows a single row; it copies columns
            // by name exactly as getAllprogram_u does.
            do {
            	program_u profil = new program_u();
                profil.setID(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                profil.setad(cursor.getString(cursor.getColumnIndex(KEY_AD)));
                profil.setresim(cursor.getString(cursor.getColumnIndex(KEY_RESIM)));
                profil.setokul(cursor.getString(cursor.getColumnIndex(KEY_OKUL)));
                profil.setsinif(cursor.getString(cursor.getColumnIndex(KEY_SINIF)));
                profil.setdersler(cursor.getString(cursor.getColumnIndex(KEY_DERSLER)));
                profil.setarkaplan(cursor.getString(cursor.getColumnIndex(KEY_ARKAPLAN)));
                profil.setcell1(cursor.getString(cursor.getColumnIndex(KEY_CELL1)));
                profil.setcell2(cursor.getString(cursor.getColumnIndex(KEY_CELL2)));
                profil.setcell3(cursor.getString(cursor.getColumnIndex(KEY_CELL3)));
                profil.setcell4(cursor.getString(cursor.getColumnIndex(KEY_CELL4)));
                profil.setcell5(cursor.getString(cursor.getColumnIndex(KEY_CELL5)));
                profil.setcell6(cursor.getString(cursor.getColumnIndex(KEY_CELL6)));
                profil.setcell7(cursor.getString(cursor.getColumnIndex(KEY_CELL7)));
                profil.setcell8(cursor.getString(cursor.getColumnIndex(KEY_CELL8)));
                profil.setcell9(cursor.getString(cursor.getColumnIndex(KEY_CELL9)));
                profil.setcell10(cursor.getString(cursor.getColumnIndex(KEY_CELL10)));

                profilList.add(profil);
             
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close(); // veritabanı bağlantısını azat ediyoruz
        return profilList;
    }
    
}
