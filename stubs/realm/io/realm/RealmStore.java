// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// not a Realm class; the in-memory store behind the stand-in. One store per configuration name, process-wide;
// a table per model class holding the managed objects; a write lock and a snapshot for rolling back a transaction.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    static final class Table {
        final String name;
        Class<?> type;
        List<Object> rows = new ArrayList<>();
        String primaryKey;
        final Set<String> fields = new LinkedHashSet<>();

        Table(String name) {
            this.name = name;
        }
    }

    final String path;
    long version = -1;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    private Map<String, List<Object>> snapshotRows;
    private IdentityHashMap<Object, Object[]> snapshotValues;

    private RealmStore(String path) {
        this.path = path;
    }

    // Opens the store of a configuration; an older stored schema version is migrated (or deleted, or refused) as Realm does.
    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getPath());
                STORES.put(configuration.getRealmFileName(), store);
            }
        }
        // a migration writes, so it takes the write lock before the store's monitor, as every transaction does
        boolean migrate;
        synchronized (store) {
            migrate = store.version >= 0 && store.version != configuration.getSchemaVersion();
        }
        if (migrate) {
            store.writeLock.lock();
        }
        try {
            store.upgrade(configuration);
        } finally {
            if (migrate) {
                store.writeLock.unlock();
            }
        }
        return store;
    }

    private synchronized void upgrade(RealmConfiguration configuration) {
        long target = configuration.getSchemaVersion();
        // Only version numbers are compared, so a changed model class with an unchanged version
        // opens here without any migration. Realm checks the stored schema against the model
        // classes and throws RealmMigrationNeededException when they differ.
        if (version < 0 || version == target) {
            version = target;
        } else if (version > target) {
            throw new IllegalArgumentException(String.format("Realm on disk is newer than the one specified: v%s vs. v%s", version, target));
        } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
            tables.clear();
            version = target;
        } else if (configuration.getMigration() == null) {
            throw new RealmMigrationNeededException(path, String.format("Realm on disk need to migrate from v%s to v%s", version, target));
        } else {
            DynamicRealm dynamicRealm = new DynamicRealm(configuration, this);
            dynamicRealm.beginTransaction();
            try {
                configuration.getMigration().migrate(dynamicRealm, version, target);
                version = target;
                dynamicRealm.commitTransaction();
            } finally {
                if (dynamicRealm.isInTransaction()) {
                    dynamicRealm.cancelTransaction();
                }
            }
        }
    }

    static Map<String, Field> fields(Class<?> type) {
        Map<String, Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // A field is left out here only for being static, transient or synthetic,
                    // whereas Realm also leaves out fields annotated with @Ignore.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        Field field = fields(type).get(name);
        if (field == null) {
            throw new IllegalArgumentException(String.format("Field '%s' does not exist in '%s'.", name, type.getSimpleName()));
        }
        return field;
    }

    static Object get(Object row, String name) {
        try {
            return field(row.getClass(), name).get(row);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    static void set(Object row, String name, Object value) {
        Field field = field(row.getClass(), name);
        Class<?> type = field.getType();
        if (value instanceof Number && type != value.getClass()) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) value = n.longValue();
            else if (type == int.class || type == Integer.class) value = n.intValue();
            else if (type == short.class || type == Short.class) value = n.shortValue();
            else if (type == byte.class || type == Byte.class) value = n.byteValue();
            else if (type == double.class || type == Double.class) value = n.doubleValue();
            else if (type == float.class || type == Float.class) value = n.floatValue();
        }
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    synchronized Table table(Class<?> type) {
        Table table = table(type.getSimpleName(), true);
        if (table.type == null) {
            table.type = type;
            for (Field field : fields(type).values()) {
                table.fields.add(field.getName());
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    table.primaryKey = field.getName();
                }
            }
        }
        return table;
    }

    synchronized Table table(String name, boolean create) {
        Table table = tables.get(name);
        if (table == null && create) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized List<Object> rows(Table table) {
        return new ArrayList<>(table.rows);
    }

    synchronized Object findByPrimaryKey(Table table, Object key) {
        for (Object row : table.rows) {
            if (RealmQuery.same(get(row, table.primaryKey), key)) {
                return row;
            }
        }
        return null;
    }

    synchronized <E> E create(Class<E> type, Object primaryKeyValue, boolean withKey) {
        checkInTransaction();
        Table table = table(type);
        if (withKey != (table.primaryKey != null)) {
            throw new RealmException(withKey ? String.format("'%s' does not have a primary key defined", type.getSimpleName())
                    : String.format("'%s' has a primary key, use 'createObject(Class<E>, Object)' instead.", type.getSimpleName()));
        }
        if (withKey && findByPrimaryKey(table, primaryKeyValue) != null) {
            throw new RealmException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(type);
        if (withKey) {
            set(object, table.primaryKey, primaryKeyValue);
        }
        add(table, object);
        return object;
    }

    private void add(Table table, Object object) {
        table.rows.add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$store = this;
            ((RealmObject) object).realm$deleted = false;
        }
    }

    boolean isManagedHere(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store == this;
    }

    // Stores a copy of an unmanaged object (and of the objects it links to); with update, an object with the same primary key is overwritten.
    synchronized Object copyIn(Object object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (isManagedHere(object)) {
            if (((RealmObject) object).realm$deleted) {
                throw new IllegalArgumentException("Managed object is no longer valid.");
            }
            return object;
        }
        Object copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        checkInTransaction();
        Table table = table(object.getClass());
        Object existing = null;
        if (table.primaryKey != null) {
            existing = findByPrimaryKey(table, get(object, table.primaryKey));
            if (existing != null && !update) {
                throw new RealmException("Primary key value already exists: " + get(object, table.primaryKey));
            }
        }
        copy = existing != null ? existing : newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass()).values()) {
            try {
                field.set(copy, copyValueIn(field.get(object), update, done));
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }
        if (existing == null) {
            add(table, copy);
        }
        return copy;
    }

    // A detached deep copy of a managed object.
    static Object copyOut(Object object, Map<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass()).values()) {
            try {
                field.set(copy, copyValueOut(field.get(object), done));
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }
        return copy;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add((RealmModel) copyIn(item, update, done));
            }
            return list;
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    private static Object copyValueOut(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyOut(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add((RealmModel) copyOut(item, done));
            }
            return list;
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    synchronized void delete(Object row) {
        checkInTransaction();
        if (!(row instanceof RealmObject) || ((RealmObject) row).realm$store != this) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (((RealmObject) row).realm$deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        Table table = tables.get(row.getClass().getSimpleName());
        for (int i = 0; table != null && i < table.rows.size(); i++) {
            if (table.rows.get(i) == row) {
                // Fields and lists of other stored objects keep pointing at the deleted object
                // here, whereas Realm sets such links to null and removes the object from lists.
                table.rows.remove(i);
                break;
            }
        }
        ((RealmObject) row).realm$deleted = true;
    }

    synchronized void clear(Table table) {
        checkInTransaction();
        for (Object row : table.rows) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).realm$deleted = true;
            }
        }
        // As in delete, links from other stored objects to the cleared objects are left in place
        // here.
        table.rows = new ArrayList<>();
    }

    synchronized void beginTransaction() {
        snapshotRows = new HashMap<>();
        snapshotValues = new IdentityHashMap<>();
        for (Table table : tables.values()) {
            snapshotRows.put(table.name, new ArrayList<>(table.rows));
            for (Object row : table.rows) {
                Map<String, Field> fields = fields(row.getClass());
                Object[] values = new Object[fields.size()];
                int i = 0;
                for (Field field : fields.values()) {
                    try {
                        Object value = field.get(row);
                        values[i++] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
                    } catch (IllegalAccessException e) {
                        throw new RealmException(e.getMessage(), e);
                    }
                }
                snapshotValues.put(row, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void endTransaction(boolean rollback) {
        // A rollback restores only rows and field values, so field-list and primary-key changes
        // made during the transaction to a table that already existed (as in a migration) stay in
        // place. Realm rolls back such schema changes too.
        if (rollback) {
            for (Table table : new ArrayList<>(tables.values())) {
                for (Object row : table.rows) {
                    if (row instanceof RealmObject) {
                        ((RealmObject) row).realm$deleted = true;
                    }
                }
                List<Object> rows = snapshotRows.get(table.name);
                if (rows == null) {
                    tables.remove(table.name);
                    continue;
                }
                table.rows = rows;
                for (Object row : rows) {
                    if (row instanceof RealmObject) {
                        ((RealmObject) row).realm$deleted = false;
                    }
                    Object[] values = snapshotValues.get(row);
                    int i = 0;
                    for (Field field : fields(row.getClass()).values()) {
                        Object value = values[i++];
                        try {
                            if (value instanceof ArrayList && field.get(row) instanceof RealmList) {
                                RealmList<RealmModel> list = (RealmList<RealmModel>) field.get(row);
                                list.clear();
                                list.addAll((List<RealmModel>) value);
                            } else {
                                field.set(row, value);
                            }
                        } catch (IllegalAccessException e) {
                            throw new RealmException(e.getMessage(), e);
                        }
                    }
                }
            }
        }
        snapshotRows = null;
        snapshotValues = null;
    }
}
