/*
 * Callback for an item being selected or removed at a list position.
 */
package app.callback;

import selection.SelectionItem;

public interface SelectionListener {
    void onItemSelected(SelectionItem item, int position, boolean add);
    void onItemRemoved(SelectionItem item, int position);
}
