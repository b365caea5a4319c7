/*
 * Maps the CardItem model onto the table "class_CardItem", which has an integer primary key column
 * id and two string columns, pan and cardType. Static helpers build the schema, check an existing
 * table against it, and move data between plain CardItem objects and table rows through copy,
 * update, insert and insertList, or back out through createDetachedCopy. A proxy instance gets its
 * column indices and row binding from the thread's BaseRealm.objectContext in
 * realm$injectObjectContext, and its accessors then read and write columns through proxyState by
 * those indices. Callers pass in cache maps so that each source object maps to a single copied or
 * inserted result within one call.
 */
package io.realm;

import com.welroto.model.entity.CardItem;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Overrides the CardItem accessors so that field reads and writes go to the bound table row
 * instead of Java fields, once realm$injectObjectContext has run.
 */
public class CardItemRealmProxy extends CardItem
        implements RealmObjectProxy, CardItemRealmProxyInterface {

    /**
     * Holds the column index of each of the three fields, resolved by field name against a table
     * at construction, and registers the same name-to-index pairs through setIndicesMap.
     */
    static final class CardItemColumnInfo extends ColumnInfo
            implements Cloneable {

        public long idIndex;
        public long panIndex;
        public long cardTypeIndex;

        CardItemColumnInfo(String path, Table table) {
            // The capacity of 3 matches the three fields, which are added in the order id, pan,
            // cardType.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = addColumnDetails(path, table, "CardItem", "id");
            indicesMap.put("id", this.idIndex);
            this.panIndex = addColumnDetails(path, table, "CardItem", "pan");
            indicesMap.put("pan", this.panIndex);
            this.cardTypeIndex = addColumnDetails(path, table, "CardItem", "cardType");
            indicesMap.put("cardType", this.cardTypeIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast assumes the other info was built for this same class, so any other
            // ColumnInfo subclass fails with ClassCastException. The indices are overwritten in
            // place, so code holding this instance sees the new values.
            final CardItemColumnInfo src = (CardItemColumnInfo) other;
            this.idIndex = src.idIndex;
            this.panIndex = src.panIndex;
            this.cardTypeIndex = src.cardTypeIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final CardItemColumnInfo clone() {
            // Narrows the return type so callers get a CardItemColumnInfo without a cast.
            return (CardItemColumnInfo) super.clone();
        }

    }
    /**
     * Set in realm$injectObjectContext from the thread's object context, and read by every
     * accessor to find its column.
     */
    private CardItemColumnInfo columnInfo;
    private ProxyState<CardItem> proxyState;
    /**
     * Unmodifiable list in the same order as the columns registered in CardItemColumnInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("pan");
        fieldNames.add("cardType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CardItemRealmProxy() {
        proxyState.f();
    }

    /**
     * Runs its body only once, because later calls return at the null check. It must be called
     * while BaseRealm.objectContext holds the row, realm and settings for this object, as
     * copyOrUpdate arranges around the constructor call.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CardItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CardItem>(this);
        proxyState.a(context.getRow());
        proxyState.a(context.getRealm());
        proxyState.a(context.getAcceptDefaultValue());
        proxyState.a(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.a().e();
        // Like every accessor here, it first calls proxyState.a().e(), then reads the column at
        // idIndex and casts the result to int.
        return (int) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // When proxyState.e() is true the value is ignored. Otherwise the call always throws, so a
        // bound object never accepts a new id; the id must be supplied when the row is created, as
        // copy does.
        if (proxyState.e()) {
            // Primary Key
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$pan() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.panIndex);
    }

    @Override
    public void realmSet$pan(String value) {
        // Two write paths. When proxyState.e() is true, the write is skipped unless proxyState.c()
        // also holds, and it then goes through the row's b() table, addressed by the row's c()
        // value with a trailing true. Otherwise, after a().e(), a null goes through c(panIndex)
        // and any other value through a(panIndex, value).
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.panIndex, proxyState.b().c(), true);
            } else {
                //noinspection ConstantConditions
                proxyState.b().b().a(columnInfo.panIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.panIndex);
            } else {
                //noinspection ConstantConditions
                proxyState.b().a(columnInfo.panIndex, value);
            }
        }
    }

    @Override
    public String realmGet$cardType() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.cardTypeIndex);
    }

    @Override
    public void realmSet$cardType(String value) {
        // Same two-path scheme as realmSet$pan, applied to cardTypeIndex.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.cardTypeIndex, proxyState.b().c(), true);
            } else {
                //noinspection ConstantConditions
                proxyState.b().b().a(columnInfo.cardTypeIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.cardTypeIndex);
            } else {
                //noinspection ConstantConditions
                proxyState.b().a(columnInfo.cardTypeIndex, value);
            }
        }
    }

    /**
     * Checks with d whether the schema already has "CardItem" and returns the existing entry
     * through a if it does. Otherwise it adds id as INTEGER with all three flags true and both
     * string fields with all flags false.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("CardItem")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("CardItem");
            realmObjectSchema.b("id", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.b("pan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("cardType", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("CardItem");
    }

    /**
     * Checks run in a fixed order: table present, column count, primary key, then presence, type
     * and the b(index) test for each field. Any failure throws before later checks run. Count
     * example: four columns with allowExtraColumns true only logs and continues; with false it
     * throws; two columns throw either way.
     */
    public static CardItemColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_CardItem")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'CardItem' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_CardItem");
        final long columnCount = table.d();
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, extra columns included, so the later presence and
        // type checks work by name and not by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Indices are looked up by field name, so an extra column does not shift the indices of
        // id, pan or cardType.
        final CardItemColumnInfo columnInfo = new CardItemColumnInfo(sharedRealm.h(), table);

        if (!table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // The table's primary key column must be the very column the name lookup found for id,
        // otherwise the key has moved to another field.
        if (table.f() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.f()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // When b(idIndex) holds and m(idIndex) is not -1, the check throws IllegalStateException
        // instead of a migration exception.
        if (table.b(columnInfo.idIndex) && table.m(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("pan")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'pan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'pan' in existing Realm file.");
        }
        if (!table.b(columnInfo.panIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'pan' is required. Either set @Required to field 'pan' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cardType")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'cardType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cardType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'cardType' in existing Realm file.");
        }
        if (!table.b(columnInfo.cardTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'cardType' is required. Either set @Required to field 'cardType' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Steps in order: reject a proxy whose realm's c field differs from this realm's; return the
     * object unchanged when its realm's h() equals this realm's h(); return a cached result; then,
     * when update is set, look for an existing row with the same id. A found row gets a fresh
     * proxy bound to it and its fields overwritten by update; otherwise copy creates a new row.
     */
    public static CardItem copyOrUpdate(Realm realm, CardItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy)object).realmGet$proxyState().a() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy)object).realmGet$proxyState().a() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().a();
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CardItem) cachedRealmObject;
        } else {
            CardItem realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.d(CardItem.class);
                long pkColumnIndex = table.f();
                // The id read from the source is the lookup key; -1 means no row holds it, and the
                // code then falls through to copy.
                long rowIndex = table.b(pkColumnIndex, ((CardItemRealmProxyInterface) object).realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled only for the constructor call, and f() runs in
                        // finally whether or not construction succeeds, so every a(...) setup is
                        // paired with it.
                        objectContext.a(realm, table.g(rowIndex), realm.f.b(CardItem.class), false, Collections.<String> emptyList());
                        realmObject = new CardItemRealmProxy();
                        // The source is cached before update runs, so a later request for the same
                        // source in this call gets this proxy back.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            // When no matching row is found, canUpdate is false and copy still receives the
            // original update flag.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static CardItem copy(Realm realm, CardItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CardItem) cachedRealmObject;
        } else {
            // The id goes in at row creation because the id setter on a bound object refuses
            // changes afterwards.
            CardItem realmObject = realm.a(CardItem.class, ((CardItemRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so the same source met again during this copy
            // returns this object and not a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            CardItemRealmProxyInterface realmObjectSource = (CardItemRealmProxyInterface) newObject;
            CardItemRealmProxyInterface realmObjectCopy = (CardItemRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$pan(realmObjectSource.realmGet$pan());
            realmObjectCopy.realmSet$cardType(realmObjectSource.realmGet$cardType());
            return realmObject;
        }
    }

    /**
     * Writes straight to the table with native calls and returns the row index, not an object. If
     * the object is already a proxy whose realm's h() equals this realm's h(), its current row
     * index is returned and nothing is written.
     */
    public static long insert(Realm realm, CardItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().c();
        }
        Table table = realm.d(CardItem.class);
        long tableNativePtr = table.a();
        CardItemColumnInfo columnInfo = (CardItemColumnInfo) realm.f.b(CardItem.class);
        long pkColumnIndex = table.f();
        CardItemRealmProxyInterface cardItemRealmProxyInterface = (CardItemRealmProxyInterface) object;
        long rowIndex = -1L;
        Object primaryKeyValue = cardItemRealmProxyInterface.realmGet$id();
        if (primaryKeyValue != null) {
            // Reuses the row that already holds this id, so inserting an id that exists overwrites
            // that row. Example: id 7 found at row 3 means pan and cardType are rewritten in row 3
            // and 3 is returned.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, cardItemRealmProxyInterface.realmGet$id());
        }
        // Only when no row holds the id is a new row created, with the id given at creation.
        if (rowIndex == -1L) {
            rowIndex = table.a(cardItemRealmProxyInterface.realmGet$id(), false);
        }
        cache.put(object, rowIndex);

        String realmGet$pan = cardItemRealmProxyInterface.realmGet$pan();
        if (realmGet$pan != null) {
            // A null field is written as an explicit null, so a value stored earlier in a reused
            // row is cleared and not kept.
            Table.nativeSetString(tableNativePtr, columnInfo.panIndex, rowIndex, realmGet$pan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.panIndex, rowIndex, false);
        }

        String realmGet$cardType = cardItemRealmProxyInterface.realmGet$cardType();
        if (realmGet$cardType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardTypeIndex, rowIndex, realmGet$cardType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cardTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object logic as insert, but the table, native pointer, column info and key column
     * are resolved once for the whole iteration. Every element must be a CardItem, otherwise the
     * cast throws. Objects already in the cache are skipped, so duplicates in the iterator are
     * written once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(CardItem.class);
        long tableNativePtr = table.a();
        CardItemColumnInfo columnInfo = (CardItemColumnInfo) realm.f.b(CardItem.class);
        long pkColumnIndex = table.f();
        CardItem object = null;
        while (objects.hasNext()) {
            object = (CardItem) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().h().equals(realm.h())) {
                    // An object already bound under this realm's h() value only records its
                    // existing row index in the cache.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().c());
                    continue;
                }
                CardItemRealmProxyInterface cardItemRealmProxyInterface = (CardItemRealmProxyInterface) object;
                long rowIndex = -1L;
                Object primaryKeyValue = cardItemRealmProxyInterface.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, cardItemRealmProxyInterface.realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = table.a(cardItemRealmProxyInterface.realmGet$id(), false);
                }
                cache.put(object, rowIndex);

                String realmGet$pan = cardItemRealmProxyInterface.realmGet$pan();
                if (realmGet$pan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.panIndex, rowIndex, realmGet$pan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.panIndex, rowIndex, false);
                }

                String realmGet$cardType = cardItemRealmProxyInterface.realmGet$cardType();
                if (realmGet$cardType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cardTypeIndex, rowIndex, realmGet$cardType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cardTypeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null when realmObject is null or currentDepth exceeds maxDepth, for example depth 2
     * with maxDepth 1. For a cached entry, if currentDepth is at least its a value the cached b
     * object is returned untouched; otherwise that same object is reused, a is lowered to
     * currentDepth and the fields are copied again. Example: cached with a = 2 and visited at
     * depth 1 means refill and a becomes 1; visited at depth 3 means returned as is.
     */
    public static CardItem createDetachedCopy(CardItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CardItem unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (CardItem) cachedObject.b;
            } else {
                unmanagedObject = (CardItem) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new CardItem();
            // Cached before the fields are set, so a repeat visit within this traversal finds the
            // same unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        CardItemRealmProxyInterface unmanagedCopy = (CardItemRealmProxyInterface) unmanagedObject;
        CardItemRealmProxyInterface realmSource = (CardItemRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$pan(realmSource.realmGet$pan());
        unmanagedCopy.realmSet$cardType(realmSource.realmGet$cardType());
        return unmanagedObject;
    }

    /**
     * Copies only pan and cardType onto the bound object; id is left alone because it is the key
     * the row was matched on.
     */
    static CardItem update(Realm realm, CardItem realmObject, CardItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CardItemRealmProxyInterface realmObjectTarget = (CardItemRealmProxyInterface) realmObject;
        CardItemRealmProxyInterface realmObjectSource = (CardItemRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$pan(realmObjectSource.realmGet$pan());
        realmObjectTarget.realmSet$cardType(realmObjectSource.realmGet$cardType());
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that RealmObject.isValid rejects prints "Invalid object" and no fields are read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Null strings are printed as the text null. Example: id 5, pan null, cardType "debit"
        // gives CardItem = [{id:5},{pan:null},{cardType:debit}].
        StringBuilder stringBuilder = new StringBuilder("CardItem = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pan:");
        stringBuilder.append(realmGet$pan() != null ? realmGet$pan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardType:");
        stringBuilder.append(realmGet$cardType() != null ? realmGet$cardType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Uses the same three values that equals compares, so equal proxies always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        // Starts at 17 and multiplies by 31 before adding each part, with null strings adding 0.
        // The long row index is folded to an int by XOR of its high and low 32 bits, so row 0 adds
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when the values held in path, tableName and the row's c() match,
     * whatever their field contents. Objects of another class, including plain CardItem objects,
     * are never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardItemRealmProxy aCardItem = (CardItemRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aCardItem.proxyState.a().h();
        // A null on both sides counts as a match; a null on only one side does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aCardItem.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aCardItem.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Must match the table name that validateTable checks and opens.
     */
    public static String getTableName() {
        return "class_CardItem";
    }
}
