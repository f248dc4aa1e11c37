/*
 * Base of every request the queue runs. It holds the method, URL and error listener, and supplies
 * defaults a subclass may override for headers, form parameters, body and timeout. RequestQueue
 * calls parseNetworkResponse on a worker thread, then deliverResponse or deliverError on the main
 * thread. Concrete subclasses must also implement compareTo.
 */
package network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A request of the queue: method code (0 GET, 1 POST, 2 PUT, 3 DELETE, ...), URL and error
 * listener. Subclasses parse the reply and deliver the result.
 */
public abstract class NetRequest<T> implements Comparable<Object> {
    /**
     * Every request gets 10 seconds unless a subclass overrides getTimeoutMs.
     */
    private static final int TIMEOUT_MS = 10000;

    private final int method;
    private final String url;
    private final ErrorListener errorListener;

    public NetRequest(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeoutMs() {
        return TIMEOUT_MS;
    }

    public Map<String, String> getHeaders() {
        // No extra headers by default; the returned map cannot be modified.
        return Collections.emptyMap();
    }

    public Map<String, String> getParams() {
        // Null means no form parameters, which makes getBody return null.
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    // The form parameters, URL-encoded, or null when there are none.
    public byte[] getBody() {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Adds '&' before every pair but the first, in the map's iteration order.
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                // URLEncoder writes spaces as '+' and escapes reserved characters, so key "a b"
                // with value "x&y" becomes "a+b=x%26y".
                encoded.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return encoded.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }

    public byte[] getPostBody() {
        // Delegates, so overriding getBody also changes the POST body.
        return getBody();
    }

    public abstract ParsedResponse<T> parseNetworkResponse(NetworkResponse response);

    public abstract void deliverResponse(T response);

    public void deliverError(ApiError error) {
        // With no listener the error is dropped silently.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
