/*
 * SQLite helper at schema version 1 whose onCreate runs two statements on first open.
 * NotificationStore and StoreHolder each build their own instance to reach the database.
 */
package app.notification.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.text.StringDecoder;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = StringDecoder.decode("");

    public NotificationDbHelper(Context context) {
        super(context, StringDecoder.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
    }

    /**
     * Empty, so raising the version passed to the constructor leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
