/*
 * Static parsing of a response's header map: the charset from Content-Type, and a CacheEntry from
 * Cache-Control and ETag. A null header map gives the defaults rather than failing.
 */
package http;

import java.util.Map;

import network.NetworkResponse;

/**
 * Reads what a reply's headers say about its charset and its caching.
 */
public final class HeaderParser {
    /**
     * HTTP/1.1's default charset for text, used when Content-Type names none.
     */
    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    private HeaderParser() {
    }

    /**
     * The charset of the Content-Type header, e.g. "application/json; charset=UTF-8" gives
     * "UTF-8"; HTTP's default when none is named.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // The split is limited to two parts so an '=' inside the value survives. Quotes
                // are kept, so charset="UTF-8" returns "UTF-8" with its quotes.
                String[] pair = param.trim().split("=", 2);
                // The parameter name is compared ignoring case, so Charset=... also matches.
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    /**
     * The cache entry of a reply: its body, its ETag and how long Cache-Control's max-age lets it
     * be reused (0 when it says no-cache, no-store or nothing).
     */
    public static CacheEntry parseCacheEntry(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        long maxAgeMs = 0;
        String cacheControl = headers == null ? null : headers.get("Cache-Control");
        // contains matches anywhere in the header, so no-cache or no-store leaves the max age at 0
        // whatever else is present.
        if (cacheControl != null && !cacheControl.contains("no-cache") && !cacheControl.contains("no-store")) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age=", so max-age=60 gives 60000 ms. An
                        // unparsable value is skipped, and a later valid max-age overrides an
                        // earlier one.
                        maxAgeMs = Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return new CacheEntry(response.data, headers == null ? null : headers.get("ETag"),
                System.currentTimeMillis() + maxAgeMs);
    }

    public static final class CacheEntry {
        public final byte[] data;
        public final String etag;
        public final long ttl;

        CacheEntry(byte[] data, String etag, long ttl) {
            this.data = data;
            this.etag = etag;
            this.ttl = ttl;
        }
    }
}
