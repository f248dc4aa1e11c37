/*
 * Adapts a list of SelectionItem objects to grid cells. getView reuses a TextView where possible,
 * sets the label, the line mode and the colours from the item's selected flag, and attaches a
 * MultiActionClickListener holding code 0, this adapter and the item. items starts null and is set
 * by the caller; until then the grid is empty.
 */
package app.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.actions.MultiActionClickListener;

import java.util.List;

import jp.co.gartetor.lhememberapp.R;
import selection.SelectionItem;

/**
 * The items of a questionnaire grid, as labels that a tap picks or clears; picked ones are
 * highlighted. Prefecture grids allow labels on several lines, the service grid keeps one.
 */
public final class SelectionAdapter extends BaseAdapter {
    public final Activity activity;
    public final boolean multiLine;
    /**
     * A raw list. Every element must be a SelectionItem, or getView fails with a
     * ClassCastException.
     */
    public List items;

    public SelectionAdapter(Activity activity, boolean multiLine) {
        this.activity = activity;
        this.multiLine = multiLine;
    }

    @Override
    public int getCount() {
        // null counts as empty, so the adapter can be attached before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Never reached while items is null, because getCount is 0 then.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped and a new TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        SelectionItem item = (SelectionItem) items.get(position);
        view.setText(item.label);
        view.setSingleLine(!multiLine);
        view.setPadding(16, 24, 16, 24);
        // Both colours are set on every bind, because a recycled view keeps the colours of the
        // item it last showed.
        view.setTextColor(activity.getColor(item.selected ? R.color.on_brand : R.color.text_primary));
        view.setBackgroundColor(activity.getColor(item.selected ? R.color.item_selected : R.color.row_background));
        // A new listener on each bind ties the click to this position's item rather than the item
        // the recycled view first held.
        view.setOnClickListener(new MultiActionClickListener(0, this, item));
        return view;
    }
}
