package sectionbinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A prefecture section of the questionnaire.
 */
public final class ItemBinding {
    public final LinearLayout root;

    private ItemBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemBinding bind(View view) {
        return new ItemBinding((LinearLayout) view);
    }
}
