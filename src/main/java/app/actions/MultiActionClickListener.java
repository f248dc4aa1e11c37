/*
 * Handles taps on the questionnaire screen, with the constructor's mode choosing between toggling
 * a selection item and collapsing or expanding a prefecture section. target and view are stored
 * untyped and are cast only when a tap arrives, so the caller must pair them as the chosen mode
 * requires or the cast fails at click time.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.home.ui.PrefectureSelectFragment;
import app.message.SelectionAdapter;
import app.util.ColorHelper;
import jp.co.gartetor.lhememberapp.R;
import selection.SelectionItem;

/**
 * The questionnaire's taps. Mode 0 picks or clears an item of a grid (target the adapter, view
 * the item); mode 1 opens or closes a prefecture section (target the fragment, view the section's
 * grid wrapper).
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object view;

    public MultiActionClickListener(int mode, Object target, Object view) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        switch (mode) {
            case 0: {
                SelectionItem item = (SelectionItem) view;
                // The model flag is flipped and the whole adapter is redrawn so the row's look
                // follows it; the clicked view is not read.
                item.selected = !item.selected;
                ((SelectionAdapter) target).notifyDataSetChanged();
                break;
            }
            // Every mode other than 0 takes this branch, not only 1.
            default: {
                LinearLayout gridWrapper = (LinearLayout) view;
                // The section is the wrapper's direct parent, and the header and arrow are looked
                // up inside it.
                LinearLayout section = (LinearLayout) gridWrapper.getParent();
                // A visible grid collapses: it is hidden, the header goes back to the row colour
                // and the arrow returns to zero rotation.
                if (gridWrapper.getVisibility() == View.VISIBLE) {
                    gridWrapper.setVisibility(View.GONE);
                    section.findViewById(R.id.section_header).setBackgroundColor(
                            ColorHelper.getColor(section.getContext(), R.color.row_background));
                    ((ImageView) section.findViewById(R.id.section_arrow)).setRotation(0f);
                } else {
                    // Expanding is left to the fragment so the same steps it uses elsewhere are
                    // applied here.
                    PrefectureSelectFragment.expandSection(section);
                }
            }
        }
    }
}
