/*
 * Routes callbacks from several libraries through one class. The target is cast to whatever type
 * the called interface method needs, and mode picks the branch where a method has several.
 * sendRequest posts a gzip-compressed JSON body and turns the HTTP status into a BackendResponse.
 * execute runs event-store database work inside transactions; its mode 12 builds a mode-15
 * instance whose apply records per-transport drops from a cursor. onComplete stamps review
 * preferences and launches the review flow with a TaskCompletionListener, and then forwards
 * Firestore continuations. A target of the wrong type for the mode fails with ClassCastException
 * only when the callback runs.
 */
package app.actions;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.ContextUtils;
import app.db.DatabaseConfiguration;
import app.db.OpenHelper;
import app.db.OpenHelperFactory;
import app.home.ui.ReviewFragment;
import app.home.ui.ReviewPromptFragment;
import app.util.ScreenHelper;
import callbacks.CallbackHolder;
import checks.Checks;
import guard.GuardedSection;
import metrics.DropReason;
import metrics.MetricsReport;
import model.ServerResponse;
import request.RequestFunction;
import review.ReviewData;
import runtime.StoreCallback;
import runtime.TransportTarget;
import scheduling.ContextScheduler;
import scheduling.MetricsUploader;
import store.CursorFunction;
import store.MetricsReportFunction;
import store.SqliteEventStore;
import support.Logging;
import support.MetricsBuilder;
import transport.BackendRequest;
import transport.BackendResponse;
import transport.TransportBackend;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.network.models.AppReviewModel;
import jp.co.gartetor.lhememberapp.network.models.AppTopModel;
import jp.co.gartetor.lhememberapp.R;

public final class ActionDispatcher implements OnCompleteListener, RequestFunction, Continuation, Deferred.DeferredHandler,
        OpenHelperFactory, GuardedSection, CursorFunction {
    // Selects which of the merged callbacks this instance performs
    public final int mode;
    /**
     * Receiver of every callback. Its required type depends on the method and mode, e.g. a
     * TransportBackend for sendRequest, a SqliteEventStore for apply, a Context for create.
     */
    public final Object target;

    public ActionDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode is fixed at 0, so onComplete treats the target as a HomeActivity. The review model and
     * screen name are not stored.
     */
    public ActionDispatcher(HomeActivity homeActivity, AppReviewModel appReviewModel, String screenName) {
        this.mode = 0;
        this.target = homeActivity;
    }

    /**
     * Behaves like the two-argument constructor; the review model is not kept.
     */
    public ActionDispatcher(Object target, AppReviewModel appReviewModel, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Expects a BackendRequest argument and a TransportBackend target. Statuses 302, 301 and 307
     * return the Location header as a redirect URL, 200 parses the body for waitMillis, and any
     * other status returns with no URL and zero wait. Errors while writing the body never throw;
     * they become 500 or 400 responses. Errors after the write, from getResponseCode or parsing,
     * propagate as IOException.
     */
    public BackendResponse sendRequest(Object request) throws IOException {
        BackendRequest backendRequest = (BackendRequest) request;
        TransportBackend backend = (TransportBackend) this.target;
        URL url = backendRequest.url;
        // The formatted string is built only when INFO logging is enabled, and the
        // result is discarded.
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
        // Allows 30 seconds to connect; the read timeout comes from the backend's own setting.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so the 3xx branch below can hand the Location URL back
        // to the caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        // The body below is always gzip-compressed, so this header must match it.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = backendRequest.apiKey;
        // The key header is sent only when the request carries one.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Failures while writing the gzip-compressed body map to 500 (unreachable) or 400 responses
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            // Try-with-resources closes the gzip stream, writing its trailer, before
            // getResponseCode is called below.
            backend.encoder.encode(backendRequest.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(Logging.tag("CctTransportBackend"), Log.ERROR);
            // An unreachable or unresolvable host is reported as 500, with no redirect and zero
            // wait.
            return new BackendResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.isLoggable(Logging.tag("CctTransportBackend"), Log.ERROR);
            // Encoding errors and any other I/O error during the write are reported as 400.
            return new BackendResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        // This call is outside the try, so a failure here propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode);
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // 302, 301 and 307 fall through to the redirect return at the end. 200 reads the body. Any
        // other code, e.g. 404 or 503, returns at once.
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
            if (responseCode != HttpURLConnection.HTTP_MOVED_PERM) {
                if (responseCode != 307) {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return new BackendResponse(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the response says Content-Encoding gzip
                    // exactly; otherwise the raw stream is parsed.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        return new BackendResponse(responseCode, null,
                                ServerResponse.parse(new BufferedReader(new InputStreamReader(bodyStream))).waitMillis);
                    }
                }
            }
        }
        // Only redirects reach here. A missing or malformed Location header makes new URL throw
        // MalformedURLException, which is an IOException.
        return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    /**
     * Cursor function run by execute mode 12 through a mode-15 instance; mode itself is not
     * consulted. Each row holds a count in column 0 and a transport name in column 1. For example,
     * a row (3, "t") records 3 events dropped for "t" as MESSAGE_TOO_OLD. Returns null.
     */
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        SqliteEventStore eventStore = (SqliteEventStore) this.target;
        // Fails fast with NullPointerException if the target is null.
        eventStore.getClass();
        while (cursor.moveToNext()) {
            eventStore.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    /**
     * Opens the database from the Context target, with the file placed in the no-backup directory
     * under the configured name. The name is required because the file path is built from it.
     */
    @Override
    public OpenHelper create(DatabaseConfiguration databaseConfiguration) {
        Context context = (Context) this.target;
        androidx.room.RoomOpenHelper callback = databaseConfiguration.callback;
        Checks.checkNotNull(callback, "callback");
        String name = databaseConfiguration.name;
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(context, new File(ContextUtils.getNoBackupDir(context), name).getPath(), callback, true, true);
    }

    /**
     * Guarded section. Modes 11, 12 and 13 do event-store database work; any other mode
     * reschedules transport targets.
     */
    @Override
    public Object execute() {
        Object target = this.target;
        switch (this.mode) {
            case 11: {
                SqliteEventStore eventStore = (SqliteEventStore) target;
                eventStore.getClass();
                MetricsBuilder builder = new MetricsBuilder(2);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                // The transaction is marked successful only after the cursor function returns; if
                // it throws, endTransaction rolls back.
                database.beginTransaction();
                MetricsReport report;
                try {
                    // Reads every dropped-event row; MetricsReportFunction accumulates them
                    // through the map and builder into the returned report.
                    report = (MetricsReport) SqliteEventStore.tryWithCursor(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                            new MetricsReportFunction(eventStore, map, builder, 4));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return report;
            }
            // Deletes events older than the cleanup age after first recording them as dropped. For
            // example, a clock of 1,000,000 ms and a cleanupAgeMillis of 600,000 give a cutoff of
            // 400,000, so rows with timestamp_ms below 400,000 are counted per transport, deleted,
            // and their number returned.
            case 12: {
                SqliteEventStore eventStore = (SqliteEventStore) target;
                long cutoff = eventStore.clock.getTime() - eventStore.config.cleanupAgeMillis;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting runs before the delete in the same transaction with the same
                    // cutoff, so the drop records cover exactly the rows removed.
                    SqliteEventStore.tryWithCursor(
                            database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args),
                            new ActionDispatcher(eventStore, 15));
                    int deletedRows = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                    return Integer.valueOf(deletedRows);
                } finally {
                    database.endTransaction();
                }
            }
            case 13: {
                SqliteEventStore eventStore = (SqliteEventStore) ((MetricsUploader) target).metricsStore;
                SQLiteDatabase database = eventStore.getDatabase();
                // Clearing the drop counts and stamping the upload time commit together or not at
                // all.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            // Loads all transport targets in one store transaction, then hands each one to the
            // scheduler.
            default: {
                ContextScheduler contextScheduler = (ContextScheduler) target;
                for (TransportTarget transportTarget : (Iterable<TransportTarget>) ((SqliteEventStore) contextScheduler.store)
                        .runInTransaction(new StoreCallback(14))) {
                    contextScheduler.scheduler.schedule(transportTarget, 1);
                }
                return null;
            }
        }
    }

    /**
     * Called once the deferred auth provider is available; hands it to the
     * FirebaseAuthCredentialsProvider target.
     */
    @Override
    public void handle(Provider provider) {
        FirebaseAuthCredentialsProvider.setAuthProvider((FirebaseAuthCredentialsProvider) this.target, provider);
    }

    /**
     * Handles the review-info request. Mode 0 targets a HomeActivity, mode 2 a CallbackHolder
     * wrapping a ReviewFragment, and any other mode a ReviewPromptFragment. On success each branch
     * stores the time, marks the prompt done, launches the flow, and attaches a
     * TaskCompletionListener in mode 0, 1 or 2 respectively. On failure nothing is written.
     */
    @Override
    public void onComplete(Task task) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                AppTopModel appTopModel = HomeActivity.topModel;
                HomeActivity homeActivity = (HomeActivity) target;
                homeActivity.getClass();
                if (task.isSuccessful()) {
                    // Whole seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    // Both preferences are written before the flow launches, so they are saved
                    // however the flow task ends.
                    ScreenHelper.putSeconds(homeActivity,
                            homeActivity.getApplicationContext().getString(R.string.pref_key_review_time), nowSeconds);
                    ScreenHelper.markDone(homeActivity,
                            homeActivity.getApplicationContext().getString(R.string.pref_key_review_prompt));

                    ReviewData reviewData = (ReviewData) task.getResult();
                    Task flowTask = homeActivity.reviewManager.launchReview(homeActivity, reviewData);
                    flowTask.addOnCompleteListener(new TaskCompletionListener(0, flowTask));
                    return;
                }
                return;
            }
            case 2: {
                CallbackHolder holder = (CallbackHolder) target;
                holder.getClass();
                if (task.isSuccessful()) {
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    // The holder's own target is the ReviewFragment whose activity and review
                    // manager are used.
                    ReviewFragment reviewFragment = (ReviewFragment) holder.target;
                    ScreenHelper.putSeconds(reviewFragment.getActivity(),
                            reviewFragment.getActivity().getApplicationContext().getString(R.string.pref_key_review_time), nowSeconds);
                    ScreenHelper.markDone(reviewFragment.getActivity(),
                            reviewFragment.getActivity().getApplicationContext().getString(R.string.pref_key_review_prompt));

                    reviewFragment.reviewData = (ReviewData) task.getResult();
                    Task flowTask = reviewFragment.reviewManager.launchReview(reviewFragment.getActivity(), reviewFragment.reviewData);
                    flowTask.addOnCompleteListener(new TaskCompletionListener(1, flowTask));
                    return;
                }
                return;
            }
            default: {
                ReviewPromptFragment promptFragment = (ReviewPromptFragment) target;
                promptFragment.getClass();
                if (task.isSuccessful()) {
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    ScreenHelper.putSeconds(promptFragment.getActivity(),
                            promptFragment.getActivity().getApplicationContext().getString(R.string.pref_key_review_time), nowSeconds);
                    ScreenHelper.markDone(promptFragment.getActivity(),
                            promptFragment.getActivity().getApplicationContext().getString(R.string.pref_key_review_prompt));

                    // The result is kept on the fragment before being passed to launchReview.
                    promptFragment.reviewData = (ReviewData) task.getResult();
                    Task flowTask = promptFragment.reviewManager.launchReview(promptFragment.getActivity(), promptFragment.reviewData);
                    flowTask.addOnCompleteListener(new TaskCompletionListener(2, flowTask));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Continuation forwarding. Modes 5, 6 and 7 pass the finished task to a static helper of the
     * target's class, and any other mode treats the target as a core Transaction.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (this.mode) {
            case 5:
                return FirebaseFirestore.afterShutdown((FirebaseFirestore) this.target, task);
            case 6:
                return Query.afterFetch((Query) this.target, task);
            case 7:
                return Transaction.afterGet((Transaction) this.target, task);
            default:
                return com.google.firebase.firestore.core.Transaction.afterLookup((com.google.firebase.firestore.core.Transaction) this.target, task);
        }
    }
}
