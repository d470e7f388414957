// Stand-in for LitePal's LitePal class (not served by any registry): a small ORM over
// android.database.sqlite. A class's table is its lower-case simple name with an
// "id INTEGER PRIMARY KEY AUTOINCREMENT" column and a column per other instance field
// (String as TEXT, integers and booleans as INTEGER, float and double as REAL); the table is
// created when first used.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    private static final List<Class<?>> INTEGER_TYPES = Arrays.asList(long.class, int.class, short.class,
            byte.class, boolean.class, Long.class, Integer.class, Short.class, Byte.class, Boolean.class);
    private static final List<Class<?>> REAL_TYPES = Arrays.asList(double.class, float.class, Double.class, Float.class);

    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    /** Opens (creating if needed) the app's database; the App calls this at start. */
    public static void initialize(Context context) {
        // The database name and version are fixed here and both callbacks do nothing, whereas
        // LitePal reads the name, version and mapped classes from litepal.xml and creates and
        // upgrades their tables.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return new Query(new String[0]).find(cls);
    }

    /** conditionAndArgs: a WHERE clause with ? placeholders, then the values for them. */
    public static Query where(String... conditionAndArgs) {
        return new Query(conditionAndArgs);
    }

    /** A query built by where(...). */
    public static class Query {
        private final String[] conditionAndArgs;
        private String orderBy;

        Query(String[] conditionAndArgs) {
            this.conditionAndArgs = conditionAndArgs;
        }

        public Query order(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public <T> List<T> find(Class<T> cls) {
            String selection = conditionAndArgs.length > 0 ? conditionAndArgs[0] : null;
            String[] args = conditionAndArgs.length > 1
                    ? Arrays.copyOfRange(conditionAndArgs, 1, conditionAndArgs.length) : null;
            List<Field> fields = columns(cls);
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = database(cls).query(table(cls), null, selection, args, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    T row = cls.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        read(cursor, field, row);
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + cls.getName(), e);
            }
            return rows;
        }
    }

    /** Inserts the row (LitePalSupport.save() calls this); returns the new id, or -1. */
    public static long insert(LitePalSupport row) {
        Class<?> cls = row.getClass();
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Field> values = new ArrayList<>();
        Field idField = null;
        for (Field field : columns(cls)) {
            if (field.getName().equals("id")) {
                idField = field;
                continue;
            }
            names.append(values.isEmpty() ? "" : ",").append('"').append(field.getName()).append('"');
            marks.append(values.isEmpty() ? "?" : ",?");
            values.add(field);
        }
        String sql = "INSERT INTO " + table(cls) + " (" + names + ") VALUES (" + marks + ")";
        try (SQLiteStatement statement = database(cls).compileStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i).get(row));
            }
            long id = statement.executeInsert();
            if (id != -1 && idField != null) {
                idField.setLong(row, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The stored fields of cls and its superclasses below LitePalSupport, made accessible. */
    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Only String, integer, boolean and floating-point fields get a column; LitePal also stores
     * java.util.Date and byte[] fields, which columns() here silently leaves out.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (INTEGER_TYPES.contains(type)) {
            return "INTEGER";
        }
        return REAL_TYPES.contains(type) ? "REAL" : null;
    }

    private static SQLiteDatabase database(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(cls)) {
            // IF NOT EXISTS keeps an existing table as it is, so a field added later never gets a
            // column, while LitePal adds and drops columns when the version in litepal.xml goes
            // up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(cls)) {
                if (!field.getName().equals("id")) {
                    sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static void read(Cursor cursor, Field field, Object row) throws IllegalAccessException {
        int i = cursor.getColumnIndex(field.getName());
        Class<?> type = field.getType();
        if (i < 0 || cursor.isNull(i)) {
            if (!type.isPrimitive()) {
                field.set(row, null);
            }
        } else if (type == String.class) {
            field.set(row, cursor.getString(i));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(i));
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(i));
        } else if (type == short.class || type == Short.class) {
            field.set(row, cursor.getShort(i));
        } else if (type == byte.class || type == Byte.class) {
            field.set(row, (byte) cursor.getInt(i));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(row, cursor.getInt(i) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(i));
        } else {
            field.set(row, cursor.getFloat(i));
        }
    }
}
