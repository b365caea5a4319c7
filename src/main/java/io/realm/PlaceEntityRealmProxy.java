/*
 * Binds the PlaceEntity model to a Realm table of ten columns. A nested column-info class finds
 * each field's column index, and the proxy's realmGet$ and realmSet$ methods read and write the
 * bound row through those indices. Static helpers describe the table schema, check an existing
 * table against it, and move data between plain PlaceEntity objects and rows: copyOrUpdate picks
 * update or copy by looking up the placeId primary key, insert and insertAll write through native
 * table calls, and createDetachedCopy builds plain objects up to a depth limit. Each instance's
 * columnInfo and proxyState are filled once by a() from the context returned by BaseRealm.g.get(),
 * and the accessors use both, so a() must have run first. equals and hashCode compare the realm's
 * h() value, the table's k() name and the row index, not field contents.
 */
package io.realm;

import com.welroto.model.entity.PlaceEntity;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlaceEntityRealmProxy extends PlaceEntity
        implements RealmObjectProxy, PlaceEntityRealmProxyInterface {

    /**
     * Holds one column index per persisted field. Every accessor and native write in the proxy
     * reads its column from here, so these values must match the table they were resolved against.
     */
    static final class PlaceEntityColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * The ten index fields below are filled by the constructor and overwritten together by
         * a(ColumnInfo); nothing else in this class assigns them.
         */
        public long isExactIndex;
        public long searchTypeIndex;
        public long typeObjectIndex;
        public long placeIdIndex;
        public long placeNameIndex;
        public long placeSubNameIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        public long additionToFavouriteTimeIndex;
        public long additionToRecentTimeIndex;

        /**
         * Looks up each field's column by name in the given table for class "PlaceEntity" and
         * records each result twice: once in its own field for fast access by the accessors, and
         * once in a name-to-index map handed to the base class.
         */
        PlaceEntityColumnInfo(String realmPath, Table table) {
            // The capacity of 10 matches the ten fields put into the map below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.isExactIndex = a(realmPath, table, "PlaceEntity", "isExact");
            indicesMap.put("isExact", this.isExactIndex);
            this.searchTypeIndex = a(realmPath, table, "PlaceEntity", "searchType");
            indicesMap.put("searchType", this.searchTypeIndex);
            this.typeObjectIndex = a(realmPath, table, "PlaceEntity", "typeObject");
            indicesMap.put("typeObject", this.typeObjectIndex);
            this.placeIdIndex = a(realmPath, table, "PlaceEntity", "placeId");
            indicesMap.put("placeId", this.placeIdIndex);
            this.placeNameIndex = a(realmPath, table, "PlaceEntity", "placeName");
            indicesMap.put("placeName", this.placeNameIndex);
            this.placeSubNameIndex = a(realmPath, table, "PlaceEntity", "placeSubName");
            indicesMap.put("placeSubName", this.placeSubNameIndex);
            this.latitudeIndex = a(realmPath, table, "PlaceEntity", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.longitudeIndex = a(realmPath, table, "PlaceEntity", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.additionToFavouriteTimeIndex = a(realmPath, table, "PlaceEntity", "additionToFavouriteTime");
            indicesMap.put("additionToFavouriteTime", this.additionToFavouriteTimeIndex);
            this.additionToRecentTimeIndex = a(realmPath, table, "PlaceEntity", "additionToRecentTime");
            indicesMap.put("additionToRecentTime", this.additionToRecentTimeIndex);

            // The map goes to the inherited a(Map) only after all ten lookups have finished, so it
            // receives the complete set.
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final PlaceEntityColumnInfo srcCasted = (PlaceEntityColumnInfo) src;
            this.isExactIndex = srcCasted.isExactIndex;
            this.searchTypeIndex = srcCasted.searchTypeIndex;
            this.typeObjectIndex = srcCasted.typeObjectIndex;
            this.placeIdIndex = srcCasted.placeIdIndex;
            this.placeNameIndex = srcCasted.placeNameIndex;
            this.placeSubNameIndex = srcCasted.placeSubNameIndex;
            this.latitudeIndex = srcCasted.latitudeIndex;
            this.longitudeIndex = srcCasted.longitudeIndex;
            this.additionToFavouriteTimeIndex = srcCasted.additionToFavouriteTimeIndex;
            this.additionToRecentTimeIndex = srcCasted.additionToRecentTimeIndex;

            // Also takes the source's name-to-index map, so the per-field indices and the
            // base-class map stay in step after the copy.
            a(srcCasted.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Calls the superclass b() directly and casts the result; calling this.b() here would
         * recurse back into copy() without end.
         */
        public final PlaceEntityColumnInfo copy() {
            return (PlaceEntityColumnInfo) super.b();
        }

    }

    /**
     * Column indices for this proxy's table, taken from the object context in a(); null until a()
     * has run.
     */
    private PlaceEntityColumnInfo columnInfo;
    /**
     * Points to the realm and row this proxy is bound to. Every getter and setter goes through it,
     * and c() exposes it to the static helpers and to equals.
     */
    private ProxyState<PlaceEntity> proxyState;
    /**
     * Field names in the same order as the column-info fields and the schema definitions; wrapped
     * as unmodifiable so the shared static list cannot be changed.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("isExact");
        fieldNames.add("searchType");
        fieldNames.add("typeObject");
        fieldNames.add("placeId");
        fieldNames.add("placeName");
        fieldNames.add("placeSubName");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("additionToFavouriteTime");
        fieldNames.add("additionToRecentTime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Calls f() on proxyState, so proxyState must already be set when this constructor body runs.
     */
    PlaceEntityRealmProxy() {
        proxyState.f();
    }

    @Override
    public void a() {
        // A non-null proxyState means this proxy is already initialised.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // The context's column info is cast to this type, so the context must have been set up
        // with the PlaceEntity entry, as copyOrUpdate does with realm.f.b(PlaceEntity.class).
        columnInfo = (PlaceEntityColumnInfo) context.c();
        // The four a(...) calls copy the remaining context values into the new ProxyState, in the
        // same order the context exposes them.
        proxyState = new ProxyState<PlaceEntity>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public boolean realmGet$isExact() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isExactIndex);
    }

    @Override
    public void realmSet$isExact(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // Writes through the table (row.b()) at this row's index (row.c()) rather than through
            // the row object.
            row.b().a(columnInfo.isExactIndex, row.c(), value, true);
        } else {
            // The realm's e() runs before the write, just as the getters call it before a read.
            proxyState.a().e();
            proxyState.b().a(columnInfo.isExactIndex, value);
        }
    }

    @Override
    public String realmGet$searchType() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.searchTypeIndex);
    }

    @Override
    public void realmSet$searchType(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // Null goes through the three-argument table call because it has no value to pass.
            if (value == null) {
                row.b().a(columnInfo.searchTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.searchTypeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            // Null uses the row's c(index) and never reaches a(index, value).
            if (value == null) {
                proxyState.b().c(columnInfo.searchTypeIndex);
            } else {
                proxyState.b().a(columnInfo.searchTypeIndex, value);
            }
        }
    }

    @Override
    public String realmGet$typeObject() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.typeObjectIndex);
    }

    @Override
    public void realmSet$typeObject(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.typeObjectIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.typeObjectIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.typeObjectIndex);
            } else {
                proxyState.b().a(columnInfo.typeObjectIndex, value);
            }
        }
    }

    @Override
    public String realmGet$placeId() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.placeIdIndex);
    }

    @Override
    public void realmSet$placeId(String value) {
        if (proxyState.e()) {
            return;
        } else {
            proxyState.a().e();
            // To change a primary key, a new object must be created with the new placeId; update()
            // and copy() leave this field out for that reason.
            throw new RealmException("Primary key field 'placeId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$placeName() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.placeNameIndex);
    }

    @Override
    public void realmSet$placeName(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.placeNameIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.placeNameIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.placeNameIndex);
            } else {
                proxyState.b().a(columnInfo.placeNameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$placeSubName() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.placeSubNameIndex);
    }

    @Override
    public void realmSet$placeSubName(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.placeSubNameIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.placeSubNameIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.placeSubNameIndex);
            } else {
                proxyState.b().a(columnInfo.placeSubNameIndex, value);
            }
        }
    }

    @Override
    public double realmGet$latitude() {
        proxyState.a().e();
        return proxyState.b().i(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.latitudeIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.latitudeIndex, value);
        }
    }

    @Override
    public double realmGet$longitude() {
        proxyState.a().e();
        return proxyState.b().i(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.longitudeIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.longitudeIndex, value);
        }
    }

    @Override
    public Date realmGet$additionToFavouriteTime() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.additionToFavouriteTimeIndex)) {
            return null;
        }
        return proxyState.b().j(columnInfo.additionToFavouriteTimeIndex);
    }

    @Override
    public void realmSet$additionToFavouriteTime(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.additionToFavouriteTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.additionToFavouriteTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.additionToFavouriteTimeIndex);
            } else {
                proxyState.b().a(columnInfo.additionToFavouriteTimeIndex, value);
            }
        }
    }

    @Override
    public Date realmGet$additionToRecentTime() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.additionToRecentTimeIndex)) {
            return null;
        }
        return proxyState.b().j(columnInfo.additionToRecentTimeIndex);
    }

    @Override
    public void realmSet$additionToRecentTime(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.additionToRecentTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.additionToRecentTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.additionToRecentTimeIndex);
            } else {
                proxyState.b().a(columnInfo.additionToRecentTimeIndex, value);
            }
        }
    }

    /**
     * Returns the schema entry named "PlaceEntity". If d("PlaceEntity") reports it as already
     * present, the existing entry comes back from a("PlaceEntity"); otherwise a new entry is
     * created and given all ten fields.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("PlaceEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("PlaceEntity");
            // Each field gets its name, its type and three flags. The last flag is true only for
            // the three primitive fields (isExact, latitude, longitude), which validateTable
            // requires to be non-nullable.
            realmObjectSchema.b("isExact", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("searchType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("typeObject", RealmFieldType.STRING, false, false, false);
            // The two middle flags are true only for placeId, the field that validateTable
            // requires to be the primary key and to have a search index.
            realmObjectSchema.b("placeId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("placeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("placeSubName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("latitude", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.b("longitude", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.b("additionToFavouriteTime", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("additionToRecentTime", RealmFieldType.DATE, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("PlaceEntity");
    }

    /**
     * Checks the stored "class_PlaceEntity" table against this class and returns its column
     * indices. Any mismatch throws RealmMigrationNeededException. The checks run in this order:
     * column count, primary key, then for each field its presence, type and nullability.
     */
    public static PlaceEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean permissive) {
        if (!sharedRealm.a("class_PlaceEntity")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "The 'PlaceEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_PlaceEntity");
        final long columnCount = table.d();
        // Fewer than 10 columns always fails. More than 10 only logs when permissive is true: for
        // example, 12 columns with permissive false throws, while 12 with permissive true logs
        // "expected 10 but was 12" and continues.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (permissive) {
                RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Builds a map from column name (c(i)) to column type (d(i)) for every column, so each
        // field below can be looked up by name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column indices are resolved before the primary-key check because that check compares
        // against columnInfo.placeIdIndex.
        final PlaceEntityColumnInfo columnInfo = new PlaceEntityColumnInfo(sharedRealm.h(), table);

        // The table must report g() as true, and its f() column must be the placeId column; both
        // are required for the primary-key lookups in copyOrUpdate and insert.
        if (!table.g()) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'placeId' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.f() != columnInfo.placeIdIndex) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.c(table.f()) + " to field placeId");
        }

        // Each field is checked in three steps: it must exist, have the expected type, and have
        // the expected nullability from b(index).
        if (!columnTypes.containsKey("isExact")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isExact' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isExact") != RealmFieldType.BOOLEAN) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isExact' in existing Realm file.");
        }
        // For primitive fields (isExact, latitude, longitude), a column for which b(index) is true
        // is rejected.
        if (table.b(columnInfo.isExactIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'isExact' does support null values in the existing Realm file. Use corresponding boxed type for field 'isExact' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("searchType")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'searchType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("searchType") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'searchType' in existing Realm file.");
        }
        // For String and Date fields the rule is reversed: a column for which b(index) is false is
        // rejected, because the accessors store and return null for them.
        if (!table.b(columnInfo.searchTypeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'searchType' is required. Either set @Required to field 'searchType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("typeObject")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'typeObject' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeObject") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'typeObject' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeObjectIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'typeObject' is required. Either set @Required to field 'typeObject' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("placeId")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'placeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placeId") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'placeId' in existing Realm file.");
        }
        // placeId passes this nullability check only when b(index) is true, which matches the null
        // primary-key branches in copyOrUpdate, insert and insertAll.
        if (!table.b(columnInfo.placeIdIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'placeId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The index check looks placeId up again by name through table.a("placeId") instead of
        // using columnInfo.placeIdIndex.
        if (!table.l(table.a("placeId"))) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'placeId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("placeName")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'placeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placeName") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'placeName' in existing Realm file.");
        }
        if (!table.b(columnInfo.placeNameIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'placeName' is required. Either set @Required to field 'placeName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("placeSubName")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'placeSubName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placeSubName") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'placeSubName' in existing Realm file.");
        }
        if (!table.b(columnInfo.placeSubNameIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'placeSubName' is required. Either set @Required to field 'placeSubName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("latitude")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'double' for field 'latitude' in existing Realm file.");
        }
        // latitude and longitude follow the same non-nullable rule as isExact.
        if (table.b(columnInfo.latitudeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("longitude")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
        }
        if (table.b(columnInfo.longitudeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("additionToFavouriteTime")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'additionToFavouriteTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("additionToFavouriteTime") != RealmFieldType.DATE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'additionToFavouriteTime' in existing Realm file.");
        }
        // Both Date fields must be nullable, matching the null handling in their getters and
        // setters.
        if (!table.b(columnInfo.additionToFavouriteTimeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'additionToFavouriteTime' is required. Either set @Required to field 'additionToFavouriteTime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("additionToRecentTime")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Missing field 'additionToRecentTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("additionToRecentTime") != RealmFieldType.DATE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'additionToRecentTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.additionToRecentTimeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.h(), "Field 'additionToRecentTime' is required. Either set @Required to field 'additionToRecentTime' or migrate using RealmObjectSchema.setNullable().");
        }

        // The returned indices are only handed back after all ten fields have passed.
        return columnInfo;
    }

    /**
     * Returns a managed PlaceEntity for the given object. Proxies from a realm with a different c
     * value are rejected. An object already managed by a realm with the same h() is returned as
     * is, and a cache hit returns the earlier result. With update true and an existing row for the
     * object's placeId, that row is updated; in every other case a new row is created by copy().
     */
    public static PlaceEntity copyOrUpdate(Realm realm, PlaceEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Unmanaged objects skip this check entirely; only proxies whose state has a non-null
            // realm are compared.
            if (realmObjectProxy.c().a() != null && realmObjectProxy.c().a().c
                    != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
            }
        }
        // The object is returned unchanged, with no copy and no cache entry, when it already
        // belongs to a realm with the same h() as this one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).c().a() != null && ((RealmObjectProxy) object).c().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // The cache is keyed by the source object, so a source object that appears twice in one
        // call graph maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlaceEntity) cachedRealmObject;
        }

        PlaceEntity realmObject = null;
        // canUpdate starts equal to update and drops to false when no row has the key, which sends
        // the call to copy() instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.d(PlaceEntity.class);
            long pkColumnIndex = table.f();
            String value = ((PlaceEntityRealmProxyInterface) object).realmGet$placeId();
            long rowIndex;
            // A null placeId is searched with m(pkColumnIndex); a non-null key uses
            // a(pkColumnIndex, value). Both return -1 when no row matches.
            if (value == null) {
                rowIndex = table.m(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The object context is filled with the found row and PlaceEntity column info
                // before the proxy is constructed, because the proxy's a() reads its state from
                // BaseRealm.g.get().
                try {
                    objectContext.a(realm, table.g(rowIndex), realm.f.b(PlaceEntity.class), false, Collections.<String> emptyList());
                    realmObject = new PlaceEntityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block runs f() on the context even if building the proxy throws,
                    // so the context is not left holding this row.
                    objectContext.f();
                }
            }
        }

        // update() receives the proxy bound to the found row; copy() receives the original update
        // flag.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row keyed by the object's placeId and copies every other field onto it
     * through the proxy setters. A cache hit returns the earlier result instead.
     */
    public static PlaceEntity copy(Realm realm, PlaceEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PlaceEntity) cachedRealmObject;
        }

        // The primary key is given when the row is created, because realmSet$placeId on a managed
        // proxy cannot set it afterwards.
        PlaceEntity realmObject = realm.a(PlaceEntity.class, ((PlaceEntityRealmProxyInterface) newObject).realmGet$placeId(), false, Collections.emptyList());
        // The new object is cached before the fields are copied, so any lookup of the same source
        // during the copy finds this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$isExact(((PlaceEntityRealmProxyInterface) newObject).realmGet$isExact());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$searchType(((PlaceEntityRealmProxyInterface) newObject).realmGet$searchType());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$typeObject(((PlaceEntityRealmProxyInterface) newObject).realmGet$typeObject());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$placeName(((PlaceEntityRealmProxyInterface) newObject).realmGet$placeName());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$placeSubName(((PlaceEntityRealmProxyInterface) newObject).realmGet$placeSubName());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$latitude(((PlaceEntityRealmProxyInterface) newObject).realmGet$latitude());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$longitude(((PlaceEntityRealmProxyInterface) newObject).realmGet$longitude());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$additionToFavouriteTime(((PlaceEntityRealmProxyInterface) newObject).realmGet$additionToFavouriteTime());

        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$additionToRecentTime(((PlaceEntityRealmProxyInterface) newObject).realmGet$additionToRecentTime());

        return realmObject;
    }

    /**
     * Writes the object straight into the table through native calls without creating a proxy, and
     * returns its row index. An object already managed by a realm with the same h() just returns
     * its current row index.
     */
    public static long insert(Realm realm, PlaceEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).c().a() != null && ((RealmObjectProxy) object).c().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).c().b().c();
        }
        Table table = realm.d(PlaceEntity.class);
        long tableNativePtr = table.a();
        PlaceEntityColumnInfo columnInfo = (PlaceEntityColumnInfo) realm.f.b(PlaceEntity.class);
        long pkColumnIndex = table.f();
        String primaryKeyValue = ((PlaceEntityRealmProxyInterface) object).realmGet$placeId();
        // Looks for a row with the same primary key. A null placeId is matched with
        // nativeFindFirstNull, others with nativeFindFirstString.
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        // No row with this primary key yet: create one
        if (rowIndex == -1L) {
            // When an existing row has the same key, that row is reused, so insert overwrites its
            // other fields instead of adding a duplicate.
            rowIndex = table.a(primaryKeyValue, false);
        }
        // The row index is cached before the fields are written; callers can use it to map this
        // object to its row.
        cache.put(object, rowIndex);

        // Every native write here passes false as its final argument, unlike the proxy setters'
        // table path, which passes true.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isExactIndex, rowIndex, ((PlaceEntityRealmProxyInterface) object).realmGet$isExact(), false);


        String realmGet$searchType = ((PlaceEntityRealmProxyInterface) object).realmGet$searchType();
        if (realmGet$searchType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, realmGet$searchType, false);
        } else {
            // Nullable String fields write an explicit null when the getter returns null, so any
            // value already in a reused row is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, false);
        }


        String realmGet$typeObject = ((PlaceEntityRealmProxyInterface) object).realmGet$typeObject();
        if (realmGet$typeObject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeObjectIndex, rowIndex, realmGet$typeObject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeObjectIndex, rowIndex, false);
        }


        String realmGet$placeName = ((PlaceEntityRealmProxyInterface) object).realmGet$placeName();
        if (realmGet$placeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeNameIndex, rowIndex, realmGet$placeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.placeNameIndex, rowIndex, false);
        }


        String realmGet$placeSubName = ((PlaceEntityRealmProxyInterface) object).realmGet$placeSubName();
        if (realmGet$placeSubName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.placeSubNameIndex, rowIndex, realmGet$placeSubName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.placeSubNameIndex, rowIndex, false);
        }


        // Doubles are written as they are; no null branch is needed for a primitive.
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((PlaceEntityRealmProxyInterface) object).realmGet$latitude(), false);


        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((PlaceEntityRealmProxyInterface) object).realmGet$longitude(), false);


        Date realmGet$additionToFavouriteTime = ((PlaceEntityRealmProxyInterface) object).realmGet$additionToFavouriteTime();
        if (realmGet$additionToFavouriteTime != null) {
            // Dates are stored as getTime(), the milliseconds since the epoch, so a Date holding
            // 1500 ms is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.additionToFavouriteTimeIndex, rowIndex, realmGet$additionToFavouriteTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionToFavouriteTimeIndex, rowIndex, false);
        }


        Date realmGet$additionToRecentTime = ((PlaceEntityRealmProxyInterface) object).realmGet$additionToRecentTime();
        if (realmGet$additionToRecentTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.additionToRecentTimeIndex, rowIndex, realmGet$additionToRecentTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionToRecentTimeIndex, rowIndex, false);
        }
        // The returned index is either the row found by primary key or the newly created one.
        return rowIndex;
    }

    /**
     * Runs the insert logic for each PlaceEntity in the iterator, reusing one table, native
     * pointer and column info for the whole batch. Every element is cast to PlaceEntity, so the
     * iterator must yield only that type.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.d(PlaceEntity.class);
        long tableNativePtr = table.a();
        PlaceEntityColumnInfo columnInfo = (PlaceEntityColumnInfo) realm.f.b(PlaceEntity.class);
        long pkColumnIndex = table.f();
        PlaceEntity object = null;
        while (objects.hasNext()) {
            object = (PlaceEntity) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                // An object already managed by a realm with the same h() only records its existing
                // row index; none of its fields are written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).c().a() != null && ((RealmObjectProxy) object).c().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).c().b().c());
                } else {
                    String primaryKeyValue = ((PlaceEntityRealmProxyInterface) object).realmGet$placeId();
                    // Same primary-key lookup as in insert: if two unmanaged objects share a
                    // placeId, the second overwrites the row written by the first.
                    long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    if (rowIndex == -1L) {
                        rowIndex = table.a(primaryKeyValue, false);
                    }
                    cache.put(object, rowIndex);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isExactIndex, rowIndex, ((PlaceEntityRealmProxyInterface) object).realmGet$isExact(), false);


                    String realmGet$searchType = ((PlaceEntityRealmProxyInterface) object).realmGet$searchType();
                    if (realmGet$searchType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, realmGet$searchType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.searchTypeIndex, rowIndex, false);
                    }


                    String realmGet$typeObject = ((PlaceEntityRealmProxyInterface) object).realmGet$typeObject();
                    if (realmGet$typeObject != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeObjectIndex, rowIndex, realmGet$typeObject, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.typeObjectIndex, rowIndex, false);
                    }


                    String realmGet$placeName = ((PlaceEntityRealmProxyInterface) object).realmGet$placeName();
                    if (realmGet$placeName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.placeNameIndex, rowIndex, realmGet$placeName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.placeNameIndex, rowIndex, false);
                    }


                    String realmGet$placeSubName = ((PlaceEntityRealmProxyInterface) object).realmGet$placeSubName();
                    if (realmGet$placeSubName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.placeSubNameIndex, rowIndex, realmGet$placeSubName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.placeSubNameIndex, rowIndex, false);
                    }


                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((PlaceEntityRealmProxyInterface) object).realmGet$latitude(), false);


                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((PlaceEntityRealmProxyInterface) object).realmGet$longitude(), false);


                    Date realmGet$additionToFavouriteTime = ((PlaceEntityRealmProxyInterface) object).realmGet$additionToFavouriteTime();
                    if (realmGet$additionToFavouriteTime != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.additionToFavouriteTimeIndex, rowIndex, realmGet$additionToFavouriteTime.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.additionToFavouriteTimeIndex, rowIndex, false);
                    }


                    Date realmGet$additionToRecentTime = ((PlaceEntityRealmProxyInterface) object).realmGet$additionToRecentTime();
                    if (realmGet$additionToRecentTime != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.additionToRecentTimeIndex, rowIndex, realmGet$additionToRecentTime.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.additionToRecentTimeIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged PlaceEntity holding the managed object's field values. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth: for example, with maxDepth 0,
     * depth 0 is copied but depth 1 returns null.
     */
    public static PlaceEntity createDetachedCopy(PlaceEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PlaceEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (PlaceEntity) cachedObject.b;
            } else {
                // If the cached copy was made at depth 2 and this call is at depth 1, the same
                // object is reused, its recorded depth drops to 1, and its fields are copied again
                // below.
                unmanagedObject = (PlaceEntity) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // The new object is cached with its depth before its fields are filled.
            unmanagedObject = new PlaceEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }

        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$isExact(((PlaceEntityRealmProxyInterface) realmObject).realmGet$isExact());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$searchType(((PlaceEntityRealmProxyInterface) realmObject).realmGet$searchType());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$typeObject(((PlaceEntityRealmProxyInterface) realmObject).realmGet$typeObject());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$placeId(((PlaceEntityRealmProxyInterface) realmObject).realmGet$placeId());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$placeName(((PlaceEntityRealmProxyInterface) realmObject).realmGet$placeName());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$placeSubName(((PlaceEntityRealmProxyInterface) realmObject).realmGet$placeSubName());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$latitude(((PlaceEntityRealmProxyInterface) realmObject).realmGet$latitude());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$longitude(((PlaceEntityRealmProxyInterface) realmObject).realmGet$longitude());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$additionToFavouriteTime(((PlaceEntityRealmProxyInterface) realmObject).realmGet$additionToFavouriteTime());
        ((PlaceEntityRealmProxyInterface) unmanagedObject).realmSet$additionToRecentTime(((PlaceEntityRealmProxyInterface) realmObject).realmGet$additionToRecentTime());
        return unmanagedObject;
    }

    /**
     * Copies every field except placeId from newObject onto the managed realmObject through its
     * setters and returns realmObject. The key is left out because the proxy's placeId setter does
     * not change it.
     */
    static PlaceEntity update(Realm realm, PlaceEntity realmObject, PlaceEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$isExact(((PlaceEntityRealmProxyInterface) newObject).realmGet$isExact());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$searchType(((PlaceEntityRealmProxyInterface) newObject).realmGet$searchType());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$typeObject(((PlaceEntityRealmProxyInterface) newObject).realmGet$typeObject());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$placeName(((PlaceEntityRealmProxyInterface) newObject).realmGet$placeName());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$placeSubName(((PlaceEntityRealmProxyInterface) newObject).realmGet$placeSubName());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$latitude(((PlaceEntityRealmProxyInterface) newObject).realmGet$latitude());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$longitude(((PlaceEntityRealmProxyInterface) newObject).realmGet$longitude());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$additionToFavouriteTime(((PlaceEntityRealmProxyInterface) newObject).realmGet$additionToFavouriteTime());
        ((PlaceEntityRealmProxyInterface) realmObject).realmSet$additionToRecentTime(((PlaceEntityRealmProxyInterface) newObject).realmGet$additionToRecentTime());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a fixed text instead of reading fields when RealmObject.isValid is false, since
        // every getter reads the bound row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PlaceEntity = [");
        stringBuilder.append("{");
        stringBuilder.append("isExact:");
        stringBuilder.append(realmGet$isExact());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("searchType:");
        stringBuilder.append(realmGet$searchType() != null ? realmGet$searchType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("typeObject:");
        stringBuilder.append(realmGet$typeObject() != null ? realmGet$typeObject() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("placeId:");
        stringBuilder.append(realmGet$placeId() != null ? realmGet$placeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("placeName:");
        stringBuilder.append(realmGet$placeName() != null ? realmGet$placeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("placeSubName:");
        stringBuilder.append(realmGet$placeSubName() != null ? realmGet$placeSubName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("additionToFavouriteTime:");
        // Non-null Dates are appended with Date.toString().
        stringBuilder.append(realmGet$additionToFavouriteTime() != null ? realmGet$additionToFavouriteTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("additionToRecentTime:");
        stringBuilder.append(realmGet$additionToRecentTime() != null ? realmGet$additionToRecentTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> c() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        // Starts from 17 and multiplies by 31 before adding each part; a null String part adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its upper and lower halves: index 5 gives
        // 5, while 4294967297 (upper 1, lower 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared exactly, so only another PlaceEntityRealmProxy can be equal,
        // never a plain PlaceEntity.
        if (o == null || getClass() != o.getClass()) return false;

        PlaceEntityRealmProxy aPlaceEntity = (PlaceEntityRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aPlaceEntity.proxyState.a().h();
        // Treats two null values as equal, and one null with one non-null as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aPlaceEntity.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared as longs.
        if (proxyState.b().c() != aPlaceEntity.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Matches the table name that validateTable requires to exist.
     */
    public static String getTableName() {
        return "class_PlaceEntity";
    }
}
