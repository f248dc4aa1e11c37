// Stand-in for the log transport's backend (Firebase's datatransport, not served as a jar here):
// the read timeout of its uploads and the encoder that writes a body as JSON.
package transport;

import com.google.firebase.encoders.EncodingException;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public final class TransportBackend {
    public final Encoder encoder = new Encoder();
    public final int readTimeout;

    public TransportBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public static final class Encoder {
        private final Gson gson = new Gson();

        // Writes the body as JSON and flushes the writer. A failed write is an IOException, a body
        // Gson cannot write an EncodingException.
        public void encode(Object body, Writer writer) throws EncodingException, IOException {
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            try {
                gson.toJson(body, body.getClass(), jsonWriter);
            } catch (JsonIOException e) {
                throw new IOException(e.getCause());
            } catch (RuntimeException e) {
                throw new EncodingException("Cannot encode " + body.getClass().getName(), e);
            }
            jsonWriter.flush();
        }
    }
}
