// Stand-in for Play's in-app review info (a store service that can't be had here): what a granted
// review request hands to ReviewManager.launchReviewFlow.
package review;

public final class ReviewInfo {
}
