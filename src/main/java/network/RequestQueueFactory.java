/*
 * Each call makes a new, unstarted queue with its own HttpRequestExecutor, so requests added to it
 * wait until start is called.
 */
package network;

import android.content.Context;

import app.http.HttpRequestExecutor;

/**
 * Makes the SDK's request queue, which runs its requests through HttpRequestExecutor.
 */
public final class RequestQueueFactory {
    private RequestQueueFactory() {
    }

    public static RequestQueue createRequestQueue(Context context) {
        return new RequestQueue(new HttpRequestExecutor());
    }
}
