/*
 * Single-method callback; deliverError calls it, and RequestQueue runs that call on the main
 * thread.
 */
package network;

/**
 * Receives the error of a request that failed.
 */
public interface ErrorListener {
    void onErrorResponse(ApiError error);
}
