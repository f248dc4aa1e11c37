// Stand-in for the log transport's upload request (Firebase's datatransport, not served as a jar
// here): where a body goes and the API key it goes with.
package transport;

import java.net.URL;

public final class BackendRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public BackendRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
