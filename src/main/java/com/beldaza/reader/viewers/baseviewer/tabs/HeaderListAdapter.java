/*
 * Keeps headers and items in one ordered list and tells them apart only by type: a String row is a
 * header, anything else is an item. Subclasses add items through add and draw them in getItemView.
 * This class draws the headers and reports view types, so ListView recycles each kind separately.
 */
package com.beldaza.reader.viewers.baseviewer.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldaza.reader.viewers.baseviewer.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items under headers (the strings); row type 0 is an item, 1 a header, which cannot be
 * tapped.
 */
abstract class HeaderListAdapter extends BaseAdapter {
    protected final Context context;
    private final int headerLayout;
    /**
     * Rows in display order. Callers must add a header before the items under it, since order
     * alone groups them.
     */
    private final List<Object> rows = new ArrayList<>();

    HeaderListAdapter(Context context, int headerLayout) {
        this.context = context;
        this.headerLayout = headerLayout;
    }

    /**
     * A row of the item, in a view made from the layout given or the one recycled.
     */
    protected abstract View getItemView(Object item, View convertView, ViewGroup parent);

    public void clear() {
        rows.clear();
        // Every change notifies the list at once, so adding many rows refreshes the list once per
        // row.
        notifyDataSetChanged();
    }

    public void addHeader(String title) {
        rows.add(title);
        notifyDataSetChanged();
    }

    protected void add(Object item) {
        rows.add(item);
        notifyDataSetChanged();
    }

    protected View inflate(int layout, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. ListView passes only a view of the same type, so a
        // header view never reaches getItemView.
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or cleared.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for a header and 0 for an item, matching the two types declared above.
        return rows.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only items can be tapped, so a tap on a header never reaches the click listener.
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (!(row instanceof String)) {
            return getItemView(row, convertView, parent);
        }
        View view = inflate(headerLayout, convertView, parent);
        ((TextView) view.findViewById(ViewIds.fragment_viewer_metadata_listview_item_textview)).setText((String) row);
        return view;
    }
}
