/*
 * Dispatches requests: add either parks a request or hands it to a pool of four worker threads.
 * Each worker fetches the reply, turns it into a NetworkResponse and parses it, and every outcome
 * is posted to the main looper. add, start and stop share the queue's lock, so they may be called
 * from any thread. After stop, added requests wait again until the next start.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpRequestExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import toolbox.HttpResponse;

/**
 * Runs each added request on a worker thread through HttpRequestExecutor.performRequest, parses
 * the reply with the request's parseNetworkResponse and delivers the result or the error on the
 * main thread. Requests added before start() wait for it.
 */
public class RequestQueue {
    private static final int THREADS = 4;

    private final HttpRequestExecutor executor;
    /**
     * Bound to the main looper, so every delivery runs on the main thread, whichever worker
     * produced it.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    /**
     * Requests added while no pool exists; start submits them in the order they were added.
     */
    private final List<NetRequest<?>> waiting = new ArrayList<>();
    private ExecutorService workers;

    public RequestQueue(HttpRequestExecutor executor) {
        this.executor = executor;
    }

    public synchronized <T> NetRequest<T> add(NetRequest<T> request) {
        if (workers == null) {
            waiting.add(request);
        } else {
            workers.execute(() -> run(request));
        }
        return request;
    }

    public synchronized void start() {
        // A second start keeps the running pool instead of making another.
        if (workers != null) {
            return;
        }
        workers = Executors.newFixedThreadPool(THREADS);
        for (NetRequest<?> request : waiting) {
            workers.execute(() -> run(request));
        }
        // Cleared after submission, so a later start never runs these requests twice.
        waiting.clear();
    }

    public synchronized void stop() {
        if (workers != null) {
            // shutdownNow interrupts running workers and drops queued tasks without returning them
            // to waiting, so their requests get no delivery.
            workers.shutdownNow();
            // Clearing the field sends later adds to waiting and lets start make a fresh pool.
            workers = null;
        }
    }

    private <T> void run(NetRequest<T> request) {
        NetworkResponse networkResponse;
        try {
            // Passes an empty map of additional headers.
            HttpResponse response = executor.performRequest(request, Collections.<String, String>emptyMap());
            networkResponse = new NetworkResponse(response.getStatusCode(), readFully(response.getContent()), toMap(response));
        } catch (IOException e) {
            post(request, null, new ApiError(e));
            return;
        }
        // Only 2xx replies are parsed; a 302 or a 500, for example, is delivered as an ApiError
        // holding the response.
        if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
            post(request, null, new ApiError(networkResponse));
            return;
        }
        ParsedResponse<T> parsed;
        try {
            parsed = request.parseNetworkResponse(networkResponse);
        } catch (RuntimeException e) {
            parsed = new ParsedResponse<>(new ParseError(e));
        }
        // When the parser returns an error, result is null and the error is what gets delivered.
        post(request, parsed.result, parsed.error);
    }

    private <T> void post(NetRequest<T> request, T result, ApiError error) {
        delivery.post(() -> {
            // The error wins whenever present, so a result is delivered only after a successful
            // parse.
            if (error != null) {
                request.deliverError(error);
            } else {
                request.deliverResponse(result);
            }
        });
    }

    private static Map<String, String> toMap(HttpResponse response) {
        // Case-insensitive keys let callers look up "content-type" whatever the server's casing;
        // with duplicate names the last header wins.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : response.getHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    private static byte[] readFully(InputStream in) throws IOException {
        if (in == null) {
            // A reply without a body becomes an empty array, not null.
            return new byte[0];
        }
        // try-with-resources closes the body even when reading fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
