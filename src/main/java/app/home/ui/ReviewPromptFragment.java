/*
 * Starts a review request when the fragment is created. Its completion goes to an ActionDispatcher
 * built with this fragment, the layout settings' appReview and the number 1.
 */
package app.home.ui;

import android.app.Fragment;
import android.os.Bundle;

import app.actions.ActionDispatcher;
import jp.co.gartetor.lhememberapp.LMApplication;
import review.ReviewData;
import review.ReviewManager;

/**
 * Asks the store for the review the layout settings' appReview prompts for when created;
 * ActionDispatcher launches the review flow once the request is granted.
 */
public class ReviewPromptFragment extends Fragment {
    public ReviewManager reviewManager;
    public ReviewData reviewData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewManager = new ReviewManager();
        // The repository's layout is read at creation time; if it is still null, reading appReview
        // throws a NullPointerException.
        reviewManager.requestReview().addOnCompleteListener(
                new ActionDispatcher(this, LMApplication.getInstance().getRepository().layout.appReview, 1));
    }
}
