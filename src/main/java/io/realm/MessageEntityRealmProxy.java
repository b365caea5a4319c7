/*
 * Maps the MessageEntity model onto a Realm table of ten columns: one String, four Date and five
 * integer columns. The nested column-info class resolves and holds each column index.
 * validateTable checks an existing table against that layout and returns the indices, and
 * createRealmObjectSchema builds or fetches the schema entry. A proxy instance reads and writes
 * its row through proxyState and columnInfo, which a() fills from BaseRealm.objectContext and
 * which every realmGet$ and realmSet$ method dereferences. The static copy, insert and
 * detached-copy routines move field values between plain MessageEntity objects and table rows,
 * using caller-supplied maps to reuse work for objects already handled.
 */
package io.realm;

import com.welroto.model.entity.MessageEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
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

public class MessageEntityRealmProxy extends MessageEntity
    implements RealmObjectProxy, MessageEntityRealmProxyInterface {

  /**
   * Holds the column index of each of the ten fields, resolved from one Table, so accessors and
   * insert routines address columns by number rather than by name.
   */
  static final class MessageEntityColumnInfo extends ColumnInfo implements Cloneable {

    /**
     * Filled by the constructor and all overwritten together by copyColumnInfoFrom; getter, setter
     * and insert code reads them directly.
     */
    public long chatMessageIndex;
    public long deliveredDateTimeIndex;
    public long messageDateTimeIndex;
    public long readDateTimeIndex;
    public long srcIdIndex;
    public long destIdIndex;
    public long messageIdIndex;
    public long typeOfMessageIndex;
    public long labelIndex;
    public long localReadDateTimeIndex;

    MessageEntityColumnInfo(String path, Table table) {
      // Sized for the ten entries added below. Each index is written both to its field and to this
      // map under the field's name; for example, the result for "label" lands in labelIndex and
      // under the key "label".
      final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
      this.chatMessageIndex = getValidColumnIndex(path, table, "MessageEntity", "chatMessage");
      indicesMap.put("chatMessage", this.chatMessageIndex);

      this.deliveredDateTimeIndex =
          getValidColumnIndex(path, table, "MessageEntity", "deliveredDateTime");
      indicesMap.put("deliveredDateTime", this.deliveredDateTimeIndex);

      this.messageDateTimeIndex =
          getValidColumnIndex(path, table, "MessageEntity", "messageDateTime");
      indicesMap.put("messageDateTime", this.messageDateTimeIndex);

      this.readDateTimeIndex = getValidColumnIndex(path, table, "MessageEntity", "readDateTime");
      indicesMap.put("readDateTime", this.readDateTimeIndex);

      this.srcIdIndex = getValidColumnIndex(path, table, "MessageEntity", "srcId");
      indicesMap.put("srcId", this.srcIdIndex);

      this.destIdIndex = getValidColumnIndex(path, table, "MessageEntity", "destId");
      indicesMap.put("destId", this.destIdIndex);

      this.typeOfMessageIndex = getValidColumnIndex(path, table, "MessageEntity", "typeOfMessage");
      indicesMap.put("typeOfMessage", this.typeOfMessageIndex);

      this.messageIdIndex = getValidColumnIndex(path, table, "MessageEntity", "messageId");
      indicesMap.put("messageId", this.messageIdIndex);

      this.labelIndex = getValidColumnIndex(path, table, "MessageEntity", "label");
      indicesMap.put("label", this.labelIndex);

      this.localReadDateTimeIndex =
          getValidColumnIndex(path, table, "MessageEntity", "localReadDateTime");
      indicesMap.put("localReadDateTime", this.localReadDateTimeIndex);

      // Installed only after all ten lookups, so the map handed over is complete.
      setIndicesMap(indicesMap);
    }

    /**
     * Replaces every index and the name-to-index map with those of another instance. The cast
     * means that passing any other ColumnInfo subclass throws ClassCastException.
     */
    @Override
    public final void copyColumnInfoFrom(ColumnInfo other) {
      final MessageEntityColumnInfo otherInfo = (MessageEntityColumnInfo) other;
      this.chatMessageIndex = otherInfo.chatMessageIndex;
      this.deliveredDateTimeIndex = otherInfo.deliveredDateTimeIndex;
      this.messageDateTimeIndex = otherInfo.messageDateTimeIndex;
      this.readDateTimeIndex = otherInfo.readDateTimeIndex;
      this.srcIdIndex = otherInfo.srcIdIndex;
      this.destIdIndex = otherInfo.destIdIndex;
      this.typeOfMessageIndex = otherInfo.typeOfMessageIndex;
      this.messageIdIndex = otherInfo.messageIdIndex;
      this.labelIndex = otherInfo.labelIndex;
      this.localReadDateTimeIndex = otherInfo.localReadDateTimeIndex;

      setIndicesMap(otherInfo.getIndicesMap());
    }

    /**
     * Narrows the return type of super.clone() to MessageEntityColumnInfo so callers need no cast
     * of their own.
     */
    @Override
    public final MessageEntityColumnInfo clone() {
      return (MessageEntityColumnInfo) super.clone();
    }
  }

  /**
   * Both fields stay null until a() runs. Every realmGet$ and realmSet$ method dereferences them,
   * so calling one earlier throws NullPointerException.
   */
  private MessageEntityColumnInfo columnInfo;
  private ProxyState<MessageEntity> proxyState;
  /**
   * The ten field names in a read-only wrapper built once in the static block; calling add or
   * remove on it throws UnsupportedOperationException.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("chatMessage");
    fieldNames.add("deliveredDateTime");
    fieldNames.add("messageDateTime");
    fieldNames.add("readDateTime");
    fieldNames.add("srcId");
    fieldNames.add("destId");
    fieldNames.add("typeOfMessage");
    fieldNames.add("messageId");
    fieldNames.add("label");
    fieldNames.add("localReadDateTime");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  MessageEntityRealmProxy() {
    proxyState.f();
  }

  /**
   * One-time setup: the null check on proxyState makes repeat calls do nothing. The column info
   * and four further values are all taken from the single context object that
   * BaseRealm.objectContext.get() returns at the first call.
   */
  @Override
  public void a() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (MessageEntityColumnInfo) context.c();
    proxyState = new ProxyState<MessageEntity>(this);
    proxyState.a(context.a());
    proxyState.a(context.b());
    proxyState.a(context.d());
    proxyState.a(context.e());
  }

  /**
   * As in every getter here, e() is called on proxyState.a() before the row is touched. Unlike the
   * Date getters, there is no null check, so the String comes straight from k() on the row.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$chatMessage() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.chatMessageIndex);
  }

  /**
   * The path is chosen by proxyState.e(). When it is true, the write goes to the table from
   * row.b() at the row's c() index with a trailing true, and it is dropped silently unless
   * proxyState.c() is true. When it is false, the same e() call as in the getters runs first and
   * the row is written directly. In both paths null is routed to its own call. The other setters
   * repeat this shape.
   */
  @Override
  public void realmSet$chatMessage(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.chatMessageIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.chatMessageIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.chatMessageIndex);
        return;
      }
      proxyState.b().a(columnInfo.chatMessageIndex, value);
    }
  }

  /**
   * Checks the row's b(index) first and returns null when it is true, so j(index) is only reached
   * for a non-null cell; the other three Date getters follow the same order.
   */
  @Override
  @SuppressWarnings("cast")
  public Date realmGet$deliveredDateTime() {
    proxyState.a().e();
    if (proxyState.b().b(columnInfo.deliveredDateTimeIndex)) {
      return null;
    }
    return proxyState.b().j(columnInfo.deliveredDateTimeIndex);
  }

  /**
   * Same two-path shape as realmSet$chatMessage. The (java.util.Date) cast only picks the Date
   * overload and changes nothing at runtime.
   */
  @Override
  public void realmSet$deliveredDateTime(Date value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.deliveredDateTimeIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.deliveredDateTimeIndex, row.c(), (java.util.Date) value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.deliveredDateTimeIndex);
        return;
      }
      proxyState.b().a(columnInfo.deliveredDateTimeIndex, (java.util.Date) value);
    }
  }

  /**
   * Identical in shape to realmGet$deliveredDateTime, differing only in the column index used.
   */
  @Override
  @SuppressWarnings("cast")
  public Date realmGet$messageDateTime() {
    proxyState.a().e();
    if (proxyState.b().b(columnInfo.messageDateTimeIndex)) {
      return null;
    }
    return proxyState.b().j(columnInfo.messageDateTimeIndex);
  }

  @Override
  public void realmSet$messageDateTime(Date value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.messageDateTimeIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.messageDateTimeIndex, row.c(), (java.util.Date) value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.messageDateTimeIndex);
        return;
      }
      proxyState.b().a(columnInfo.messageDateTimeIndex, (java.util.Date) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Date realmGet$readDateTime() {
    proxyState.a().e();
    if (proxyState.b().b(columnInfo.readDateTimeIndex)) {
      return null;
    }
    return proxyState.b().j(columnInfo.readDateTimeIndex);
  }

  /**
   * Like every Date setter, a null value clears the cell through a separate call instead of
   * passing null to the Date overload.
   */
  @Override
  public void realmSet$readDateTime(Date value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.readDateTimeIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.readDateTimeIndex, row.c(), (java.util.Date) value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.readDateTimeIndex);
        return;
      }
      proxyState.b().a(columnInfo.readDateTimeIndex, (java.util.Date) value);
    }
  }

  /**
   * No null check is made, matching the primitive long return type; the value from f(index) is
   * returned as is.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$srcId() {
    proxyState.a().e();
    return (long) proxyState.b().f(columnInfo.srcIdIndex);
  }

  /**
   * Primitive fields have no null branch; otherwise this follows the same two paths as
   * realmSet$chatMessage.
   */
  @Override
  public void realmSet$srcId(long value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      row.b().a(columnInfo.srcIdIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.srcIdIndex, value);
    }
  }

  @Override
  public long realmGet$destId() {
    proxyState.a().e();
    return (long) proxyState.b().f(columnInfo.destIdIndex);
  }

  @Override
  public void realmSet$destId(long value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      row.b().a(columnInfo.destIdIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.destIdIndex, value);
    }
  }

  @Override
  public long realmGet$messageId() {
    proxyState.a().e();
    return (long) proxyState.b().f(columnInfo.messageIdIndex);
  }

  @Override
  public void realmSet$messageId(long value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      row.b().a(columnInfo.messageIdIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.messageIdIndex, value);
    }
  }

  /**
   * The stored long is narrowed with an int cast that keeps only the low 32 bits, so a stored
   * 4294967297 would read back as 1.
   */
  @Override
  public int realmGet$typeOfMessage() {
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.typeOfMessageIndex);
  }

  /**
   * The int widens to long for the column write, so any int written here reads back unchanged
   * through the getter's cast.
   */
  @Override
  public void realmSet$typeOfMessage(int value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      row.b().a(columnInfo.typeOfMessageIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.typeOfMessageIndex, value);
    }
  }

  /**
   * Plain long read with no narrowing, unlike typeOfMessage.
   */
  @Override
  public long realmGet$label() {
    proxyState.a().e();
    return (long) proxyState.b().f(columnInfo.labelIndex);
  }

  @Override
  public void realmSet$label(long value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      row.b().a(columnInfo.labelIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.labelIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Date realmGet$localReadDateTime() {
    proxyState.a().e();
    if (proxyState.b().b(columnInfo.localReadDateTimeIndex)) {
      return null;
    }
    return proxyState.b().j(columnInfo.localReadDateTimeIndex);
  }

  /**
   * Same null and non-null routing as the other Date setters; only the column index differs.
   */
  @Override
  public void realmSet$localReadDateTime(Date value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.localReadDateTimeIndex, row.c(), true);
      } else {
        row.b()
            .a(columnInfo.localReadDateTimeIndex, row.c(), (java.util.Date) value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.localReadDateTimeIndex);
        return;
      }
      proxyState.b().a(columnInfo.localReadDateTimeIndex, (java.util.Date) value);
    }
  }

  /**
   * Returns the existing entry from realmSchema.a when realmSchema.d reports MessageEntity;
   * otherwise it creates the entry with b and adds all ten fields. The last boolean passed for
   * each field is false for the String and Date fields and true for the five integer fields, the
   * same split that validateTable checks with table.b.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.d("MessageEntity")) {
      RealmObjectSchema realmObjectSchema = realmSchema.b("MessageEntity");
      // The names and RealmFieldType values here must match those that validateTable and the
      // column-info lookups expect, or a table built from this schema fails validation there.
      realmObjectSchema.b("chatMessage", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("deliveredDateTime", RealmFieldType.DATE, false, false, false);
      realmObjectSchema.b("messageDateTime", RealmFieldType.DATE, false, false, false);
      realmObjectSchema.b("readDateTime", RealmFieldType.DATE, false, false, false);
      realmObjectSchema.b("srcId", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("destId", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("typeOfMessage", RealmFieldType.INTEGER, false, false,
          true);
      realmObjectSchema.b("messageId", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("label", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("localReadDateTime", RealmFieldType.DATE, false, false, false);
      return realmObjectSchema;
    }
    return realmSchema.a("MessageEntity");
  }

  /**
   * Throws RealmMigrationNeededException, with sharedRealm.h() as its first argument, at the first
   * mismatch found. If there is no mismatch, it returns the column indices that the accessors and
   * insert routines use.
   */
  public static MessageEntityColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    if (sharedRealm.a("class_MessageEntity")) {
      Table table = sharedRealm.b("class_MessageEntity");
      final long columnCount = table.d();
      // Exactly ten columns are expected. Fewer always fails; more is logged and tolerated only
      // when allowExtraColumns is true. For example, 9 columns throws, while 12 columns throws
      // with allowExtraColumns false but logs and continues with it true.
      if (columnCount != 10) {
        if (columnCount < 10) {
          throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 10 but was " + columnCount);
        }
        if (allowExtraColumns) {
          RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
        } else {
          throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 10 but was " + columnCount);
        }
      }
      // A name-to-type map built from table.c(i) and table.d(i) for every column, extras included,
      // so the checks below find fields by name regardless of column order.
      Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
      for (long i = 0; i < columnCount; i++) {
        columnTypes.put(table.c(i), table.d(i));
      }

      // Built before the per-field checks because the third check on each field needs that field's
      // column index.
      final MessageEntityColumnInfo columnInfo = new MessageEntityColumnInfo(sharedRealm.h(), table);

      // A true table.g() aborts at once, and the message names the column at table.f().
      if (table.g()) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
      }
      // Each field gets three checks in turn: it must be present by name, it must have the
      // expected RealmFieldType, and then a table.b check on its index must be true for the String
      // and Date fields and false for the integer fields.
      if (!columnTypes.containsKey("chatMessage")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'chatMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("chatMessage") != RealmFieldType.STRING) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'chatMessage' in existing Realm file.");
      }
      if (!table.b(columnInfo.chatMessageIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'chatMessage' is required. Either set @Required to field 'chatMessage' or migrate using RealmObjectSchema.setNullable().");
      }
      if (!columnTypes.containsKey("deliveredDateTime")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'deliveredDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("deliveredDateTime") != RealmFieldType.DATE) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'deliveredDateTime' in existing Realm file.");
      }
      if (!table.b(columnInfo.deliveredDateTimeIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'deliveredDateTime' is required. Either set @Required to field 'deliveredDateTime' or migrate using RealmObjectSchema.setNullable().");
      }
      if (!columnTypes.containsKey("messageDateTime")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'messageDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("messageDateTime") != RealmFieldType.DATE) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'messageDateTime' in existing Realm file.");
      }
      if (!table.b(columnInfo.messageDateTimeIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'messageDateTime' is required. Either set @Required to field 'messageDateTime' or migrate using RealmObjectSchema.setNullable().");
      }
      if (!columnTypes.containsKey("readDateTime")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'readDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("readDateTime") != RealmFieldType.DATE) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'readDateTime' in existing Realm file.");
      }
      if (!table.b(columnInfo.readDateTimeIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'readDateTime' is required. Either set @Required to field 'readDateTime' or migrate using RealmObjectSchema.setNullable().");
      }
      if (!columnTypes.containsKey("srcId")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'srcId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("srcId") != RealmFieldType.INTEGER) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'srcId' in existing Realm file.");
      }
      // The inverse of the Date and String checks above: for the five integer fields, a true
      // table.b result fails.
      if (table.b(columnInfo.srcIdIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'srcId' does support null values in the existing Realm file. Use corresponding boxed type for field 'srcId' or migrate using RealmObjectSchema.setNullable().");
      }

      if (!columnTypes.containsKey("destId")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'destId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("destId") != RealmFieldType.INTEGER) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'destId' in existing Realm file.");
      }
      if (table.b(columnInfo.destIdIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'destId' does support null values in the existing Realm file. Use corresponding boxed type for field 'destId' or migrate using RealmObjectSchema.setNullable().");
      }

      if (!columnTypes.containsKey("typeOfMessage")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'typeOfMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("typeOfMessage") != RealmFieldType.INTEGER) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'typeOfMessage' in existing Realm file.");
      }
      if (table.b(columnInfo.typeOfMessageIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'typeOfMessage' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeOfMessage' or migrate using RealmObjectSchema.setNullable().");
      }

      if (!columnTypes.containsKey("messageId")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'messageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("messageId") != RealmFieldType.INTEGER) {
        throw new RealmMigrationNeededException(sharedRealm.h(),
                "Invalid type 'long' for field 'messageId' in existing Realm file.");
      }
      if (table.b(columnInfo.messageIdIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'messageId' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageId' or migrate using RealmObjectSchema.setNullable().");
      }

      if (!columnTypes.containsKey("label")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("label") != RealmFieldType.INTEGER) {
        throw new RealmMigrationNeededException(sharedRealm.h(),
            "Invalid type 'long' for field 'label' in existing Realm file.");
      }
      if (table.b(columnInfo.labelIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'label' does support null values in the existing Realm file. Use corresponding boxed type for field 'label' or migrate using RealmObjectSchema.setNullable().");
      }

      if (!columnTypes.containsKey("localReadDateTime")) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'localReadDateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
      }
      if (columnTypes.get("localReadDateTime") != RealmFieldType.DATE) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Date' for field 'localReadDateTime' in existing Realm file.");
      }
      if (!table.b(columnInfo.localReadDateTimeIndex)) {
        throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'localReadDateTime' is required. Either set @Required to field 'localReadDateTime' or migrate using RealmObjectSchema.setNullable().");
      }
      // Reached only after all ten fields pass; the caller gets indices resolved against this very
      // table.
      return columnInfo;
    } else {
      // Taken when sharedRealm.a reports no class_MessageEntity table, so none of the column
      // checks run.
      throw new RealmMigrationNeededException(sharedRealm.h(), "The 'MessageEntity' class is missing from the schema for this Realm.");
    }
  }

  /**
   * Must stay equal to the table name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_MessageEntity";
  }

  /**
   * Yields one of three results for realm: the argument itself when its proxy state points to a
   * realm whose h() equals realm.h(); a copy already stored in cache; or a fresh result from
   * copy(). The update flag is only passed on to copy.
   */
  @SuppressWarnings("cast")
  public static MessageEntity copyOrUpdate(Realm realm, MessageEntity object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).c().a() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).c().a();
      // Compares field c of the two realms by reference. A mismatch throws before any other check,
      // so such objects never reach the cache.
      if (otherRealm.c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other"
            + " threads cannot be copied into this Realm instance.");
      }
    }
    // When the h() strings of the object's realm and realm match, the same instance is returned
    // and nothing is copied.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).c().a() != null
        && ((RealmObjectProxy) object).c().a().h().equals(realm.h())){
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The source object is the cache key, so a source already copied during the same operation
    // maps to the same result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MessageEntity) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new object through realm.a for MessageEntity, then copies all ten fields from
   * newObject through the proxy interface getters and setters.
   */
  public static MessageEntity copy(Realm realm, MessageEntity newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MessageEntity) cachedRealmObject;
    } else {
      MessageEntity realmObject = realm.a(MessageEntity.class, false, Collections.<String>emptyList());
      // Registered in cache before any field is copied, so a second copy call with the same source
      // and map returns this object instead of creating another.
      cache.put(newObject, (RealmObjectProxy) realmObject);

      ((MessageEntityRealmProxyInterface) realmObject).realmSet$chatMessage(((MessageEntityRealmProxyInterface) newObject).realmGet$chatMessage());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$deliveredDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$deliveredDateTime());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$messageDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$messageDateTime());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$readDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$readDateTime());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$srcId(((MessageEntityRealmProxyInterface) newObject).realmGet$srcId());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$destId(((MessageEntityRealmProxyInterface) newObject).realmGet$destId());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$messageId(((MessageEntityRealmProxyInterface) newObject).realmGet$messageId());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$typeOfMessage(((MessageEntityRealmProxyInterface) newObject).realmGet$typeOfMessage());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$label(((MessageEntityRealmProxyInterface) newObject).realmGet$label());
      ((MessageEntityRealmProxyInterface) realmObject).realmSet$localReadDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$localReadDateTime());
      return realmObject;
    }
  }

  /**
   * Writes object as a new row and returns its row index, or returns the existing row index when
   * object already belongs to realm by the h() comparison. Unlike insertList, it does not consult
   * cache on entry; it only records the new row there.
   */
  public static long insert(Realm realm, MessageEntity object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).c().a() != null
        && ((RealmObjectProxy) object).c().a().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).c().b().c();
    }
    Table table = realm.d(MessageEntity.class);
    long tableNativePtr = table.a();
    MessageEntityColumnInfo columnInfo = (MessageEntityColumnInfo) realm.f.b(MessageEntity.class);
    // Exactly one empty row is added, and its returned index drives every write below; the
    // caller's cache maps object to it.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
    cache.put(object, rowIndex);
    // Null String and Date values are stored with nativeSetNull. Non-null Dates go in as getTime()
    // milliseconds, so a Date one second after the epoch is written as 1000.
    String realmGet$chatMessage = ((MessageEntityRealmProxyInterface) object).realmGet$chatMessage();
    if (realmGet$chatMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chatMessageIndex, rowIndex, realmGet$chatMessage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.chatMessageIndex, rowIndex, false);
    }
    Date realmGet$deliveredDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$deliveredDateTime();
    if (realmGet$deliveredDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.deliveredDateTimeIndex, rowIndex, realmGet$deliveredDateTime.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.deliveredDateTimeIndex, rowIndex, false);
    }
    Date realmGet$messageDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$messageDateTime();
    if (realmGet$messageDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.messageDateTimeIndex, rowIndex, realmGet$messageDateTime.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageDateTimeIndex, rowIndex, false);
    }
    Date realmGet$readDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$readDateTime();
    if (realmGet$readDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.readDateTimeIndex, rowIndex, realmGet$readDateTime.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.readDateTimeIndex, rowIndex, false);
    }
    // The five integer fields have no null case and are always written; the int from typeOfMessage
    // widens to long for nativeSetLong.
    Table.nativeSetLong(tableNativePtr, columnInfo.srcIdIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$srcId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.destIdIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$destId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$messageId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeOfMessageIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$typeOfMessage(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.labelIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$label(), false);
    Date realmGet$localReadDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$localReadDateTime();
    if (realmGet$localReadDateTime != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.localReadDateTimeIndex, rowIndex, realmGet$localReadDateTime.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.localReadDateTimeIndex, rowIndex, false);
    }
    // The same index that was stored in cache, so later lookups and this return value agree.
    return rowIndex;
  }

  /**
   * Inserts objects from the iterator into one table, fetching the table pointer and column info
   * once for the whole batch. Each object that needs a new row gets the same per-field writes as
   * insert.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.d(MessageEntity.class);
    long tableNativePtr = table.a();
    MessageEntityColumnInfo columnInfo = (MessageEntityColumnInfo) realm.f.b(MessageEntity.class);
    MessageEntity object = null;
    while (objects.hasNext()) {
      object = (MessageEntity) objects.next();
      // Objects already in cache, whether they are duplicates in the iterator or were handled
      // earlier with the same map, are skipped, so each object gets at most one row per map.
      if(!cache.containsKey(object)) {
        // An object already in realm by the h() comparison keeps its row: its existing index is
        // cached and no row is added.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).c().a() != null
            && ((RealmObjectProxy) object).c().a().h().equals(realm.h())) {
          cache.put(object, ((RealmObjectProxy) object).c().b().c());
          continue;
        }
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$chatMessage = ((MessageEntityRealmProxyInterface) object).realmGet$chatMessage();
        if (realmGet$chatMessage != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chatMessageIndex, rowIndex, realmGet$chatMessage, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.chatMessageIndex, rowIndex, false);
        }
        Date realmGet$deliveredDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$deliveredDateTime();
        if (realmGet$deliveredDateTime != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.deliveredDateTimeIndex, rowIndex, realmGet$deliveredDateTime.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.deliveredDateTimeIndex, rowIndex, false);
        }
        Date realmGet$messageDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$messageDateTime();
        if (realmGet$messageDateTime != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.messageDateTimeIndex, rowIndex, realmGet$messageDateTime.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.messageDateTimeIndex, rowIndex, false);
        }
        Date realmGet$readDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$readDateTime();
        if (realmGet$readDateTime != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.readDateTimeIndex, rowIndex, realmGet$readDateTime.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.readDateTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.srcIdIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$srcId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.destIdIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$destId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$messageId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeOfMessageIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$typeOfMessage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.labelIndex, rowIndex, ((MessageEntityRealmProxyInterface) object).realmGet$label(), false);
        Date realmGet$localReadDateTime = ((MessageEntityRealmProxyInterface) object).realmGet$localReadDateTime();
        if (realmGet$localReadDateTime != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.localReadDateTimeIndex, rowIndex, realmGet$localReadDateTime.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.localReadDateTimeIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Returns a deeply {@code unmanaged} copy of newObject.
   */
  public static MessageEntity createDetachedCopy(MessageEntity newObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Enforces the depth limit. With maxDepth 0, a call at depth 0 copies and any call at depth 1
    // returns null; a null source also returns null.
    if (currentDepth > maxDepth || newObject == null) {
      return null;
    }
    MessageEntity unmanagedObject;
    CacheData<RealmModel> cachedObject = cache.get(newObject);
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (MessageEntity) cachedObject.object;
      }
      // Met again at a shallower depth than before, the same unmanaged object is refilled and
      // minDepth is lowered. For example, an object cached at minDepth 2 and met at depth 1 is
      // refilled and minDepth becomes 1, while a later visit at depth 3 returns it untouched.
      unmanagedObject = (MessageEntity) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      // The new plain MessageEntity is recorded with the current depth before its fields are
      // filled, so later visits at the same or a deeper depth reuse it.
      unmanagedObject = new MessageEntity();
      cache.put(newObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$chatMessage(((MessageEntityRealmProxyInterface) newObject).realmGet$chatMessage());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$deliveredDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$deliveredDateTime());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$messageDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$messageDateTime());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$readDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$readDateTime());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$srcId(((MessageEntityRealmProxyInterface) newObject).realmGet$srcId());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$destId(((MessageEntityRealmProxyInterface) newObject).realmGet$destId());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$messageId(((MessageEntityRealmProxyInterface) newObject).realmGet$messageId());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$typeOfMessage(((MessageEntityRealmProxyInterface) newObject).realmGet$typeOfMessage());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$label(((MessageEntityRealmProxyInterface) newObject).realmGet$label());
    ((MessageEntityRealmProxyInterface) unmanagedObject).realmSet$localReadDateTime(((MessageEntityRealmProxyInterface) newObject).realmGet$localReadDateTime());
    return unmanagedObject;
  }

  /**
   * Exposes proxyState, which copyOrUpdate, insert and insertList read through
   * RealmObjectProxy.c(); it is null until a() has run.
   */
  @Override
  public ProxyState<?> c() {
    return proxyState;
  }

  /**
   * Built from the same three values that equals compares, so equal proxies hash alike. With both
   * strings null and row index 5, the result steps from 17 to 527 to 16337, then to 31*16337+5 =
   * 506452.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.a().h();
    String tableName = proxyState.b().b().k();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The xor folds the row index's high 32 bits into the low ones before the int cast, so indices
    // that differ only above bit 31 still change the hash.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * The identity check comes first. getClass equality then means a plain MessageEntity or any
   * other class is never equal to a proxy.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MessageEntityRealmProxy aMessageEntity = (MessageEntityRealmProxy)o;

    // Two proxies are equal when the h() strings of their realms, the k() names of their tables
    // and their rows' c() indices all match. The strings are compared null-safely, and two nulls
    // count as equal.
    String path = proxyState.a().h();
    String otherPath = aMessageEntity.proxyState.a().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aMessageEntity.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared as longs with no truncation, unlike the folded value used in
    // hashCode.
    if (proxyState.b().c() != aMessageEntity.proxyState.b().c()) return false;

    return true;
  }
}
