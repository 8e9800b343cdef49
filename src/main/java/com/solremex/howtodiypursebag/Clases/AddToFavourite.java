/*
 * Stores favourite videos in a single SQLite table, where `_id` is an autoincrement row key and
 * the `vid` column is what lookups and removals match on. Each query method calls
 * `getWritableDatabase` and keeps the handle in the shared `database` field before running.
 * `getAll` hands back an open cursor that the caller must close, while `getRecordCount` and
 * `isFavourite` close their own cursors. A version change goes through `onUpgrade`, which drops
 * and recreates the table, so stored favourites are lost.
 */
package com.solremex.howtodiypursebag.Clases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddToFavourite extends SQLiteOpenHelper {

    SQLiteDatabase database;
    static final String DB_NAME="DB_FAV.DB";
    static final int DB_VERSION=1;
    /**
     * The table puts no unique constraint on `vid`, so `addToFav` can insert the same video more
     * than once.
     */
    private static final String CREATE_TABLE="create table tbl_favourite(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, vid TEXT,dur TEXT,desc TEXT );";
    public static final String TABLE_NAME="tbl_favourite";
    public static final String ID="_id";
    public static final String TITLE="title";
    public static final String VID="vid";
    public static final String DUR="dur";
    public static final String DESC="desc";

    public AddToFavourite(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any increase of `DB_VERSION` discards every stored favourite, because the table is
        // dropped before it is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    public int getRecordCount(){
        database=getWritableDatabase();
        String query="SELECT  * FROM "+TABLE_NAME;
        Cursor cursor=database.rawQuery(query,null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * The caller owns the returned cursor. Its `_id` column is what a `CursorAdapter` such as
     * `FavouriteList_Adapter` requires.
     */
    public Cursor getAll()
    {
        database=getWritableDatabase();
        String query="SELECT  * FROM "+TABLE_NAME;
        return database.rawQuery(query,null);
    }

    public boolean addToFav(String title,String vid,String dur,String desc)
    {
        database=getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("title",title);
        contentValues.put("vid",vid);
        contentValues.put("dur",dur);
        contentValues.put("desc",desc);

        // `insert` returns -1 when the row could not be written, and that value maps to false
        // here.
        long id = database.insert(TABLE_NAME,null,contentValues);
        if (id!=-1)
            return true;
        else
            return false;
    }

    public void removeToFav(String id)
    {
        database=getWritableDatabase();
        // The argument is matched against `vid`, not the `_id` row key, and every row with that
        // `vid` is deleted.
        database.delete(TABLE_NAME,"vid=?",new String[]{String.valueOf(id)});
    }

    public boolean isFavourite(String id)
    {
        database=getWritableDatabase();
        String query="SELECT  * FROM "+TABLE_NAME+" where vid=?";
        Cursor cursor = database.rawQuery(query,new String[]{String.valueOf(id)});
        // A match count of zero means the video is not a favourite. The cursor is closed on both
        // paths.
        if (cursor.getCount() <= 0)
        {
            cursor.close();
            return  false;
        }
        cursor.close();
        return true;
    }

}
