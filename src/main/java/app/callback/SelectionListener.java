package app.callback;

import app.list.ListItem;

/**
 * Receives a list item and its position when it is selected or removed.
 */
public interface SelectionListener {
    void onItemSelected(ListItem item, int position, boolean add);
    void onItemRemoved(ListItem item, int position);
}
