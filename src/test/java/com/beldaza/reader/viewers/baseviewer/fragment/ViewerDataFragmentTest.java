/*
 * Covers the data tabs opened from the book-metadata menu item: the contents list, and the list of
 * bookmarks and notes. showTab opens the tabs and returns a view by its id, and marked() tells the
 * current chapter by its main_color text. noteOn makes a selection and opens the note dialog, and
 * write() fills the dialog and presses a button. To check that marks survive, the reader is
 * destroyed and the book is opened again from stored(BOOK), so what the first reader saved is read
 * back.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import static com.beldaza.reader.viewers.epubviewer.activities.Reading.downloaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.idle;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.loaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.open;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.report;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.select;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.stored;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.reader.R;
import com.beldaza.reader.core.model.Annotation;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;
import com.beldaza.reader.viewers.epubviewer.activities.Reading;
import com.beldaza.reader.viewers.epubviewer.note.NoteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The data tabs over the reader, on a book downloaded from the stand-in: its contents, and its
 * bookmarks and notes made on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerDataFragmentTest {
    private static final String BOOK = "9780000000019";

    @Before
    public void setUp() throws Exception {
        Reading.setUpAsAna();
    }

    @After
    public void tearDown() {
        Reading.tearDown();
    }

    /**
     * The cast is unchecked; the caller's type must match the view found under that id.
     */
    private static <T extends View> T showTab(EpubActivity reader, int view) {
        shadowOf(reader).clickMenuItem(ViewIds.activity_baseviewer_menu_book_metadata);
        idle();
        return (T) reader.findViewById(view);
    }

    private static boolean marked(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list)).getCurrentTextColor() == list.getResources().getColor(R.color.main_color);
    }

    @Test
    public void contentsListTheChaptersWithTheCurrentOneMarkedAndATapOpensOne() throws Exception {
        Book book = downloaded(BOOK);
        EpubActivity reader = open(book).get();
        report(reader, 4, 0, 0f);
        ListView contents = showTab(reader, ViewIds.fragment_viewer_chapter_index_listview);
        assertEquals(3, contents.getCount());
        assertEquals("The Storm", contents.getItemAtPosition(1));
        // Only row 0 is marked, because the reader was reported at chapter 0.
        assertTrue(marked(contents, 0));
        assertFalse(marked(contents, 1));

        // Tapping row 2 loads that chapter and closes the data fragment.
        contents.performItemClick(null, 2, 2);
        idle();
        assertTrue(loaded(reader).contains("Elias could mend a spring"));
        assertNull(reader.getSupportFragmentManager().findFragmentById(ViewIds.activity_epub_reader_fragments_container));

        // A book without contents: the tabs hold on its bookmarks and notes.
        book.getContent().getTableOfContents().getEntries().clear();
        // With no contents left, the pager opens on item 1, the bookmarks and notes tab.
        assertEquals(1, ((ViewPager) showTab(reader, ViewIds.fragment_viewer_data_view_pager)).getCurrentItem());
    }

    private static NoteDialog noteOn(EpubActivity reader, int start, int end, String text) {
        select(reader, start, end, text);
        View action = withText(reader.getWindow().getDecorView(), reader.getString(R.string.note));
        // The note action may not be shown. The latest dialog is returned either way, so the
        // caller relies on a dialog being open already.
        if (action != null) {
            action.performClick();
            idle();
        }
        return (NoteDialog) ShadowDialog.getLatestDialog();
    }

    private static void write(NoteDialog dialog, String note, int button) {
        ((EditText) dialog.findViewById(com.beldaza.reader.viewers.epubviewer.IdResources.note_dialog_content_edit_text)).setText(note);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void bookmarkAndNoteShowUnderTheirChapterAndSurviveReopening() throws Exception {
        Book book = downloaded(BOOK);
        ActivityController<EpubActivity> controller = open(book);
        EpubActivity reader = controller.get();
        report(reader, 4, 1, 0.25f);
        View ribbon = reader.findViewById(ViewIds.epubr_viewer_step_info_over_webview_bookmark);
        ribbon.performClick();
        // An activated ribbon means the current page has a bookmark.
        assertTrue(ribbon.isActivated());
        NoteDialog dialog = noteOn(reader, 13, 23, "Porthallow");
        assertEquals("Porthallow", ((TextView) dialog.findViewById(com.beldaza.reader.viewers.epubviewer.IdResources.note_dialog_text_in_range_text_view)).getText().toString());
        // The neutral button is hidden for a new note. It shows only when an existing mark is
        // edited, where it deletes the mark.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        write(dialog, "The town", AlertDialog.BUTTON_POSITIVE);
        // The page is laid out again with the note drawn.
        assertTrue(loaded(reader).contains("\"marks\":[[13,23,true]]"));
        reader.finish();
        // The whole lifecycle runs down to destroy, so the reopened reader can only see what was
        // saved.
        controller.pause().stop().destroy();

        reader = open(stored(BOOK)).get();
        report(reader, 4, 1, 0.25f);
        ribbon = reader.findViewById(ViewIds.epubr_viewer_step_info_over_webview_bookmark);
        assertTrue(ribbon.isActivated());
        ListView marks = showTab(reader, ViewIds.fragment_viewer_metadata_list_view);
        // The three rows are the chapter heading, the bookmark at position 0.25, and the note.
        assertEquals(3, marks.getCount());
        assertEquals("The Keeper", marks.getItemAtPosition(0));
        assertEquals(0.25f, ((Annotation) marks.getItemAtPosition(1)).getPosition(), 0f);
        assertEquals("The town", ((BookAnnotation) marks.getItemAtPosition(2)).getNote());
        // A tap opens the page of the note.
        marks.performItemClick(null, 2, 2);
        idle();
        // Tapping the note opens its page at the note's start, 13.
        assertTrue(loaded(reader).contains("\"at\":13,"));
        // A tap on the ribbon of a bookmarked page removes its bookmark.
        report(reader, 4, 1, 0.25f);
        ribbon.performClick();
        assertFalse(ribbon.isActivated());
        // The second tap on the ribbon removes the bookmark from the book's metadata too.
        assertTrue(reader.getBook().getMetadata().getBookmarks().all().isEmpty());
    }

    @Test
    public void selectionIsHighlightedAndAMarkPressedIsEditedOrDeleted() throws Exception {
        EpubActivity reader = open(downloaded(BOOK)).get();
        report(reader, 4, 0, 0f);
        select(reader, 40, 45, "clock");
        withText(reader.getWindow().getDecorView(), reader.getString(R.string.highlight)).performClick();
        idle();
        // The false flag marks a highlight without a note.
        assertTrue(loaded(reader).contains("\"marks\":[[40,45,false]]"));
        // Annotations are grouped by chapter, so get(0).get(0) is the first mark in chapter 0.
        assertTrue(reader.getBook().getMetadata().getAnnotations().get(0).get(0) instanceof BookAnnotation);

        // A press on the highlight edits it: a note on it.
        report(reader, 4, 0, 0f);
        NoteDialog dialog = noteOn(reader, 42, 43, "o");
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        write(dialog, "Every one", AlertDialog.BUTTON_POSITIVE);
        // Selecting 42 to 43 inside the highlight edited the whole mark: the range stays 40 to 45
        // and the flag turns true once the note is added.
        assertTrue(loaded(reader).contains("\"marks\":[[40,45,true]]"));

        report(reader, 4, 0, 0f);
        // The neutral button deletes the mark, so the page is left with no marks.
        write(noteOn(reader, 40, 45, "clock"), "", AlertDialog.BUTTON_NEUTRAL);
        assertTrue(loaded(reader).contains("\"marks\":[]"));
        // A new note cancelled leaves nothing.
        report(reader, 4, 0, 0f);
        write(noteOn(reader, 60, 66, "sooner"), "Never mind", AlertDialog.BUTTON_NEGATIVE);
        // Cancelling a new note stores no annotation at all.
        assertTrue(reader.getBook().getMetadata().getAnnotations().all().isEmpty());
    }
}
