// Stand-in for the log transport's upload answer (Firebase's datatransport, not served as a jar
// here): the status code, the Location of a redirect and the wait the server asks for.
package transport;

import java.net.URL;

public final class BackendResponse {
    public final int code;
    public final URL redirect;
    public final long waitMillis;

    public BackendResponse(int code, URL redirect, long waitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.waitMillis = waitMillis;
    }
}
