package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 代替 LitePal 的模型基类：每个子类一张表，简单类型的字段为列，行号留在本对象里
public class DataSupport {

    private static final Set<Class<?>> tables = new HashSet<>();
    private static SQLiteDatabase tablesDb;
    private transient long baseObjId;

    public boolean save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String t = tableName(getClass());
        if (baseObjId > 0 && db.update(t, values, "_id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
        // The row id is kept only in baseObjId, under the _id column; LitePal also copies it into
        // a model field named id, which the stub saves as an ordinary column instead.
        baseObjId = db.insert(t, null, values);
        return baseObjId > 0;
    }

    public static <T> T findLast(Class<T> modelClass) {
        SQLiteDatabase db = table(modelClass);
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + tableName(modelClass) + "\" ORDER BY _id DESC LIMIT 1", null)) {
            if (!c.moveToFirst()) return null;
            Constructor<T> con = modelClass.getDeclaredConstructor();
            con.setAccessible(true);
            T obj = con.newInstance();
            ((DataSupport) obj).baseObjId = c.getLong(c.getColumnIndex("_id"));
            for (Field f : fields(modelClass)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> type = f.getType();
                if (type == String.class) f.set(obj, c.getString(i));
                else if (type == int.class || type == Integer.class) f.set(obj, c.getInt(i));
                else if (type == long.class || type == Long.class) f.set(obj, c.getLong(i));
                else if (type == short.class || type == Short.class) f.set(obj, c.getShort(i));
                else if (type == boolean.class || type == Boolean.class) f.set(obj, c.getInt(i) != 0);
                else if (type == float.class || type == Float.class) f.set(obj, c.getFloat(i));
                else f.set(obj, c.getDouble(i));
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(tableName(modelClass), null, null);
    }

    private static String tableName(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    // 子类的非 static、非 transient 的简单类型字段
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Fields of any other type are silently left out of the table; LitePal also stores
     * java.util.Date and char fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    // 建表，或为新增的字段补列
    private static synchronized SQLiteDatabase table(Class<?> c) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesDb) {
            tables.clear();
            tablesDb = db;
        }
        if (tables.contains(c)) return db;
        String t = tableName(c);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + t + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> cols = new HashSet<>();
        try (Cursor cur = db.rawQuery("PRAGMA table_info(\"" + t + "\")", null)) {
            while (cur.moveToNext()) cols.add(cur.getString(cur.getColumnIndex("name")));
        }
        for (Field f : fields(c)) {
            if (!cols.contains(f.getName())) db.execSQL("ALTER TABLE \"" + t + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
        }
        tables.add(c);
        return db;
    }
}
