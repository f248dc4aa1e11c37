/*
 * Starts a review request as soon as the fragment is created. Its completion goes to an
 * ActionDispatcher built with the number 2 and a CallbackHolder that lets the dispatcher reach
 * this fragment.
 */
package app.home.ui;

import android.app.Fragment;
import android.os.Bundle;

import app.actions.ActionDispatcher;
import callbacks.CallbackHolder;
import review.ReviewData;
import review.ReviewManager;

/**
 * Asks the store for a review when created; ActionDispatcher launches the review flow once the
 * request is granted.
 */
public class ReviewFragment extends Fragment {
    public ReviewManager reviewManager;
    public ReviewData reviewData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new ReviewManager is made on every onCreate, so a recreated fragment sends a fresh
        // request.
        reviewManager = new ReviewManager();
        reviewManager.requestReview().addOnCompleteListener(new ActionDispatcher(new CallbackHolder(this), 2));
    }
}
