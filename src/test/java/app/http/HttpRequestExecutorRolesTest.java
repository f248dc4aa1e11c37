/*
 * Exercises HttpRequestExecutor in the several roles chosen by the number passed to its
 * constructor. As a factory, construct gives a different collection class per variant. As a
 * supplier, get gives a SchedulerConfig with a table per Priority and a clock, and variant 16 acts
 * as a clock itself. As a helper factory, create opens a database from a DatabaseConfiguration.
 * Robolectric supplies the Android runtime for the clocks and SQLite.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.callback.SchedulerConfig;
import app.callback.DeviceFlag;
import app.callback.PriorityConfig;
import app.db.DatabaseConfiguration;
import app.db.OpenHelper;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.Priority;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestExecutorRolesTest {

    @Test
    public void constructGivesTheCollectionOfItsVariant() {
        // Indexed by variant minus 3, so variant 3 must give ConcurrentSkipListMap and variant 10
        // ArrayDeque.
        Class<?>[] byVariant = {ConcurrentSkipListMap.class, ConcurrentHashMap.class, TreeMap.class,
                LinkedHashMap.class, LinkedTreeMap.class, TreeSet.class, LinkedHashSet.class, ArrayDeque.class};
        for (int variant = 3; variant <= 10; variant++) {
            assertEquals(byVariant[variant - 3], new HttpRequestExecutor(variant).construct().getClass());
        }
        // The no-argument constructor falls back to ArrayList.
        assertEquals(ArrayList.class, new HttpRequestExecutor().construct().getClass());
    }

    @Test
    public void getBuildsThePerPriorityTableWithAWallClock() {
        SchedulerConfig config = (SchedulerConfig) new HttpRequestExecutor().get();
        // Three priorities are read out of the same table; the others are not checked.
        PriorityConfig standard = config.values.get(Priority.DEFAULT);
        PriorityConfig highest = config.values.get(Priority.HIGHEST);
        PriorityConfig veryLow = config.values.get(Priority.VERY_LOW);
        assertEquals(30000L, standard.delta);
        assertEquals(86400000L, standard.maxAllowedDelay);
        assertTrue(standard.flags.isEmpty());
        assertEquals(1000L, highest.delta);
        assertEquals(86400000L, highest.maxAllowedDelay);
        assertEquals(86400000L, veryLow.delta);
        assertEquals(Collections.singleton(DeviceFlag.DEVICE_IDLE), veryLow.flags);
        long before = System.currentTimeMillis();
        // Bounded by System.currentTimeMillis read before and after, which shows the config's
        // clock is wall time rather than time since boot.
        long now = config.clock.now();
        assertTrue(before <= now && now <= System.currentTimeMillis());
        // Exact equality holds only because Robolectric's SystemClock does not move between the
        // two reads.
        assertEquals(SystemClock.elapsedRealtime(), new HttpRequestExecutor(16).now());
    }

    @Test
    public void createOpensADatabaseThatRunsSql() throws Exception {
        // Version 1 callback that creates the item table on first open; onUpgrade has nothing to
        // do at a single version.
        RoomOpenHelper callback = new RoomOpenHelper(1) {
            @Override
            public void onCreate(FrameworkSQLiteDatabase db) {
                db.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT)");
            }

            @Override
            public void onUpgrade(FrameworkSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseConfiguration configuration = new DatabaseConfiguration(RuntimeEnvironment.getApplication(), "roles.db", callback, true, false);
        try (OpenHelper helper = new HttpRequestExecutor().create(configuration)) {
            FrameworkSQLiteDatabase db = helper.getWritableDatabase();
            // Write-ahead logging must be on for the database the helper opened.
            assertTrue(db.database.isWriteAheadLoggingEnabled());
            db.execSQL("INSERT INTO item (name) VALUES (?)", "first");
            // Reads back the inserted row to show that the helper's database accepts both writes
            // and queries.
            try (Cursor cursor = db.query("SELECT name FROM item")) {
                assertTrue(cursor.moveToFirst());
                assertEquals("first", cursor.getString(0));
            }
        }
    }
}
