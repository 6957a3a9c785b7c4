/*
 * Holds a table name and its own NotificationDbHelper for callers, with no query methods of its
 * own.
 */
package app.notification.cache;

import android.content.Context;

import app.text.StringDecoder;

public class StoreHolder {
    public String tableName = StringDecoder.decode("QlVU");
    public NotificationDbHelper dbHelper;

    public StoreHolder(Context context) {
        dbHelper = new NotificationDbHelper(context);
    }
}
