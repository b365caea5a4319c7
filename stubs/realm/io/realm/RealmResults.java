// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the result of a query: a read-only list of the stored objects found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final BaseRealm realm;
    /**
     * This list is fixed when the query runs and does not follow later writes, whereas Realm's
     * results are live and update as the Realm changes.
     */
    private final List<E> rows;

    RealmResults(BaseRealm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(rows.size() - 1);
    }

    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        realm.checkIfValid();
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) RealmStore.get(unwrap(a), fieldName);
                Comparable y = (Comparable) RealmStore.get(unwrap(b), fieldName);
                int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<>(realm, sorted);
    }

    private static Object unwrap(Object object) {
        return object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).row : object;
    }

    public boolean deleteFirstFromRealm() {
        realm.store.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        realm.store.delete(unwrap(rows.remove(0)));
        return true;
    }

    public boolean deleteLastFromRealm() {
        realm.store.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        realm.store.delete(unwrap(rows.remove(rows.size() - 1)));
        return true;
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.store.checkInTransaction();
        boolean deleted = false;
        for (E row : rows) {
            if (((RealmObject) unwrap(row)).isValid()) {
                realm.store.delete(unwrap(row));
                deleted = true;
            }
        }
        rows.clear();
        return deleted;
    }
}
