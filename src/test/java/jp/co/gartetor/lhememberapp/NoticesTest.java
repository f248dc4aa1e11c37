/*
 * Drives the notices on the home screen and the user info screen against the server. The first
 * test loads the notice list, opens a message's detail dialog and follows a link row. The second
 * builds MessageListAdapter rows directly from hand-made items to check the layout of each kind.
 * The third checks that user info shows attributes, and that after a failed load its dialog's
 * positive button reloads and its negative button closes the activity.
 */
package jp.co.gartetor.lhememberapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.alert.AppDialog;
import app.data.AppPrefs;
import app.data.MessageItem;
import app.message.MessageListAdapter;

import java.util.ArrayList;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.activities.UserInfoActivity;
import jp.elberel.sdk.response.MessagesListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends AppTestSupport {

    @Test
    public void noticesLoadAndATappedMessageShowsItsDetail() {
        HomeActivity home = home(new Intent()).get();
        home.findViewById(R.id.home_notices).performClick();
        ListView list = (ListView) home.findViewById(R.id.home_messages);
        await("the notices", () -> list.getAdapter() != null);
        // The adapter holds five rows built from what the server returns.
        assertEquals(5, list.getAdapter().getCount());

        // Row 1 is a message row; clicking it opens its detail and marks it read.
        View first = list.getAdapter().getView(1, null, list);
        first.performClick();
        await("the detail", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        // mMessage holds the dialog's body text.
        assertEquals("Thank you for joining.", ((AppDialog) ShadowDialog.getLatestDialog()).alert.mMessage);
        assertTrue(((MessageItem) list.getAdapter().getItem(1)).summary.isRead());

        // Row 4 opens a web page at the notification link from the repository's layout, under the
        // screen name screenNotice.
        list.getAdapter().getView(4, null, list).performClick();
        assertEquals(app().getRepository().layout.appNotification.notification.href, home.webPage.url);
        assertEquals("screenNotice", home.webPage.screenName);
    }

    /**
     * Builds a message summary whose title and body carry the id and whose delivery time is fixed,
     * so the rendered date can be checked exactly.
     */
    private static MessagesListResponse.MessageSummary summary(String id, boolean read) {
        MessagesListResponse.MessageSummary summary = new MessagesListResponse.MessageSummary();
        summary.setId(id);
        summary.setTitle("title " + id);
        summary.setBody("body " + id);
        summary.setRead(read);
        summary.setDeliverAt(1767268800L);
        return summary;
    }

    @Test
    public void rowsTakeTheLayoutOfTheirKind() {
        HomeActivity home = home(new Intent()).get();
        ArrayList<MessageItem> items = new ArrayList<>();
        items.add(MessageItem.message(summary("1", false)));
        items.add(MessageItem.message(summary("2", true)));
        items.add(MessageItem.message(summary("", false)));
        items.add(MessageItem.action("all notices", "https://localhost:8443/web/notices"));
        items.add(MessageItem.label("notices"));
        MessageListAdapter adapter = new MessageListAdapter(home, items, new ProgressBar(home));
        FrameLayout parent = new FrameLayout(home);

        View unread = adapter.getView(0, null, parent);
        // An unread message's title is bold.
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) unread.findViewById(R.id.messageTitleView)).getTypeface());
        assertEquals("2026年01月01日", ((TextView) unread.findViewById(R.id.messageDateView)).getText().toString());
        View read = adapter.getView(1, null, parent);
        // A read message's title takes the message_read color.
        assertEquals(home.getColor(R.color.message_read), ((TextView) read.findViewById(R.id.messageTitleView)).getCurrentTextColor());
        // The third row is drawn body-only: its title view shows the body text, the special body
        // container is visible and the row takes no clicks.
        View bodyOnly = adapter.getView(2, null, parent);
        assertEquals("body ", ((TextView) bodyOnly.findViewById(R.id.messageTitleView)).getText().toString());
        assertEquals(View.VISIBLE, bodyOnly.findViewById(R.id.messageSpecialBodyContainer).getVisibility());
        assertFalse(bodyOnly.hasOnClickListeners());
        View action = adapter.getView(3, null, parent);
        assertEquals("all notices", ((TextView) action.findViewById(R.id.messageTitleView)).getText().toString());
        // The label row shows only its label, with the message container gone.
        View label = adapter.getView(4, null, parent);
        assertEquals(View.VISIBLE, label.findViewById(R.id.messageLabelView).getVisibility());
        assertEquals(View.GONE, label.findViewById(R.id.messageContainer).getVisibility());
    }

    @Test
    public void userInfoShowsTheAttributesOrOffersReloadAndClose() {
        // Used only for the signed-in member and the SDK's user; the home activity itself is not
        // touched.
        home(new Intent());
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        await("the attributes", () -> info.get().attribute != null);
        // Loaded attributes are written into user_info_text.
        assertTrue(((TextView) info.get().findViewById(R.id.user_info_text)).getText().length() > 0);

        String userId = AppPrefs.getUserId(app());
        // Without a user id the load fails and shows an AppDialog.
        AppPrefs.setUserId(app(), null);
        UserInfoActivity failing = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await("the failure", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        // The id is restored before tapping retry, so the reload succeeds and attribute is set.
        AppPrefs.setUserId(app(), userId);
        ((AppDialog) ShadowDialog.getLatestDialog()).alert.mButtonPositive.performClick();
        await("the reload", () -> failing.attribute != null);

        AppPrefs.setUserId(app(), null);
        UserInfoActivity closing = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // isShowing keeps the wait from ending on the dialog from the previous failure, which
        // stays the latest until a new one appears.
        await("the failure", () -> ShadowDialog.getLatestDialog() instanceof AppDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AppDialog) ShadowDialog.getLatestDialog()).alert.mButtonNegative.performClick();
        // The negative button finishes the activity.
        await("the close", closing::isFinishing);
    }
}
