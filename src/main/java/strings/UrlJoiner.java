/*
 * Plain concatenation with no separators added, so the parts must carry their own "://" and "/".
 */
package strings;

/**
 * Joins a URL's scheme, host and path.
 */
public final class UrlJoiner {
    private UrlJoiner() {
    }

    public static String join(String scheme, String host, String path) {
        return scheme + host + path;
    }
}
