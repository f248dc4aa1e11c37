// Stand-in for Play's in-app review manager (a store service that can't be had here): a review
// request is granted at once, and each launched review flow is kept in launch order.
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class ReviewManager {
    public final List<ReviewData> launched = new ArrayList<>();

    public Task<ReviewData> requestReview() {
        return new Task<>(new ReviewData(), null);
    }

    public Task<Void> launchReview(Activity activity, ReviewData reviewData) {
        launched.add(reviewData);
        return new Task<>(null, null);
    }
}
