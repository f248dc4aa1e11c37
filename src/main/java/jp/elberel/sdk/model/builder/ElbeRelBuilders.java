/*
 * Collects the values of two kinds of request, user attributes and activity logs, into maps keyed
 * by ApiKeys names. UserAttributesBuilder accumulates attribute values, and a parsed attribute
 * record can seed them. ActivityLogBuilder holds chained setter values and adds the time and
 * location only when build runs. Each build returns a new map, so a builder can be built again
 * after more changes.
 */
package jp.elberel.sdk.model.builder;

import android.content.Context;
import android.location.Location;

import app.data.AppPrefs;
import app.data.GeoMesh;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.elberel.sdk.response.UserAttributes;

import keys.ApiKeys;

/**
 * Builders of the params maps that the user attributes and activity log requests read under the
 * ApiKeys names. The app key and user id are read from the stored preferences when build runs.
 */
public final class ElbeRelBuilders {

    private ElbeRelBuilders() {
    }

    public static UserAttributesBuilder newUserAttributesBuilderInstance(Context context) {
        return new UserAttributesBuilder(context);
    }

    public static ActivityLogBuilder newActivityLogBuilderInstance(Context context) {
        return new ActivityLogBuilder(context);
    }

    public static final class UserAttributesBuilder {
        private final Context context;
        /**
         * Values gathered so far; build copies this map, so later setAttributes calls never alter
         * a map already returned.
         */
        private final Map<String, Object> params = new HashMap<>();

        public UserAttributesBuilder(Context context) {
            this.context = context;
        }

        /**
         * Starts from a parsed attribute record: its service id, gender, birthday and country, the
         * aNN values of its first app attribute set and the sNN values of its service attributes.
         */
        public UserAttributesBuilder(Context context, UserAttributes.UserAttribute userAttribute) {
            this(context);
            // Parses the record's JSON text as an object; text that is not a JSON object throws
            // here.
            JsonObject record = JsonParser.parseString(userAttribute.getUserAttributeJSON()).getAsJsonObject();
            for (String key : new String[]{ApiKeys.serviceId, ApiKeys.gender, ApiKeys.birthday, ApiKeys.country}) {
                JsonElement value = record.get(key);
                // Absent and JSON null fields are skipped, so those keys stay out of the map;
                // present ones are stored as strings.
                if (value != null && !value.isJsonNull()) {
                    params.put(key, value.getAsString());
                }
            }
            JsonElement apps = record.get("app_attrs");
            // Only the first entry of app_attrs is read; a missing, non-array or empty app_attrs
            // adds no aNN keys.
            if (apps != null && apps.isJsonArray() && ((JsonArray) apps).size() > 0) {
                copyValues(((JsonArray) apps).get(0), "a", ApiKeys.attrAPrefix);
            }
            // service_attr is read as one object, and copyValues returns at once when it is
            // missing or not an object.
            copyValues(record.get("service_attr"), "s", ApiKeys.attrSPrefix);
        }

        /**
         * Copies each field named by field plus exactly two digits into params under prefix plus
         * those digits, keeping the JsonElement itself. With field "a", key "a07" becomes
         * attrAPrefix + "07", while "a7", "a100" and JSON null values are skipped.
         */
        private void copyValues(JsonElement set, String field, String prefix) {
            if (set == null || !set.isJsonObject()) {
                return;
            }
            for (Map.Entry<String, JsonElement> entry : set.getAsJsonObject().entrySet()) {
                if (entry.getKey().matches(field + "\\d\\d") && !entry.getValue().isJsonNull()) {
                    params.put(prefix + entry.getKey().substring(1), entry.getValue());
                }
            }
        }

        /**
         * Sets attribute number key (1 to 50) of the app (kind UserAttributes.ATTR_A) or service
         * (ATTR_S) attributes to a list of values.
         */
        public void setAttributes(int kind, int key, int[] values) {
            // Any kind other than ATTR_S falls to the app prefix.
            String prefix = kind == UserAttributes.ATTR_S ? ApiKeys.attrSPrefix : ApiKeys.attrAPrefix;
            // %02d pads one-digit keys, so key 7 gives "07" and 12 gives "12". The array is
            // cloned, so the caller may reuse its own afterwards, and a later call for the same
            // kind and key replaces the values.
            params.put(prefix + String.format(Locale.US, "%02d", key), values.clone());
        }

        public Map<String, Object> build() {
            // Copies params first, so the app key and user id added next overwrite any params
            // entry under those names and are never stored in params.
            Map<String, Object> built = new HashMap<>(params);
            built.put(ApiKeys.appKey, AppPrefs.getAppKey(context));
            built.put(ApiKeys.userId, AppPrefs.getUserId(context));
            return built;
        }
    }

    public static final class ActivityLogBuilder {
        private final Context context;
        /**
         * Type and status stay 0, and message and session stay null, when their setters are never
         * called.
         */
        private int activityType;
        private int activityStatus;
        private String messageId;
        private Long sessionId;

        public ActivityLogBuilder(Context context) {
            this.context = context;
        }

        public ActivityLogBuilder setActivityType(int activityType) {
            this.activityType = activityType;
            return this;
        }

        public ActivityLogBuilder setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
            return this;
        }

        public ActivityLogBuilder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public ActivityLogBuilder setSessionId(Long sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * The log as of now: timestamp in seconds, and the mesh code of the last location (null
         * when there is none).
         */
        public Map<String, Object> build() {
            Map<String, Object> built = new HashMap<>();
            built.put(ApiKeys.appKey, AppPrefs.getAppKey(context));
            built.put(ApiKeys.userId, AppPrefs.getUserId(context));
            // Milliseconds divided by 1000 with truncation, so 12345678 ms gives "12345", sent as
            // a string.
            built.put(ApiKeys.timestamp, String.valueOf(System.currentTimeMillis() / 1000));
            Location location = GeoMesh.getLastLocation(context);
            // Without a last location the mesh key is left out of the map, not set to null.
            if (location != null) {
                // Takes the mesh_code entry of the map toMesh3rd returns for the location's
                // latitude and longitude.
                built.put(ApiKeys.mesh, GeoMesh.toMesh3rd(location.getLatitude(), location.getLongitude()).get("mesh_code"));
            }
            built.put(ApiKeys.activityType, activityType);
            built.put(ApiKeys.activityStatus, activityStatus);
            // Message and session ids are put even when null, so their keys are always present in
            // the built map.
            built.put(ApiKeys.messageId, messageId);
            built.put(ApiKeys.sessionId, sessionId);
            return built;
        }
    }
}
