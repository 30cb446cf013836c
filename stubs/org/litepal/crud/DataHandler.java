// Stand-in for the LitePal library (not served by any registry): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataHandler {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    private DataHandler() {
    }

    public static synchronized void init(Context ctx) {
        if (database != null) {
            database.close();
            database = null;
        }
        tables.clear();
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                int m = f.getModifiers();
                // Only String, Long/long and Integer/int fields become columns. LitePal also maps
                // boolean, float, double, Date and other types.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && (t == String.class || t == Long.class
                        || t == long.class || t == Integer.class || t == int.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    public static String quote(String name) {
        return "\"" + name + "\"";
    }

    public static synchronized SQLiteDatabase databaseFor(Class<?> modelClass) {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // The database name is fixed here. LitePal takes the name and version from
            // litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        // Each table is created on first use from the class's fields, and an existing table never
        // gains columns. LitePal builds and upgrades its tables from the litepal.xml mapping and
        // version.
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(modelClass.getSimpleName())).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(quote(f.getName())).append(f.getType() == String.class ? " TEXT" : " INTEGER");
                }
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    public static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns(model.getClass())) {
            Object v = f.get(model);
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof String) {
                values.put(f.getName(), (String) v);
            } else {
                values.put(f.getName(), ((Number) v).longValue());
            }
        }
        return values;
    }

    public static <T> T read(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        T model = ctor.newInstance();
        for (Field f : columns(modelClass)) {
            int i = cursor.getColumnIndex(f.getName());
            Class<?> t = f.getType();
            if (i < 0 || (cursor.isNull(i) && !t.isPrimitive())) {
                continue;
            }
            if (t == String.class) {
                f.set(model, cursor.getString(i));
            } else if (t == Long.class || t == long.class) {
                f.set(model, cursor.getLong(i));
            } else {
                f.set(model, cursor.getInt(i));
            }
        }
        return model;
    }
}
