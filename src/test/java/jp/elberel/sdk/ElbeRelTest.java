/*
 * Exercises the ElbeRel SDK against the server without the app around it. The tests cover the
 * start-up branches chosen by the stored user and device ids, push token registration and removal,
 * location tracking and activity logs, and linking by unique code. They also cover user and
 * attribute reads and sends, messages, token refresh and shutdown. Calls answer asynchronously, so
 * each test passes an Outcome as the listener and waits on it, while settle idles the main looper
 * for checks that a callback never came. start registers a fresh user and device and must run
 * before any call that needs stored ids.
 */
package jp.elberel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.data.AppPrefs;
import app.tracking.LocationClient;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.callback.OnElbeRelInitializeListener;
import jp.elberel.sdk.callback.OnMessagesCountApiListener;
import jp.elberel.sdk.callback.OnMessagesDetailApiListener;
import jp.elberel.sdk.callback.OnMessagesListApiListener;
import jp.elberel.sdk.callback.OnUniqueCodeApiListener;
import jp.elberel.sdk.callback.OnUserApiListener;
import jp.elberel.sdk.callback.OnUserAttributesApiListener;
import jp.elberel.sdk.callback.OnUserAttributesSendListener;
import jp.elberel.sdk.manager.SharedPreferenceManager;
import jp.elberel.sdk.model.builder.ElbeRelBuilders;
import jp.elberel.sdk.response.DevicesResponse;
import jp.elberel.sdk.response.MessagesCountResponse;
import jp.elberel.sdk.response.MessagesListResponse;
import jp.elberel.sdk.response.MessagesResponse;
import jp.elberel.sdk.response.UserAttributes;
import jp.elberel.sdk.response.UsersResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ServerSupport;

// The SDK runs here as any caller runs it, without the app that starts it at launch.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElbeRelTest extends ServerSupport {
    /**
     * The application Robolectric builds for each test, passed to every SDK call as its context.
     */
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Idles for a while, for checks that nothing happens. */
    private static void settle() {
        // Uses a fixed 500 ms window rather than a condition, because nothing can be awaited when
        // the check is that no callback arrives. The loop keeps running main-looper tasks and
        // yields so that background work can finish inside the window.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Records the first outcome of any listener. */
    private static class Outcome implements OnElbeRelInitializeListener, OnDevicesApiListener, OnUserApiListener,
            OnUserAttributesApiListener, OnUserAttributesSendListener, OnUniqueCodeApiListener,
            OnMessagesCountApiListener, OnMessagesListApiListener, OnMessagesDetailApiListener {
        /**
         * compareAndSet from null keeps only the first callback, so a later duplicate or a second
         * outcome can't overwrite it. Successes store the response, ready stores the text "ready",
         * and failures store the int code boxed as an Integer.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        /**
         * Blocks until any callback has stored a value; callers cast the result to the type their
         * call delivers.
         */
        Object await() {
            ElbeRelTest.await("a listener", () -> value.get() != null);
            return value.get();
        }

        public void onElbeRelReady() { value.compareAndSet(null, "ready"); }
        public void onInitializeFailed(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessGetDevices(DevicesResponse response) { value.compareAndSet(null, response); }
        public void onFailGetDevices(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessGetUser(UsersResponse response) { value.compareAndSet(null, response); }
        public void onFailGetUser(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessGetUserAttributes(UserAttributes response) { value.compareAndSet(null, response); }
        public void onSuccessSendUserAttribute(UserAttributes response) { value.compareAndSet(null, response); }
        public void onFailSendUserAttribute(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessSendUniqueCode(UsersResponse response) { value.compareAndSet(null, response); }
        public void onFailSendUniqueCode(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessGetMessagesCount(MessagesCountResponse response) { value.compareAndSet(null, response); }
        public void onFailGetMessagesCount(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessGetMessagesList(MessagesListResponse response) { value.compareAndSet(null, response); }
        public void onFailGetMessagesList(String message, int code) { value.compareAndSet(null, code); }
        public void onSuccessGetMessageDetail(MessagesResponse response) { value.compareAndSet(null, response); }
        public void onFailGetMessageDetail(String message, int code) { value.compareAndSet(null, code); }
    }

    /** The SDK started on a fresh device: a user and a device are registered. */
    private void start() {
        // This overload of onCreate takes no listener, so start waits instead until a device id is
        // stored, which marks the end of registration.
        ElbeRel.onCreate(context, "app-1", "sender-1");
        await("the device id", () -> AppPrefs.getDeviceId(context) != null);
    }

    /**
     * Asks the server for the device record on every call, so the waits that call it see each
     * change once it reaches the server.
     */
    private DevicesResponse.Devices device() {
        Outcome devices = new Outcome();
        ElbeRel.getDevices(context, devices);
        return ((DevicesResponse) devices.await()).getDevice();
    }

    /**
     * Sets the SDK's push flag directly, as the app's notification switch does, so onCreate takes
     * the push path.
     */
    private void setPush(boolean enabled) {
        SharedPreferenceManager.getInstance(context).putBoolean("KEY_IS_GCM_ENABLED", enabled);
    }

    @Test
    public void startTakesTheBranchOfTheStoredIds() {
        start();
        String userId = AppPrefs.getUserId(context);
        assertNotNull(userId);
        // The fresh start created both records, and the device on the server points at the stored
        // user.
        assertEquals(userId, device().getUserId());

        // A user id alone goes straight to token registration.
        Outcome ready = new Outcome();
        // With a user id stored, onCreate reports ready and the init latch falls to 0, which
        // releases anything waiting on initialisation.
        ElbeRel.onCreate(context, "app-1", "sender-1", ready);
        assertEquals("ready", ready.await());
        assertEquals(0, ElbeRelCoordinator.getInitLatch().getCount());

        // A device id alone reads the device to recover its user.
        AppPrefs.setUserId(context, null);
        Outcome recovered = new Outcome();
        ElbeRel.onCreate(context, "app-1", "sender-1", recovered);
        assertEquals("ready", recovered.await());
        assertEquals(0, ElbeRelCoordinator.getInitLatch().getCount());
        // The recovered user id is the one created by the first start.
        assertEquals(userId, AppPrefs.getUserId(context));
    }

    @Test
    public void startWithPushOnRegistersTheDeviceWithItsToken() {
        setPush(true);
        Outcome ready = new Outcome();
        ElbeRel.onCreate(context, "app-1", "sender-1", ready);
        assertEquals("ready", ready.await());
        // Both the token stored locally and the one on the device record must equal the Firebase
        // token.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, AppPrefs.getGcmToken(context));
        assertEquals(token, device().getDeviceToken());
    }

    @Test
    public void aStartThatMeetsAnUnknownUserStartsOverAsANewUser() {
        setPush(true);
        // "gone" is an id the server doesn't know; onCreate replaces it with a newly created user
        // and points the device at that user.
        AppPrefs.setUserId(context, "gone");
        Outcome ready = new Outcome();
        ElbeRel.onCreate(context, "app-1", "sender-1", ready);
        assertEquals("ready", ready.await());
        assertNotNull(AppPrefs.getUserId(context));
        assertFalse("gone".equals(AppPrefs.getUserId(context)));
        assertEquals(AppPrefs.getUserId(context), device().getUserId());
    }

    @Test
    public void pushOnAndOffUpdateTheDeviceWithAndWithoutAToken() {
        start();
        ElbeRel.enablePushNotification(context, true);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The update reaches the server later, so the device is read again until its token
        // matches; turning push off must then clear the token on the server to null and the stored
        // token as well.
        await("the token on the server", () -> token.equals(device().getDeviceToken()));

        ElbeRel.enablePushNotification(context, false);
        await("the token removed", () -> device().getDeviceToken() == null);
        assertNull(AppPrefs.getGcmToken(context));
    }

    @Test
    public void locationTrackingNeedsThePermission() {
        // Without ACCESS_FINE_LOCATION, enabling location creates no API client; once the
        // permission is granted the client connects, and disabling drops it again.
        ElbeRel.enableLocation(context, true);
        assertNull(LocationClient.getInstance().getApiClient());

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ElbeRel.enableLocation(context, true);
        assertTrue(LocationClient.getInstance().getApiClient().isConnected());
        ElbeRel.enableLocation(context, false);
        assertNull(LocationClient.getInstance().getApiClient());
    }

    @Test
    public void activityLogsCarryTheSessionMessageAndMesh() {
        start();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fix at 35.7, 139.7 is given to the location manager before tracking starts, so the log
        // takes its mesh from this point.
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.7);
        tokyo.setLongitude(139.7);
        tokyo.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(tokyo);
        ElbeRel.enableLocation(context, true);

        ElbeRel.setActivityMessageId(context, "1");
        // Sessions nest like a stack: a second push returns a new id, and pop removes it and
        // returns the outer id, which the next log carries as session_id.
        long outer = ElbeRel.pushActivitySession(context);
        assertNotEquals(outer, ElbeRel.pushActivitySession(context));
        assertEquals(outer, ElbeRel.popActivitySession(context));
        // The logs are counted before writing so the new one can be found by index, whatever start
        // or earlier calls sent before it.
        int before = server.activityLogs().size();
        ElbeRel.writeActivityLog(context, 3, 500);
        await("the log", () -> server.activityLogs().size() > before);

        JsonObject log = server.activityLogs().get(before);
        assertEquals("app-1", log.get("application_id").getAsString());
        assertEquals(AppPrefs.getUserId(context), log.get("user_id").getAsString());
        assertEquals("3", log.get("activity_number").getAsString());
        assertEquals("500", log.get("status").getAsString());
        assertEquals("1", log.get("message_id").getAsString());
        assertEquals(String.valueOf(outer), log.get("session_id").getAsString());
        // The mesh code expected for the simulated point.
        assertEquals("5339-45-46", log.get("mesh").getAsString());

        ElbeRel.clearActivityMessageId(context);
        ElbeRel.clearActivitySession(context);
        ElbeRel.writeActivityLog(context, 4, 0);
        await("the second log", () -> server.activityLogs().size() > before + 1);
        // After clearing, message_id and session_id are sent as the text "null" rather than being
        // left out.
        assertEquals("null", server.activityLogs().get(before + 1).get("message_id").getAsString());
        assertEquals("null", server.activityLogs().get(before + 1).get("session_id").getAsString());
        // Turning location off at the end leaves the shared LocationClient with no API client.
        ElbeRel.enableLocation(context, false);
    }

    @Test
    public void developmentModeAndUserIdAreKept() {
        // Both setters are read back through their matching getters.
        ElbeRel.enableDevelopmentMode(context, true);
        assertTrue(ElbeRel.isDevelopmentMode(context));
        ElbeRel.setUserId(context, "u-9");
        assertEquals("u-9", ElbeRel.getUserId(context));
    }

    @Test
    public void uniqueCodesLinkAndUnlinkUsers() {
        start();
        String first = AppPrefs.getUserId(context);
        AtomicReference<String> changedTo = new AtomicReference<>();

        Outcome linked = new Outcome();
        // Linking a code the server hasn't seen keeps the current user. The server answers with
        // the code prefixed by its type, "original:abc", the SDK keeps the bare "abc", and the
        // user-changed callback is never called.
        ElbeRel.sendUniqueCode(context, "abc", ElbeRel.UniqueCodeType.FP_ORIGINAL, changedTo::set, linked);
        assertEquals("original:abc", ((UsersResponse) linked.await()).getUser().getUniqueCode());
        assertEquals("abc", ElbeRel.getUniqueCode(context));
        assertNull(changedTo.get());

        // Unlinking moves this device to a new user.
        Outcome unlinked = new Outcome();
        ElbeRel.unlinkUniqueCode(context, changedTo::set, unlinked);
        unlinked.await();
        // The user-changed callback gets the new id, and the same id is stored locally.
        assertNotNull(changedTo.get());
        assertFalse(first.equals(changedTo.get()));
        assertEquals(changedTo.get(), AppPrefs.getUserId(context));

        // Sending the code again returns the user that holds it.
        Outcome relinked = new Outcome();
        ElbeRel.sendUniqueCode(context, "abc", ElbeRel.UniqueCodeType.FP_ORIGINAL, changedTo::set, relinked);
        relinked.await();
        // The second send finds the user that holds "abc" and moves the device back to it, so both
        // the callback and the stored id give the first user again.
        assertEquals(first, changedTo.get());
        assertEquals(first, AppPrefs.getUserId(context));

        // A psyco frame code is linked the same way.
        AtomicReference<String> psyco = new AtomicReference<>();
        // The psyco call reports its user id only through the callback, and the id it reports is
        // the first user.
        ElbeRel.sendPsycoUniqueCode(context, "frame-1", "device-1", psyco::set);
        await("the psyco user", () -> psyco.get() != null);
        assertEquals(first, psyco.get());
    }

    @Test
    public void uniqueCodeErrorsAndEmptyCodes() {
        start();
        ElbeRel.enablePushNotification(context, false);
        AtomicReference<String> changedTo = new AtomicReference<>();

        Outcome empty = new Outcome();
        // An empty code makes no request and calls no listener.
        ElbeRel.sendUniqueCode(context, "", ElbeRel.UniqueCodeType.FP_ORIGINAL, changedTo::set, empty);
        // A server code sends nothing either, and holds no later call.
        ElbeRel.sendUniqueCode(context, "abc", ElbeRel.UniqueCodeType.FP_SERVER, changedTo::set, empty);
        settle();
        assertNull(empty.value.get());
        // getUser must answer within 5000 ms, which shows the earlier FP_SERVER send left nothing
        // in the way of later requests.
        long asked = System.currentTimeMillis();
        Outcome user = new Outcome();
        ElbeRel.getUser(context, user);
        user.await();
        assertTrue(System.currentTimeMillis() - asked < 5000);

        // An unknown user fails with 404 and the user id stays cleared.
        AppPrefs.setUserId(context, "gone");
        Outcome failed = new Outcome();
        ElbeRel.sendUniqueCode(context, "xyz", ElbeRel.UniqueCodeType.FP_TWITTER, changedTo::set, failed);
        assertEquals(404, failed.await());
        assertNull(AppPrefs.getUserId(context));
        // The failed send never calls the user-changed callback.
        assertNull(changedTo.get());

        // Without a user id, attributes fail at once with -1.
        Outcome noUser = new Outcome();
        ElbeRel.getUserAttribute(context, noUser);
        // value is read without await, so the -1 failure must have been delivered during the call
        // itself.
        assertEquals(-1, noUser.value.get());
    }

    @Test
    public void readsAndAttributeSends() {
        start();
        Outcome user = new Outcome();
        ElbeRel.getUser(context, user);
        assertEquals(AppPrefs.getUserId(context), ((UsersResponse) user.await()).getUser().getId());
        assertEquals(AppPrefs.getDeviceId(context), device().getId());

        ElbeRelBuilders.UserAttributesBuilder builder = ElbeRelBuilders.newUserAttributesBuilderInstance(context);
        // Attributes are set by group 0 and an index: index 1 gets two values, index 2 gets one,
        // and index 3 gets none.
        builder.setAttributes(0, 1, new int[]{13, 27});
        builder.setAttributes(0, 2, new int[]{5});
        builder.setAttributes(0, 3, new int[0]);
        Outcome sent = new Outcome();
        ElbeRel.sendUserAttributes(context, builder, sent);
        UserAttributes.UserAttribute attribute = ((UserAttributes) sent.await()).getUserAttribute();
        // The sent attribute comes back under the app key "app-1" that onCreate was given.
        assertEquals("app-1", attribute.getAppAttribute(context).getAppKey());

        Outcome sentJson = new Outcome();
        // The JSON the server returned is sent back with a gender field of "1" put before each
        // closing brace.
        ElbeRel.sendUserAttributesJSON(context, attribute.getUserAttributeJSON().replace("}", ",\"gender\":\"1\"}"), sentJson);
        sentJson.await();
        Outcome read = new Outcome();
        ElbeRel.getUserAttribute(context, read);
        UserAttributes.UserAttribute readBack = ((UserAttributes) read.await()).getUserAttribute();
        assertEquals("1", readBack.getGender());
        // Index 1 reads back through getAttrA01, and the ints come back as doubles, 13.0 and 27.0.
        assertEquals(java.util.Arrays.asList(13.0, 27.0), readBack.getAppAttribute(context).getAttrA01());
        // A list of numbers is no text, and a list too short has no numerator or denominator.
        assertNull(readBack.getAttributeToMultiLiteral(UserAttributes.ATTR_A, 1));
        assertEquals(0, readBack.getAttributeToDenominator(UserAttributes.ATTR_A, 2));
        assertEquals(0, readBack.getAttributeToNumerator(UserAttributes.ATTR_A, 3));
    }

    @Test
    public void messagesAreCountedListedAndShown() {
        start();
        Outcome list = new Outcome();
        ElbeRel.getMessagesList(context, list);
        List<MessagesListResponse.MessageSummary> messages = ((MessagesListResponse) list.await()).getMessageList();
        Outcome detail = new Outcome();
        // The second summary is used, so the list must hold at least two messages.
        ElbeRel.getMessagesDetail(context, messages.get(1).getId(), detail);
        assertEquals(messages.get(1).getTitle(), ((MessagesResponse) detail.await()).getMessage().getTitle());
        Outcome count = new Outcome();
        ElbeRel.getMessagesCount(context, count);
        // With one detail fetched, the unread count is one below the size of the list.
        assertEquals(messages.size() - 1, ((MessagesCountResponse) count.await()).getUnread());
    }

    @Test
    public void aNewPushTokenUpdatesTheDevice() {
        start();
        setPush(true);
        // While push is on, a new token goes from the service to the device record; the wait reads
        // the device again until it holds "token-2".
        Robolectric.setupService(RegistrationIntentService.class).onNewToken("token-2");
        await("the new token", () -> "token-2".equals(device().getDeviceToken()));
    }

    @Test
    public void onDestroyStopsTheQueueAndLocation() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ElbeRel.onCreate(context, "app-1", "sender-1");
        ElbeRel.enableLocation(context, true);
        // onDestroy disconnects location tracking and leaves no API client.
        ElbeRel.onDestroy(context);
        assertNull(LocationClient.getInstance().getApiClient());

        AtomicReference<Object> outcome = new AtomicReference<>();
        // A count request added after onDestroy delivers neither a result nor an error within the
        // settle window, so the queue no longer runs.
        ElbeRel.getRequestQueue().add(new app.request.MessagesCountRequest(context, outcome::set, outcome::set));
        settle();
        assertNull(outcome.get());
    }
}
