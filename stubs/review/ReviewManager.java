// Stand-in for Play's in-app review manager (a store service that can't be had here): a review
// request is granted at once, and each launched review flow is kept in launch order.
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class ReviewManager {
    public final List<ReviewInfo> launched = new ArrayList<>();

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launched.add(reviewInfo);
        return new Task<>(null, null);
    }
}
