package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v4.media.session.RequestQueueFactory;

import app.data.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.response.ActivityLogsResponse;
import jp.elberel.sdk.response.DevicesResponse;
import jp.elberel.sdk.response.MessagesCountResponse;
import jp.elberel.sdk.response.MessagesListResponse;
import jp.elberel.sdk.response.MessagesResponse;
import jp.elberel.sdk.response.PsycoFrameResponse;
import jp.elberel.sdk.response.UserAttributes;
import jp.elberel.sdk.response.UsersResponse;

import keys.ApiKeys;

import network.ApiError;
import network.NetRequest;
import network.ParseError;
import network.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ServerSupport;

// The SDK runs here as any caller runs it, without the app that starts it at launch.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestsTest extends ServerSupport {
    private Context context;
    private RequestQueue queue;
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SharedPreferenceManager.getInstance(context).putString("APP_KEY", "app-1");
        queue = RequestQueueFactory.createRequestQueue(context);
        queue.start();
    }

    private Object send(NetRequest<?> request) {
        outcome.set(null);
        queue.add(request);
        await("the outcome", () -> outcome.get() != null);
        return outcome.get();
    }

    private UsersResponse createUser() {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, "app-1");
        UsersResponse created = (UsersResponse) send(new JsonApiRequest(context, 1, params, outcome::set, outcome::set));
        AppPrefs.setUserId(context, created.getUser().getId());
        return created;
    }

    private Map<String, Object> deviceParams(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, "app-1");
        params.put(ApiKeys.deviceToken, token);
        params.put(ApiKeys.osVersion, "15");
        return params;
    }

    @Test
    public void usersAreCreatedReadAndLinkedToUniqueCodes() {
        String id = createUser().getUser().getId();

        UsersResponse read = (UsersResponse) send(new JsonApiRequest(context, 0, null, outcome::set, outcome::set));
        assertEquals(id, read.getUser().getId());
        assertEquals("200", read.getResult().getStatusCode());

        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.uniqueCode, "original:abc");
        UsersResponse linked = (UsersResponse) send(new JsonApiRequest(context, 2, params, outcome::set, outcome::set));
        assertEquals(id, linked.getUser().getId());
        assertEquals("original:abc", linked.getUser().getUniqueCode());

        // Clearing the code separates the device from the linked user.
        UsersResponse cleared = (UsersResponse) send(new JsonApiRequest(context, 2, new HashMap<>(), outcome::set, outcome::set));
        assertNull(cleared.getUser().getUniqueCode());
        assertFalse(id.equals(cleared.getUser().getId()));
    }

    @Test
    public void devicesAreRegisteredReadAndUpdatedStoringTheirId() {
        createUser();
        DevicesResponse registered = (DevicesResponse) send(new DevicesRequest(context, 1, deviceParams("t1"), outcome::set, outcome::set));
        String deviceId = registered.getDevice().getId();
        assertEquals(deviceId, AppPrefs.getDeviceId(context));
        assertEquals("t1", registered.getDevice().getDeviceToken());
        assertEquals("2", registered.getDevice().getDeviceType());

        DevicesResponse updated = (DevicesResponse) send(new DevicesRequest(context, 2, deviceParams("t2"), outcome::set, outcome::set));
        assertEquals(deviceId, updated.getDevice().getId());

        DevicesResponse read = (DevicesResponse) send(new DevicesRequest(context, 0, null, outcome::set, outcome::set));
        assertEquals("t2", read.getDevice().getDeviceToken());
        assertEquals(AppPrefs.getUserId(context), read.getDevice().getUserId());
    }

    @Test
    public void userAttributesAreSentAndReadBack() {
        createUser();
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, "app-1");
        params.put(ApiKeys.gender, "2");
        params.put(ApiKeys.attrAPrefix + "01", 7);
        params.put(ApiKeys.attrSPrefix + "02", "x");
        send(new UserAttributesRequest(context, 1, params, outcome::set, outcome::set));

        UserAttributes read = (UserAttributes) send(new UserAttributesRequest(context, 0, null, outcome::set, outcome::set));
        UserAttributes.UserAttribute attribute = read.getUserAttribute();
        assertEquals("2", attribute.getGender());
        assertEquals(AppPrefs.getUserId(context), attribute.getUserId());
        assertEquals(7L, attribute.getAttributeToValue(UserAttributes.ATTR_A, 1));
        assertEquals("x", attribute.getAttributeToSingleLiteral(UserAttributes.ATTR_S, 2));
    }

    @Test
    public void anActivityLogIsSent() {
        createUser();
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, "app-1");
        params.put(ApiKeys.userId, AppPrefs.getUserId(context));
        params.put(ApiKeys.timestamp, "1767225600");
        params.put(ApiKeys.activityType, 3);
        params.put(ApiKeys.activityStatus, 100);
        ActivityLogsResponse sent = (ActivityLogsResponse) send(new ActivityLogRequest(context, 1, params, outcome::set, outcome::set));
        assertEquals("3", sent.getActivityLog().getType());
        assertEquals("100", sent.getActivityLog().getActivityStatus());
        assertEquals(1767225600L, sent.getActivityLog().getTimestamp());
    }

    @Test
    public void messagesAreCountedListedAndReadInDetail() {
        createUser();
        MessagesListResponse list = (MessagesListResponse) send(new MessagesListRequest(context, 0, null, outcome::set, outcome::set));
        assertEquals(3, list.getMessageList().size());
        String firstId = list.getMessageList().get(0).getId();

        MessagesResponse detail = (MessagesResponse) send(new MessageRequest(context, 0, null, firstId, outcome::set, outcome::set));
        assertEquals("Welcome", detail.getMessage().getTitle());

        MessagesCountResponse count = (MessagesCountResponse) send(new MessagesCountRequest(context, outcome::set, outcome::set));
        assertEquals(3, count.getTotal());
        assertEquals(2, count.getUnread());
        assertEquals(Integer.valueOf(1), count.getOriginalCategories().get("1").get("unread"));
    }

    @Test
    public void aPsycoFrameLinkStoresTheReturnedUniqueCode() {
        createUser();
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, "app-1");
        params.put(ApiKeys.userUniqueCode, "original:psy");
        PsycoFrameResponse linked = (PsycoFrameResponse) send(new PsycoFrameRequest(context, 2, params, outcome::set, outcome::set));
        assertEquals(AppPrefs.getUserId(context), linked.getUser().getId());
        assertEquals("original:psy", SharedPreferenceManager.getInstance(context).getString(ApiKeys.uniqueCode, null));
    }

    @Test
    public void errorsReachTheErrorListener() {
        // An HTTP error status carries its code.
        AppPrefs.setDeviceId(context, "no-such-device");
        ApiError notFound = (ApiError) send(new DevicesRequest(context, 0, null, outcome::set, outcome::set));
        assertEquals(404, notFound.networkResponse.statusCode);

        // No response at all: nothing listens on port 1.
        ApiError unreachable = (ApiError) send(new BaseRequest<UsersResponse>("https://localhost:1/v1/users", UsersResponse.class,
                null, null, 0, outcome::set, outcome::set));
        assertNull(unreachable.networkResponse);

        // A body that does not parse into the response class.
        createUser();
        Object parsed = send(new BaseRequest<Integer>(JsonApiRequest.usersUrl(context, 0), Integer.class,
                BaseRequest.defaultHeaders(context), null, 0, outcome::set, outcome::set));
        assertTrue(parsed instanceof ParseError);
    }
}
