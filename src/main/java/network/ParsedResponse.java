/*
 * Exactly one side is set: the first constructor leaves error null, the second leaves result and
 * cacheEntry null. RequestQueue delivers the error when it is non-null, otherwise the result, even
 * a null one.
 */
package network;

import http.HeaderParser;

/**
 * The outcome of parsing a reply: a result with its cache entry, or an error.
 */
public class ParsedResponse<T> {
    public final T result;
    public final HeaderParser.CacheEntry cacheEntry;
    public final ApiError error;

    public ParsedResponse(T result, HeaderParser.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public ParsedResponse(ApiError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
