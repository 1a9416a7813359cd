/*
 * SimpleAdapter for drawer rows that adds per-item enabling. Each item map may carry "enabled",
 * and getView greys out the rows that their map disables.
 */
package com.beldaza.reader.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The drawer's items: an icon ("image", a drawable id as text) and a name ("name"). An item whose
 * "enabled" is "false" is greyed and cannot be chosen.
 */
public class NavigationDrawerAdapter extends SimpleAdapter {
    private final List<? extends Map<String, ?>> items;

    public NavigationDrawerAdapter(Context context, List<? extends Map<String, ?>> items, int layout, String[] from, int[] to) {
        super(context, items, layout, from, to);
        this.items = items;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, so a disabled row cannot
        // be clicked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the exact string "false" disables an item; a missing key, null, or Boolean.FALSE
        // leaves it enabled.
        return !"false".equals(items.get(position).get("enabled"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setEnabled(isEnabled(position));
        // Disabled rows are drawn at 40% opacity. Enabled state and alpha are reset on every bind,
        // so a recycled row never keeps the previous item's look.
        row.setAlpha(isEnabled(position) ? 1f : 0.4f);
        return row;
    }
}
