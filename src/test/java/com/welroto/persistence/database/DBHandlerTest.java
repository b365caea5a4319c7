/*
 * Checks the move from the old SQLite file to Realm. The test writes the old "Nabi.db" with one
 * saved place, runs DBHandler's initialize, then expects the place in Realm under its old id and
 * the file deleted.
 */
package com.welroto.persistence.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.welroto.model.entity.PlaceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The places an older version kept in its SQLite file are copied into Realm at start, then the old file goes. */
@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {
    @Test
    public void legacyPlacesAreCopiedBeforeTheOldFileGoes() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase legacy = app.openOrCreateDatabase("Nabi.db", 0, null);
        // Both old tables are created, but only the places table gets a row.
        legacy.execSQL("CREATE TABLE tableCurrency (code TEXT, name TEXT, symbol TEXT, countries TEXT, min REAL)");
        legacy.execSQL("CREATE TABLE tableLastPlace (id TEXT, latitude REAL, longitude REAL, name TEXT, sub_name TEXT)");
        legacy.execSQL("INSERT INTO tableLastPlace VALUES ('kyiv-maidan', 50.4501, 30.5234, 'Maidan Nezalezhnosti', 'Kyiv')");
        legacy.close();

        // The copy and the deletion both happen inside this call.
        DBHandler.getInstance().initialize(app);

        // The old id column's value is looked up as placeId.
        PlaceEntity place = Realm.getDefaultInstance().where(PlaceEntity.class).equalTo("placeId", "kyiv-maidan").findFirst();
        assertEquals("Maidan Nezalezhnosti", place.getPlaceName());
        // The place was read first, so the file is checked gone only after the copy proved
        // complete.
        assertFalse(app.getDatabasePath("Nabi.db").exists());
    }
}
