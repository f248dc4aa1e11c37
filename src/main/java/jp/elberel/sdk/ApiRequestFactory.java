/*
 * Builds the SDK's request objects and their parameter maps. The new...Request methods pass
 * context, method, params and listeners straight to a request constructor. The get... methods wrap
 * an optional typed SDK listener in anonymous adapters that cast the raw response and turn an
 * ApiError into a message plus status code. The build...Params methods read the app key, user id,
 * unique code and app version from AppPrefs at call time, so they reflect whatever is stored when
 * they run.
 */
package jp.elberel.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.request.ActivityLogRequest;
import app.request.DevicesRequest;
import app.request.JsonApiRequest;
import app.request.MessageRequest;
import app.request.MessagesCountRequest;
import app.request.MessagesListRequest;
import app.request.PsycoFrameRequest;
import app.request.UserAttributesRequest;

import app.data.AppPrefs;
import keys.ApiKeys;

import java.util.HashMap;
import java.util.Map;

import jp.elberel.sdk.callback.OnMessagesCountApiListener;
import jp.elberel.sdk.callback.OnMessagesDetailApiListener;
import jp.elberel.sdk.callback.OnMessagesListApiListener;
import jp.elberel.sdk.response.MessagesCountResponse;
import jp.elberel.sdk.response.MessagesListResponse;
import jp.elberel.sdk.response.MessagesResponse;

import network.ApiError;
import network.ErrorListener;
import network.ResponseListener;

final class ApiRequestFactory {
    public static ActivityLogRequest newActivityLogRequest(Context context, int method, Map<String, Object> params, ResponseListener listener, ErrorListener errorListener) {
        return new ActivityLogRequest(context, method, params, listener, errorListener);
    }

	public static DevicesRequest newDeviceRequest(Context context, int method, Map<String, Object> params, ResponseListener listener, ErrorListener errorListener) {
        return new DevicesRequest(context, method, params, listener, errorListener);
    }

    public static PsycoFrameRequest newPsycoFrameRequest(Context context, int method, Map<String, Object> params, ResponseListener listener, ErrorListener errorListener) {
        return new PsycoFrameRequest(context, method, params, listener, errorListener);
    }

	public static UserAttributesRequest newUserAttributesRequest(Context context, int method, Map<String, Object> params, ResponseListener listener, ErrorListener errorListener) {
        return new UserAttributesRequest(context, method, params, listener, errorListener);
    }

    public static JsonApiRequest newUsersRequest(Context context, int method, Map<String, Object> params, ResponseListener listener, ErrorListener errorListener) {
        return new JsonApiRequest(context, method, params, listener, errorListener);
    }

    /**
     * The short MessagesCountRequest constructor is used, so no method or params are chosen here.
     * A null callback is allowed, and then both adapters drop the outcome silently.
     */
    public static MessagesCountRequest getMessagesCount(Context context, final OnMessagesCountApiListener callback) {
        return new MessagesCountRequest(context, new ResponseListener() {
            public void deliverResponse(MessagesCountResponse response) {
                OnMessagesCountApiListener listener = callback;
                if (listener != null) {
                    listener.onSuccessGetMessagesCount(response);
                }
            }

            @Override
            public void onResponse(Object response) {
                // The untyped response is cast before deliverResponse runs, so a payload of
                // another type throws ClassCastException before the listener is reached.
                deliverResponse((MessagesCountResponse) response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(ApiError error) {
                OnMessagesCountApiListener listener = callback;
                if (listener != null) {
                    // The status falls back to -1 when the error has no networkResponse attached,
                    // so listeners can tell a missing HTTP reply from a real code such as 404.
                    listener.onFailGetMessagesCount(error.getMessage(), error.networkResponse != null ? error.networkResponse.statusCode : -1);
                }
            }
        });
    }

    /**
     * uniqueCode is stored as given, even null, since HashMap accepts null values. deviceId is
     * added only when non-null, so a null id leaves the key out entirely, while an empty string is
     * still sent.
     */
    public static Map<String, Object> buildUserParams(Context context, String uniqueCode, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, AppPrefs.getAppKey(context));
        params.put(ApiKeys.userId, AppPrefs.getUserId(context));
        params.put(ApiKeys.uniqueCode, uniqueCode);
        if (deviceId != null) {
            params.put(ApiKeys.deviceId, deviceId);
        }
        return params;
    }

    public static MessagesListRequest getMessagesList(Context context, final OnMessagesListApiListener callback) {
        // Built with method value 0 and null params; the adapters mirror getMessagesCount, with
        // the same null-callback and -1 status handling.
        return new MessagesListRequest(context, 0, null, new ResponseListener() {
            public void deliverResponse(MessagesListResponse response) {
                OnMessagesListApiListener listener = callback;
                if (listener != null) {
                    listener.onSuccessGetMessagesList(response);
                }
            }

            @Override
            public void onResponse(Object response) {
                deliverResponse((MessagesListResponse) response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(ApiError error) {
                OnMessagesListApiListener listener = callback;
                if (listener != null) {
                    listener.onFailGetMessagesList(error.getMessage(), error.networkResponse != null ? error.networkResponse.statusCode : -1);
                }
            }
        });
    }

    public static MessageRequest getMessageDetail(Context context, String uuid, final OnMessagesDetailApiListener callback) {
        // The uuid is the only per-message input, passed beside method 0 and null params.
        return new MessageRequest(context, 0, null, uuid, 
        	new ResponseListener() {
            public void deliverResponse(MessagesResponse response) {
                OnMessagesDetailApiListener listener = callback;
                if (listener != null) {
                    listener.onSuccessGetMessageDetail(response);
                }
            }

            @Override
            public void onResponse(Object response) {
                deliverResponse((MessagesResponse) response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(ApiError error) {
                OnMessagesDetailApiListener listener = callback;
                if (listener != null) {
                    listener.onFailGetMessageDetail(error.getMessage(), error.networkResponse != null ? error.networkResponse.statusCode : -1);
                }
            }
        });
    }

    /**
     * Unlike buildUserParams, this takes the unique code stored in AppPrefs rather than a caller
     * value, and it sends no user id.
     */
    public static Map<String, Object> buildInitParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, AppPrefs.getAppKey(context));
        params.put(ApiKeys.uniqueCode, AppPrefs.getUserUniqueCode(context));
        return params;
    }

    /**
     * Collects the device-registration fields: the caller's token, the fixed device type code, the
     * OS release string from Build.VERSION, the stored app version and user id, a fixed SDK
     * version string, and the development flag as "1" or "0".
     */
    public static Map<String, Object> buildAppParams(Context context, String deviceToken) {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, AppPrefs.getAppKey(context));
        params.put(ApiKeys.deviceToken, deviceToken);
        params.put(ApiKeys.deviceType, ApiKeys.deviceTypeCode);
        params.put(ApiKeys.osVersion, Build.VERSION.RELEASE);
        params.put(ApiKeys.appVersion, AppPrefs.getAppVersion(context));
        params.put(ApiKeys.sdkVersion, "1.3.0 (FCM)");
        params.put(ApiKeys.userId, AppPrefs.getUserId(context));
        params.put(ApiKeys.isDevelopment, ElbeRel.isDevelopmentMode(context) ? "1" : "0");
        return params;
    }

    public static Map<String, Object> buildIdentifierParams(Context context, String originalId, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, AppPrefs.getAppKey(context));
        // TextUtils.isEmpty covers both null and "", so either value throws NullPointerException
        // and the partly filled map is discarded.
        if (TextUtils.isEmpty(originalId)) {
            throw new NullPointerException("userUniqueCode is required.");
        }
        // Each identifier gets a prefix: originalId "abc" becomes "original:abc" and deviceId
        // "xyz" becomes "device:xyz". A null or empty deviceId omits the device key.
        params.put(ApiKeys.userUniqueCode, "original:" + originalId);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put(ApiKeys.deviceUniqueCode, "device:" + deviceId);
        }
        return params;
    }
}
