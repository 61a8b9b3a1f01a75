/*
 * Holds one SQLiteOpenHelper on dash.db for d_2; unlike Sugar ORM, init creates no tables and
 * upgrades run nothing.
 */
package com.f;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for Sugar ORM SugarContext (obfuscated name): a(Context) = init, b() = terminate. */
public class b_2 {
    static final String DATABASE = "dash.db";

    private static SQLiteOpenHelper helper;

    public static synchronized void a(Context context) {
        b();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use of each model class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        d_2.createdTables.clear();
    }

    public static synchronized void b() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    static synchronized SQLiteDatabase database() {
        if (helper == null) {
            throw new IllegalStateException("The ORM was not initialised (call com.f.b_2.a(context) first)");
        }
        return helper.getWritableDatabase();
    }
}
