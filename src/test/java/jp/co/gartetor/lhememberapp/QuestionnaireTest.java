/*
 * Runs the prefecture and service questionnaire that the splash screen shows to a signed-in member
 * who has not answered it, and checks what happens to the picks. Tests open sections, tap grid
 * items and press send or skip, then read back through ElbeRel what the server stored in
 * attributes A01 and A02. They also check retry after a failed send, that picks and open sections
 * survive recreation and detaching, and that the questionnaire opened from user info confirms in
 * place on the home screen.
 */
package jp.co.gartetor.lhememberapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.alert.AppDialog;
import app.data.AppPrefs;
import app.home.ui.PrefectureSelectFragment;
import app.message.SelectionAdapter;

import com.google.gson.JsonObject;

import java.util.Arrays;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.activities.SplashActivity;
import jp.co.gartetor.lhememberapp.activities.UserInfoActivity;
import jp.elberel.sdk.ElbeRel;
import jp.elberel.sdk.callback.OnUserAttributesApiListener;
import jp.elberel.sdk.response.UserAttributes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import selection.SelectionItem;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest extends AppTestSupport {
    /**
     * Set by questionnaire and read by fragment, so questionnaire must run first in each test.
     */
    private ActivityController<SplashActivity> controller;

    @Before
    public void signIn() {
        // Only the email is stored, not questionnaireDone, so the splash screen leads to the
        // questionnaire.
        app().getPreferenceStore().prefs.edit().putString("accountEmail", "member@example.com").commit();
    }

    private PrefectureSelectFragment questionnaire() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits for both, so the fragment is showing and the SDK's user id can be read or swapped.
        await("the questionnaire and the SDK's user", () -> fragment() != null && AppPrefs.hasUserId(app()));
        return fragment();
    }

    private PrefectureSelectFragment fragment() {
        // Looked up again on each call, so after recreate it returns the new fragment rather than
        // the old one.
        return (PrefectureSelectFragment) controller.get().getFragmentManager().findFragmentById(R.id.splash_root);
    }

    private static View section(PrefectureSelectFragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    // Taps item position of the grid in the section (or the service grid).
    private static void tap(View container, int gridId, int position) {
        GridView grid = (GridView) container.findViewById(gridId);
        // Clicks a view newly built by the adapter for that position, not a child laid out in the
        // grid.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /**
     * Reads A01 and A02 back from the server; with no app attribute both are null, and a failure
     * stores the error code, which the cast on return turns into a ClassCastException.
     */
    private Object[] sentAttributes() {
        Object[] sent = new Object[1];
        ElbeRel.getUserAttribute(app(), new OnUserAttributesApiListener() {
            public void onSuccessGetUserAttributes(UserAttributes response) {
                UserAttributes.AppAttribute attrs = response.getUserAttribute().getAppAttribute(app());
                sent[0] = attrs == null ? new Object[2] : new Object[]{attrs.getAttrA01(), attrs.getAttrA02()};
            }

            public void onFailGetUser(String message, int code) {
                sent[0] = code;
            }
        });
        await("the attributes", () -> sent[0] != null);
        return (Object[]) sent[0];
    }

    @Test
    public void picksAreSentInScreenOrderThenHomeOpens() {
        PrefectureSelectFragment fragment = questionnaire();
        View kanto = section(fragment, R.id.section_kanto);
        kanto.findViewById(R.id.section_header).performClick();
        // A tapped header opens its section's grid.
        assertEquals(View.VISIBLE, kanto.findViewById(R.id.section_grid_wrapper).getVisibility());
        tap(kanto, R.id.section_grid, 5);
        tap(section(fragment, R.id.section_hokkaido), R.id.section_grid, 0);
        // Service item 2 is tapped twice and item 6 once, and A02 ends up holding only 7.0, so the
        // second tap undid the first.
        tap(fragment.getView(), R.id.service_grid, 2);
        tap(fragment.getView(), R.id.service_grid, 2);
        tap(fragment.getView(), R.id.service_grid, 6);

        fragment.getView().findViewById(R.id.questionnaire_send).performClick();
        next(HomeActivity.class);
        // Sending sets questionnaireDone.
        assertTrue(app().getSettings().preferences.getBoolean("questionnaireDone", false));
        Object[] sent = sentAttributes();
        // Kanto was tapped before Hokkaido, yet A01 lists 1.0 before 13.0, the order of the
        // screen.
        assertEquals(Arrays.asList(1.0, 13.0), sent[0]);
        assertEquals(Arrays.asList(7.0), sent[1]);
    }

    @Test
    public void skippingMarksItDoneWithoutSending() {
        PrefectureSelectFragment fragment = questionnaire();
        tap(section(fragment, R.id.section_hokkaido), R.id.section_grid, 0);
        // Skip also leads home and marks the questionnaire done, but the Hokkaido pick is never
        // sent, so A01 stays null.
        fragment.getView().findViewById(R.id.questionnaire_skip).performClick();
        next(HomeActivity.class);
        assertTrue(app().getSettings().preferences.getBoolean("questionnaireDone", false));
        assertEquals(null, sentAttributes()[0]);
    }

    @Test
    public void aFailedSendOffersRetryWhichSendsAgain() {
        PrefectureSelectFragment fragment = questionnaire();
        String userId = AppPrefs.getUserId(app());
        // An id the server does not know makes the send fail and show an AppDialog.
        AppPrefs.setUserId(app(), "unknown-to-the-server");
        fragment.getView().findViewById(R.id.questionnaire_send).performClick();
        await("the failure", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        // The real id goes back before retry, so the second send succeeds and home opens.
        AppPrefs.setUserId(app(), userId);
        ((AppDialog) ShadowDialog.getLatestDialog()).alert.mButtonPositive.performClick();
        next(HomeActivity.class);
    }

    @Test
    public void picksAndOpenSectionsSurviveRecreation() {
        PrefectureSelectFragment fragment = questionnaire();
        View tohoku = section(fragment, R.id.section_tohoku);
        tohoku.findViewById(R.id.section_header).performClick();
        tap(tohoku, R.id.section_grid, 1);
        // recreate rebuilds the activity and its fragment from saved state.
        controller.recreate();
        PrefectureSelectFragment restored = fragment();
        assertEquals(View.VISIBLE, section(restored, R.id.section_tohoku).findViewById(R.id.section_grid_wrapper).getVisibility());
        assertEquals(View.GONE, section(restored, R.id.section_kanto).findViewById(R.id.section_grid_wrapper).getVisibility());
        // Index 1 of sectionAdapters is the Tohoku section here, and only its item 1 is picked.
        SelectionAdapter adapter = (SelectionAdapter) restored.sectionAdapters.get(1);
        assertTrue(((SelectionItem) adapter.items.get(1)).selected);
        assertFalse(((SelectionItem) adapter.items.get(0)).selected);
    }

    @Test
    public void aRebuiltViewKeepsOnlyItsOwnPicksAndSavesWhileDetached() {
        PrefectureSelectFragment fragment = questionnaire();
        FragmentManager manager = controller.get().getFragmentManager();
        // Detaching and attaching rebuilds the view; seven section adapters afterwards show the
        // rebuilt view did not add a second set.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        assertEquals(7, fragment.sectionAdapters.size());
        View tohoku = section(fragment, R.id.section_tohoku);
        tohoku.findViewById(R.id.section_header).performClick();
        tap(tohoku, R.id.section_grid, 1);

        // State is saved while the fragment is detached and has no view, then restored into the
        // fragment attached afterwards.
        manager.beginTransaction().detach(fragment).commitNow();
        controller.recreate();
        PrefectureSelectFragment restored = fragment();
        controller.get().getFragmentManager().beginTransaction().attach(restored).commitNow();
        assertEquals(View.VISIBLE, section(restored, R.id.section_tohoku).findViewById(R.id.section_grid_wrapper).getVisibility());
        assertTrue(((SelectionItem) ((SelectionAdapter) restored.sectionAdapters.get(1)).items.get(1)).selected);
    }

    @Test
    public void editingTheProfileFromUserInfoConfirmsInPlace() {
        app().getSettings().preferences.edit().putBoolean("questionnaireDone", true).commit();
        HomeActivity home = home(new Intent()).get();
        home.findViewById(R.id.home_user_info).performClick();
        ActivityController<UserInfoActivity> info = next(UserInfoActivity.class);
        info.get().findViewById(R.id.user_info_edit).performClick();
        // Robolectric does not route results between activities, so the result UserInfoActivity
        // set is handed to home by hand.
        Intent result = org.robolectric.Shadows.shadowOf(info.get()).getResultIntent();
        org.robolectric.Shadows.shadowOf(home).receiveResult(new Intent(home, UserInfoActivity.class), android.app.Activity.RESULT_OK, result);
        await("the questionnaire", () -> home.getFragmentManager().findFragmentById(R.id.screen_container) != null);
        PrefectureSelectFragment fragment = (PrefectureSelectFragment) home.getFragmentManager().findFragmentById(R.id.screen_container);
        // Opened from home, the questionnaire hides skip and shows its navigation.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.questionnaire_skip).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.questionnaire_navigation).getVisibility());

        tap(section(fragment, R.id.section_kyushu), R.id.section_grid, 7);
        fragment.getView().findViewById(R.id.questionnaire_send).performClick();
        await("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        // The confirmation dialog appears and home stays open rather than finishing.
        assertEquals("登録しました。", ((AppDialog) ShadowDialog.getLatestDialog()).alert.mMessage);
        assertFalse(home.isFinishing());
        // A01 now holds only the Kyushu pick, 47.0.
        assertEquals(Arrays.asList(47.0), sentAttributes()[0]);
    }
}
