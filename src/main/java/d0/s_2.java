package d0;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the screens' bindings.
 */
public final class s_2 {
    private s_2() {
    }

    /**
     * The view with the id below one of rootView's children, or null; rootView itself is not
     * matched.
     */
    public static View D(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
