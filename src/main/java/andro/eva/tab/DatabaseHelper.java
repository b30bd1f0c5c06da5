/*
 * Opens register.db at version 1 and creates the one-column register table only when the file is
 * new; onUpgrade is empty, so a version change would leave the table as it is.
 */
package andro.eva.tab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds table register, whose column name stores the activation code that RegisterActivity
 * accepted and BaseContentActivity looks up.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "register.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE register (name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
