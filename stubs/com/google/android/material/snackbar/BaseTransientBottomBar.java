// Stand-in for Material Components' BaseTransientBottomBar (an AAR that cannot go on Maven's class
// path here): only the swipe fields of its Behavior that this project sets.
package com.google.android.material.snackbar;

public abstract class BaseTransientBottomBar {

    public static class Behavior {
        // Fractions of the view's width at which fading starts and ends while it is swiped.
        public float alphaStartSwipeDistance;
        public float alphaEndSwipeDistance;
        // 0 swipes from start to end, 1 from end to start, 2 either way.
        public int swipeDirection;
    }
}
