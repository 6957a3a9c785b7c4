/*
 * Persists notification models in SQLite through NotificationDbHelper. save writes each model as a
 * Java-serialized blob next to its package name, and remove deletes rows by a key. loadAll
 * deserializes every row, falls back to NotificationSamples when it gets nothing, and sorts newest
 * first. Every method opens and closes its own database handle and prints and swallows exceptions,
 * so callers get no failure signal.
 */
package app.notification.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.text.StringDecoder;

import com.ralmedex.mg.model.NotificationUIModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationStore {
    public String tableName = StringDecoder.decode("");
    public NotificationDbHelper dbHelper;

    public NotificationStore(Context context) {
        dbHelper = new NotificationDbHelper(context);
    }

    public void remove(String pk) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // pk is bound as a where argument rather than joined into the SQL text.
            database.delete(tableName, StringDecoder.decode(""), new String[]{pk});
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(NotificationUIModel model) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream outputStream = new ObjectOutputStream(arrayOutputStream);
            // The model must be Serializable or writeObject throws; the exception is then printed
            // and nothing is inserted.
            outputStream.writeObject(model);

            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), arrayOutputStream.toByteArray());
            values.put(StringDecoder.decode(""), model.getPkg());

            // CONFLICT_REPLACE deletes any existing row that clashes with a unique constraint
            // before inserting this one, so a clash replaces the old row instead of failing.
            database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NotificationUIModel> loadAll() {
        List<NotificationUIModel> result = new ArrayList<>();
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // Null arguments select every column and every row; ordering is applied only after
            // loading.
            Cursor cursor = database.query(tableName, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                try {
                    int index = cursor.getColumnIndex(StringDecoder.decode(""));
                    byte[] data = cursor.getBlob(index);
                    ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);
                    ObjectInputStream objectInputStream = new ObjectInputStream(arrayInputStream);
                    NotificationUIModel notificationUIModel = (NotificationUIModel) objectInputStream.readObject();
                    result.add(notificationUIModel);
                } catch (Exception e) {
                    // 跳过读不出的一行，其余照常读取
                    e.printStackTrace();
                }
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty result is replaced by three generated samples, whether it comes from an empty
        // table, unreadable rows or a failed query.
        if (result.size() == 0) {
            result.addAll(NotificationSamples.createSamples());
        }

        // Compares o2 to o1 so larger times come first; for example, times 1000 and 2000 sort as
        // 2000, 1000.
        Collections.sort(result, new Comparator<NotificationUIModel>() {
            @Override
            public int compare(NotificationUIModel o1, NotificationUIModel o2) {
                Long time = o1.getTime();
                Long otherTime = o2.getTime();
                return otherTime.compareTo(time);
            }
        });

        return result;
    }
}
