// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// an untyped view of a stored object, as handed to migrations.
package io.realm;

public class DynamicRealmObject extends RealmObject {
    final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public void set(String fieldName, Object value) {
        // a field the model class does not declare (added to the schema only) cannot be held by the stored object
        if (RealmStore.fields(row.getClass()).containsKey(fieldName)) {
            RealmStore.set(row, fieldName, value);
        }
    }

    public <E> E get(String fieldName) {
        @SuppressWarnings("unchecked")
        E value = (E) RealmStore.get(row, fieldName);
        return value;
    }

    @Override
    public void deleteFromRealm() {
        ((RealmObject) row).deleteFromRealm();
    }

    @Override
    public boolean isValid() {
        return ((RealmObject) row).isValid();
    }
}
