/*
 * Immutable holder of one HTTP reply, filled by the executor and read by RequestQueue, which
 * copies the headers and reads the body stream to its end.
 */
package toolbox;

import java.io.InputStream;
import java.util.List;

import network.Header;

/**
 * What HttpRequestExecutor.performRequest returns: status, headers, content length and the body
 * stream (null when the reply has no body).
 */
public final class HttpResponse {
    private final int statusCode;
    private final List<Header> headers;
    private final int contentLength;
    /**
     * Whoever reads the content must close it; RequestQueue.readFully does so once it reaches the
     * end.
     */
    private final InputStream content;

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public int getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }
}
