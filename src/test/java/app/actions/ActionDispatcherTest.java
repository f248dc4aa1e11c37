/*
 * Robolectric tests of ActionDispatcher, which takes a target and an int code and acts according
 * to both. With a TransportBackend it uploads over HTTP, with a SqliteEventStore or a scheduler it
 * runs upkeep through execute, and with a context it opens databases. With document store objects
 * it acts as a continuation, and with a credentials provider it hands over auth. Each test builds
 * real local resources, an in-process HTTP server or a SQLite database, and checks the visible
 * results.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.db.DatabaseConfiguration;
import app.db.OpenHelper;
import app.db.OpenHelperFactory;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import metrics.DropReason;
import metrics.MetricsReport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import request.RequestFunction;
import scheduling.ContextScheduler;
import scheduling.MetricsUploader;
import store.SqliteEventStore;
import transport.BackendRequest;
import transport.BackendResponse;
import transport.TransportBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by both HTTP tests through the RequestFunction view of the dispatcher.
     */
    private final RequestFunction upload = new ActionDispatcher(new TransportBackend(5000), 0);
    private HttpServer server;

    @After
    public void stopServer() {
        // Only the HTTP tests start a server, so the other tests leave it null.
        if (server != null) {
            server.stop(0);
        }
    }

    // The log endpoint: /log keeps the gunzipped body and API key and asks for a wait, /moved
    // redirects to /log, /busy answers 503.
    private String startServer(String[] seen) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // Every request body is gunzipped, so each test request must arrive gzipped, even
            // those answered with a redirect or 503.
            try (InputStream body = new GZIPInputStream(exchange.getRequestBody())) {
                seen[0] = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
            // seen[1] gets null when the header is absent.
            seen[1] = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            String path = exchange.getRequestURI().getPath();
            byte[] answer = "{\"nextRequestWaitMillis\":1500}".getBytes(StandardCharsets.UTF_8);
            if (path.equals("/moved")) {
                exchange.getResponseHeaders().add("Location", base + "/log");
                // -1 means no response body; the Location header carries the absolute /log URL.
                exchange.sendResponseHeaders(302, -1);
            } else if (path.equals("/busy")) {
                exchange.sendResponseHeaders(503, -1);
            } else {
                // Only /log answers 200, with the wait-time JSON.
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        server.start();
        return base;
    }

    @Test
    public void sendRequestPostsGzippedJsonAndReadsTheWaitTime() throws Exception {
        String[] seen = new String[2];
        String base = startServer(seen);
        // The events map must be written as compact JSON, and the key sent as the X-Goog-Api-Key
        // header.
        BackendResponse response = upload.sendRequest(new BackendRequest(new URL(base + "/log"),
                Collections.singletonMap("events", Arrays.asList(1, 2)), "key-1"));
        assertEquals(200, response.code);
        // waitMillis comes from nextRequestWaitMillis in the reply, 1500 here.
        assertEquals(1500L, response.waitMillis);
        assertEquals("{\"events\":[1,2]}", seen[0]);
        assertEquals("key-1", seen[1]);
    }

    @Test
    public void sendRequestAnswersRedirectsErrorCodesAndUnreachableHosts() throws Exception {
        String base = startServer(new String[2]);
        BackendResponse moved = upload.sendRequest(new BackendRequest(new URL(base + "/moved"), "e", null));
        assertEquals(302, moved.code);
        // A 302 is returned as it is rather than followed, with its Location parsed into redirect.
        assertEquals(new URL(base + "/log"), moved.redirect);
        BackendResponse busy = upload.sendRequest(new BackendRequest(new URL(base + "/busy"), "e", null));
        assertEquals(503, busy.code);
        // Statuses other than a redirect leave redirect null.
        assertNull(busy.redirect);
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A failed connection is reported as code 500 rather than thrown.
        assertEquals(500, upload.sendRequest(new BackendRequest(new URL("http://localhost:" + closedPort + "/log"), "e", null)).code);
    }

    private static void insertEvent(SqliteEventStore store, String transport, long timestampMs) {
        // Raw SQL insert, so each event carries only a transport name and a timestamp chosen by
        // the test.
        store.getDatabase().execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", new Object[]{transport, timestampMs});
    }

    private static MetricsReport report(SqliteEventStore store) {
        // With the store and code 11, execute returns the current metrics report.
        return (MetricsReport) new ActionDispatcher(store, 11).execute();
    }

    @Test
    public void upkeepReportsClearsAndSchedules() {
        // Mutable clock read through the lambda, so the test can move time forward.
        long[] now = {1000L};
        // Config 600000 is the age in ms past which cleanup deletes events, as the cleanup test
        // shows.
        SqliteEventStore store = new SqliteEventStore(context, "events.db", () -> now[0], new SqliteEventStore.Config(600000L));
        store.recordDropped(2, DropReason.MESSAGE_TOO_OLD, "cct");
        store.recordDropped(1, DropReason.MESSAGE_TOO_OLD, "fcm");
        // Events at 900 ms are young against the 600000 ms limit, so they stay as pending work for
        // the scheduler below.
        insertEvent(store, "cct", 900L);
        insertEvent(store, "fcm", 900L);
        now[0] = 5000L;
        MetricsReport report = report(store);
        // Drops are counted per transport and reason, and the window starts at 1000, the clock
        // value when the store was made.
        assertEquals(2L, (long) report.dropped.get("cct").get(DropReason.MESSAGE_TOO_OLD));
        assertEquals(1L, (long) report.dropped.get("fcm").get(DropReason.MESSAGE_TOO_OLD));
        assertEquals(1000L, report.windowStartMs);

        // Code 13 with a MetricsUploader clears the drop counts and restarts the window at the
        // current clock, 5000.
        new ActionDispatcher(new MetricsUploader(store), 13).execute();
        report = report(store);
        assertTrue(report.dropped.isEmpty());
        assertEquals(5000L, report.windowStartMs);

        List<String> scheduled = new ArrayList<>();
        // The scheduler receives each transport with an attempt number; entries are sorted before
        // comparing because the test does not fix their order.
        new ActionDispatcher(new ContextScheduler(store, (target, attempt) -> scheduled.add(target.name + "#" + attempt)), 0).execute();
        Collections.sort(scheduled);
        assertEquals(Arrays.asList("cct#1", "fcm#1"), scheduled);
        store.getDatabase().close();
    }

    @Test
    public void cleanupRecordsAsDroppedExactlyTheRowsItDeletes() {
        // With the clock at 1000000 and the limit at 600000, the cutoff is 400000.
        SqliteEventStore store = new SqliteEventStore(context, "events.db", () -> 1000000L, new SqliteEventStore.Config(600000L));
        insertEvent(store, "cct", 100L);
        insertEvent(store, "cct", 399999L);
        insertEvent(store, "fcm", 399999L);
        // A row at exactly 400000 sits on the cutoff and survives, so only strictly older rows are
        // deleted: 100 and both 399999 rows.
        insertEvent(store, "cct", 400000L);
        insertEvent(store, "fcm", 900000L);
        // Code 12 runs cleanup and returns the deleted count, 3.
        assertEquals(3, new ActionDispatcher(store, 12).execute());
        assertEquals(2L, android.database.DatabaseUtils.queryNumEntries(store.getDatabase(), "events"));
        MetricsReport report = report(store);
        // Deleted rows are counted as MESSAGE_TOO_OLD drops: two for cct, one for fcm.
        assertEquals(2L, (long) report.dropped.get("cct").get(DropReason.MESSAGE_TOO_OLD));
        assertEquals(1L, (long) report.dropped.get("fcm").get(DropReason.MESSAGE_TOO_OLD));
        store.getDatabase().close();
    }

    @Test
    public void createOpensAHelperInTheNoBackupDirAndRefusesANamelessConfiguration() throws Exception {
        // Version 1 helper with no-op create and upgrade, enough for the factory to open a
        // database.
        RoomOpenHelper callback = new RoomOpenHelper(1) {
            @Override
            public void onCreate(FrameworkSQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(FrameworkSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        OpenHelperFactory factory = new ActionDispatcher(context, 0);
        // try-with-resources closes the helper after the path check.
        try (OpenHelper helper = factory.create(new DatabaseConfiguration(context, "metrics.db", callback, false, false))) {
            // The file lands in the no-backup directory under the configured name.
            assertEquals(new File(context.getNoBackupFilesDir(), "metrics.db").getPath(), helper.getWritableDatabase().database.getPath());
        }
        // A null database name is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.create(new DatabaseConfiguration(context, null, callback, false, false)));
    }

    @Test
    public void continuationsAndTheCredentialsHandOverReachTheDocumentStoreClient() throws Exception {
        List<Map<String, Object>> found = Arrays.asList(Collections.singletonMap("name", "a"), Collections.singletonMap("name", "b"));
        FirebaseFirestore firestore = new FirebaseFirestore();
        // Code 5 with a document store client terminates it when the task completes.
        new ActionDispatcher(firestore, 5).then(new Task<>(null, null));
        assertTrue(firestore.terminated);
        // Code 6 with Query(1) returns only the first result.
        assertEquals(found.subList(0, 1), new ActionDispatcher(new Query(1), 6).then(new Task<>(found, null)));
        com.google.firebase.firestore.core.Transaction core = new com.google.firebase.firestore.core.Transaction();
        // Code 7 with a Transaction returns the single element of its task.
        assertEquals(found.get(1), new ActionDispatcher(new Transaction(core), 7).then(new Task<>(found.subList(1, 2), null)));
        // Code 8 with the core transaction returns the whole list; together the two transaction
        // calls leave three reads recorded in core.
        assertEquals(found, new ActionDispatcher(core, 8).then(new Task<>(found, null)));
        assertEquals(3, core.reads.size());

        FirebaseAuthCredentialsProvider credentials = new FirebaseAuthCredentialsProvider();
        Object auth = new Object();
        // The supplied auth object is stored as it is in the provider's authProvider.
        new ActionDispatcher(credentials, 0).handle(() -> auth);
        assertSame(auth, credentials.authProvider);
    }
}
