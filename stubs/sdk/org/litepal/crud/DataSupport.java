// Stand-in for LitePal's DataSupport, which no registry serves: a working in-memory store with
// the calls the app's DatabaseHelper makes. Rows are snapshots of the saved models, kept per model
// class and id (ids count from 1 per class); finds return fresh copies, so a model changes only
// through save() or update(). A saved model learns its id through getBaseObjId() and, if it
// declares one, its own int or long field named "id". Contents last as long as the process.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DataSupport {

    private static final Map<Class<?>, TreeMap<Long, DataSupport>> TABLES = new HashMap<>();
    private static final Map<Class<?>, Long> LAST_IDS = new HashMap<>();

    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the model, or replaces its row when it was saved before. */
    public boolean save() {
        synchronized (TABLES) {
            TreeMap<Long, DataSupport> table = table(getClass());
            if (baseObjId <= 0 || !table.containsKey(baseObjId)) {
                Long last = LAST_IDS.get(getClass());
                baseObjId = (last == null ? 0 : last) + 1;
                LAST_IDS.put(getClass(), baseObjId);
                setIdField(this, baseObjId);
            }
            table.put(baseObjId, copy(this));
            // This stub always returns true. LitePal's save() returns false when the database
            // write fails.
            return true;
        }
    }

    public static <T extends DataSupport> void saveAll(Collection<T> models) {
        for (T model : models) {
            model.save();
        }
    }

    public static <T> T find(Class<T> modelClass, long id) {
        synchronized (TABLES) {
            return modelClass.cast(copy(table(modelClass).get(id)));
        }
    }

    public static <T> T findFirst(Class<T> modelClass) {
        synchronized (TABLES) {
            Map.Entry<Long, DataSupport> first = table(modelClass).firstEntry();
            return first == null ? null : modelClass.cast(copy(first.getValue()));
        }
    }

    public static <T> T findLast(Class<T> modelClass) {
        synchronized (TABLES) {
            Map.Entry<Long, DataSupport> last = table(modelClass).lastEntry();
            return last == null ? null : modelClass.cast(copy(last.getValue()));
        }
    }

    /** All rows of the class, by ascending id. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        synchronized (TABLES) {
            List<T> result = new ArrayList<>();
            for (DataSupport row : table(modelClass).values()) {
                result.add(modelClass.cast(copy(row)));
            }
            return result;
        }
    }

    public static int count(Class<?> modelClass) {
        synchronized (TABLES) {
            return table(modelClass).size();
        }
    }

    /** Returns the number of rows deleted, 0 or 1. */
    public static int delete(Class<?> modelClass, long id) {
        synchronized (TABLES) {
            // This stub returns at most 1 and removes only the one row. LitePal also counts, and
            // deletes, the rows of associated tables that reference the record.
            return table(modelClass).remove(id) == null ? 0 : 1;
        }
    }

    /**
     * Sets each value on the field of the same name (case ignored, as column names are) of the
     * row with that id. Returns the number of rows updated, 0 or 1. A key naming no field is an
     * IllegalArgumentException.
     */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        synchronized (TABLES) {
            DataSupport row = table(modelClass).get(id);
            if (row == null) {
                return 0;
            }
            for (String key : values.keySet()) {
                Field field = findField(modelClass, key);
                if (field == null) {
                    throw new IllegalArgumentException("no column " + key + " in " + modelClass.getName());
                }
                setField(row, field, values.get(key));
            }
            return 1;
        }
    }

    private static TreeMap<Long, DataSupport> table(Class<?> modelClass) {
        TreeMap<Long, DataSupport> table = TABLES.get(modelClass);
        if (table == null) {
            table = new TreeMap<>();
            TABLES.put(modelClass, table);
        }
        return table;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void setIdField(DataSupport model, long id) {
        Field field = findField(model.getClass(), "id");
        if (field != null && (field.getType() == int.class || field.getType() == long.class
                || field.getType() == Integer.class || field.getType() == Long.class)) {
            setField(model, field, id);
        }
    }

    /** Sets a field, converting numbers and strings to the field's type. */
    private static void setField(Object target, Field field, Object value) {
        Class<?> t = field.getType();
        Object v = value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (t == int.class || t == Integer.class) v = n.intValue();
            else if (t == long.class || t == Long.class) v = n.longValue();
            else if (t == short.class || t == Short.class) v = n.shortValue();
            else if (t == byte.class || t == Byte.class) v = n.byteValue();
            else if (t == float.class || t == Float.class) v = n.floatValue();
            else if (t == double.class || t == Double.class) v = n.doubleValue();
            else if (t == boolean.class || t == Boolean.class) v = n.intValue() != 0;
            else if (t == String.class) v = n.toString();
        } else if (value instanceof String && t != String.class) {
            String s = (String) value;
            if (t == int.class || t == Integer.class) v = Integer.valueOf(s);
            else if (t == long.class || t == Long.class) v = Long.valueOf(s);
            else if (t == float.class || t == Float.class) v = Float.valueOf(s);
            else if (t == double.class || t == Double.class) v = Double.valueOf(s);
            else if (t == boolean.class || t == Boolean.class) v = Boolean.valueOf(s);
        }
        try {
            field.setAccessible(true);
            field.set(target, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field-by-field copy, made through the model's no-argument constructor. */
    private static DataSupport copy(DataSupport source) {
        if (source == null) {
            return null;
        }
        try {
            Constructor<? extends DataSupport> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            DataSupport copy = constructor.newInstance();
            for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(source));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("a model needs a no-argument constructor: "
                    + source.getClass().getName(), e);
        }
    }
}
