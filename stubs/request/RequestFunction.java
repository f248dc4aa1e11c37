// Stand-in for the log transport's request function (Firebase's datatransport, not served as a
// jar here): sends one upload request and answers with the server's response.
package request;

import java.io.IOException;

import transport.BackendResponse;

public interface RequestFunction {
    BackendResponse sendRequest(Object request) throws IOException;
}
