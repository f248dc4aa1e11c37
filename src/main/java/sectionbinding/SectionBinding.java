/*
 * Wraps an inflated view as its root; bind casts, so a view that is not a LinearLayout throws
 * ClassCastException.
 */
package sectionbinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A prefecture section of the questionnaire.
 */
public final class SectionBinding {
    public final LinearLayout root;

    private SectionBinding(LinearLayout root) {
        this.root = root;
    }

    public static SectionBinding bind(View view) {
        return new SectionBinding((LinearLayout) view);
    }
}
