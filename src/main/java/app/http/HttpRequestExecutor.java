/*
 * Runs HTTP requests over HttpURLConnection and also serves as a small multi-purpose callback and
 * factory object whose behaviour in some methods is picked by the variant number. performRequest
 * merges the headers, configures the connection, lets applyRequestMethod pick the verb and
 * writeBody send any payload, then wraps the status, the headers from toHeaderList and, when a
 * body is expected, a stream that keeps the connection open. The remaining interface methods build
 * collections, database open helpers, a scheduler configuration or log results, and get() relies
 * on now() through a second instance.
 */
package app.http;

import app.db.DatabaseConfiguration;
import app.db.OpenHelper;
import app.db.OpenHelperFactory;
import app.db.factory.ObjectFactory;

import listener.CacheKeyUpdater;

import android.os.SystemClock;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.callback.SchedulerConfig;
import app.callback.DeviceFlag;
import app.callback.PriorityConfig;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import debug.DebugLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import jp.elberel.sdk.callback.OnUniqueCodeApiListener;
import jp.elberel.sdk.response.UsersResponse;

import retry.RetryHandler;
import retry.RetryPolicy;
import retry.StateListener;

import network.Header;
import network.NetRequest;

import cache.Supplier;

import model.Builder;

import scheduling.Priority;

public final class HttpRequestExecutor implements OnUniqueCodeApiListener, OpenHelperFactory, ObjectConstructor, CacheKeyUpdater, OnFailureListener, OnSuccessListener, RetryHandler, Supplier, ObjectFactory {
    /**
     * Selects behaviour in now() and construct(); the constructors set 20 or 21 when no value is
     * given.
     */
    public int variant;

    public HttpRequestExecutor(int variant) {
        this.variant = variant;
    }

    /**
     * Must run before anything reads the response, because opening the output stream connects and
     * request properties can no longer be changed; a Content-Type already set from the request
     * headers takes precedence over the request's body content type.
     */
    public static void writeBody(HttpURLConnection httpURLConnection, NetRequest<?> request, byte[] body) throws IOException {
        httpURLConnection.setDoOutput(true);
        if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
            httpURLConnection.setRequestProperty("Content-Type", request.getBodyContentType());
        }
        DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
        dataOutputStream.write(body);
        dataOutputStream.close();
    }

    /**
     * Request headers are added after the extra headers, so for a duplicate name the request's
     * value wins. Headers are applied before the method is chosen because writing a body opens the
     * connection. A response body stream is returned only when the method is not 4 (HEAD) and the
     * status is not 1xx, 204 or 304; for example a GET answered with 200 gets a stream, while a
     * 204 gets a length of -1, no stream and an immediate disconnect.
     */
    public toolbox.HttpResponse performRequest(NetRequest<?> request, Map<String, String> additionalHeaders) throws IOException {
        HttpURLConnection httpURLConnection;
        String url = request.getUrl();
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(additionalHeaders);
        headers.putAll(request.getHeaders());
        URL parsedUrl = new URL(url);
        httpURLConnection = (HttpURLConnection) parsedUrl.openConnection();
        // Set once the connection is handed to the response stream, which then owns it
        boolean keepConnection = false;
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        int timeoutMs = request.getTimeoutMs();
        httpURLConnection.setConnectTimeout(timeoutMs);
        httpURLConnection.setReadTimeout(timeoutMs);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        if ("https".equals(parsedUrl.getProtocol())) {
        }
        try {
            for (String name : headers.keySet()) {
                httpURLConnection.setRequestProperty(name, headers.get(name));
            }
            // Comes after the header loop so that writeBody sees any Content-Type the caller
            // supplied.
            HttpRequestExecutor.applyRequestMethod(httpURLConnection, request);
            int responseCode = httpURLConnection.getResponseCode();
            // HttpURLConnection reports -1 when the response is not valid HTTP.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            if (request.getMethod() != 4 && (100 > responseCode || responseCode >= 200)) {
                if (responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
                    if (responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                        keepConnection = true;
                        return new toolbox.HttpResponse(responseCode, HttpRequestExecutor.toHeaderList(httpURLConnection.getHeaderFields()), httpURLConnection.getContentLength(), new toolbox.ResponseStream(httpURLConnection));
                    }
                }
            }
            return new toolbox.HttpResponse(responseCode, HttpRequestExecutor.toHeaderList(httpURLConnection.getHeaderFields()), -1, null);
        } finally {
            // Also runs when an exception is thrown, so a failed request never leaves its
            // connection open.
            if (!keepConnection) {
                httpURLConnection.disconnect();
            }
        }
    }

    public HttpRequestExecutor() {
        this.variant = 20;
    }

    /**
     * Maps the request's method code to an HTTP verb. Code -1 becomes POST only when getPostBody
     * returns bytes, and otherwise keeps the connection's default verb, GET; codes 1, 2 and 7 set
     * their verb even when there is no body and write one only if present. Any code outside -1 to
     * 7 throws IllegalStateException.
     */
    public static void applyRequestMethod(HttpURLConnection httpURLConnection, NetRequest<?> request) throws IOException {
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    httpURLConnection.setRequestMethod("POST");
                    writeBody(httpURLConnection, request, postBody);
                    return;
                }
                return;
            case 0:
                httpURLConnection.setRequestMethod("GET");
                return;
            case 1:
                httpURLConnection.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    writeBody(httpURLConnection, request, body);
                    return;
                }
                return;
            case 2:
                httpURLConnection.setRequestMethod("PUT");
                byte[] putBody = request.getBody();
                if (putBody != null) {
                    writeBody(httpURLConnection, request, putBody);
                    return;
                }
                return;
            case 3:
                httpURLConnection.setRequestMethod("DELETE");
                return;
            case 4:
                httpURLConnection.setRequestMethod("HEAD");
                return;
            case 5:
                httpURLConnection.setRequestMethod("OPTIONS");
                return;
            case 6:
                httpURLConnection.setRequestMethod("TRACE");
                return;
            case 7:
                httpURLConnection.setRequestMethod("PATCH");
                byte[] patchBody = request.getBody();
                if (patchBody != null) {
                    writeBody(httpURLConnection, request, patchBody);
                    return;
                }
                return;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override // jp.elberel.sdk.callback.OnUniqueCodeApiListener
    public void onFailSendUniqueCode(String message, int code) {
        DebugLog.log(message);
    }

    @Override
    public void onStateChanged(StateListener stateListener, boolean closing) {
    }

    @Override // app.db.OpenHelperFactory
    public OpenHelper create(DatabaseConfiguration databaseConfiguration) {
        return new FrameworkSQLiteOpenHelper(databaseConfiguration.context, databaseConfiguration.name, databaseConfiguration.callback, databaseConfiguration.writeAheadLogging, databaseConfiguration.multiInstance);
    }

    @Override
    public Object create() {
        return new Builder();
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    /**
     * Both alpha distances are clamped into the 0 to 1 range, which leaves 0.1 and 0.6 as they
     * are.
     */
    public HttpRequestExecutor(BaseTransientBottomBar.Behavior behavior) {
        this.variant = 21;
        behavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.swipeDirection = 0;
    }

    @Override
    public boolean shouldRetry(RetryPolicy retryPolicy) {
        return false;
    }

    @Override
    public Object get() {
        // Per-priority delays, timed with the wall clock variant
        HttpRequestExecutor clock = new HttpRequestExecutor(17);
        HashMap configs = new HashMap();
        Priority defaultPriority = Priority.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(defaultPriority, new PriorityConfig(30000L, 86400000L, defaultFlags));
        Priority highestPriority = Priority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(highestPriority, new PriorityConfig(1000L, 86400000L, highestFlags));
        Priority veryLowPriority = Priority.VERY_LOW;
        if (Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        DeviceFlag[] idleFlags = {DeviceFlag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(veryLowPriority, new PriorityConfig(86400000L, 86400000L, veryLowFlags));
        // Adding a Priority constant without an entry here makes this throw, because the map holds
        // only the three priorities above.
        if (configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulerConfig(clock, configs);
    }

    /**
     * Variant 16 uses time since boot, which keeps running in deep sleep and ignores changes to
     * the wall clock; every other variant, including the 17 used by get(), returns epoch
     * milliseconds.
     */
    public long now() {
        switch (this.variant) {
            case 16:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (this.variant) {
            case 3:
                return new ConcurrentSkipListMap();
            case 4:
                return new ConcurrentHashMap();
            case 5:
                return new TreeMap();
            case 6:
                return new LinkedHashMap();
            case 7:
                return new LinkedTreeMap();
            case 8:
                return new TreeSet();
            case 9:
                return new LinkedHashSet();
            case 10:
                return new ArrayDeque();
            default:
                return new ArrayList();
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object value) {
        Void result = (Void) value;
    }

    @Override // jp.elberel.sdk.callback.OnUniqueCodeApiListener
    public void onSuccessSendUniqueCode(UsersResponse usersResponse) {
        DebugLog.log(usersResponse);
    }

    /**
     * HttpURLConnection lists the status line under a null key, which is skipped here. A name with
     * several values yields one Header per value, so the list can be longer than the map, whose
     * size only sets its starting capacity.
     */
    public static ArrayList<Header> toHeaderList(Map<String, List<String>> headerFields) {
        ArrayList<Header> headers = new ArrayList<>(headerFields.size());
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            if (entry.getKey() != null) {
                Iterator<String> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    headers.add(new Header(entry.getKey(), it.next()));
                }
            }
        }
        return headers;
    }
}
