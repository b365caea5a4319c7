// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the fields and primary key of one class, changed by migrations; transform visits every stored object.
package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RealmObjectSchema {
    private static final List<Class<?>> SUPPORTED = Arrays.<Class<?>>asList(String.class, short.class, Short.class, int.class,
            Integer.class, long.class, Long.class, float.class, Float.class, double.class, Double.class, boolean.class,
            Boolean.class, byte.class, Byte.class, byte[].class, Date.class);

    private final RealmStore store;
    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore store, RealmStore.Table table) {
        this.store = store;
        this.table = table;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public String getClassName() {
        return table.name;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        store.checkInTransaction();
        if (!SUPPORTED.contains(fieldType)) {
            throw new IllegalArgumentException(String.format("Realm doesn't support this field type: %s(%s)", fieldName, fieldType));
        }
        if (table.fields.contains(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        }
        table.fields.add(fieldName);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        store.checkInTransaction();
        checkFieldExists(fieldName);
        if (table.primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        // Any field type is accepted as the key here, whereas Realm allows only String and integer
        // fields as primary keys and also indexes the field.
        table.primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        store.checkInTransaction();
        checkFieldExists(fieldName);
        // Only the name leaves the table's field list: the stored objects keep their Java field
        // and its value, whereas Realm deletes the column and its data.
        table.fields.remove(fieldName);
        if (fieldName.equals(table.primaryKey)) {
            table.primaryKey = null;
        }
        return this;
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(table.fields);
    }

    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (Object row : store.rows(table)) {
                function.apply(new DynamicRealmObject(row));
            }
        }
        return this;
    }

    private void checkFieldExists(String fieldName) {
        if (!table.fields.contains(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        }
    }
}
