/*
 * Holds the questionnaire's views in final fields set once by the constructor. The constructor
 * takes the sections in the order 3, 5, 0, then the heading, then 2, 4, 6, then the subheading,
 * then 1, and stores each into the field with the same number. titleText and navigationView arrive
 * as TextView and ImageView but are kept as plain View, so users of the binding need a cast to
 * reach the subtype's methods.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import sectionbinding.SectionBinding;

/**
 * The views of the questionnaire. Its title is what edit-profile mode hides, and its navigation
 * view closes it on the home screen.
 */
public final class FragmentBinding {
    public final RelativeLayout root;
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * Declared as View, so text methods need a cast even though a TextView is passed in.
     */
    public final View titleText;
    public final LinearLayout gridContainer;
    public final ScrollView scrollView;
    public final View navigationView;
    public final SectionBinding section0;
    public final SectionBinding section1;
    public final SectionBinding section2;
    public final SectionBinding section3;
    public final SectionBinding section4;
    public final SectionBinding section5;
    public final SectionBinding section6;
    public final TextView headingText;
    public final TextView subheadingText;

    /**
     * All seven sections share one type, so swapping two of these arguments still compiles but
     * silently puts sections into the wrong fields.
     */
    public FragmentBinding(RelativeLayout root, Button primaryButton, Button secondaryButton, TextView titleText,
                           LinearLayout gridContainer, ScrollView scrollView, ImageView navigationView,
                           SectionBinding section3, SectionBinding section5, SectionBinding section0, TextView headingText,
                           SectionBinding section2, SectionBinding section4, SectionBinding section6, TextView subheadingText,
                           SectionBinding section1) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.gridContainer = gridContainer;
        this.scrollView = scrollView;
        this.navigationView = navigationView;
        this.section0 = section0;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.headingText = headingText;
        this.subheadingText = subheadingText;
    }
}
