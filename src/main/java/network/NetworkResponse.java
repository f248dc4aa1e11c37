/*
 * Plain holder built by RequestQueue from an HttpResponse: the body is fully read into data, and
 * header names are matched case-insensitively.
 */
package network;

import java.util.Map;

/**
 * A server reply: its status, its body and its headers.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
