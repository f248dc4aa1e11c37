/*
 * Sends requests through the SDK's own RequestQueue, started without the app, against the server
 * from ServerSupport, and checks that failures reach the error listener. An unreachable address
 * gives an ApiError with no network response, and a body that cannot become the requested class
 * gives a ParseError. The success and error listeners both write to one AtomicReference, which
 * send waits on.
 */
package app.request;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import network.RequestQueueFactory;

import app.data.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.elberel.sdk.manager.SharedPreferenceManager;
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
    /**
     * Shared by both listeners of every request; send clears it first, so only one request may be
     * in flight at a time.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The same app key that createUser passes as a parameter.
        SharedPreferenceManager.getInstance(context).putString("APP_KEY", "app-1");
        queue = RequestQueueFactory.createRequestQueue(context);
        queue.start();
    }

    private Object send(NetRequest<?> request) {
        outcome.set(null);
        queue.add(request);
        // Waits until either listener has stored a value; a stale value would end the wait at
        // once, hence the reset above.
        await("the outcome", () -> outcome.get() != null);
        return outcome.get();
    }

    private void createUser() {
        Map<String, Object> params = new HashMap<>();
        params.put(ApiKeys.appKey, "app-1");
        // On success the listener hands back the UsersResponse, whose user id is then kept in
        // AppPrefs.
        UsersResponse created = (UsersResponse) send(new JsonApiRequest(context, 1, params, outcome::set, outcome::set));
        AppPrefs.setUserId(context, created.getUser().getId());
    }

    @Test
    public void errorsReachTheErrorListener() {
        // No response at all: nothing listens on port 1.
        ApiError unreachable = (ApiError) send(new BaseRequest<UsersResponse>("https://localhost:1/v1/users", UsersResponse.class,
                null, null, 0, outcome::set, outcome::set));
        // No response arrived, so the error carries no network response.
        assertNull(unreachable.networkResponse);

        // A body that does not parse into the response class.
        createUser();
        // Runs after createUser, so the users request has a user to answer for; Integer is a class
        // the response body cannot become.
        Object parsed = send(new BaseRequest<Integer>(JsonApiRequest.usersUrl(context, 0), Integer.class,
                BaseRequest.defaultHeaders(context), null, 0, outcome::set, outcome::set));
        assertTrue(parsed instanceof ParseError);
    }
}
