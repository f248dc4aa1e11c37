/*
 * Error passed to ErrorListener; its networkResponse tells a reply with a bad status apart from a
 * failure with no reply.
 */
package network;

/**
 * A failed request. networkResponse is the server's reply, or null when no reply came.
 */
public class ApiError extends Exception {
    public final NetworkResponse networkResponse;

    public ApiError(NetworkResponse networkResponse) {
        // The message carries the status, e.g. "HTTP 404".
        super("HTTP " + networkResponse.statusCode);
        this.networkResponse = networkResponse;
    }

    public ApiError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
