// Stand-in for LitePal, which no registry here serves: the few calls the app makes, over one
// SQLite database file. A row class's table is made from its fields on first use.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    /**
     * Called once by the Application before any other call.
     */
    public static void initialize(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        tables.clear();
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass) {
        return getDatabase(modelClass).delete(tableName(modelClass), null, null);
    }

    public static class FluentQuery {
        private final String orderBy;

        FluentQuery(String orderBy) {
            this.orderBy = orderBy;
        }

        /**
         * Every row of the class's table, in the given order.
         */
        public <T> List<T> find(Class<T> modelClass) {
            List<T> result = new ArrayList<>();
            Cursor cursor = getDatabase(modelClass).query(tableName(modelClass), null, null, null, null, null, orderBy);
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Field idField = modelClass.getDeclaredField("id");
                idField.setAccessible(true);
                while (cursor.moveToNext()) {
                    T row = constructor.newInstance();
                    idField.setLong(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    for (Field field : columns(modelClass)) {
                        int index = cursor.getColumnIndexOrThrow(field.getName());
                        Class<?> type = field.getType();
                        if (type == String.class) {
                            field.set(row, cursor.getString(index));
                        } else if (type == int.class) {
                            field.setInt(row, cursor.getInt(index));
                        } else if (type == long.class) {
                            field.setLong(row, cursor.getLong(index));
                        } else if (type == boolean.class) {
                            field.setBoolean(row, cursor.getInt(index) != 0);
                        } else if (type == double.class) {
                            field.setDouble(row, cursor.getDouble(index));
                        }
                    }
                    result.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    /**
     * Opens the database and makes the class's table if this run has not yet done so. This and the
     * two helpers below are shared with LitePalSupport.
     */
    public static SQLiteDatabase getDatabase(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        if (!tables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Class<?> type = field.getType();
                String sqlType = type == String.class ? "TEXT" : type == double.class ? "REAL" : "INTEGER";
                sql.append(", ").append(field.getName()).append(' ').append(sqlType);
            }
            sql.append(')');
            db.execSQL(sql.toString());
            tables.add(table);
        }
        return db;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The declared non-static fields of the row class except id, which is the primary key.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("id")) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
