/*
 * Generic request base that carries the expected response class, the headers and the listener. It
 * decodes a response body as JSON into that class and hands the result to the listener.
 * parseNetworkResponse reads the charset from the response headers through HeaderParser. It wraps
 * encoding or JSON syntax failures in a ParseError instead of throwing, and deliverResponse passes
 * a parsed object straight to the listener.
 */
package app.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import http.HeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import network.ErrorListener;
import network.NetRequest;
import network.NetworkResponse;
import network.ParseError;
import network.ParsedResponse;
import network.ResponseListener;

public abstract class GsonRequest<T> extends NetRequest<T> {
    private final Class<T> responseClass;
    private final ResponseListener listener;
    private final Map<String, String> headers;
    private final Map<String, String> bodyParams;
    /**
     * One Gson instance is reused for every parse this request performs.
     */
    private Gson gson = new Gson();

    public GsonRequest(String urlPath, Class<T> responseClass, Map<String, String> headers, Map<String, String> params, int method,
                       ResponseListener listener, ErrorListener errorListener) {

        super(method, urlPath, errorListener);
        this.responseClass = responseClass;
        this.bodyParams = params;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null header map is reported as an empty immutable map, so callers can iterate it
        // without a null check.
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public ParsedResponse parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HeaderParser.parseCharset(response.headers));
            return new ParsedResponse(gson.fromJson(json, responseClass), HeaderParser.parseCacheEntry(response));
        } catch (UnsupportedEncodingException e) {
            return new ParsedResponse(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return new ParsedResponse(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
