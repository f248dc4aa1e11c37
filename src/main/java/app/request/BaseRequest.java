/*
 * Shared base for the Gson-backed requests. It forwards construction to GsonRequest, builds the
 * default header map and reports null parameters. It also makes any two requests compare as equal.
 * Subclasses fill extraParams themselves when their getBody needs it.
 */
package app.request;

import android.content.Context;

import app.data.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import network.ErrorListener;
import network.ResponseListener;

import static keys.ApiKeys.appIdHeader;
import static keys.ApiKeys.contentType;

public class BaseRequest<T> extends GsonRequest<T> {
    protected Map<String, Object> extraParams;

    public BaseRequest(String url, Class responseClass, Map<String, String> headers, Map<String, Object> params, int method, ResponseListener responseListener, ErrorListener errorListener) {
        // The raw Map cast lets the Object-valued map pass where GsonRequest expects String
        // values; no value is converted.
        super(url, responseClass, headers, (Map) params, method, responseListener, errorListener);
    }

    public static Map<String, String> defaultHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();

        headers.put(appIdHeader, AppPrefs.getAppKey(context));
        headers.put(contentType, "application/json");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
