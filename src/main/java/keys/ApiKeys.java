/*
 * Holds the string names the requests share: parameter-map keys, JSON field names, HTTP header
 * names and one device type value. The fields are public, static and not final. Assigning one
 * therefore changes the name every later reader uses.
 */
package keys;

public final class ApiKeys {
    public static String reachAt = "reach_at";
    public static String actionAt = "action_at";
    public static String buyAt = "buy_at";

    public static String responseStatus = "response_status";
    public static String messageId = "message_id";

    public static String isDevelopment = "is_development";
    /**
     * A value rather than a key: DevicesRequest writes it as the device_type of every body.
     */
    public static String deviceTypeCode = "2";
    public static String contentType = "Content-Type";
    /**
     * Header name that defaultHeaders pairs with the stored app key.
     */
    public static String appIdHeader = "X-ElbeRel-AppId";
    public static String appKey = "app_key";
    public static String serviceId = "service_id";
    public static String userId = "user_id";
    public static String deviceToken = "device_token";
    public static String deviceType = "device_type";
    public static String deviceId = "device_id";
    public static String deviceUniqueCode = "device_unique_code";

    public static String osVersion = "os_version";
    public static String appVersion = "app_version";
    public static String sdkVersion = "sdk_version";
    public static String uniqueCode = "unique_code";
    public static String userUniqueCode = "user_unique_code";

    public static String gender = "gender";
    public static String birthday = "birthday";
    public static String attrAPrefix = "attr_a_";
    public static String attrSPrefix = "attr_s_";
    public static String country = "country";
    public static String timestamp = "timestamp";
    public static String activityType = "activity_type";
    public static String mesh = "mesh";
    public static String activityStatus = "activity_status";
    public static String sessionId = "session_id";

    public static String deliverAt = "deliver_at";
    public static String bootAt = "boot_at";
}
