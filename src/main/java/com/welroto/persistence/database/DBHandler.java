/*
 * Stores the app's local data in Realm behind one shared DBHandler instance, covering requests,
 * currencies, places, saved cards, chat messages, contacts, car colours and languages. initialize
 * must run first: it sets up the default Realm configuration with schema version 16 and a
 * step-by-step migration, and every other method reads through Realm.getDefaultInstance(). On that
 * first run it also copies currencies and places from a legacy SQLite file into Realm and then
 * deletes the file. It then imports messages from file storage one time. Most writers open a
 * transaction on the default instance and commit it, or cancel it if an exception is thrown.
 * Readers return either live Realm results or detached copies made with copyFromRealm.
 */
package com.welroto.persistence.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welroto.BaseNabiApplication;
import com.welroto.R;
import com.welroto.model.container.CurrencyListEntity;
import com.welroto.model.entity.CardItem;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.model.entity.CurrencyEntity;
import com.welroto.model.entity.LanguageEntity;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.model.entity.PreOrderEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.car.CarColorEntity;
import com.welroto.persistence.FileDir;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.NumberUtils;

import io.realm.BaseRealm;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;
import io.realm.Sort;
import io.realm.annotations.RealmModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBHandler {
    /**
     * File name of the legacy SQLite database; initialize checks for it, reads from it and then
     * deletes it.
     */
    private static final String databaseName = "Nabi.db";
    /**
     * Legacy SQLite table whose rows migratePlaces copies into PlaceEntity.
     */
    private static final String lastPlaceTable = "tableLastPlace";
    /**
     * Legacy SQLite table whose rows migrateCurrencies copies into CurrencyEntity.
     */
    private static final String currencyTable = "tableCurrency";
    private static final String currencyCodeColumn = "currencyCode";
    private static final String srcIdColumn = "srcId";
    private static final String messageIdColumn = "messageId";
    private static final String codeColumn = "code";
    private static final int kindZero = 0;
    private static final int kindOne = 1;
    private static final int kindTwo = 2;
    private static final int kindThree = 3;
    private static final int kindFour = 4;
    private static final int levelZero = 0;
    private static final int levelOne = 1;
    private static final int levelTwo = 2;
    private static final int levelThree = 3;
    private static final int levelFour = 4;

    /**
     * Field used to match RequestEntity rows by id in the request lookups and deletes.
     */
    private static final String requestIdColumn = "requestId";

    /**
     * Created eagerly when the class loads, but it has no Realm configuration until initialize is
     * called.
     */
    private static DBHandler instance = new DBHandler();
    private RealmConfiguration realmConfig;

    public static DBHandler getInstance() {
        return instance;
    }

    private DBHandler() {
    }

    /**
     * Realm.init must come before the configuration is built. The default configuration must be
     * set before the legacy copy, because migrateCurrencies and migratePlaces write through
     * Realm.getDefaultInstance(). Opening the default instance here also applies the migration
     * below to any older database.
     */
    public void initialize(Context context) {
        Realm.init(context);
        // A database stored at a lower schema version is upgraded by createMigration up to version
        // 16.
        realmConfig = new RealmConfiguration.Builder().schemaVersion(16L).migration(createMigration()).build();
        Realm.setDefaultConfiguration(realmConfig);
        ((BaseRealm) Realm.getDefaultInstance()).setAutoRefresh(true);

        // data from the legacy SQLite database is copied into Realm once, then the old file is removed
        if (databaseExists(context)) {
            // The copy steps come before deleteDatabase, since both open the SQLite file by path.
            // Their errors are only logged, so the file is deleted even when a copy fails partway.
            migrateCurrencies(context);
            migratePlaces(context);
            context.deleteDatabase(databaseName);
        }

        // Runs on every initialize, but it returns at once after its first successful import.
        migrateStoredFiles();
    }

    /**
     * Each step runs only when the running version equals its number, then increments it, so an
     * old database falls through every later step in order. For example, a database at version 12
     * gets the PlaceEntity fields, then the zero-coordinate cleanup, and so on through the end of
     * the chain.
     */
    private RealmMigration createMigration() {
        return new RealmMigration() {
            @Override
            public void migrate(final DynamicRealm migrations, long lastVersion, long currentVersion) {
                // A brand-new stored schema at version 0 starts with the MessageEntity table.
                if (lastVersion == 0) {
                    createTable(migrations, MessageEntity.class);
                    lastVersion++;
                }

                if (lastVersion == 1) {
                    // A non-null default makes addField add the field as required; every existing
                    // message gets 0.
                    addField(migrations, MessageEntity.class, "typeOfMessage", int.class, 0);
                    lastVersion++;
                }

                // Step 2 adds the request table and drops PreOrderEntity only if that class is
                // present, so the step also works on schemas that never had it.
                if (lastVersion == 2) {
                    createTable(migrations, RequestEntity.class);

                    RealmSchema schema = migrations.getSchema();
                    if (schema.contains(PreOrderEntity.class.getSimpleName())) {
                        schema.remove(PreOrderEntity.class.getSimpleName());
                    }

                    lastVersion++;
                }

                if (lastVersion == 3) {
                    addField(migrations, CurrencyEntity.class, "isDecimal", boolean.class, true);
                    lastVersion++;
                }

                if (lastVersion == 4) {
                    // The old isDelivered field is dropped before the new message fields are
                    // added.
                    migrations.getSchema().get(MessageEntity.class.getSimpleName()).removeField("isDelivered");
                    addField(migrations, MessageEntity.class, "label", long.class, 0);
                    // A null default makes these Date fields optional, and existing messages keep
                    // null in them.
                    addField(migrations, MessageEntity.class, "messageDateTime", Date.class, (Object) null);
                    addField(migrations, MessageEntity.class, "readDateTime", Date.class, (Object) null);
                    createTable(migrations, ContactChatEntity.class);
                    lastVersion++;
                }

                // Runs only when the database is at step 5 and the target version passed in is
                // also 5.
                if (lastVersion == 5 && currentVersion == 5) {
                    createTable(migrations, CardItem.class);
                    migrations.getSchema().get(CardItem.class.getSimpleName()).addPrimaryKey("id");
                    // Existing requests are treated as paid by card (true) and not auto orders
                    // (false); customerWaitingTime stays null and optional.
                    addField(migrations, RequestEntity.class, "isPaymentByCard", boolean.class,true);
                    addField(migrations, RequestEntity.class, "isOrderAuto", boolean.class,false);
                    addField(migrations, RequestEntity.class, "customerWaitingTime", String.class,null);
                    lastVersion++;
                }

                RealmSchema schema = migrations.getSchema();

                // Whatever the version, the card table and the three request fields are added if
                // CardItem is still missing. Trace from 5: this block creates them and moves to 6.
                // If CardItem already exists at 5, the check below does the increment instead.
                // Either way the step for 6 runs next.
                if (!schema.contains(CardItem.class.getSimpleName())) {
                    createTable(migrations, CardItem.class);
                    schema.get(CardItem.class.getSimpleName())
                            .addPrimaryKey("id");
                    addField(migrations, RequestEntity.class, "isPaymentByCard", boolean.class,true);
                    addField(migrations, RequestEntity.class, "isOrderAuto", boolean.class,false);
                    addField(migrations, RequestEntity.class, "customerWaitingTime", String.class,null);
                    lastVersion++;
                }

                // Covers a database at 5 whose CardItem table already existed, so the chain can
                // still reach step 6.
                if (lastVersion == 5) {
                    lastVersion++;
                }

                if (lastVersion == 6) {
                    // Car colours are keyed by id, which lets saveCarColors merge by primary key.
                    createTable(migrations, CarColorEntity.class);
                    migrations.getSchema().get(CarColorEntity.class.getSimpleName()).addPrimaryKey("id");
                    lastVersion++;
                }

                if (lastVersion == 7) {
                    addField(migrations, PlaceEntity.class, "additionToFavouriteTime", Date.class, (Object) null);
                    // additionToRecentTime is optional, but every existing place is backfilled
                    // with one timestamp taken once here. removePlaceFromFavourites later treats a
                    // place with a recent time as one to keep.
                    addFieldWithDefault(migrations, PlaceEntity.class, "additionToRecentTime", Date.class, new Date(), false);
                    lastVersion++;
                }

                if (lastVersion == 8) {
                    createTable(migrations, LanguageEntity.class);
                    lastVersion++;
                }

                if (lastVersion == 9) {
                    addField(migrations, RequestEntity.class, "useDiscount", boolean.class,false);
                    lastVersion++;
                }

                if (lastVersion == 10) {
                    // A boxed Long with a null default is added as an optional field, and existing
                    // requests keep null in it.
                    addField(migrations, RequestEntity.class, "idCabstation", Long.class, null);
                    lastVersion++;
                }

                if (lastVersion == 11) {
                    addField(migrations, RequestEntity.class, "isSecondStage", boolean.class, false);
                    lastVersion++;
                }

                if (lastVersion == 12) {
                    // Existing places are marked exact (true); the two string fields stay null.
                    addField(migrations, PlaceEntity.class, "isExact", boolean.class, true);
                    addField(migrations, PlaceEntity.class, "searchType", String.class, null);
                    addField(migrations, PlaceEntity.class, "typeObject", String.class, null);
                    lastVersion++;
                }

                // Only rows where both latitude and longitude equal 0 are removed.
                if (lastVersion == 13) {
                    // drop places stored at zero coordinates
                    migrations.where("PlaceEntity")
                            .equalTo("latitude", Double.valueOf(0))
                            .equalTo("longitude", Double.valueOf(0))
                            .findAll().deleteAllFromRealm();
                    lastVersion++;
                }

                if (lastVersion == 14) {
                    addField(migrations, RequestEntity.class, "isOrderTransfer", boolean.class, false);
                    addField(migrations, RequestEntity.class, "isAutoResponse", boolean.class, false);
                    lastVersion++;
                }

                if (lastVersion == 15) {
                    addField(migrations, ContactChatEntity.class, "pinned", boolean.class, false);
                    addField(migrations, ContactChatEntity.class, "supportTitle", String.class, null);
                    lastVersion++;
                }

                if (lastVersion == 16) {
                    // The passed null makes localReadDateTime optional, so existing messages count
                    // as not locally read.
                    addField(migrations, MessageEntity.class, "localReadDateTime", Date.class, null);
                    lastVersion++;
                }

                // Reached right after step 16 increments the running version to 17. It sets the
                // order radius preference to the last index of the kilometres resource array; for
                // example, with 5 entries it stores 4.
                if (lastVersion == 17) {
                    int kilometres[] = BaseNabiApplication.getInstance().getResources().getIntArray(R.array.kilometres);
                    SharedPreferencesWork.getInstance().setOrderRadius(kilometres.length - 1);
                }
            }
        };
    }

    /**
     * Builds a table for a model class by reflection. It returns early if the class name already
     * exists, so repeated steps do not fail. getDeclaredFields lists only fields declared in that
     * class, private ones included, and none from superclasses.
     */
    private <T> void createTable(DynamicRealm migrations, Class<T> type) {
        RealmSchema schema = migrations.getSchema();
        if (schema.contains(type.getSimpleName())) {
            return;
        }

        RealmObjectSchema table = schema.create(type.getSimpleName());
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            try {
                // Fields whose Java type the schema rejects throw IllegalArgumentException and are
                // left out of the table.
                table.addField(field.getName(), field.getType());
            } catch (IllegalArgumentException e) {
                // skip fields that cannot be added to the schema
            }
        }
    }

    /**
     * Required-ness follows the default: any non-null default adds a required field, and null adds
     * an optional one.
     */
    private void addField(DynamicRealm migrations, Class<?> type,
                          final String fieldName, Class<?> fieldType, final Object defaultValue) {
        addFieldWithDefault(migrations, type, fieldName, fieldType, defaultValue, defaultValue != null);
    }

    /**
     * Adds a field to an existing table and fills it in every existing row. The table must already
     * exist, because get() is used directly.
     */
    private void addFieldWithDefault(DynamicRealm migrations, Class<?> type,
                                     final String fieldName, Class<?> fieldType, final Object defaultValue, boolean isRequired) {
        RealmObjectSchema table = migrations.getSchema().get(type.getSimpleName());
        // If the field is already there, existing values are left untouched and no backfill runs.
        if (table.getFieldNames().contains(fieldName)) {
            return;
        }
        if (isRequired) {
            table.addField(fieldName, fieldType, FieldAttribute.REQUIRED);
        } else {
            table.addField(fieldName, fieldType);
        }

        // transform visits each stored object of the class, so every old row gets defaultValue
        // instead of the type's empty value.
        table.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                obj.set(fieldName, defaultValue);
            }
        });
    }

    private boolean databaseExists(Context context) {
        return context.getDatabasePath(DBHandler.databaseName).exists();
    }

    /**
     * Copies rows by column position: 0 code, 1 name, 2 symbol, 3 countries, 4 minimum customer
     * offer. Each row is written in its own transaction, so rows copied before a failure stay in
     * Realm.
     */
    private void migrateCurrencies(Context context) {
        String filePath = context.getDatabasePath(DBHandler.databaseName).getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(filePath, null, 1);

        try {
            final Cursor cursor = db.rawQuery("SELECT * FROM " + DBHandler.currencyTable, null);
            if (!cursor.isLast()) {
                // moveToNext starts before the first row, so the loop visits every row in order
                // and stops after the last.
                while (cursor.moveToNext()) {
                    Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                        public void execute(Realm realm) {
                            CurrencyEntity currencyEntity;
                            currencyEntity = realm.createObject(CurrencyEntity.class);
                            currencyEntity.setCurrencyCode(cursor.getString(0));
                            currencyEntity.setCountries(cursor.getString(3));
                            currencyEntity.setCurrencyName(cursor.getString(1));
                            currencyEntity.setCurrencySymbol(cursor.getString(2));
                            currencyEntity.setMinCustomerOfferValue(cursor.getFloat(4));
                        }
                    });
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("error", "" + ex.getMessage());
        }
    }

    /**
     * Column 0 becomes the PlaceEntity primary key passed to createObject. Columns 1 and 2 are
     * latitude and longitude, and 3 and 4 are the name and subname.
     */
    private void migratePlaces(Context context) {
        String filePath = context.getDatabasePath(DBHandler.databaseName).getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(filePath, null, 1);

        try {
            final Cursor cursor = db.rawQuery("SELECT * FROM " + DBHandler.lastPlaceTable, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                        public void execute(Realm realm) {
                            PlaceEntity placeEntity;
                            // createObject with a key that already exists throws, which lands in
                            // the catch below and ends the copy.
                            placeEntity = realm.createObject(PlaceEntity.class, cursor.getString(0));
                            placeEntity.setPlaceName(cursor.getString(3));
                            placeEntity.setPlaceSubName(cursor.getString(4));
                            placeEntity.setPlaceCoordinates(cursor.getDouble(1), cursor.getDouble(2));
                        }
                    });
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("error", "" + ex.getMessage());
        }
    }

    /**
     * The lookup and the insert share one transaction, so the existence check and the write are
     * one atomic unit. It returns true only when no row with the same requestId was stored before.
     */
    boolean insertRequestIfAbsent(RequestEntity request) {
        boolean requestInserted = false;

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RequestEntity persistedEntity = realm.where(RequestEntity.class)
                .equalTo(requestIdColumn, request.getRequestId())
                .findFirst();
        if (persistedEntity == null) {
            realm.insertOrUpdate(request);
            realm.commitTransaction();
            requestInserted = true;
        }
        else {
            // Nothing was written, but the transaction opened above still has to be closed.
            realm.commitTransaction();
        }

        return requestInserted;
    }

    /**
     * Runs the delete inside executeTransaction, which commits it when the block finishes.
     */
    void deleteRequest(final long id) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            deleteRequestInTransaction(id, realm);
        });
    }

    /**
     * Must be called inside an open write transaction. An id with no stored request is ignored.
     */
    private void deleteRequestInTransaction(long id, Realm realm) {
        RequestEntity persistedEntity = realm.where(RequestEntity.class)
                .equalTo(requestIdColumn, id)
                .findFirst();

        if (persistedEntity != null) {
            persistedEntity.deleteFromRealm();
        }
    }

    /**
     * Returns true when no stored request has this id, including when the table is empty.
     */
    boolean isRequestMissing(long id) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<RequestEntity> requests = realm.where(RequestEntity.class)
                .equalTo(requestIdColumn, id)
                .findAll();
        realm.commitTransaction();
        return requests.isEmpty();
    }

    /**
     * Deletes every stored request and nothing else.
     */
    void deleteAllRequests() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RequestEntity.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Upserts incoming currencies in one transaction. If more than 20 are already stored, the
     * whole table is cleared first; with 21 stored, for example, all are deleted and only the
     * incoming list is saved.
     */
    public void saveCurrencies(final CurrencyListEntity currencyList) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            public void execute(Realm realm) {
                if (realm.where(CurrencyEntity.class).count() > 20) {
                    realm.delete(CurrencyEntity.class);
                }
                CurrencyEntity previousCurrency;

                for (CurrencyEntity currency : currencyList.getCurrencies()) {
                    // The code is wrapped in * wildcards, so a stored code that contains the
                    // incoming code as a substring counts as a match and is overwritten.
                    previousCurrency = realm.where(CurrencyEntity.class).like("currencyCode", "*"
                            + currency.getCurrencyCode() + "*").findFirst();
                    if (previousCurrency == null) {
                        // No match means a new row; all six fields are then copied from the
                        // incoming currency.
                        previousCurrency = realm.createObject(CurrencyEntity.class);
                    }
                    if (previousCurrency != null) {
                        previousCurrency.setCurrencyCode(currency.getCurrencyCode());
                        previousCurrency.setCurrencyName(currency.getCurrencyName());
                        previousCurrency.setCurrencySymbol(currency.getCurrencySymbol());
                        previousCurrency.setCountries(currency.getCountries());
                        previousCurrency.setMinCustomerOfferValue(currency.getMinCustomerOfferValue());
                        previousCurrency.setDecimal(currency.isDecimal());
                    }
                }

            }
        });
    }

    /**
     * Both timestamps are set on the caller's object before insertOrUpdate, so saving a place
     * marks it as both recent and favourite and replaces any stored row with the same key.
     */
    public void savePlace(final PlaceEntity place) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            public void execute(Realm realm) {
                place.setAdditionToRecentTime(new Date());
                place.setAdditionToFavouriteTime(new Date());
                realm.insertOrUpdate(place);
            }
        });
    }

    /**
     * Looks the place up by placeId outside a transaction and returns without writing if it is not
     * stored.
     */
    public void removePlaceFromFavourites(PlaceEntity place) {
        Realm realm = Realm.getDefaultInstance();

        PlaceEntity objectToChange = realm.where(PlaceEntity.class)
                .equalTo("placeId", place.getPlaceId())
                .findFirst();

        if (objectToChange == null) {
            return;
        }

        realm.beginTransaction();

        // The decision uses the passed object's recent time, not the stored row's. If that time is
        // set, only the favourite mark is cleared and the place stays as a recent one; otherwise
        // the whole row is deleted.
        if (place.getAdditionToRecentTime() != null)    {
            objectToChange.setAdditionToFavouriteTime(null);
            realm.insertOrUpdate(objectToChange);
        } else {
            objectToChange.deleteFromRealm();
        }

        realm.commitTransaction();
    }

    /**
     * A place counts as favourite only when a stored row with its placeId has a non-null favourite
     * time.
     */
    public boolean isPlaceFavourite(PlaceEntity place) {
        return Realm.getDefaultInstance().where(PlaceEntity.class)
                .equalTo("placeId", place.getPlaceId())
                .isNotNull("additionToFavouriteTime")
                .count() != 0;
    }

    /**
     * Returns live Realm results, not copies, so the list reflects later writes and is tied to the
     * Realm instance's thread.
     */
    public List<CardItem> getCardItems() {
        return Realm.getDefaultInstance().where(CardItem.class).findAll();
    }
    /**
     * A failure cancels the transaction and leaves every card in place.
     */
    public void deleteAllCards() {
        Realm.getDefaultInstance().beginTransaction();
        try {
            Realm.getDefaultInstance().where(CardItem.class).findAll().deleteAllFromRealm();
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    /**
     * Replaces the whole card set in one transaction. An empty list therefore deletes every card,
     * while null leaves the stored cards as they are.
     */
    public void saveCardItems(List<CardItem> items) {
        if (items == null) return;

        Realm.getDefaultInstance().beginTransaction();
        try {
            Realm.getDefaultInstance().where(CardItem.class).findAll().deleteAllFromRealm();
            Realm.getDefaultInstance().insertOrUpdate(items);
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }

    }

    /**
     * Returns the managed object, or null when no card has this id.
     */
    public CardItem getCardItem(int idCard) {
        return Realm.getDefaultInstance().where(CardItem.class).equalTo("id", idCard).findFirst();
    }

    public void deleteCardItem(int idCard) {
        Realm.getDefaultInstance().beginTransaction();
        try {
            // When no card has the id, findFirst returns null and the call on it throws. The catch
            // cancels the transaction, so a missing id changes nothing.
            Realm.getDefaultInstance().where(CardItem.class).equalTo("id", idCard).findFirst().deleteFromRealm();
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    /**
     * first() on empty results throws IndexOutOfBoundsException, which is turned into null here.
     */
    public CardItem getFirstCardItem() {
        try {

            return (CardItem) Realm.getDefaultInstance().where(CardItem.class)
                    .findAll().first();
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * All incoming messages are written in one transaction. For each one whose messageId is
     * already stored, updateMessage is called with the stored row, and that row is deleted before
     * the bulk insertOrUpdate. Null or empty input returns without opening a transaction.
     */
    public void saveMessages(List<MessageEntity> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            MessageEntity foundMessage;
            RealmQuery<MessageEntity> foundMessageList;
            for (MessageEntity newMessage : messageList) {
                foundMessageList = messagesQuery()
                        .equalTo(messageIdColumn, newMessage.getMessageId());
                foundMessage = foundMessageList.findFirst();
                if (foundMessage != null) {
                    newMessage.updateMessage(foundMessage);
                    foundMessageList.findFirst().deleteFromRealm();
                }
            }
            realm.insertOrUpdate(messageList);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
        // Closes the Realm instance opened at the start of this method, whether the write
        // committed or was cancelled.
        realm.close();
    }

    /**
     * Replaces at most one earlier version of the message. Before the copy, destId, chatMessage
     * and typeOfMessage are taken from the stored row and set on the caller's object.
     */
    public void saveMessage(MessageEntity message) {
        if (message != null) {
            Realm.getDefaultInstance().beginTransaction();
            try {
                RealmQuery<MessageEntity> previousMessage;
                // A message without a server id (0) is matched by its label among the stored
                // messages that also have id 0.
                if (message.getMessageId() == 0) {
                    previousMessage = messagesQuery().equalTo("label", message.getLabel())
                            .equalTo(messageIdColumn, 0);
                } else {
                    // With a server id, the query joins the messageId match, through or(), to the
                    // label and zero-id conditions, so a locally stored copy with the same label
                    // can also be found.
                    previousMessage = messagesQuery().equalTo(messageIdColumn, message.getMessageId())
                            .or()
                            .equalTo("label", message.getLabel())
                            .equalTo(messageIdColumn, 0);
                }
                MessageEntity foundMessage = previousMessage.findFirst();

                if (foundMessage != null) {
                    message.setDestId(foundMessage.getDestId());
                    message.setChatMessage(foundMessage.getChatMessage());
                    message.setTypeOfMessage(foundMessage.getTypeOfMessage());
                    previousMessage.findFirst().deleteFromRealm();
                }

                Realm.getDefaultInstance().copyToRealm(message);
                Realm.getDefaultInstance().commitTransaction();
            } catch (Exception e) {
                Realm.getDefaultInstance().cancelTransaction();
            }
        }
    }

    /**
     * The group keeps the typeOfMessage filter on both the source match and the destination match,
     * so only messages of this type that are sent by or to srcId are deleted.
     */
    public void deleteMessagesBySourceAndType(long srcId, int type) {
        Realm.getDefaultInstance().beginTransaction();
        try {
            Realm.getDefaultInstance().where(MessageEntity.class)
                    .beginGroup()
                    .equalTo(srcIdColumn, srcId)
                    .or()
                    .equalTo("destId", srcId)
                    .endGroup()
                    .equalTo("typeOfMessage", type)
                    .findAll().deleteAllFromRealm();
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    public void deleteAllMessages() {
        Realm.getDefaultInstance().beginTransaction();
        try {
            Realm.getDefaultInstance().where(MessageEntity.class).findAll().deleteAllFromRealm();
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    private RealmQuery<MessageEntity> messagesQuery() {
        return Realm.getDefaultInstance().where(MessageEntity.class);
    }

    /**
     * Counts messages addressed to the current user that have neither a server read time nor a
     * local read time. The long count is passed through NumberUtils.clampToInt to fit the int
     * return.
     */
    public int getUnreadMessageCount() {
        long l = messagesQuery().isNull("readDateTime").isNull("localReadDateTime")
                .equalTo("destId", SharedPreferencesWork.getInstance().getUserId()).count();

        return NumberUtils.clampToInt(l);
    }

    /**
     * Unlike the count above, this one checks only readDateTime, so messages marked read only
     * locally are still counted.
     */
    public int getUnreadCountFromSource(long srcId) {
        return NumberUtils.clampToInt(messagesQuery().equalTo(srcIdColumn, srcId)
                .isNull("readDateTime").count());
    }

    public List<MessageEntity> getMessagesBySourceAndType(long srcId, int type) {
        return Realm.getDefaultInstance().copyFromRealm(messagesQuery().equalTo(srcIdColumn, srcId).equalTo("typeOfMessage", type).findAll());
    }

    /**
     * For any other party, returns detached copies of messages of this type sent by or to comId,
     * newest first by messageDateTime. When comId is the current user, only messages whose source
     * and destination both equal that id are returned, as managed objects rather than copies.
     */
    public List<MessageEntity> getChatMessages(long comId, int comType) {
        List<MessageEntity> messageList = new ArrayList<>();
        if (comId != SharedPreferencesWork.getInstance().getUserId()) {
            messageList.addAll(Realm.getDefaultInstance().copyFromRealm(messagesQuery().beginGroup().equalTo(srcIdColumn, comId)
                    .or()
                    .equalTo("destId", comId)
                    .endGroup()
                    .equalTo("typeOfMessage", comType).findAll()
                    .sort("messageDateTime", Sort.DESCENDING)));
        } else {
            messageList.addAll(messagesQuery().equalTo(srcIdColumn, comId)
                    .equalTo("destId", comId)
                    .equalTo("typeOfMessage", comType).findAll()
                    .sort("messageDateTime", Sort.DESCENDING));
        }
        return messageList;
    }

    /**
     * Selects messages marked read locally (localReadDateTime set) that still have no
     * readDateTime.
     */
    public List<MessageEntity> getReadUnreportedMessages(long srcId, int type) {
        return Realm.getDefaultInstance().copyFromRealm(messagesQuery().equalTo(srcIdColumn, srcId)
                .equalTo("typeOfMessage", type).isNull("readDateTime").isNotNull("localReadDateTime").findAll());
    }

    /**
     * Selects messages with neither read time set.
     */
    public List<MessageEntity> getUnreadMessages(long srcId, int type) {
        return Realm.getDefaultInstance().copyFromRealm(messagesQuery().equalTo(srcIdColumn, srcId)
                .equalTo("typeOfMessage", type).isNull("readDateTime").isNull("localReadDateTime").findAll());
    }

    /**
     * Returns unread (no readDateTime) messages of this type sent to destId, as detached copies.
     */
    public List<MessageEntity> getMessagesByDestination(long destId, int type) {
        return Realm.getDefaultInstance().copyFromRealm(messagesQuery()
                .equalTo("destId", destId)
                .equalTo("typeOfMessage", type).isNull("readDateTime").findAll());
    }

    /**
     * Sorts by messageId, highest first, and returns at most messageCount messages. Trace: with 5
     * stored and a count of 5, 4 < 5, so all 5 come back; with 6 stored and a count of 5, 5 < 5 is
     * false, so subList(0, 5) keeps the first 5.
     */
    public List<MessageEntity> getRecentMessages(long destId, int type, int messageCount) {
        List<MessageEntity> messageList = Realm.getDefaultInstance().copyFromRealm(messagesQuery()
                .equalTo("destId", destId)
                .equalTo("typeOfMessage", type).findAll()
                .sort(messageIdColumn, Sort.DESCENDING));
        if (messageList.size() - 1 < messageCount) {
            return messageList;
        }
        return messageList.subList(0, messageCount);
    }

    public List<ContactChatEntity> getAllContacts() {
        return Realm.getDefaultInstance().copyFromRealm(Realm.getDefaultInstance().where(ContactChatEntity.class).findAll());
    }

    /**
     * Skips the contact whose typeOfUser is "channel".
     */
    public List<ContactChatEntity> getNonChannelContacts() {
        return Realm.getDefaultInstance().copyFromRealm(Realm.getDefaultInstance().where(ContactChatEntity.class).notEqualTo("typeOfUser", "channel").findAll());
    }

    /**
     * Returns a detached copy of the first channel contact, or null when there is none.
     */
    public ContactChatEntity getChannelContact() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(ContactChatEntity.class)
                .equalTo("typeOfUser", "channel").findFirst() != null) {
            return realm.copyFromRealm(realm.where(ContactChatEntity.class)
                    .equalTo("typeOfUser", "channel").findFirst());
        } else return null;
    }


    /**
     * Replaces the whole contact list in one transaction. Null or an empty list cancels the
     * transaction, so the existing contacts are kept.
     */
    public void saveContacts(List<ContactChatEntity> contactList) {
        Realm.getDefaultInstance().beginTransaction();
        try {
            if (contactList != null && !contactList.isEmpty()) {
                Realm.getDefaultInstance().where(ContactChatEntity.class).findAll().deleteAllFromRealm();
                Realm.getDefaultInstance().insert(contactList);
                Realm.getDefaultInstance().commitTransaction();
            } else {
                Realm.getDefaultInstance().cancelTransaction();
            }

        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    /**
     * A contact is identified by id together with typeOfUser, so the same id under another type is
     * untouched.
     */
    public void deleteContact(long contactId, String type) {
        Realm.getDefaultInstance().beginTransaction();
        try {
            Realm.getDefaultInstance().where(ContactChatEntity.class)
                    .equalTo("id", contactId)
                    .equalTo("typeOfUser", type).findAll().deleteAllFromRealm();
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    /**
     * Returns a detached copy, or null when no contact matches both id and type.
     */
    public ContactChatEntity getContact(long contactId, String type) {
        ContactChatEntity contact = Realm.getDefaultInstance().where(ContactChatEntity.class)
                .equalTo("id", contactId)
                .equalTo("typeOfUser", type).findFirst();
        if (contact != null) {
            return Realm.getDefaultInstance().copyFromRealm(contact);
        } else {
            return contact;
        }
    }

    /**
     * Replaces any stored contact with the same id and type by the given object. Null cancels the
     * transaction without writing.
     */
    public void saveContact(ContactChatEntity contact) {
        Realm.getDefaultInstance().beginTransaction();
        try {
            if (contact != null) {
                RealmQuery<ContactChatEntity> previousContact = Realm.getDefaultInstance().where(ContactChatEntity.class)
                        .equalTo("id", contact.getId())
                        .equalTo("typeOfUser", contact.getTypeOfUser());
                if (previousContact.findFirst() != null) {
                    previousContact.findFirst().deleteFromRealm();
                }
                Realm.getDefaultInstance().copyToRealm(contact);
                Realm.getDefaultInstance().commitTransaction();
            } else {
                Realm.getDefaultInstance().cancelTransaction();
            }
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    public void deleteAllContacts() {
        Realm.getDefaultInstance().beginTransaction();
        try {
            Realm.getDefaultInstance().where(ContactChatEntity.class).findAll().deleteAllFromRealm();
            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
        }
    }

    /**
     * Merges by primary key and never deletes, so colours absent from the list stay stored.
     */
    public void saveCarColors(List<CarColorEntity> carColorList) {
        if (carColorList == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            realm.insertOrUpdate(carColorList);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    /**
     * Replaces the stored languages only when the list has entries; null or empty keeps the
     * current set.
     */
    public void saveLanguages(List<LanguageEntity> languageEntities) {
        if (languageEntities == null || languageEntities.isEmpty()) return;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            realm.where(LanguageEntity.class).findAll().deleteAllFromRealm();
            realm.insertOrUpdate(languageEntities);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    public List<LanguageEntity> getLanguages() {
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(LanguageEntity.class).findAll());
    }


    /**
     * Removes every object of every class in the default Realm, with no cancel on failure.
     */
    public void clearDatabase() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /**
     * Imports messages from each member directory returned by StorageWork.getMemberDirs into
     * Realm, all within one transaction. The preference flag is set only after a commit, so a
     * failed import is cancelled as a whole and tried again on the next initialize.
     */
    private void migrateStoredFiles() {
        if (SharedPreferencesWork.getInstance().isUnreadAlreadyMigrated()) {
            return;
        }

        boolean success = true;

        try {
            Realm.getDefaultInstance().beginTransaction();

            for (FileDir dir : StorageWork.getMemberDirs()) {
                List fileEntities = StorageWork.loadMessages(dir);
                if (fileEntities != null) {
                    // Directories whose loadMessages result is null are skipped without failing
                    // the import.
                    Realm.getDefaultInstance().copyToRealm((Iterable) fileEntities);
                }
            }

            Realm.getDefaultInstance().commitTransaction();
        } catch (Exception e) {
            success = false;
            Realm.getDefaultInstance().cancelTransaction();
        }

        if (success) {
            SharedPreferencesWork.getInstance().markUnreadAlreadyMigrated();
        }
    }

    @RealmModule
    private class NabiModule {
    }
}
