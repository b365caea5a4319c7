/*
 * Stores ContactChatEntity's nine fields as columns of the table "class_ContactChatEntity" and
 * sends each field read and write through a ProxyState and a column-index holder.
 * ContactChatEntityColumnInfo turns each field name into a column index once, and the
 * realmGet$/realmSet$ accessors use those indices on the row that proxyState holds. Static helpers
 * build the schema, check an existing table against the expected nine columns, copy plain objects
 * into a Realm, write objects straight into native rows, and build detached copies limited by
 * depth. The instance method a() has to run before any accessor, because columnInfo and proxyState
 * stay null until it fills them from BaseRealm.g.get().
 */
package io.realm;

import com.welroto.model.entity.ContactChatEntity;

import io.realm.exceptions.RealmMigrationNeededException;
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

/**
 * Subclasses the entity so that the realmGet$/realmSet$ accessors act on a stored row, not on
 * plain Java fields, once a() has wired in the column info and the proxy state.
 */
public class ContactChatEntityRealmProxy extends ContactChatEntity
    implements ContactChatEntityRealmProxyInterface, RealmObjectProxy {

    /**
     * Holds one column index for each entity field, found by field name against a Table for a
     * given Realm path. Accessors and the native insert helpers pass these longs as column
     * numbers, so an index that points at the wrong column puts data in the wrong field and raises
     * no error.
     */
    static final class ContactChatEntityColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * The constructor sets each index once, and a(ColumnInfo) can later overwrite it by
         * copying from another instance. No other code shown here changes them.
         */
        long idIndex;
        long nameIndex;
        long avatarNameIndex;
        long lastMessageIndex;
        long typeOfUserIndex;
        long pinnedIndex;
        long supportTitleIndex;
        long newMessCountIndex;
        long lastMessageDateIndex;

        /**
         * Both b() and clone() go through copy(). Its cast expects super.b() to return an object
         * of this subclass, or a ClassCastException follows.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Looks up each of the nine fields with the Realm path, the table, the class name
         * "ContactChatEntity" and the field name. The result goes into the matching field and,
         * under the same name, into indicesMap, so the map and the fields agree. A new field needs
         * both a lookup here and a map entry.
         */
        @SuppressWarnings("ConstantConditions")
        ContactChatEntityColumnInfo(String path, Table table) {
            // The capacity hint of 9 is one slot for each field put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.idIndex = a(path, table, "ContactChatEntity", "id");
            indicesMap.put("id", this.idIndex);

            this.nameIndex = a(path, table, "ContactChatEntity", "name");
            indicesMap.put("name", this.nameIndex);

            this.avatarNameIndex = a(path, table, "ContactChatEntity", "avatarName");
            indicesMap.put("avatarName", this.avatarNameIndex);

            this.lastMessageIndex = a(path, table, "ContactChatEntity", "lastMessage");
            indicesMap.put("lastMessage", this.lastMessageIndex);

            this.typeOfUserIndex = a(path, table, "ContactChatEntity", "typeOfUser");
            indicesMap.put("typeOfUser", this.typeOfUserIndex);

            this.pinnedIndex = a(path, table, "ContactChatEntity", "pinned");
            indicesMap.put("pinned", this.pinnedIndex);

            this.supportTitleIndex = a(path, table, "ContactChatEntity", "supportTitle");
            indicesMap.put("supportTitle", this.supportTitleIndex);

            this.newMessCountIndex = a(path, table, "ContactChatEntity", "newMessCount");
            indicesMap.put("newMessCount", this.newMessCountIndex);

            this.lastMessageDateIndex = a(path, table, "ContactChatEntity", "lastMessageDate");
            indicesMap.put("lastMessageDate", this.lastMessageDateIndex);

            // Runs only after all nine entries are in the map, so the map it receives is complete.
            a(indicesMap);
        }

        /**
         * Copies all nine indices from src and then passes srcInfo.c() to a(...). If src is a
         * ColumnInfo of another subclass, the cast throws ClassCastException before any field
         * changes.
         */
        @Override
        public final void a(ColumnInfo src) {
            final ContactChatEntityColumnInfo srcInfo = (ContactChatEntityColumnInfo) src;
            this.idIndex = srcInfo.idIndex;
            this.nameIndex = srcInfo.nameIndex;
            this.avatarNameIndex = srcInfo.avatarNameIndex;
            this.lastMessageIndex = srcInfo.lastMessageIndex;
            this.typeOfUserIndex = srcInfo.typeOfUserIndex;
            this.pinnedIndex = srcInfo.pinnedIndex;
            this.supportTitleIndex = srcInfo.supportTitleIndex;
            this.newMessCountIndex = srcInfo.newMessCountIndex;
            this.lastMessageDateIndex = srcInfo.lastMessageDateIndex;

            a(srcInfo.c());
        }

        /**
         * Returns a copy of the same runtime type, so callers keep access to the named index
         * fields.
         */
        public final ContactChatEntityColumnInfo copy() {
            return (ContactChatEntityColumnInfo) super.b();
        }
    }

    /**
     * Set only in a(), from the context's c() cast to this class. Every accessor reads it, so
     * calling an accessor before a() fails on null.
     */
    private ContactChatEntityColumnInfo columnInfo;
    /**
     * Null until a() builds it. Because a() returns early once it is set, later calls to a() keep
     * the first state and the first columnInfo.
     */
    private ProxyState<ContactChatEntity> proxyState;
    /**
     * Lists the field names in the order used by createSchema, the ColumnInfo constructor and the
     * copy helpers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("avatarName");
        fieldNames.add("lastMessage");
        fieldNames.add("typeOfUser");
        fieldNames.add("pinned");
        fieldNames.add("supportTitle");
        fieldNames.add("newMessCount");
        fieldNames.add("lastMessageDate");
        // The unmodifiable wrapper makes any add or remove on FIELD_NAMES throw
        // UnsupportedOperationException, so the shared static list cannot change after class init.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    ContactChatEntityRealmProxy() {
        proxyState.f();
    }

    @Override
    @SuppressWarnings("cast")
    public void a() {
        if (proxyState != null) {
            return;
        }
        // The cast on the next line needs the context's c() to hold a ContactChatEntityColumnInfo.
        // Any other ColumnInfo type throws ClassCastException here.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (ContactChatEntityColumnInfo) context.c();
        this.proxyState = new ProxyState<ContactChatEntity>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    /**
     * Every setter has two paths. When proxyState.e() is true, nothing is written if
     * proxyState.c() is false; otherwise the write goes through row.b() with row.c() and a
     * trailing true. When proxyState.e() is false, proxyState.a().e() runs first and the value is
     * set straight on the row.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.idIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        // The long cast only makes the type explicit; id is already a long, so the value passes
        // through unchanged.
        proxyState.b().a(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.a().e();
        // Strings are read with k() at the field's index. The column is nullable under
        // createSchema's flags, so the result may be null.
        return (java.lang.String) proxyState.b().k(columnInfo.nameIndex);
    }

    /**
     * A null value takes a separate call with no value argument on both paths: row.b().a(index,
     * row.c(), true) on the first and row.c(index) on the second. A non-null string uses the
     * overloads that take the value.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.nameIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.nameIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.nameIndex);
            return;
        }
        proxyState.b().a(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$avatarName() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.avatarNameIndex);
    }

    /**
     * Handles null and non-null values in the same way as realmSet$name, writing at
     * avatarNameIndex.
     */
    @Override
    public void realmSet$avatarName(String value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.avatarNameIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.avatarNameIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.avatarNameIndex);
            return;
        }
        proxyState.b().a(columnInfo.avatarNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastMessage() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.lastMessageIndex);
    }

    /**
     * Follows the same two-path, null-aware pattern as the other String setters.
     */
    @Override
    public void realmSet$lastMessage(String value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.lastMessageIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.lastMessageIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.lastMessageIndex);
            return;
        }
        proxyState.b().a(columnInfo.lastMessageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$typeOfUser() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.typeOfUserIndex);
    }

    /**
     * Handles null and non-null in the same way as the other String setters, writing at
     * typeOfUserIndex.
     */
    @Override
    public void realmSet$typeOfUser(String value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.typeOfUserIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.typeOfUserIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.typeOfUserIndex);
            return;
        }
        proxyState.b().a(columnInfo.typeOfUserIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$pinned() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.pinnedIndex);
    }

    /**
     * A primitive boolean can never be null, so this setter has no null branch, unlike the String
     * and Date setters.
     */
    @Override
    public void realmSet$pinned(boolean value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.pinnedIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.pinnedIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$supportTitle() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.supportTitleIndex);
    }

    /**
     * Handles null and non-null in the same way as the other String setters, writing at
     * supportTitleIndex.
     */
    @Override
    public void realmSet$supportTitle(String value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.supportTitleIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.supportTitleIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.supportTitleIndex);
            return;
        }
        proxyState.b().a(columnInfo.supportTitleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$newMessCount() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.newMessCountIndex);
    }

    /**
     * Written values always fit, because the int is widened to long on the direct path before it
     * is stored.
     */
    @Override
    public void realmSet$newMessCount(int value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.newMessCountIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.newMessCountIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$lastMessageDate() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.lastMessageDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.lastMessageDateIndex);
    }

    /**
     * The date setter follows the same two-path, null-aware pattern as the String setters. A null
     * value clears the cell and does not store a sentinel date.
     */
    @Override
    public void realmSet$lastMessageDate(Date value) {
        if (proxyState.e()) {
            // default value of the field is used
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.lastMessageDateIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.lastMessageDateIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.lastMessageDateIndex);
            return;
        }
        proxyState.b().a(columnInfo.lastMessageDateIndex, value);
    }

    /**
     * Builds the class only when realmSchema.d("ContactChatEntity") is false; otherwise it returns
     * the existing one from realmSchema.a. The last boolean on each field is true for id, pinned
     * and newMessCount only. validateTable rejects those same three columns when table.b reports
     * true and rejects the other six when it reports false, so both methods must change together.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("ContactChatEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("ContactChatEntity");
            realmObjectSchema.b("id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("avatarName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("lastMessage", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("typeOfUser", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("pinned", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("supportTitle", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("newMessCount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("lastMessageDate", RealmFieldType.DATE, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("ContactChatEntity");
    }

    /**
     * Checks run in a fixed order: the table exists, the column count, a name-to-type map, the
     * column info, the primary-key check, and then for each field its presence, type and
     * nullability. The first failure throws RealmMigrationNeededException with the path from
     * sharedRealm.h(). allowExtraColumns affects only the count: with 10 columns it logs and goes
     * on when true and throws when false, while 8 columns always throws.
     */
    public static ContactChatEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_ContactChatEntity")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'ContactChatEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_ContactChatEntity");
        final long columnCount = table.d();
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Maps every column name from c(i) to its type from d(i), extra columns included, so the
        // field checks below look columns up by name and do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks because the nullability tests below pass its indices
        // to table.b.
        final ContactChatEntityColumnInfo columnInfo = new ContactChatEntityColumnInfo(sharedRealm.h(), table);

        // Any table for which table.g() is true is rejected, and the message names the column
        // found at table.f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id is a primitive long, so its column must not report table.b as true.
        if (table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // The String and Date fields are the reverse case: a column that does not report table.b
        // as true is rejected.
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("avatarName")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'avatarName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatarName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'avatarName' in existing Realm file.");
        }
        if (!table.b(columnInfo.avatarNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'avatarName' is required. Either set @Required to field 'avatarName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMessage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'lastMessage' in existing Realm file.");
        }
        if (!table.b(columnInfo.lastMessageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastMessage' is required. Either set @Required to field 'lastMessage' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("typeOfUser")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'typeOfUser' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeOfUser") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'typeOfUser' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeOfUserIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'typeOfUser' is required. Either set @Required to field 'typeOfUser' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("pinned")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'pinned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pinned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'pinned' in existing Realm file.");
        }
        // pinned is a primitive boolean and follows the same rule as id.
        if (table.b(columnInfo.pinnedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'pinned' does support null values in the existing Realm file. Use corresponding boxed type for field 'pinned' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("supportTitle")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'supportTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("supportTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'supportTitle' in existing Realm file.");
        }
        if (!table.b(columnInfo.supportTitleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'supportTitle' is required. Either set @Required to field 'supportTitle' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("newMessCount")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'newMessCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("newMessCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'newMessCount' in existing Realm file.");
        }
        // newMessCount is a primitive int, so the same non-nullable rule applies.
        if (table.b(columnInfo.newMessCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'newMessCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'newMessCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lastMessageDate")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastMessageDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastMessageDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'lastMessageDate' in existing Realm file.");
        }
        // lastMessageDate must be a DATE column that allows null, matching the null handling in
        // its getter and setter.
        if (!table.b(columnInfo.lastMessageDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastMessageDate' is required. Either set @Required to field 'lastMessageDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reaching this point means all nine fields passed, so every index in the returned object
        // points at a column of the expected type.
        return columnInfo;
    }

    /**
     * This is the same "class_" plus class-name string that validateTable looks for and opens.
     */
    public static String getTableName() {
        return "class_ContactChatEntity";
    }

    /**
     * A proxy whose proxy state has a non-null realm is checked first: a different c field from
     * this realm's throws, and an equal path h() returns the object unchanged. A plain new
     * ContactChatEntity() is not a RealmObjectProxy, so it skips those checks and goes through the
     * cache to copy().
     */
    public static ContactChatEntity copyOrUpdate(Realm realm, ContactChatEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.c().a() != null) {
                if (proxy.c().a().c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (proxy.c().a().h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactChatEntity) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Puts the new managed object in the cache before any field is copied, so a repeat lookup of
     * the same source during the copy returns that object. The casts at the interface lines need
     * both objects to implement ContactChatEntityRealmProxyInterface.
     */
    public static ContactChatEntity copy(Realm realm, ContactChatEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContactChatEntity) cachedRealmObject;
        }

        // realm.a is called with false and an empty list. Fields are then copied one setter at a
        // time through the interface, in FIELD_NAMES order.
        ContactChatEntity realmObject = realm.a(ContactChatEntity.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ContactChatEntityRealmProxyInterface realmObjectSource = (ContactChatEntityRealmProxyInterface) newObject;
        ContactChatEntityRealmProxyInterface realmObjectCopy = (ContactChatEntityRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$avatarName(realmObjectSource.realmGet$avatarName());
        realmObjectCopy.realmSet$lastMessage(realmObjectSource.realmGet$lastMessage());
        realmObjectCopy.realmSet$typeOfUser(realmObjectSource.realmGet$typeOfUser());
        realmObjectCopy.realmSet$pinned(realmObjectSource.realmGet$pinned());
        realmObjectCopy.realmSet$supportTitle(realmObjectSource.realmGet$supportTitle());
        realmObjectCopy.realmSet$newMessCount(realmObjectSource.realmGet$newMessCount());
        realmObjectCopy.realmSet$lastMessageDate(realmObjectSource.realmGet$lastMessageDate());
        return realmObject;
    }

    /**
     * Returns the existing row index when the object is a proxy whose realm path equals this
     * realm's. Any call that gets past that check adds a new row, puts its index in the cache and
     * writes all nine columns with the native setters, each with a trailing false. Nulls are
     * written with nativeSetNull.
     */
    public static long insertOrUpdate(Realm realm, ContactChatEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).c().a() != null && ((RealmObjectProxy)object).c().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).c().b().c();
        }
        Table table = realm.d(ContactChatEntity.class);
        long tableNativePtr = table.a();
        // The cast requires realm.f.b to hold this entity's column info for
        // ContactChatEntity.class.
        ContactChatEntityColumnInfo columnInfo = (ContactChatEntityColumnInfo) realm.f.b(ContactChatEntity.class);
        // The returned row index is the target of every write below and is also what the method
        // returns.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((ContactChatEntityRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$name = ((ContactChatEntityRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$avatarName = ((ContactChatEntityRealmProxyInterface) object).realmGet$avatarName();
        if (realmGet$avatarName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarNameIndex, rowIndex, realmGet$avatarName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarNameIndex, rowIndex, false);
        }
        String realmGet$lastMessage = ((ContactChatEntityRealmProxyInterface) object).realmGet$lastMessage();
        if (realmGet$lastMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastMessageIndex, rowIndex, realmGet$lastMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastMessageIndex, rowIndex, false);
        }
        String realmGet$typeOfUser = ((ContactChatEntityRealmProxyInterface) object).realmGet$typeOfUser();
        if (realmGet$typeOfUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeOfUserIndex, rowIndex, realmGet$typeOfUser, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeOfUserIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pinnedIndex, rowIndex, ((ContactChatEntityRealmProxyInterface) object).realmGet$pinned(), false);
        String realmGet$supportTitle = ((ContactChatEntityRealmProxyInterface) object).realmGet$supportTitle();
        if (realmGet$supportTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supportTitleIndex, rowIndex, realmGet$supportTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.supportTitleIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.newMessCountIndex, rowIndex, ((ContactChatEntityRealmProxyInterface) object).realmGet$newMessCount(), false);
        java.util.Date realmGet$lastMessageDate = ((ContactChatEntityRealmProxyInterface) object).realmGet$lastMessageDate();
        if (realmGet$lastMessageDate != null) {
            // Stores the date as getTime(), milliseconds since the epoch. For example, new
            // Date(1000) is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastMessageDateIndex, rowIndex, realmGet$lastMessageDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastMessageDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Gets the table pointer and column info once and then handles each element as insertOrUpdate
     * does. Elements already in the cache are skipped, so an object that appears twice gets one
     * row. Proxies with a matching realm path are mapped to their existing row index and nothing
     * is written. Each element must be a ContactChatEntity, or the cast throws ClassCastException.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(ContactChatEntity.class);
        long tableNativePtr = table.a();
        ContactChatEntityColumnInfo columnInfo = (ContactChatEntityColumnInfo) realm.f.b(ContactChatEntity.class);
        ContactChatEntity object = null;
        while (objects.hasNext()) {
            object = (ContactChatEntity) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).c().a() != null && ((RealmObjectProxy)object).c().a().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy)object).c().b().c());
                continue;
            }
            // Each new element gets exactly one fresh row, and its index is cached before any
            // column is written.
            long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((ContactChatEntityRealmProxyInterface) object).realmGet$id(), false);
            String realmGet$name = ((ContactChatEntityRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$avatarName = ((ContactChatEntityRealmProxyInterface) object).realmGet$avatarName();
            if (realmGet$avatarName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarNameIndex, rowIndex, realmGet$avatarName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarNameIndex, rowIndex, false);
            }
            String realmGet$lastMessage = ((ContactChatEntityRealmProxyInterface) object).realmGet$lastMessage();
            if (realmGet$lastMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastMessageIndex, rowIndex, realmGet$lastMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastMessageIndex, rowIndex, false);
            }
            String realmGet$typeOfUser = ((ContactChatEntityRealmProxyInterface) object).realmGet$typeOfUser();
            if (realmGet$typeOfUser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeOfUserIndex, rowIndex, realmGet$typeOfUser, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeOfUserIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pinnedIndex, rowIndex, ((ContactChatEntityRealmProxyInterface) object).realmGet$pinned(), false);
            String realmGet$supportTitle = ((ContactChatEntityRealmProxyInterface) object).realmGet$supportTitle();
            if (realmGet$supportTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.supportTitleIndex, rowIndex, realmGet$supportTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.supportTitleIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.newMessCountIndex, rowIndex, ((ContactChatEntityRealmProxyInterface) object).realmGet$newMessCount(), false);
            java.util.Date realmGet$lastMessageDate = ((ContactChatEntityRealmProxyInterface) object).realmGet$lastMessageDate();
            if (realmGet$lastMessageDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastMessageDateIndex, rowIndex, realmGet$lastMessageDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastMessageDateIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns null when the source is null or currentDepth is greater than maxDepth. With maxDepth
     * 0, depth 0 copies and depth 1 returns null. If an object was cached at depth 2 and is
     * reached again at depth 1, its unmanaged copy is refilled and its stored depth set to 1. If
     * it is reached again at depth 3, the cached copy is returned as it is.
     */
    public static ContactChatEntity createDetachedCopy(ContactChatEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ContactChatEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ContactChatEntity)cachedObject.b;
            }
            unmanagedObject = (ContactChatEntity)cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new ContactChatEntity();
            // The cache entry is created before the fields are copied, with the current depth and
            // the new unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ContactChatEntityRealmProxyInterface unmanagedCopy = (ContactChatEntityRealmProxyInterface) unmanagedObject;
        ContactChatEntityRealmProxyInterface realmSource = (ContactChatEntityRealmProxyInterface) realmObject;
        // Copies the fields through the interface accessors, so the source's getters read from the
        // stored row and the copy's setters write to its plain Java fields.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$avatarName(realmSource.realmGet$avatarName());
        unmanagedCopy.realmSet$lastMessage(realmSource.realmGet$lastMessage());
        unmanagedCopy.realmSet$typeOfUser(realmSource.realmGet$typeOfUser());
        unmanagedCopy.realmSet$pinned(realmSource.realmGet$pinned());
        unmanagedCopy.realmSet$supportTitle(realmSource.realmGet$supportTitle());
        unmanagedCopy.realmSet$newMessCount(realmSource.realmGet$newMessCount());
        unmanagedCopy.realmSet$lastMessageDate(realmSource.realmGet$lastMessageDate());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" without reading any field when RealmObject.isValid reports
        // false.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as "ContactChatEntity = [{id:5},{name:null},...]", printing "null" for
        // an empty String or Date. Each non-null String or Date field is read twice, once for the
        // test and once to append it.
        StringBuilder stringBuilder = new StringBuilder("ContactChatEntity = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarName:");
        stringBuilder.append(realmGet$avatarName() != null ? realmGet$avatarName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        stringBuilder.append(realmGet$lastMessage() != null ? realmGet$lastMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeOfUser:");
        stringBuilder.append(realmGet$typeOfUser() != null ? realmGet$typeOfUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pinned:");
        stringBuilder.append(realmGet$pinned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supportTitle:");
        stringBuilder.append(realmGet$supportTitle() != null ? realmGet$supportTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newMessCount:");
        stringBuilder.append(realmGet$newMessCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessageDate:");
        stringBuilder.append(realmGet$lastMessageDate() != null ? realmGet$lastMessageDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> c() {
        return proxyState;
    }

}
