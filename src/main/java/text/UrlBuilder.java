/*
 * The three parts are appended as given, with no separator inserted, and the same builder comes
 * back for further appends.
 */
package text;

/**
 * Starts a URL from its scheme, host and path, for the caller to append the rest.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static StringBuilder newBuilder(String scheme, String host, String path) {
        return new StringBuilder(scheme).append(host).append(path);
    }
}
