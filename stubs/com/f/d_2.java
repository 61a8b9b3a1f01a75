/*
 * Stores model objects in per-class tables by reflection, turning each field into a column and
 * back, with the id in an autoincrement ID column.
 */
package com.f;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Sugar ORM SugarRecord (obfuscated name) over android.database.sqlite. */
// A model class maps to a table named after the class, each non-static, non-transient field to a
// column, both camelCase turned into UPPER_SNAKE case (accountId -> ACCOUNT_ID); the id is the ID
// column.
public class d_2 {
    static final Set<Class<?>> createdTables = ConcurrentHashMap.newKeySet();

    private Long id;

    public Long getId() {
        return id;
    }

    /** Inserts the record (assigning its id) or replaces the row with its id; returns the id. */
    public long save() {
        SQLiteDatabase db = db(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String col = sqlName(f.getName());
                if (v == null) {
                    values.putNull(col);
                } else if (v instanceof Enum<?> e) {
                    values.put(col, e.name());
                } else if (v instanceof String s) {
                    values.put(col, s);
                } else {
                    values.put(col, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id != null) {
            values.put("ID", id);
        }
        long rowId = db.insertWithOnConflict(sqlName(getClass().getSimpleName()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId == -1) {
            throw new IllegalStateException("Could not save " + this);
        }
        id = rowId;
        return rowId;
    }

    /** Deletes the row with this record's id. */
    public boolean delete() {
        if (id == null) {
            return false;
        }
        return db(getClass()).delete(sqlName(getClass().getSimpleName()), "ID = ?",
                new String[]{String.valueOf(id)}) == 1;
    }

    public static <T extends d_2> List<T> find(Class<T> type, String where, String... whereArgs) {
        return find(type, where, whereArgs, null, null, null);
    }

    public static <T extends d_2> List<T> find(Class<T> type, String where, String[] whereArgs,
                                              String groupBy, String orderBy, String limit) {
        Cursor cursor = db(type).query(sqlName(type.getSimpleName()), null, where, whereArgs, groupBy, null,
                orderBy, limit);
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                result.add(read(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static <T extends d_2> List<T> listAll(Class<T> type) {
        return find(type, null, null, null, null, null);
    }

    public static <T extends d_2> int deleteAll(Class<T> type) {
        return deleteAll(type, null);
    }

    public static <T extends d_2> int deleteAll(Class<T> type, String where, String... whereArgs) {
        return db(type).delete(sqlName(type.getSimpleName()), where, whereArgs);
    }

    /** Saves every record in one transaction. */
    public static <T extends d_2> void saveInTx(Collection<T> records) {
        if (records.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db(records.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T record : records) {
                record.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static <T extends d_2> T read(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T record = ctor.newInstance();
            ((d_2) record).id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            for (Field f : columns(type)) {
                int i = cursor.getColumnIndexOrThrow(sqlName(f.getName()));
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(record, null);
                    }
                } else if (t == String.class) {
                    f.set(record, cursor.getString(i));
                } else if (t.isEnum()) {
                    f.set(record, enumValue(t, cursor.getString(i)));
                } else if (t == int.class || t == Integer.class) {
                    f.set(record, cursor.getInt(i));
                } else {
                    f.set(record, cursor.getLong(i));
                }
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read a " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** The persisted fields of a model class: its own and its superclasses' up to this one. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != d_2.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Only String, enum, int and long fields get a column; any other field type throws here, on
     * first use of the class, where Sugar ORM maps more types such as boolean, double and Date.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("Unsupported field type for a column: " + t.getName());
    }

    /** The open database, with the table of the given model class created if it is missing. */
    private static SQLiteDatabase db(Class<?> type) {
        // Tables are made on the first query or save of each class, not for all models at init as
        // Sugar ORM does; an existing table keeps its columns, since CREATE TABLE IF NOT EXISTS
        // then does nothing.
        SQLiteDatabase db = b_2.database();
        if (!createdTables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(sqlName(type.getSimpleName()))
                    .append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                sql.append(", ").append(sqlName(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            createdTables.add(type);
        }
        return db;
    }

    /** camelCase to UPPER_SNAKE: an underscore goes before a capital that follows a lower-case letter or digit. */
    static String sqlName(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i > 0 && Character.isUpperCase(c)) {
                char prev = name.charAt(i - 1);
                if (Character.isLowerCase(prev) || Character.isDigit(prev)) {
                    sb.append('_');
                }
            }
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }
}
