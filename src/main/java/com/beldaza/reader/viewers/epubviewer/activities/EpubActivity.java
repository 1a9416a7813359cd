/*
 * Builds the EPUB screen on top of BaseViewerActivity, which supplies book, readerView,
 * animatedView, the book data and the note callback. onCreate wires the reader view and the
 * bookmark icon. Reader events and text selections then come back through onReaderEvent,
 * onTextSelected and the action-mode callback. Bookmarks are looked up by the fraction range of
 * the pages on screen, and every change ends in updatePages, so the icon's activated state follows
 * the screen.
 */
package com.beldaza.reader.viewers.epubviewer.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.beldaza.bqviewercontrols.ExpandableTagView;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.Annotation;
import com.beldaza.reader.core.model.BookAnnotation;
import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ReadingMode;
import com.beldaza.reader.core.session.NoteAnnotation;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.view.epubr.EpubReaderView;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;
import com.beldaza.reader.viewers.baseviewer.activities.BaseViewerActivity;
import com.beldaza.reader.viewers.epubviewer.IdResources;
import com.beldaza.reader.viewers.epubviewer.StringResources;
import com.beldaza.reader.viewers.epubviewer.note.NoteDialog;

import java.util.Collections;
import java.util.List;

/**
 * The EPUB viewer that BookOpener starts: the reader of the current session's book, its action bar
 * and bottom bar shown and hidden over the page. A sample carries a tag that offers the full book,
 * and so does its end. The bookmark over the page marks it; a selection of the text is highlighted
 * or noted, and a note is written in the note dialog.
 */
public class EpubActivity extends BaseViewerActivity {
    private View bookmarkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no book, the layout is never set and readerView stays unassigned, so none of the
        // setup below runs.
        if (book == null) {
            return;
        }
        setContentView(LayoutIds.activity_epub);
        readerView = (EpubReaderView) findViewById(IdResources.epubr_viewer);
        // The reader's bottom bar is the view that setControlsVisible fades.
        animatedView = readerView.getEpubReaderBottomBar();
        // init runs before start. start receives both whether a state was saved and the saved
        // bundle itself.
        readerView.init();
        readerView.start(savedInstanceState != null, savedInstanceState);
        // The background follows the reading mode selected when the activity is created.
        readerView.setBackgroundColor(ReadingMode.getSelected().getBackgroundColor());
        bookmarkView = findViewById(IdResources.epubr_viewer_step_info_over_webview_bookmark);
        bookmarkView.setOnClickListener(new BookmarkClickListener(this));
        // Only a sample shows the tag. A tap on its expanded tag goes through NetworkCheckListener
        // rather than straight to offerFullBook.
        if (book.isSample()) {
            ViewGroup tag = (ViewGroup) findViewById(IdResources.activity_epub_sample_tag_relativelayout);
            tag.setVisibility(View.VISIBLE);
            ((ExpandableTagView) tag.getChildAt(0)).setOnExpandedTagTappedListener(new NetworkCheckListener(this));
        }
    }

    public EpubReaderView getReaderController() {
        return readerView;
    }

    /**
     * Leaves the sample for the full book: the main screen checks the book's licence and offers
     * its purchase.
     */
    public void offerFullBook() {
        finishWithBuyResult();
    }

    @Override
    public void onShowControls() {
        setControlsVisible(true);
    }

    @Override
    public void onHideControls() {
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean visible) {
        // Returning when the bar already matches keeps repeated show or hide events from
        // restarting the fade.
        if (getActionBar().isShowing() == visible) {
            return;
        }
        if (visible) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
        // Fades in from 0 to 1 when showing and out from 1 to 0 when hiding.
        Animation animation = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
        animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        animation.setAnimationListener(new VisibilityAnimationListener(this, visible));
        // The bar is made visible before either fade, since a view that is not visible would
        // animate unseen. VisibilityAnimationListener is given the target state for when the fade
        // ends.
        animatedView.setVisibility(View.VISIBLE);
        animatedView.startAnimation(animation);
    }

    /**
     * flags: the reader is at the book's start, at its end. The end of a sample offers the full
     * book.
     */
    @Override
    public void onReaderEvent(boolean[] flags) {
        // flags[0], the start of the book, is not acted on here; only flags[1] matters.
        if (flags[1] && book.isSample()) {
            DialogUtils.showConfirmDialog(this, StringResources.dialog_buy_sample_title, StringResources.dialog_buy_sample_description,
                    StringResources.dialog_buy_sample_ok, StringResources.dialog_buy_sample_cancel, new OfferFullBookRunnable(this));
        } else if (flags[1]) {
            // A book read to its end: the main screen asks for the app's rating when the reader closes.
            ReaderSettings.setShowRatingPrompt(true, this);
        }
    }

    @Override
    protected MenuItem.OnActionExpandListener createSearchExpandListener(Menu menu) {
        return new MenuSearchExpandListener(this, menu);
    }

    @Override
    protected View.OnClickListener createSearchClickListener(Menu menu) {
        return new MenuHideOnClickListener(this, menu);
    }

    /**
     * The bookmarks on the screen shown: from its first page to the next screen's.
     */
    private List<Annotation> bookmarksShown() {
        PageLocation at = getCurrentPage();
        // Without a location or with a zero page count there is no range to look up, and this
        // check keeps the divisions below off a zero count.
        if (at == null || at.getPageCount() == 0) {
            return Collections.emptyList();
        }
        // The range runs from page/pageCount to (page + pagesPerScreen)/pageCount within the
        // chapter. For example, page 4 of 20 with 2 pages per screen covers 0.2 to 0.3.
        return getBookData().getBookmarks(at.getChapterIndex(), (float) at.getPage() / at.getPageCount(),
                (float) (at.getPage() + at.getPagesPerScreen()) / at.getPageCount());
    }

    /**
     * Bookmarks the screen shown, named by the share of the book read, or removes its bookmarks.
     */
    public void toggleBookmark() {
        PageLocation at = getCurrentPage();
        List<Annotation> shown = bookmarksShown();
        // A bookmark is added only when the screen has none. When it has some, shown is non-empty
        // and the loop below removes them all, so one tap never both adds and removes.
        if (shown.isEmpty() && at != null && at.getPageCount() > 0) {
            // The label is the page view's shown percent, rounded, so 41.6 becomes "42 %". The
            // bookmark's position is the start of the screen: page over page count.
            float percent = readerView.getEpubReaderAreaMgr().getReadArea().getPageView().getShownPercent();
            getBookData().addBookmark(new Annotation(at.getChapterIndex(), (float) at.getPage() / at.getPageCount(),
                    Math.round(percent) + " %", System.currentTimeMillis()));
        }
        for (Annotation bookmark : shown) {
            getBookData().removeBookmark(bookmark);
        }
        updatePages();
    }

    @Override
    public void updatePages() {
        super.updatePages();
        // The icon is activated exactly when the screen shown holds a bookmark, and this is
        // recomputed on every page update.
        bookmarkView.setActivated(!bookmarksShown().isEmpty());
    }

    /**
     * A selection on a highlight or note edits it; another offers its actions.
     */
    @Override
    public void onTextSelected(ViewSelection selection) {
        int chapter = selection.getPosition().getPageLocation().getChapterIndex();
        // Only the annotations of the selection's chapter are checked, in the order the list holds
        // them, and the first overlap wins.
        for (Annotation mark : getBookData().getAnnotations().get(chapter)) {
            BookAnnotation range = (BookAnnotation) mark;
            // A half-open overlap test. Ranges 10–20 and 20–30 only touch and do not overlap,
            // while 10–20 and 19–30 do.
            if (range.getStart() < selection.getEnd() && selection.getStart() < range.getEnd()) {
                showCallbackDialog(new NoteAnnotation(this, range));
                return;
            }
        }
        // With no overlap, the highlight and note actions are offered in an action mode over the
        // selection.
        startActionMode(new TextSelectionCallback(this, selection));
    }

    /**
     * A new note on the selection, not saved yet.
     */
    NoteAnnotation newNote(ViewSelection selection) {
        // The note keeps the chapter, the fraction within it, the selection's bounds and text, no
        // note text, and the current time.
        ChapterPosition at = selection.getPosition();
        return new NoteAnnotation(this, new BookAnnotation(at.getPageLocation().getChapterIndex(), at.getPosition().getFraction(),
                selection.getStart(), selection.getEnd(), selection.getText(), null, System.currentTimeMillis()));
    }

    public NoteAnnotation getCurrentNote() {
        return getCallback();
    }

    public void onNoteDialogDismissed() {
        // Dropping the note and clearing the selection together leaves no selected text behind
        // once the dialog closes.
        callback = null;
        clearSelection();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only dialogId builds a NoteDialog; other ids fall back to the default handling.
        return id == dialogId ? new NoteDialog(this) : super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (dialog instanceof NoteDialog) {
            // Its views exist once it is created, which a dialog not yet shown may not be.
            dialog.create();
            ((NoteDialog) dialog).populate();
        }
    }
}
