/*
 * Adds annotations under chapter headers and binds each one to a row. A plain Annotation is drawn
 * as a bookmark; a BookAnnotation is drawn as a highlight or a note.
 */
package com.beldaza.reader.viewers.baseviewer.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaza.reader.core.model.Annotation;
import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.viewers.baseviewer.ColorIds;
import com.beldaza.reader.viewers.baseviewer.LayoutIds;
import com.beldaza.reader.viewers.baseviewer.StringResourceIds;
import com.beldaza.reader.viewers.baseviewer.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The bookmarks and notes tab's list: under each chapter's header, its marks, each with the colour
 * of its kind, its text, its date and, for a note, the user's text.
 */
public class MetadataListAdapter extends HeaderListAdapter {
    private final SimpleDateFormat dateFormat;

    public MetadataListAdapter(Context context) {
        super(context, LayoutIds.fragment_viewer_metadata_header_item);
        // The date pattern comes from a string resource, and the formatter is built once and
        // reused for every row.
        dateFormat = new SimpleDateFormat(context.getString(StringResourceIds.fragment_viewer_metadata_default_dateformat));
    }

    public void addItem(Annotation annotation) {
        add(annotation);
    }

    @Override
    protected View getItemView(Object item, View convertView, ViewGroup parent) {
        View view = inflate(LayoutIds.fragment_viewer_metadata_row_item, convertView, parent);
        Annotation mark = (Annotation) item;
        // range is null for a bookmark, and every later choice in the row depends on it.
        BookAnnotation range = mark instanceof BookAnnotation ? (BookAnnotation) mark : null;
        // A bookmark gets the main colour, a highlight gets the highlight colour, and any other
        // BookAnnotation gets the note colour.
        int color = range == null ? ColorIds.main_color : range.isHighlight() ? ColorIds.epub_highlight_color : ColorIds.epub_note_color;
        view.findViewById(ViewIds.fragment_viewer_metadata_row_item_icon).setBackgroundColor(context.getResources().getColor(color));
        ((TextView) view.findViewById(ViewIds.fragment_viewer_metadata_row_item_title))
                .setText(range == null ? context.getString(StringResourceIds.fragment_viewer_metadata_bookmark) : mark.getText());
        ((TextView) view.findViewById(ViewIds.fragment_viewer_metadata_row_item_date)).setText(dateFormat.format(new Date(mark.getDate())));
        // For a bookmark the title is a fixed label and the description repeats its text, such as
        // "42 %". For a highlight or note the title is the marked text and the description is the
        // user's note.
        String description = range == null ? mark.getText() : range.getNote();
        TextView descriptionView = (TextView) view.findViewById(ViewIds.fragment_viewer_metadata_row_item_description);
        descriptionView.setText(description);
        // A null or empty description hides its view, leaving no blank line under the date.
        descriptionView.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }
}
