package app.home.ui;

import android.content.Intent;
import android.view.View;

import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.activities.HomeActivity;

/**
 * Click handler for the prefecture selection screen. Every variant acts only while viewCreated is
 * true and clears it first, so repeated taps act once until the flag is set again.
 */
public final class QuestionnaireClickListener implements View.OnClickListener {

    public final int variant;
    public final PrefectureSelectFragment parentFragment;

    public QuestionnaireClickListener(PrefectureSelectFragment fragment, int variant) {
        this.variant = variant;
        this.parentFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Select the action by the listener variant
        switch (this.variant) {
            // Variants 0 and 1 behave the same: they send the selected attributes.
            case 0:
                // Get the PrefectureSelectFragment instance
                PrefectureSelectFragment fragment = this.parentFragment;
                if (fragment.viewCreated) {
                    // Set the viewCreated flag to false
                    fragment.viewCreated = false;
                    // Call a method to send the UserAttribute
                    PrefectureSelectFragment.sendSelectionAttributes(fragment);
                }
                break;

            case 1:
                // Get the PrefectureSelectFragment instance
                fragment = this.parentFragment;
                if (fragment.viewCreated) {
                    // Set the viewCreated flag to false
                    fragment.viewCreated = false;
                    // Call a method to send the UserAttribute
                    PrefectureSelectFragment.sendSelectionAttributes(fragment);
                }
                break;

            // Any other variant skips sending, marks the questionnaire done, opens HomeActivity
            // and finishes the current activity. The flag is committed before navigating, so the
            // next launch already sees it.
            default:
                // Get the PrefectureSelectFragment instance
                fragment = this.parentFragment;
                if (fragment.viewCreated) {
                    // Set the viewCreated flag to false
                    fragment.viewCreated = false;

                    ( (LMApplication) fragment.getActivity().getApplicationContext()).getSettings().preferences.edit()
                            .putBoolean("questionnaireDone", true)
                            .commit();

                    // Create an intent to start the HomeActivity
                    Intent intent = new Intent(view.getContext(), HomeActivity.class);

                    // Start the HomeActivity
                    fragment.startActivity(intent);

                    // Finish the current activity
                    fragment.getActivity().finish();
                }
                break;
        }
    }
}
