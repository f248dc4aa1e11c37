/*
 * Generic in the result type T, the same T the request's parseNetworkResponse produces.
 */
package network;

/**
 * Receives the parsed result of a request that succeeded.
 */
public interface ResponseListener<T> {
    void onResponse(T response);
}
