// Stand-in for Play's in-app review data (a store service that can't be had here): what a granted
// review request hands to ReviewManager.launchReview.
package review;

public final class ReviewData {
}
