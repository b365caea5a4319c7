// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// a query over one class of the in-memory store. Conditions are ANDed; or() starts an alternative, as in Realm core
// (a.or().b.c means a OR (b AND c)); beginGroup()/endGroup() bracket conditions as one.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Runs a query as an in-memory scan: count, findAll and findFirst each test every stored row of
 * the table against the root group, whose nested groups hold the conditions, while Realm core
 * evaluates queries in its native engine.
 */
public class RealmQuery<E> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final BaseRealm realm;
    private final RealmStore.Table table;
    private final boolean dynamic;
    private final List<Group> groups = new ArrayList<>();

    // conditions ANDed within an alternative, alternatives ORed
    private static class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        List<Condition> last() {
            return alternatives.get(alternatives.size() - 1);
        }

        @Override
        public boolean matches(Object row) {
            for (List<Condition> conditions : alternatives) {
                boolean all = true;
                for (Condition condition : conditions) {
                    all = all && condition.matches(row);
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    RealmQuery(BaseRealm realm, RealmStore.Table table, boolean dynamic) {
        this.realm = realm;
        this.table = table;
        this.dynamic = dynamic;
        groups.add(new Group());
    }

    private Group group() {
        return groups.get(groups.size() - 1);
    }

    private RealmQuery<E> add(final String fieldName, final Condition condition) {
        realm.checkIfValid();
        if (table.type != null) {
            RealmStore.field(table.type, fieldName);
        } else if (!table.fields.contains(fieldName)) {
            throw new IllegalArgumentException(String.format("Field '%s' does not exist.", fieldName));
        }
        group().last().add(condition);
        return this;
    }

    private RealmQuery<E> compare(final String fieldName, final Object value, final boolean equal) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object row) {
                return same(RealmStore.get(row, fieldName), value) == equal;
            }
        });
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return compare(fieldName, null, true);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return compare(fieldName, null, false);
    }

    // '*' matches any run of characters, '?' one character
    public RealmQuery<E> like(final String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        final Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object row) {
                Object v = RealmStore.get(row, fieldName);
                return v instanceof String && pattern.matcher((String) v).matches();
            }
        });
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        if (group().last().isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        group().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        groups.add(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("Subgroup not opened");
        }
        Group closed = groups.remove(groups.size() - 1);
        group().last().add(closed);
        return this;
    }

    private List<Object> matching() {
        realm.checkIfValid();
        List<Object> found = new ArrayList<>();
        for (Object row : realm.store.rows(table)) {
            if (groups.get(0).matches(row)) {
                found.add(row);
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private E wrap(Object row) {
        return (E) (dynamic ? new DynamicRealmObject(row) : row);
    }

    public long count() {
        return matching().size();
    }

    /**
     * The matching rows are gathered once, when this is called, so objects written or changed
     * afterwards do not show up in these results, unlike Realm's live, auto-updating RealmResults.
     */
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (Object row : matching()) {
            rows.add(wrap(row));
        }
        return new RealmResults<>(realm, rows);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public E findFirst() {
        List<Object> rows = matching();
        return rows.isEmpty() ? null : wrap(rows.get(0));
    }
}
