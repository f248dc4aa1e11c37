/*
 * Wraps a connection's reply body so that one close call ends both the stream and the connection.
 * The body stream is chosen once, at construction.
 */
package toolbox;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The body of a connection's reply (its error stream for an error status). Closing it
 * disconnects the connection.
 */
public final class ResponseStream extends FilterInputStream {
    private final HttpURLConnection connection;

    public ResponseStream(HttpURLConnection connection) {
        super(bodyOf(connection));
        this.connection = connection;
    }

    private static InputStream bodyOf(HttpURLConnection connection) {
        try {
            // getInputStream throws for an error status such as 404, and the error stream then
            // serves as the body.
            return connection.getInputStream();
        } catch (IOException e) {
            InputStream error = connection.getErrorStream();
            // With no error stream either, an empty stream is used, so reads return -1 at once.
            return error != null ? error : new ByteArrayInputStream(new byte[0]);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            // In finally, so the connection is released even when closing the stream throws.
            connection.disconnect();
        }
    }
}
