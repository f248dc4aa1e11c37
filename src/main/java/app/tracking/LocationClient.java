/*
 * Holds a shared location API client, its location request and a lazily created request queue.
 * start builds the client once, connect and disconnect drive it, and disconnect drops it so that a
 * later start builds a fresh one. getRequestQueue creates its queue on first use and keeps reusing
 * it.
 */
package app.tracking;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import network.RequestQueue;
import network.RequestQueueFactory;

public class LocationClient {
    private static LocationClient instance;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private RequestQueue requestQueue;

    /**
     * Every construction replaces the shared instance, so a directly created client becomes the
     * one getInstance returns.
     */
    public LocationClient() {
        instance = this;
    }

    public static LocationClient getInstance() {
        if (instance == null) {
            instance = new LocationClient();
        }
        return instance;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /**
     * The context is only used the first time; start() is called on each call, including on a
     * queue that is already running.
     */
    public RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = RequestQueueFactory.createRequestQueue(context);
        }
        requestQueue.start();
        return requestQueue;
    }

    /**
     * Does nothing until start has built a client, or after disconnect has dropped it.
     */
    public void connect() {
        GoogleApiClient googleApiClient = apiClient;
        if (googleApiClient == null) {
            return;
        }
        googleApiClient.connect();
    }

    public void disconnect() {
        GoogleApiClient googleApiClient = apiClient;
        if (googleApiClient == null) {
            return;
        }
        googleApiClient.disconnect();
        // Clearing the field lets start build a new client, since start returns early while one
        // exists.
        apiClient = null;
    }

    /**
     * Does nothing while a client exists, and only builds the client; connect() must be called
     * separately. Updates come every 45 s and after moves of at least 10 m.
     */
    public void start(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        if (apiClient != null) {
            return;
        }
        LocationRequest request = LocationRequest.create();
        locationRequest = request;
        // Low power priority asks for coarse, battery-friendly fixes rather than GPS-level
        // accuracy.
        request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        locationRequest.setInterval(45000L);
        locationRequest.setSmallestDisplacement(10.0f);
        apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(connectionCallbacks).addOnConnectionFailedListener(onConnectionFailedListener).addApi(LocationServices.API).build();
    }
}
