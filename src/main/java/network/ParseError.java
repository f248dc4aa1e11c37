/*
 * RequestQueue wraps any RuntimeException from parseNetworkResponse in this, with no
 * networkResponse.
 */
package network;

/**
 * A reply whose body could not be parsed into the response class.
 */
public class ParseError extends ApiError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
