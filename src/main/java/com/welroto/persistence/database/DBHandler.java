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
    private static final String databaseName = "Nabi.db";
    private static final String lastPlaceTable = "tableLastPlace";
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

    private static final String requestIdColumn = "requestId";

    private static DBHandler instance = new DBHandler();
    private RealmConfiguration realmConfig;

    public static DBHandler getInstance() {
        return instance;
    }

    private DBHandler() {
    }

    public void initialize(Context context) {
        Realm.a(context);
        realmConfig = new RealmConfiguration.Builder().a(16L).a(createMigration()).b();
        Realm.b(realmConfig);
        ((BaseRealm) Realm.o()).a(true);

        // data from the legacy SQLite database is copied into Realm once, then the old file is removed
        if (databaseExists(context)) {
            migrateCurrencies(context);
            migratePlaces(context);
            context.deleteDatabase(databaseName);
        }

        migrateStoredFiles();
    }

    private RealmMigration createMigration() {
        return new RealmMigration() {
            @Override
            public void a(final DynamicRealm migrations, long lastVersion, long currentVersion) {
                if (lastVersion == 0) {
                    createTable(migrations, MessageEntity.class);
                    lastVersion++;
                }

                if (lastVersion == 1) {
                    addField(migrations, MessageEntity.class, "typeOfMessage", int.class, 0);
                    lastVersion++;
                }

                if (lastVersion == 2) {
                    createTable(migrations, RequestEntity.class);

                    RealmSchema schema = migrations.l();
                    if (schema.d(PreOrderEntity.class.getSimpleName())) {
                        schema.c(PreOrderEntity.class.getSimpleName());
                    }

                    lastVersion++;
                }

                if (lastVersion == 3) {
                    addField(migrations, CurrencyEntity.class, "isDecimal", boolean.class, true);
                    lastVersion++;
                }

                if (lastVersion == 4) {
                    migrations.l().a(MessageEntity.class.getSimpleName()).d("isDelivered");
                    addField(migrations, MessageEntity.class, "label", long.class, 0);
                    addField(migrations, MessageEntity.class, "messageDateTime", Date.class, (Object) null);
                    addField(migrations, MessageEntity.class, "readDateTime", Date.class, (Object) null);
                    createTable(migrations, ContactChatEntity.class);
                    lastVersion++;
                }

                if (lastVersion == 5 && currentVersion == 5) {
                    createTable(migrations, CardItem.class);
                    migrations.l().a(CardItem.class.getSimpleName()).c("id");
                    addField(migrations, RequestEntity.class, "isPaymentByCard", boolean.class,true);
                    addField(migrations, RequestEntity.class, "isOrderAuto", boolean.class,false);
                    addField(migrations, RequestEntity.class, "customerWaitingTime", String.class,null);
                    lastVersion++;
                }

                RealmSchema schema = migrations.l();

                if (!schema.d(CardItem.class.getSimpleName())) {
                    createTable(migrations, CardItem.class);
                    schema.a(CardItem.class.getSimpleName())
                            .c("id");
                    addField(migrations, RequestEntity.class, "isPaymentByCard", boolean.class,true);
                    addField(migrations, RequestEntity.class, "isOrderAuto", boolean.class,false);
                    addField(migrations, RequestEntity.class, "customerWaitingTime", String.class,null);
                    lastVersion++;
                }

                if (lastVersion == 5) {
                    lastVersion++;
                }

                if (lastVersion == 6) {
                    createTable(migrations, CarColorEntity.class);
                    migrations.l().a(CarColorEntity.class.getSimpleName()).c("id");
                    lastVersion++;
                }

                if (lastVersion == 7) {
                    addField(migrations, PlaceEntity.class, "additionToFavouriteTime", Date.class, (Object) null);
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
                    addField(migrations, RequestEntity.class, "idCabstation", Long.class, null);
                    lastVersion++;
                }

                if (lastVersion == 11) {
                    addField(migrations, RequestEntity.class, "isSecondStage", boolean.class, false);
                    lastVersion++;
                }

                if (lastVersion == 12) {
                    addField(migrations, PlaceEntity.class, "isExact", boolean.class, true);
                    addField(migrations, PlaceEntity.class, "searchType", String.class, null);
                    addField(migrations, PlaceEntity.class, "typeObject", String.class, null);
                    lastVersion++;
                }

                if (lastVersion == 13) {
                    // drop places stored at zero coordinates
                    migrations.a("PlaceEntity")
                            .a("latitude", Double.valueOf(0))
                            .a("longitude", Double.valueOf(0))
                            .c().b();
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
                    addField(migrations, MessageEntity.class, "localReadDateTime", Date.class, null);
                    lastVersion++;
                }

                if (lastVersion == 17) {
                    int kilometres[] = BaseNabiApplication.getInstance().getResources().getIntArray(R.array.kilometres);
                    SharedPreferencesWork.getInstance().setKilometresIndex(kilometres.length - 1);
                }
            }
        };
    }

    private <T> void createTable(DynamicRealm migrations, Class<T> type) {
        RealmSchema schema = migrations.l();
        if (schema.d(type.getSimpleName())) {
            return;
        }

        RealmObjectSchema table = schema.b(type.getSimpleName());
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            try {
                table.b(field.getName(), field.getType());
            } catch (IllegalArgumentException e) {
                // skip fields that cannot be added to the schema
            }
        }
    }

    private void addField(DynamicRealm migrations, Class<?> type,
                          final String fieldName, Class<?> fieldType, final Object defaultValue) {
        addFieldWithDefault(migrations, type, fieldName, fieldType, defaultValue, defaultValue != null);
    }

    private void addFieldWithDefault(DynamicRealm migrations, Class<?> type,
                                     final String fieldName, Class<?> fieldType, final Object defaultValue, boolean isRequired) {
        RealmObjectSchema table = migrations.l().a(type.getSimpleName());
        if (table.e().contains(fieldName)) {
            return;
        }
        if (isRequired) {
            table.b(fieldName, fieldType, FieldAttribute.REQUIRED);
        } else {
            table.b(fieldName, fieldType);
        }

        table.b(new RealmObjectSchema.Function() {
            @Override
            public void a(DynamicRealmObject obj) {
                obj.a(fieldName, defaultValue);
            }
        });
    }

    private boolean databaseExists(Context context) {
        return context.getDatabasePath(DBHandler.databaseName).exists();
    }

    private void migrateCurrencies(Context context) {
        String filePath = context.getDatabasePath(DBHandler.databaseName).getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(filePath, null, 1);

        try {
            final Cursor cursor = db.rawQuery("SELECT * FROM " + DBHandler.currencyTable, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Realm.o().a(new Realm.Transaction() {
                        public void execute(Realm realm) {
                            CurrencyEntity currencyEntity;
                            currencyEntity = realm.a(CurrencyEntity.class);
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

    private void migratePlaces(Context context) {
        String filePath = context.getDatabasePath(DBHandler.databaseName).getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(filePath, null, 1);

        try {
            final Cursor cursor = db.rawQuery("SELECT * FROM " + DBHandler.lastPlaceTable, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Realm.o().a(new Realm.Transaction() {
                        public void execute(Realm realm) {
                            PlaceEntity placeEntity;
                            placeEntity = realm.a(PlaceEntity.class);
                            placeEntity.setPlaceName(cursor.getString(3));
                            placeEntity.setPlaceSubName(cursor.getString(4));
                            placeEntity.setPlaceCoordinates(cursor.getDouble(1), cursor.getDouble(2));
                            placeEntity.setPlaceId(cursor.getString(0));
                        }
                    });
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("error", "" + ex.getMessage());
        }
    }

    boolean insertRequestIfAbsent(RequestEntity request) {
        boolean requestInserted = false;

        Realm realm = Realm.o();
        realm.b();
        RequestEntity persistedEntity = realm.b(RequestEntity.class)
                .a(requestIdColumn, request.getRequestId())
                .d();
        if (persistedEntity == null) {
            realm.a(request);
            realm.c();
            requestInserted = true;
        }
        else {
            realm.c();
        }

        return requestInserted;
    }

    void deleteRequest(final long id) {
        Realm.o().a(realm -> {
            deleteRequestInTransaction(id, realm);
        });
    }

    private void deleteRequestInTransaction(long id, Realm realm) {
        RequestEntity persistedEntity = realm.b(RequestEntity.class)
                .a(requestIdColumn, id)
                .d();

        if (persistedEntity != null) {
            persistedEntity.deleteFromRealm();
        }
    }

    boolean isRequestMissing(long id) {
        Realm realm = Realm.o();
        realm.b();
        RealmResults<RequestEntity> requests = realm.b(RequestEntity.class)
                .a(requestIdColumn, id)
                .c();
        realm.c();
        return requests.isEmpty();
    }

    void deleteAllRequests() {
        Realm realm = Realm.o();
        realm.b();
        realm.b(RequestEntity.class).c().b();
        realm.c();
    }

    public void saveCurrencies(final CurrencyListEntity currencyList) {
        Realm.o().a(new Realm.Transaction() {
            public void execute(Realm realm) {
                if (realm.b(CurrencyEntity.class).b() > 20) {
                    realm.c(CurrencyEntity.class);
                }
                CurrencyEntity previousCurrency;

                for (CurrencyEntity currency : currencyList.getCurrencies()) {
                    previousCurrency = realm.b(CurrencyEntity.class).c("currencyCode", "*"
                            + currency.getCurrencyCode() + "*").d();
                    if (previousCurrency == null) {
                        previousCurrency = realm.a(CurrencyEntity.class);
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

    public void savePlace(final PlaceEntity place) {
        Realm.o().a(new Realm.Transaction() {
            public void execute(Realm realm) {
                place.setAdditionToRecentTime(new Date());
                place.setAdditionToFavouriteTime(new Date());
                realm.c(place);
            }
        });
    }

    public void removePlaceFromFavourites(PlaceEntity place) {
        Realm realm = Realm.o();

        PlaceEntity objectToChange = realm.b(PlaceEntity.class)
                .a("placeId", place.getPlaceId())
                .d();

        if (objectToChange == null) {
            return;
        }

        realm.b();

        if (place.getAdditionToRecentTime() != null)    {
            objectToChange.setAdditionToFavouriteTime(null);
            realm.c(objectToChange);
        } else {
            objectToChange.deleteFromRealm();
        }

        realm.c();
    }

    public boolean isPlaceFavourite(PlaceEntity place) {
        return Realm.o().b(PlaceEntity.class)
                .a("placeId", place.getPlaceId())
                .b("additionToFavouriteTime")
                .b() != 0;
    }

    public List<CardItem> getCardItems() {
        return Realm.o().b(CardItem.class).c();
    }
    public void deleteAllCards() {
        Realm.o().b();
        try {
            Realm.o().b(CardItem.class).c().b();
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public void saveCardItems(List<CardItem> items) {
        if (items == null) return;

        Realm.o().b();
        try {
            Realm.o().b(CardItem.class).c().b();
            Realm.o().b(items);
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }

    }

    public CardItem getCardItem(int idCard) {
        return Realm.o().b(CardItem.class).a("id", idCard).d();
    }

    public void deleteCardItem(int idCard) {
        Realm.o().b();
        try {
            Realm.o().b(CardItem.class).a("id", idCard).d().deleteFromRealm();
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public CardItem getFirstCardItem() {
        try {

            return (CardItem) Realm.o().b(CardItem.class)
                    .c().a();
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public void saveMessages(List<MessageEntity> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        Realm realm = Realm.o();
        realm.b();
        try {
            MessageEntity foundMessage;
            RealmQuery<MessageEntity> foundMessageList;
            for (MessageEntity newMessage : messageList) {
                foundMessageList = messagesQuery()
                        .a(messageIdColumn, newMessage.getMessageId());
                foundMessage = foundMessageList.d();
                if (foundMessage != null) {
                    newMessage.updateMessage(foundMessage);
                    foundMessageList.d().deleteFromRealm();
                }
            }
            realm.b(messageList);
            realm.c();
        } catch (Exception e) {
            realm.d();
        }
        realm.close();
    }

    public void saveMessage(MessageEntity message) {
        if (message != null) {
            Realm.o().b();
            try {
                RealmQuery<MessageEntity> previousMessage;
                if (message.getMessageId() == 0) {
                    previousMessage = messagesQuery().a("label", message.getLabel())
                            .a(messageIdColumn, 0);
                } else {
                    previousMessage = messagesQuery().a(messageIdColumn, message.getMessageId())
                            .a()
                            .a("label", message.getLabel())
                            .a(messageIdColumn, 0);
                }
                MessageEntity foundMessage = previousMessage.d();

                if (foundMessage != null) {
                    message.setDestId(foundMessage.getDestId());
                    message.setChatMessage(foundMessage.getChatMessage());
                    message.setTypeOfMessage(foundMessage.getTypeOfMessage());
                    previousMessage.d().deleteFromRealm();
                }

                Realm.o().a(message);
                Realm.o().c();
            } catch (Exception e) {
                Realm.o().d();
            }
        }
    }

    public void deleteMessagesBySourceAndType(long srcId, int type) {
        Realm.o().b();
        try {
            Realm.o().b(MessageEntity.class)
                    .a(srcIdColumn, srcId)
                    .a()
                    .a("destId", srcId)
                    .a("typeOfMessage", type)
                    .c().b();
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public void deleteAllMessages() {
        Realm.o().b();
        try {
            Realm.o().b(MessageEntity.class).c().b();
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    private RealmQuery<MessageEntity> messagesQuery() {
        return Realm.o().b(MessageEntity.class);
    }

    public int getUnreadMessageCount() {
        long l = messagesQuery().a("readDateTime").a("localReadDateTime")
                .a("destId", SharedPreferencesWork.getInstance().getUserId()).b();

        return NumberUtils.clampToInt(l);
    }

    public int getUnreadCountFromSource(long srcId) {
        return NumberUtils.clampToInt(messagesQuery().a(srcIdColumn, srcId)
                .a("readDateTime").b());
    }

    public List<MessageEntity> getMessagesBySourceAndType(long srcId, int type) {
        return Realm.o().c(messagesQuery().a(srcIdColumn, srcId).a("typeOfMessage", type).c());
    }

    public List<MessageEntity> getChatMessages(long comId, int comType) {
        List<MessageEntity> messageList = new ArrayList<>();
        if (comId != SharedPreferencesWork.getInstance().getUserId()) {
            messageList.addAll(Realm.o().c(messagesQuery().a(srcIdColumn, comId)
                    .a()
                    .a("destId", comId)
                    .a("typeOfMessage", comType).c()
                    .a("messageDateTime", Sort.DESCENDING)));
        } else {
            messageList.addAll(messagesQuery().a(srcIdColumn, comId)
                    .a("destId", comId)
                    .a("typeOfMessage", comType).c()
                    .a("messageDateTime", Sort.DESCENDING));
        }
        return messageList;
    }

    public List<MessageEntity> getUnreadMessages(long srcId, int type) {
        return Realm.o().c(messagesQuery().a(srcIdColumn, srcId)
                .a("typeOfMessage", type).a("readDateTime").b("localReadDateTime").c());
    }

    public List<MessageEntity> getReadMessages(long srcId, int type) {
        return Realm.o().c(messagesQuery().a(srcIdColumn, srcId)
                .a("typeOfMessage", type).a("readDateTime").a("localReadDateTime").c());
    }

    public List<MessageEntity> getMessagesByDestination(long destId, int type) {
        return Realm.o().c(messagesQuery()
                .a("destId", destId)
                .a("typeOfMessage", type).a("readDateTime").c());
    }

    public List<MessageEntity> getRecentMessages(long destId, int type, int messageCount) {
        List<MessageEntity> messageList = Realm.o().c(messagesQuery()
                .a("destId", destId)
                .a("typeOfMessage", type).c()
                .a(messageIdColumn, Sort.DESCENDING));
        if (messageList.size() - 1 < messageCount) {
            return messageList;
        }
        return messageList.subList(0, messageCount);
    }

    public List<ContactChatEntity> getAllContacts() {
        return Realm.o().c(Realm.o().b(ContactChatEntity.class).c());
    }

    public List<ContactChatEntity> getChannelContacts() {
        return Realm.o().c(Realm.o().b(ContactChatEntity.class).b("typeOfUser", "channel").c());
    }

    public ContactChatEntity getChannelContact() {
        Realm realm = Realm.o();
        if (realm.b(ContactChatEntity.class)
                .a("typeOfUser", "channel").d() != null) {
            return realm.d(realm.b(ContactChatEntity.class)
                    .a("typeOfUser", "channel").d());
        } else return null;
    }


    public void saveContacts(List<ContactChatEntity> contactList) {
        Realm.o().b();
        try {
            if (contactList != null && !contactList.isEmpty()) {
                Realm.o().b(ContactChatEntity.class).c().b();
                Realm.o().a(contactList);
                Realm.o().c();
            } else {
                Realm.o().d();
            }

        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public void deleteContact(long contactId, String type) {
        Realm.o().b();
        try {
            Realm.o().b(ContactChatEntity.class)
                    .a("id", contactId)
                    .a("typeOfUser", type).c().b();
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public ContactChatEntity getContact(long contactId, String type) {
        ContactChatEntity contact = Realm.o().b(ContactChatEntity.class)
                .a("id", contactId)
                .a("typeOfUser", type).d();
        if (contact != null) {
            return Realm.o().d(contact);
        } else {
            return contact;
        }
    }

    public void saveContact(ContactChatEntity contact) {
        Realm.o().b();
        try {
            if (contact != null) {
                RealmQuery<ContactChatEntity> previousContact = Realm.o().b(ContactChatEntity.class)
                        .a("id", contact.getId())
                        .a("typeOfUser", contact.getTypeOfUser());
                if (previousContact.d() != null) {
                    previousContact.d().deleteFromRealm();
                }
                Realm.o().a(contact);
                Realm.o().c();
            } else {
                Realm.o().d();
            }
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public void deleteAllContacts() {
        Realm.o().b();
        try {
            Realm.o().b(ContactChatEntity.class).c().b();
            Realm.o().c();
        } catch (Exception e) {
            Realm.o().d();
        }
    }

    public void saveCarColors(List<CarColorEntity> carColorList) {
        if (carColorList == null) {
            return;
        }
        Realm realm = Realm.o();
        realm.b();
        try {
            realm.b(carColorList);
            realm.c();
        } catch (Exception e) {
            realm.d();
        }
    }

    public void saveLanguages(List<LanguageEntity> languageEntities) {
        if (languageEntities == null || languageEntities.isEmpty()) return;
        Realm realm = Realm.o();
        realm.b();
        try {
            realm.b(LanguageEntity.class).c().b();
            realm.b(languageEntities);
            realm.c();
        } catch (Exception e) {
            realm.d();
        }
    }

    public List<LanguageEntity> getLanguages() {
        Realm realm = Realm.o();
        return realm.c(realm.b(LanguageEntity.class).c());
    }


    public void clearDatabase() {
        Realm realm = Realm.o();
        realm.b();
        realm.m();
        realm.c();
    }

    private void migrateStoredFiles() {
        if (SharedPreferencesWork.getInstance().isStorageMigrated()) {
            return;
        }

        boolean success = true;

        try {
            Realm.o().b();

            for (FileDir dir : StorageWork.getFileDirs()) {
                List fileEntities = StorageWork.getFiles(dir);
                if (fileEntities != null) {
                    Realm.o().a((Iterable) fileEntities);
                }
            }

            Realm.o().c();
        } catch (Exception e) {
            success = false;
            Realm.o().d();
        }

        if (success) {
            SharedPreferencesWork.getInstance().setStorageMigrated();
        }
    }

    @RealmModule
    private class NabiModule {
    }
}
