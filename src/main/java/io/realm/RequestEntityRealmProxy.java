/*
 * Maps RequestEntity onto a table of twenty columns (six STRING, six INTEGER and eight BOOLEAN)
 * and moves values between plain objects and rows. The nested ColumnInfo keeps each column's index
 * by field name. a() loads it, together with a ProxyState, from the context in BaseRealm.g, and
 * every realmGet$ and realmSet$ pair reads or writes the proxy's row at those indices. buildSchema
 * declares the columns, and validateTable checks an existing table against them and returns the
 * ColumnInfo. copyOrUpdate and copy make managed copies, insert and insertAll write rows through
 * native calls, and createDetachedCopy rebuilds a plain RequestEntity.
 */
package io.realm;

import com.welroto.model.entity.RequestEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Row;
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
 * Extends RequestEntity so an instance can stand in for the model while its values live in a table
 * row. The RealmObjectProxy side is served by c(), and the RequestEntityRealmInterface side by the
 * realmGet$/realmSet$ pairs below.
 */
public class RequestEntityRealmProxy extends RequestEntity
    implements RealmObjectProxy, RequestEntityRealmInterface {

    /**
     * Holds one long column index per persisted field, found by name when the table is validated.
     * The accessors never hard-code a column position, so the indices here are the only link
     * between a field and its column.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo implements Cloneable {

        /**
         * Each of the twenty index fields pairs with one name in FIELD_NAMES and one column in
         * buildSchema. They are non-final because a(ColumnInfo) overwrites them in place on an
         * existing instance.
         */
        public long requestIdIndex;
        public long creatorIdIndex;
        public long messageStringIndex;
        public long requestStatusIndex;
        public long responseStatusIndex;
        public long sourceTimeIndex;
        public long phoneCustomerIndex;
        /**
         * Index of the only nullable integer field; its accessors use Long instead of long so that
         * null can be carried.
         */
        public long idCabstationIndex;
        public long orderDurationIndex;
        public long orderDistanceIndex;
        public long isOrderTransferIndex;
        /**
         * Index of the single int-typed field, which is stored in an INTEGER column and narrowed
         * to int on read.
         */
        public long statusIndex;
        public long isActiveIndex;
        public long isFavoriteIndex;
        public long isPaymentByCardIndex;
        public long isOrderAutoIndex;
        public long customerWaitingTimeIndex;
        public long useDiscountIndex;
        public long isSecondStageIndex;
        public long isAutoResponseIndex;

        /**
         * Overwrites this instance's twenty indices with those of other, which must be a
         * ColumnInfo of this nested type or the cast on the next line throws ClassCastException.
         * An index field that is not copied here keeps its previous value after the call.
         */
        @Override
        public final void a(io.realm.ColumnInfo other) {
            final ColumnInfo src = (ColumnInfo) other;
            this.requestIdIndex = src.requestIdIndex;
            this.creatorIdIndex = src.creatorIdIndex;
            this.messageStringIndex = src.messageStringIndex;
            this.requestStatusIndex = src.requestStatusIndex;
            this.responseStatusIndex = src.responseStatusIndex;
            this.sourceTimeIndex = src.sourceTimeIndex;
            this.phoneCustomerIndex = src.phoneCustomerIndex;
            this.idCabstationIndex = src.idCabstationIndex;
            this.orderDurationIndex = src.orderDurationIndex;
            this.orderDistanceIndex = src.orderDistanceIndex;
            this.isOrderTransferIndex = src.isOrderTransferIndex;
            this.statusIndex = src.statusIndex;
            this.isActiveIndex = src.isActiveIndex;
            this.isFavoriteIndex = src.isFavoriteIndex;
            this.isPaymentByCardIndex = src.isPaymentByCardIndex;
            this.isOrderAutoIndex = src.isOrderAutoIndex;
            this.customerWaitingTimeIndex = src.customerWaitingTimeIndex;
            this.useDiscountIndex = src.useDiscountIndex;
            this.isSecondStageIndex = src.isSecondStageIndex;
            this.isAutoResponseIndex = src.isAutoResponseIndex;

            // Once every index is copied, the value of src.c() is passed to the one-argument a
            // overload inherited from the base.
            a(src.c());
        }

        /**
         * Delegates to copy(), so callers using the base signature and callers of copy() get their
         * copies the same way.
         */
        @Override
        public io.realm.ColumnInfo b() {
            return copy();
        }

        /**
         * Calls super.b() rather than b(), because b() itself forwards here and calling it would
         * recurse without end. The cast succeeds only if the base returns an instance of this
         * nested type.
         */
        public final ColumnInfo copy() {
            return (ColumnInfo) super.b();
        }

        /**
         * Routes clone() from Cloneable through copy() as well, so all three copy entry points
         * share one path.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * For each field, the index returned by a(path, table, "RequestEntity", name) is kept in
         * the matching field and also put in indicesMap under the same name. The filled map is
         * then handed to a(Map). If a field's assignment were dropped, its long would stay at the
         * Java default 0 and its accessors would use column 0.
         */
        ColumnInfo(String path, Table table) {
            // A capacity of 20 holds all twenty entries without a resize. HashMap rounds it up to
            // 32 buckets, and the default 0.75 load factor allows 24 entries before the table
            // grows.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(20);
            this.requestIdIndex = a(path, table, "RequestEntity", "requestId");
            indicesMap.put("requestId", this.requestIdIndex);
            this.creatorIdIndex = a(path, table, "RequestEntity", "creatorId");
            indicesMap.put("creatorId", this.creatorIdIndex);
            this.messageStringIndex = a(path, table, "RequestEntity", "messageString");
            indicesMap.put("messageString", this.messageStringIndex);
            this.requestStatusIndex = a(path, table, "RequestEntity", "requestStatus");
            indicesMap.put("requestStatus", this.requestStatusIndex);
            this.responseStatusIndex = a(path, table, "RequestEntity", "responseStatus");
            indicesMap.put("responseStatus", this.responseStatusIndex);
            this.sourceTimeIndex = a(path, table, "RequestEntity", "sourceTime");
            indicesMap.put("sourceTime", this.sourceTimeIndex);
            this.phoneCustomerIndex = a(path, table, "RequestEntity", "phoneCustomer");
            indicesMap.put("phoneCustomer", this.phoneCustomerIndex);
            this.idCabstationIndex = a(path, table, "RequestEntity", "idCabstation");
            indicesMap.put("idCabstation", this.idCabstationIndex);
            this.orderDurationIndex = a(path, table, "RequestEntity", "orderDuration");
            indicesMap.put("orderDuration", this.orderDurationIndex);
            this.orderDistanceIndex = a(path, table, "RequestEntity", "orderDistance");
            indicesMap.put("orderDistance", this.orderDistanceIndex);
            this.isOrderTransferIndex = a(path, table, "RequestEntity", "isOrderTransfer");
            indicesMap.put("isOrderTransfer", this.isOrderTransferIndex);
            this.statusIndex = a(path, table, "RequestEntity", "status");
            indicesMap.put("status", this.statusIndex);
            this.isActiveIndex = a(path, table, "RequestEntity", "isActive");
            indicesMap.put("isActive", this.isActiveIndex);
            this.isFavoriteIndex = a(path, table, "RequestEntity", "isFavorite");
            indicesMap.put("isFavorite", this.isFavoriteIndex);
            this.isPaymentByCardIndex = a(path, table, "RequestEntity", "isPaymentByCard");
            indicesMap.put("isPaymentByCard", this.isPaymentByCardIndex);
            this.isOrderAutoIndex = a(path, table, "RequestEntity", "isOrderAuto");
            indicesMap.put("isOrderAuto", this.isOrderAutoIndex);
            this.customerWaitingTimeIndex = a(path, table, "RequestEntity", "customerWaitingTime");
            indicesMap.put("customerWaitingTime", this.customerWaitingTimeIndex);
            this.useDiscountIndex = a(path, table, "RequestEntity", "useDiscount");
            indicesMap.put("useDiscount", this.useDiscountIndex);
            this.isSecondStageIndex = a(path, table, "RequestEntity", "isSecondStage");
            indicesMap.put("isSecondStage", this.isSecondStageIndex);
            this.isAutoResponseIndex = a(path, table, "RequestEntity", "isAutoResponse");
            indicesMap.put("isAutoResponse", this.isAutoResponseIndex);

            // The map is handed over only after all twenty entries are in, so a(Map) receives it
            // complete.
            a(indicesMap);
        }
    }

    /**
     * Column indices taken from the context in a(); every accessor looks up its column number
     * here.
     */
    private ColumnInfo columnInfo;
    /**
     * Null until a() runs. a() assigns it once and returns early on later calls, and c() exposes
     * it to code that holds the object only as a RealmObjectProxy.
     */
    private ProxyState<RequestEntity> proxyState;
    /**
     * Field names in the same order as the ColumnInfo constructor and buildSchema. The list is
     * wrapped as unmodifiable, so add, remove or set on it throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("requestId");
        fieldNames.add("creatorId");
        fieldNames.add("messageString");
        fieldNames.add("requestStatus");
        fieldNames.add("responseStatus");
        fieldNames.add("sourceTime");
        fieldNames.add("phoneCustomer");
        fieldNames.add("idCabstation");
        fieldNames.add("orderDuration");
        fieldNames.add("orderDistance");
        fieldNames.add("isOrderTransfer");
        fieldNames.add("status");
        fieldNames.add("isActive");
        fieldNames.add("isFavorite");
        fieldNames.add("isPaymentByCard");
        fieldNames.add("isOrderAuto");
        fieldNames.add("customerWaitingTime");
        fieldNames.add("useDiscount");
        fieldNames.add("isSecondStage");
        fieldNames.add("isAutoResponse");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is assigned only by a() in this class, so a() must already have run on this
     * instance when this line is reached; otherwise the f() call throws NullPointerException.
     */
    RequestEntityRealmProxy() {
        proxyState.f();
    }

    /**
     * Fills columnInfo and proxyState from the context held by BaseRealm.g. The null check limits
     * this to once per instance: a second call returns at once and keeps the state captured by the
     * first.
     */
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        // The object from BaseRealm.g.get() is cast to RealmObjectContext; any other type fails
        // here with ClassCastException before either field is written.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        this.columnInfo = (ColumnInfo) context.c();
        // proxyState is created after columnInfo. It then receives, through four calls to its
        // a(...) overloads, the values of context.a(), context.b(), context.d() and context.e(),
        // in that order.
        this.proxyState = new ProxyState<RequestEntity>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Reads requestId as a long from column requestIdIndex of the row returned by proxyState.b().
     * Like every getter in this class it first calls proxyState.a().e(), so that call precedes
     * each row read.
     */
    @Override
    public long realmGet$requestId() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.requestIdIndex);
    }

    /**
     * Has two write paths. When proxyState.e() is true, the value is written to the table reached
     * from the row, at the row's c() position with a trailing true. If proxyState.c() is false in
     * that case, the setter returns without writing. Otherwise proxyState.a().e() runs first and
     * the long is set on the row directly.
     */
    @Override
    public void realmSet$requestId(long value) {
        if (proxyState.e()) {
            // With e() true and c() false, nothing is stored and no exception is raised; the
            // caller sees a normal return either way.
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            // The table-level write passes the row's c() value as the row position and stores the
            // long as given, with no range check.
            row.b().a(columnInfo.requestIdIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.requestIdIndex, value);
    }

    /**
     * Same read path as requestId, on creatorIdIndex. There is no null branch because the getter
     * returns a primitive long.
     */
    @Override
    public long realmGet$creatorId() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.creatorIdIndex);
    }

    /**
     * Mirrors realmSet$requestId on creatorIdIndex. The parameter is a primitive long, so there is
     * no null case, and any value from Long.MIN_VALUE to Long.MAX_VALUE reaches the column
     * unchanged.
     */
    @Override
    public void realmSet$creatorId(long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.creatorIdIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.creatorIdIndex, value);
    }

    /**
     * Returns the String from proxyState.b().k(...) at messageStringIndex. All six String fields
     * (messageString, requestStatus, responseStatus, sourceTime, phoneCustomer and
     * customerWaitingTime) are read through k.
     */
    @Override
    public String realmGet$messageString() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.messageStringIndex);
    }

    /**
     * Adds a null split to the two write paths. A null value goes to a call with no value
     * argument: the three-argument table a(...) on one path, row c(index) on the other. A non-null
     * String is written as is, so an empty string takes the non-null branch.
     */
    @Override
    public void realmSet$messageString(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            // Null takes the table overload without a value argument, so null is never passed into
            // the String overload below it.
            if (value == null) {
                row.b().a(columnInfo.messageStringIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.messageStringIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        // On the direct path, a null String calls c(index) on the row and returns before the
        // String overload is reached.
        if (value == null) {
            proxyState.b().c(columnInfo.messageStringIndex);
            return;
        }
        proxyState.b().a(columnInfo.messageStringIndex, value);
    }

    /**
     * Same String read as messageString, on requestStatusIndex. When this getter returns null,
     * toString prints the word null in its place.
     */
    @Override
    public String realmGet$requestStatus() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.requestStatusIndex);
    }

    /**
     * Same two-path, null-splitting write as realmSet$messageString, against requestStatusIndex.
     * validateTable accepts this column only when table.b(requestStatusIndex) is true, the same
     * test it applies to every String column.
     */
    @Override
    public void realmSet$requestStatus(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.requestStatusIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.requestStatusIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.requestStatusIndex);
            return;
        }
        proxyState.b().a(columnInfo.requestStatusIndex, value);
    }

    /**
     * Reads responseStatus through k at responseStatusIndex, after the same proxyState.a().e()
     * call as every other getter.
     */
    @Override
    public String realmGet$responseStatus() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.responseStatusIndex);
    }

    /**
     * Writes responseStatus with the null split shared by all six String setters. copy() and
     * createDetachedCopy pass in the value read from their source, so a null there stays a null
     * here and does not become an empty string.
     */
    @Override
    public void realmSet$responseStatus(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.responseStatusIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.responseStatusIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.responseStatusIndex);
            return;
        }
        proxyState.b().a(columnInfo.responseStatusIndex, value);
    }

    /**
     * sourceTime is kept in a STRING column, not a date or integer column, and the getter returns
     * the stored text unparsed.
     */
    @Override
    public String realmGet$sourceTime() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.sourceTimeIndex);
    }

    /**
     * Stores sourceTime exactly as given, with no parsing or format check. Any String is accepted,
     * and null clears the column through the same branches as messageString.
     */
    @Override
    public void realmSet$sourceTime(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.sourceTimeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.sourceTimeIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.sourceTimeIndex);
            return;
        }
        proxyState.b().a(columnInfo.sourceTimeIndex, value);
    }

    /**
     * Reads phoneCustomer as text at phoneCustomerIndex, so any leading zeros or plus sign stored
     * with it come back unchanged.
     */
    @Override
    public String realmGet$phoneCustomer() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.phoneCustomerIndex);
    }

    /**
     * Same String write as the other text fields, on phoneCustomerIndex. The text is stored
     * without normalisation of any kind.
     */
    @Override
    public void realmSet$phoneCustomer(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.phoneCustomerIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.phoneCustomerIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.phoneCustomerIndex);
            return;
        }
        proxyState.b().a(columnInfo.phoneCustomerIndex, value);
    }

    /**
     * The only boxed getter. It first asks the row's b(...) about idCabstationIndex and returns
     * null when that is true. Only otherwise is the long read with f(...) and boxed. For example,
     * a row where the test is false and the column holds 12 returns Long 12.
     */
    @Override
    public Long realmGet$idCabstation() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.idCabstationIndex)) {
            return null;
        }
        return proxyState.b().f(columnInfo.idCabstationIndex);
    }

    /**
     * Handles null like the String setters, through the value-less calls, and unboxes a non-null
     * Long with longValue() before either write path. Because the null test runs first,
     * longValue() is never invoked on null.
     */
    @Override
    public void realmSet$idCabstation(Long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.idCabstationIndex, row.c(), true);
                return;
            }
            // Unboxed here so that the long overload of the table call is chosen; the trailing
            // true matches the other table-level writes.
            row.b().a(columnInfo.idCabstationIndex, row.c(), value.longValue(), true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.idCabstationIndex);
            return;
        }
        proxyState.b().a(columnInfo.idCabstationIndex, value.longValue());
    }

    /**
     * Reads orderDuration as a plain long. Unlike idCabstation there is no null test, so whatever
     * long the column holds is returned.
     */
    @Override
    public long realmGet$orderDuration() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.orderDurationIndex);
    }

    /**
     * Same pattern as realmSet$requestId on orderDurationIndex. No unit or range check is applied,
     * so negative values are stored as given.
     */
    @Override
    public void realmSet$orderDuration(long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.orderDurationIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.orderDurationIndex, value);
    }

    /**
     * Reads orderDistance at orderDistanceIndex as a long, with no unit conversion.
     */
    @Override
    public long realmGet$orderDistance() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.orderDistanceIndex);
    }

    /**
     * Writes the long unchanged to orderDistanceIndex through the same two paths as the other long
     * setters.
     */
    @Override
    public void realmSet$orderDistance(long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.orderDistanceIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.orderDistanceIndex, value);
    }

    /**
     * Boolean getters read through g(...) on the row. This one uses isOrderTransferIndex and
     * returns a primitive, so it has no null result.
     */
    @Override
    public boolean realmGet$isOrderTransfer() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isOrderTransferIndex);
    }

    /**
     * Boolean setters take the same two paths as the long setters, passing the boolean to the
     * boolean overloads of the table-level and row-level a(...) calls.
     */
    @Override
    public void realmSet$isOrderTransfer(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isOrderTransferIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isOrderTransferIndex, value);
    }

    /**
     * The column is INTEGER and is read with the same f(...) as the long fields, then narrowed to
     * int. Narrowing keeps the low 32 bits, so a stored 4294967297 (2^32 + 1) comes back as 1, and
     * 2147483648 comes back as -2147483648.
     */
    @Override
    public int realmGet$status() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.statusIndex);
    }

    /**
     * The int widens to long in both write calls, so every int written here reads back unchanged
     * through realmGet$status.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.statusIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.statusIndex, value);
    }

    /**
     * Reads isActive as a primitive boolean through g(...) at isActiveIndex.
     */
    @Override
    public boolean realmGet$isActive() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isActiveIndex);
    }

    /**
     * Writes isActive through the same paths as realmSet$isOrderTransfer. Both true and false are
     * stored; no value is substituted here.
     */
    @Override
    public void realmSet$isActive(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isActiveIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isActiveIndex, value);
    }

    /**
     * Reads isFavorite with g(...) at isFavoriteIndex. validateTable admits the column only when
     * its type is BOOLEAN.
     */
    @Override
    public boolean realmGet$isFavorite() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isFavoriteIndex);
    }

    /**
     * Same two write paths as the other boolean setters, on isFavoriteIndex. copy() and
     * createDetachedCopy pass a primitive here, so false in the source is copied as false.
     */
    @Override
    public void realmSet$isFavorite(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isFavoriteIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isFavoriteIndex, value);
    }

    /**
     * Reads isPaymentByCard as a primitive boolean at isPaymentByCardIndex; toString prints it as
     * true or false.
     */
    @Override
    public boolean realmGet$isPaymentByCard() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isPaymentByCardIndex);
    }

    /**
     * Writes isPaymentByCard on isPaymentByCardIndex. When proxyState.e() is true and
     * proxyState.c() is false, the stored flag is left as it was.
     */
    @Override
    public void realmSet$isPaymentByCard(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isPaymentByCardIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isPaymentByCardIndex, value);
    }

    /**
     * Reads isOrderAuto at isOrderAutoIndex through g(...).
     */
    @Override
    public boolean realmGet$isOrderAuto() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isOrderAutoIndex);
    }

    /**
     * Writes isOrderAuto. insert and insertAll do not go through this setter; they use
     * nativeSetBoolean on the same column.
     */
    @Override
    public void realmSet$isOrderAuto(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isOrderAutoIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isOrderAutoIndex, value);
    }

    /**
     * customerWaitingTime is held as a String, like sourceTime, not as a number. The getter
     * returns the text, so any arithmetic on it needs parsing by the caller.
     */
    @Override
    public String realmGet$customerWaitingTime() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.customerWaitingTimeIndex);
    }

    /**
     * The sixth String setter. Null clears customerWaitingTimeIndex, and any other String,
     * including an empty one, is written verbatim.
     */
    @Override
    public void realmSet$customerWaitingTime(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.customerWaitingTimeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.customerWaitingTimeIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.customerWaitingTimeIndex);
            return;
        }
        proxyState.b().a(columnInfo.customerWaitingTimeIndex, value);
    }

    /**
     * Reads useDiscount at useDiscountIndex. In the field list it follows the String
     * customerWaitingTime; the accessors depend only on the index, not on that order.
     */
    @Override
    public boolean realmGet$useDiscount() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.useDiscountIndex);
    }

    /**
     * Same boolean write as the others, on useDiscountIndex, with the silent return when e() is
     * true and c() is false.
     */
    @Override
    public void realmSet$useDiscount(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.useDiscountIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.useDiscountIndex, value);
    }

    /**
     * Reads isSecondStage with g(...) at isSecondStageIndex.
     */
    @Override
    public boolean realmGet$isSecondStage() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isSecondStageIndex);
    }

    /**
     * Writes isSecondStage through whichever of the two paths proxyState.e() selects.
     */
    @Override
    public void realmSet$isSecondStage(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isSecondStageIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isSecondStageIndex, value);
    }

    /**
     * Reads isAutoResponse, the last of the twenty fields in every listing in this class.
     */
    @Override
    public boolean realmGet$isAutoResponse() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isAutoResponseIndex);
    }

    /**
     * Writes isAutoResponse at isAutoResponseIndex. As the last field, it is also the last value
     * set by copy, insert and insertAll.
     */
    @Override
    public void realmSet$isAutoResponse(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.isAutoResponseIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.isAutoResponseIndex, value);
    }

    /**
     * Returns the existing RequestEntity entry when realmSchema.d reports one; otherwise creates
     * it with b and adds the twenty fields in FIELD_NAMES order. Each field gets two false flags
     * and a last flag. That flag is true for the thirteen primitive-backed fields and false for
     * the six Strings and the Long idCabstation. validateTable applies opposite table.b tests to
     * those same two groups.
     */
    public static RealmObjectSchema buildSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RequestEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RequestEntity");
            realmObjectSchema.b("requestId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("creatorId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("messageString", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("requestStatus", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("responseStatus", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("sourceTime", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("phoneCustomer", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("idCabstation", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("orderDuration", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("orderDistance", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("isOrderTransfer", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("status", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("isActive", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isFavorite", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isPaymentByCard", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isOrderAuto", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("customerWaitingTime", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("useDiscount", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isSecondStage", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isAutoResponse", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        // An existing entry is returned as found; none of the twenty field declarations is
        // re-applied to it.
        return realmSchema.a("RequestEntity");
    }

    /**
     * Throws RealmMigrationNeededException unless the table exists, has at least twenty columns,
     * and every one of the twenty names maps to the expected RealmFieldType with the expected
     * table.b result. Checks stop at the first failure, and each message carries sharedRealm.h().
     * On success it returns the ColumnInfo built from the table.
     */
    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Looks up the class_ prefixed table name, the same string getTableName returns, not the
        // bare name buildSchema uses.
        if (!sharedRealm.a("class_RequestEntity")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'RequestEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RequestEntity");
        // Worked cases: 19 columns throws; 20 skips the whole block; 22 logs "expected 20 but was
        // 22" when allowExtraColumns is true and throws otherwise. ColumnInfo has index fields for
        // only the twenty known names, so tolerated extra columns get no index.
        final long expectedColumnCount = 20;
        final long columnCount = table.d();
        if (columnCount != expectedColumnCount) {
            if (columnCount < expectedColumnCount) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected " + expectedColumnCount + " but was " + columnCount);
            }
            if (allowExtraColumns) {
                // The format string fills %1$d with columnCount, while the 20 is literal text. A
                // change to expectedColumnCount must also edit this string.
                RealmLog.a("Field count is more than expected - expected 20 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected " + expectedColumnCount + " but was " + columnCount);
            }
        }
        // Built from every column present, extras included. Keys are the Strings from table.c(i)
        // and values the RealmFieldType from table.d(i); the per-field checks below read presence
        // and type from this map.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // The ColumnInfo is built before the field checks because the table.b tests below take
        // their column indices from it.
        final ColumnInfo columnInfo = new ColumnInfo(sharedRealm.h(), table);

        // When table.g() is true, the table is rejected with a message naming whatever
        // table.c(table.f()) returns. This runs before any per-field check.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Each field is checked in three steps: presence, type, then table.b. Presence must come
        // first, because for a missing name columnTypes.get returns null, which differs from every
        // RealmFieldType, and the type test alone would throw with a misleading message.
        if (!columnTypes.containsKey("requestId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'requestId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requestId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'requestId' in existing Realm file.");
        }
        // For primitive-backed fields, the table is rejected when table.b(index) is true; the
        // String fields and idCabstation use the opposite test.
        if (table.b(columnInfo.requestIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'requestId' does support null values in the existing Realm file. Use corresponding boxed type for field 'requestId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("creatorId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'creatorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatorId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'creatorId' in existing Realm file.");
        }
        if (table.b(columnInfo.creatorIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'creatorId' does support null values in the existing Realm file. Use corresponding boxed type for field 'creatorId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("messageString")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'messageString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'messageString' in existing Realm file.");
        }
        // For String fields the test is inverted: the table is rejected when
        // table.b(messageStringIndex) is false.
        if (!table.b(columnInfo.messageStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'messageString' is required. Either set @Required to field 'messageString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("requestStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'requestStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requestStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'requestStatus' in existing Realm file.");
        }
        if (!table.b(columnInfo.requestStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'requestStatus' is required. Either set @Required to field 'requestStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("responseStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'responseStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("responseStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'responseStatus' in existing Realm file.");
        }
        if (!table.b(columnInfo.responseStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'responseStatus' is required. Either set @Required to field 'responseStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sourceTime")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'sourceTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'sourceTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.sourceTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'sourceTime' is required. Either set @Required to field 'sourceTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("phoneCustomer")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'phoneCustomer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phoneCustomer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'phoneCustomer' in existing Realm file.");
        }
        if (!table.b(columnInfo.phoneCustomerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'phoneCustomer' is required. Either set @Required to field 'phoneCustomer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("idCabstation")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'idCabstation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idCabstation") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'Long' for field 'idCabstation' in existing Realm file.");
        }
        // idCabstation is the one INTEGER field with the String-style inverted test, matching its
        // boxed Long accessors and its false last flag in buildSchema.
        if (!table.b(columnInfo.idCabstationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'idCabstation' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'idCabstation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orderDuration")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'orderDuration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderDuration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'orderDuration' in existing Realm file.");
        }
        if (table.b(columnInfo.orderDurationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'orderDuration' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderDuration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orderDistance")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'orderDistance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderDistance") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'orderDistance' in existing Realm file.");
        }
        if (table.b(columnInfo.orderDistanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'orderDistance' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderDistance' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isOrderTransfer")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isOrderTransfer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isOrderTransfer") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isOrderTransfer' in existing Realm file.");
        }
        if (table.b(columnInfo.isOrderTransferIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isOrderTransfer' does support null values in the existing Realm file. Use corresponding boxed type for field 'isOrderTransfer' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.INTEGER) {
            // status is checked against INTEGER, the same column type as the long fields; only the
            // message text says int.
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'status' in existing Realm file.");
        }
        if (table.b(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'status' does support null values in the existing Realm file. Use corresponding boxed type for field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isActive")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isActive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isActive' in existing Realm file.");
        }
        if (table.b(columnInfo.isActiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isActive' does support null values in the existing Realm file. Use corresponding boxed type for field 'isActive' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isFavorite")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isFavorite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isFavorite") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isFavorite' in existing Realm file.");
        }
        if (table.b(columnInfo.isFavoriteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isFavorite' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFavorite' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isPaymentByCard")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isPaymentByCard' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPaymentByCard") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isPaymentByCard' in existing Realm file.");
        }
        if (table.b(columnInfo.isPaymentByCardIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isPaymentByCard' does support null values in the existing Realm file. Use corresponding boxed type for field 'isPaymentByCard' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isOrderAuto")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isOrderAuto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isOrderAuto") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isOrderAuto' in existing Realm file.");
        }
        if (table.b(columnInfo.isOrderAutoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isOrderAuto' does support null values in the existing Realm file. Use corresponding boxed type for field 'isOrderAuto' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("customerWaitingTime")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'customerWaitingTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerWaitingTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'customerWaitingTime' in existing Realm file.");
        }
        // customerWaitingTime takes the String-style inverted test even though the fields around
        // it in the list are booleans.
        if (!table.b(columnInfo.customerWaitingTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'customerWaitingTime' is required. Either set @Required to field 'customerWaitingTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("useDiscount")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'useDiscount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("useDiscount") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'useDiscount' in existing Realm file.");
        }
        if (table.b(columnInfo.useDiscountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'useDiscount' does support null values in the existing Realm file. Use corresponding boxed type for field 'useDiscount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isSecondStage")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isSecondStage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSecondStage") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isSecondStage' in existing Realm file.");
        }
        if (table.b(columnInfo.isSecondStageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isSecondStage' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSecondStage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isAutoResponse")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isAutoResponse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isAutoResponse") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'boolean' for field 'isAutoResponse' in existing Realm file.");
        }
        // The last field checked; if it passes, every check has passed and the method returns
        // normally.
        if (table.b(columnInfo.isAutoResponseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isAutoResponse' does support null values in the existing Realm file. Use corresponding boxed type for field 'isAutoResponse' or migrate using RealmObjectSchema.setNullable().");
        }
        // The returned ColumnInfo holds indices for exactly the twenty named fields and is what
        // the accessors of new proxies read.
        return columnInfo;
    }

    /**
     * Same table name validateTable looks up; buildSchema works with the unprefixed class name.
     */
    public static String getTableName() {
        return "class_RequestEntity";
    }

    /**
     * Returns a managed RequestEntity for object. It rejects a proxy whose realm has a different c
     * from this realm's and returns object itself when its realm's h() equals this realm's.
     * Otherwise it returns any entry already in cache, and only then calls copy, passing update
     * through unchanged.
     */
    public static RequestEntity copyOrUpdate(Realm realm, RequestEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The c comparison comes before the h() shortcut, so a proxy from a realm with a different
        // c throws even when the h() values would match.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).c().a() != null && ((RealmObjectProxy)object).c().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with an equal h() is returned as is, with no new
        // row and no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).c().a() != null && ((RealmObjectProxy)object).c().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // A cache hit returns the managed object made earlier with the same cache, so one plain
        // object passed twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RequestEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed RequestEntity through realm.a with an empty list and copies all twenty
     * fields into it from newObject. A cache hit returns the earlier copy instead of creating
     * another.
     */
    public static RequestEntity copy(Realm realm, RequestEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RequestEntity) cachedRealmObject;
        } else {
            RequestEntity realmObject = realm.a(RequestEntity.class, false, Collections.<String>emptyList());
            // newObject is mapped to the new object before any field is copied, so a lookup of
            // newObject in this cache from here on finds this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Both sides are cast to RequestEntityRealmInterface, so each value moves from a
            // realmGet$ to the matching realmSet$ in schema order; null Strings pass through as
            // null.
            RequestEntityRealmInterface realmObjectSource = (RequestEntityRealmInterface) newObject;
            RequestEntityRealmInterface realmObjectCopy = (RequestEntityRealmInterface) realmObject;

            realmObjectCopy.realmSet$requestId(realmObjectSource.realmGet$requestId());
            realmObjectCopy.realmSet$creatorId(realmObjectSource.realmGet$creatorId());
            realmObjectCopy.realmSet$messageString(realmObjectSource.realmGet$messageString());
            realmObjectCopy.realmSet$requestStatus(realmObjectSource.realmGet$requestStatus());
            realmObjectCopy.realmSet$responseStatus(realmObjectSource.realmGet$responseStatus());
            realmObjectCopy.realmSet$sourceTime(realmObjectSource.realmGet$sourceTime());
            realmObjectCopy.realmSet$phoneCustomer(realmObjectSource.realmGet$phoneCustomer());
            // idCabstation is passed as a Long, so a null from the source reaches the setter's
            // null branch instead of being unboxed.
            realmObjectCopy.realmSet$idCabstation(realmObjectSource.realmGet$idCabstation());
            realmObjectCopy.realmSet$orderDuration(realmObjectSource.realmGet$orderDuration());
            realmObjectCopy.realmSet$orderDistance(realmObjectSource.realmGet$orderDistance());
            realmObjectCopy.realmSet$isOrderTransfer(realmObjectSource.realmGet$isOrderTransfer());
            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            realmObjectCopy.realmSet$isActive(realmObjectSource.realmGet$isActive());
            realmObjectCopy.realmSet$isFavorite(realmObjectSource.realmGet$isFavorite());
            realmObjectCopy.realmSet$isPaymentByCard(realmObjectSource.realmGet$isPaymentByCard());
            realmObjectCopy.realmSet$isOrderAuto(realmObjectSource.realmGet$isOrderAuto());
            realmObjectCopy.realmSet$customerWaitingTime(realmObjectSource.realmGet$customerWaitingTime());
            realmObjectCopy.realmSet$useDiscount(realmObjectSource.realmGet$useDiscount());
            realmObjectCopy.realmSet$isSecondStage(realmObjectSource.realmGet$isSecondStage());
            realmObjectCopy.realmSet$isAutoResponse(realmObjectSource.realmGet$isAutoResponse());
            // The object from realm.a is returned, not newObject, so callers must carry on with
            // the return value.
            return realmObject;
        }
    }

    /**
     * Writes one RequestEntity as a new row through native table calls and returns its row index.
     * A proxy managed by a realm with an equal h() gets no new row; the value of its proxy state's
     * b().c() is returned instead.
     */
    public static long insert(Realm realm, RequestEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).c().a() != null && ((RealmObjectProxy)object).c().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).c().b().c();
        }
        // Table, native pointer and ColumnInfo are obtained before the row is added; every write
        // below passes tableNativePtr and an index from this ColumnInfo.
        Table table = realm.d(RequestEntity.class);
        long tableNativePtr = table.a();
        ColumnInfo columnInfo = (ColumnInfo) realm.f.b(RequestEntity.class);
        // Adds one empty row and uses the returned value as the row index for every column write.
        // The object is entered in cache with that index before any column is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // The native setters take pointer, column index, row index, value and a trailing false.
        // Primitive fields are written directly, starting with requestId as in every other method
        // here.
        Table.nativeSetLong(tableNativePtr, columnInfo.requestIdIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$requestId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$creatorId(), false);
        // String and Long fields are read once into a local and split on null: nativeSetNull for
        // null, the typed setter otherwise. This way the getter runs only once per field.
        String realmGet$messageString = ((RequestEntityRealmInterface)object).realmGet$messageString();
        if (realmGet$messageString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageStringIndex, rowIndex, realmGet$messageString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageStringIndex, rowIndex, false);
        }
        String realmGet$requestStatus = ((RequestEntityRealmInterface)object).realmGet$requestStatus();
        if (realmGet$requestStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestStatusIndex, rowIndex, realmGet$requestStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestStatusIndex, rowIndex, false);
        }
        String realmGet$responseStatus = ((RequestEntityRealmInterface)object).realmGet$responseStatus();
        if (realmGet$responseStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responseStatusIndex, rowIndex, realmGet$responseStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.responseStatusIndex, rowIndex, false);
        }
        String realmGet$sourceTime = ((RequestEntityRealmInterface)object).realmGet$sourceTime();
        if (realmGet$sourceTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceTimeIndex, rowIndex, realmGet$sourceTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceTimeIndex, rowIndex, false);
        }
        String realmGet$phoneCustomer = ((RequestEntityRealmInterface)object).realmGet$phoneCustomer();
        if (realmGet$phoneCustomer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneCustomerIndex, rowIndex, realmGet$phoneCustomer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneCustomerIndex, rowIndex, false);
        }
        // idCabstation is unboxed only in the non-null branch; a null goes to nativeSetNull like
        // the Strings.
        Long realmGet$idCabstation = ((RequestEntityRealmInterface)object).realmGet$idCabstation();
        if (realmGet$idCabstation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idCabstationIndex, rowIndex, realmGet$idCabstation.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idCabstationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderDurationIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$orderDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderDistanceIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$orderDistance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOrderTransferIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isOrderTransfer(), false);
        // status is an int here and widens to long for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isFavorite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPaymentByCardIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isPaymentByCard(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOrderAutoIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isOrderAuto(), false);
        String realmGet$customerWaitingTime = ((RequestEntityRealmInterface)object).realmGet$customerWaitingTime();
        if (realmGet$customerWaitingTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerWaitingTimeIndex, rowIndex, realmGet$customerWaitingTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerWaitingTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useDiscountIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$useDiscount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSecondStageIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isSecondStage(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoResponseIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isAutoResponse(), false);
        // The index of the row added above, which is also the value stored in cache for object.
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator as insert does, but fetches table, pointer and
     * ColumnInfo once for the whole batch and skips any object already in cache. Example with an
     * empty cache and objects x, y, x: rows are added for x and y, the second x is skipped, and
     * cache ends with two entries. Nothing is returned; row indices are reported through cache.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.d(RequestEntity.class);
        long tableNativePtr = table.a();
        ColumnInfo columnInfo = (ColumnInfo) realm.f.b(RequestEntity.class);
        RequestEntity object = null;
        while (objects.hasNext()) {
            // Every element is cast to RequestEntity, so an element of another RealmModel type
            // fails with ClassCastException here.
            object = (RequestEntity) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy managed by a realm with an equal h() has its existing index recorded in
                // cache, gets no new row, and the loop moves on.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).c().a() != null && ((RealmObjectProxy)object).c().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).c().b().c());
                    continue;
                }
                // As in insert, the new row is registered in cache before its columns are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.requestIdIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$requestId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$creatorId(), false);
                // Null handling per column matches insert: nativeSetNull for a null String or
                // Long, the typed native setter otherwise.
                String realmGet$messageString = ((RequestEntityRealmInterface)object).realmGet$messageString();
                if (realmGet$messageString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageStringIndex, rowIndex, realmGet$messageString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageStringIndex, rowIndex, false);
                }
                String realmGet$requestStatus = ((RequestEntityRealmInterface)object).realmGet$requestStatus();
                if (realmGet$requestStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.requestStatusIndex, rowIndex, realmGet$requestStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.requestStatusIndex, rowIndex, false);
                }
                String realmGet$responseStatus = ((RequestEntityRealmInterface)object).realmGet$responseStatus();
                if (realmGet$responseStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responseStatusIndex, rowIndex, realmGet$responseStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.responseStatusIndex, rowIndex, false);
                }
                String realmGet$sourceTime = ((RequestEntityRealmInterface)object).realmGet$sourceTime();
                if (realmGet$sourceTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceTimeIndex, rowIndex, realmGet$sourceTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceTimeIndex, rowIndex, false);
                }
                String realmGet$phoneCustomer = ((RequestEntityRealmInterface)object).realmGet$phoneCustomer();
                if (realmGet$phoneCustomer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneCustomerIndex, rowIndex, realmGet$phoneCustomer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneCustomerIndex, rowIndex, false);
                }
                Long realmGet$idCabstation = ((RequestEntityRealmInterface)object).realmGet$idCabstation();
                if (realmGet$idCabstation != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idCabstationIndex, rowIndex, realmGet$idCabstation.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idCabstationIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderDurationIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$orderDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.orderDistanceIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$orderDistance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOrderTransferIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isOrderTransfer(), false);
                // The int status widens to long, as in insert.
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$status(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isFavorite(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPaymentByCardIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isPaymentByCard(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOrderAutoIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isOrderAuto(), false);
                String realmGet$customerWaitingTime = ((RequestEntityRealmInterface)object).realmGet$customerWaitingTime();
                if (realmGet$customerWaitingTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerWaitingTimeIndex, rowIndex, realmGet$customerWaitingTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerWaitingTimeIndex, rowIndex, false);
                }
                // The last three booleans finish the row in the same field order as buildSchema.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useDiscountIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$useDiscount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSecondStageIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isSecondStage(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoResponseIndex, rowIndex, ((RequestEntityRealmInterface)object).realmGet$isAutoResponse(), false);
            }
        }
    }

    /**
     * Builds a plain RequestEntity holding the twenty values of realmObject, using cache to share
     * copies. It returns null for a null input or when currentDepth exceeds maxDepth, for example
     * currentDepth 3 with maxDepth 2. When currentDepth equals maxDepth, the copy is still made.
     */
    public static RequestEntity createDetachedCopy(RequestEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cache entries are created with currentDepth and the plain copy; later code compares the
        // depth in a and reuses the object in b.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RequestEntity standaloneObject;
        // On a first visit, the new plain object is cached before its fields are set.
        if (cachedObject == null) {
            standaloneObject = new RequestEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object recorded at depth 1 and met again at depth 2 or 1 is returned
                // as is, since 2 >= 1 and 1 >= 1; met at depth 0, it falls through and is
                // refilled.
                return (RequestEntity)cachedObject.b;
            }
            // The same plain instance is kept and its recorded depth lowered, for example from 3
            // to 1, before every field is copied into it again.
            standaloneObject = (RequestEntity)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((RequestEntityRealmInterface) standaloneObject).realmSet$requestId(((RequestEntityRealmInterface) realmObject).realmGet$requestId());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$creatorId(((RequestEntityRealmInterface) realmObject).realmGet$creatorId());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$messageString(((RequestEntityRealmInterface) realmObject).realmGet$messageString());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$requestStatus(((RequestEntityRealmInterface) realmObject).realmGet$requestStatus());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$responseStatus(((RequestEntityRealmInterface) realmObject).realmGet$responseStatus());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$sourceTime(((RequestEntityRealmInterface) realmObject).realmGet$sourceTime());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$phoneCustomer(((RequestEntityRealmInterface) realmObject).realmGet$phoneCustomer());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$idCabstation(((RequestEntityRealmInterface) realmObject).realmGet$idCabstation());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$orderDuration(((RequestEntityRealmInterface) realmObject).realmGet$orderDuration());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$orderDistance(((RequestEntityRealmInterface) realmObject).realmGet$orderDistance());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isOrderTransfer(((RequestEntityRealmInterface) realmObject).realmGet$isOrderTransfer());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$status(((RequestEntityRealmInterface) realmObject).realmGet$status());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isActive(((RequestEntityRealmInterface) realmObject).realmGet$isActive());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isFavorite(((RequestEntityRealmInterface) realmObject).realmGet$isFavorite());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isPaymentByCard(((RequestEntityRealmInterface) realmObject).realmGet$isPaymentByCard());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isOrderAuto(((RequestEntityRealmInterface) realmObject).realmGet$isOrderAuto());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$customerWaitingTime(((RequestEntityRealmInterface) realmObject).realmGet$customerWaitingTime());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$useDiscount(((RequestEntityRealmInterface) realmObject).realmGet$useDiscount());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isSecondStage(((RequestEntityRealmInterface) realmObject).realmGet$isSecondStage());
        ((RequestEntityRealmInterface) standaloneObject).realmSet$isAutoResponse(((RequestEntityRealmInterface) realmObject).realmGet$isAutoResponse());
        // Returns the plain instance once all twenty values have been copied through the interface
        // accessors; idCabstation stays a Long, so a null carries over.
        return standaloneObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid(this) is false. Otherwise each field
     * becomes {name:value}, joined by commas inside "RequestEntity = [ ]". For requestId 7,
     * creatorId 2 and a null messageString, the text begins "RequestEntity =
     * [{requestId:7},{creatorId:2},{messageString:null},". Booleans print as true or false.
     */
    @Override
    public String toString() {
        // The validity test comes first because every getter below reads the row; when it fails,
        // no getter runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RequestEntity = [");
        stringBuilder.append("{requestId:");
        stringBuilder.append(realmGet$requestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorId:");
        stringBuilder.append(realmGet$creatorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageString:");
        // Nullable fields call their getter twice, once for the null test and once for the value,
        // and print the four letters null for a null value.
        stringBuilder.append(realmGet$messageString() != null ? realmGet$messageString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestStatus:");
        stringBuilder.append(realmGet$requestStatus() != null ? realmGet$requestStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{responseStatus:");
        stringBuilder.append(realmGet$responseStatus() != null ? realmGet$responseStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceTime:");
        stringBuilder.append(realmGet$sourceTime() != null ? realmGet$sourceTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneCustomer:");
        stringBuilder.append(realmGet$phoneCustomer() != null ? realmGet$phoneCustomer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idCabstation:");
        // The cast makes the conditional yield one Object, the Long or the text null, for
        // append(Object).
        stringBuilder.append(realmGet$idCabstation() != null ? (Object) realmGet$idCabstation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDuration:");
        stringBuilder.append(realmGet$orderDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDistance:");
        stringBuilder.append(realmGet$orderDistance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOrderTransfer:");
        stringBuilder.append(realmGet$isOrderTransfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavorite:");
        stringBuilder.append(realmGet$isFavorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPaymentByCard:");
        stringBuilder.append(realmGet$isPaymentByCard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOrderAuto:");
        stringBuilder.append(realmGet$isOrderAuto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerWaitingTime:");
        stringBuilder.append(realmGet$customerWaitingTime() != null ? realmGet$customerWaitingTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useDiscount:");
        stringBuilder.append(realmGet$useDiscount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSecondStage:");
        stringBuilder.append(realmGet$isSecondStage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAutoResponse:");
        stringBuilder.append(realmGet$isAutoResponse());
        stringBuilder.append("}");
        // The closing bracket follows the last field directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns proxyState to code that holds the object as a RealmObjectProxy. copyOrUpdate, insert
     * and insertAll call c() on their argument to reach its proxy state. It returns null until a()
     * has run.
     */
    @Override
    public ProxyState<?> c() {
        return proxyState;
    }

}
