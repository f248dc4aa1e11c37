package android.support.v4.media.session;

import android.content.Context;

import app.http.HttpRequestExecutor;

import network.RequestQueue;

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
