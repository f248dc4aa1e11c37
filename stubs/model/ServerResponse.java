// Stand-in for the log server's answer to an upload (Firebase's datatransport, not served as a
// jar here): the wait it asks for before the next upload.
package model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;

public final class ServerResponse {
    @SerializedName("nextRequestWaitMillis")
    public long waitMillis;

    public static ServerResponse parse(Reader reader) {
        return new Gson().fromJson(reader, ServerResponse.class);
    }
}
