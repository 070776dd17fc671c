// Stand-in for LitePal's LitePalSupport, which no registry here serves: save() of a row class
// that declares a long id field, over the database that org.litepal.LitePal opens.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts the row and gives it its id; a row that already has an id is updated instead.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = LitePal.getDatabase(modelClass);
        try {
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columns(modelClass)) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(field.getName(), (Double) value);
                }
            }
            Field idField = modelClass.getDeclaredField("id");
            idField.setAccessible(true);
            long id = idField.getLong(this);
            String table = LitePal.tableName(modelClass);
            if (id > 0) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
                return true;
            }
            id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            idField.setLong(this, id);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
