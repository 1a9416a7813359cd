/*
 * Builds the readerParams script for a chapter and loads the chapter's HTML into the web view. The
 * activity, reader view, display density and user settings are read when the task runs, so the
 * values are the ones current at that moment. The script goes into a chapter source, a builder
 * from EpubChapterHtmlBuilder.create turns that into HTML, and the web view loads it.
 */
package com.beldaza.reader.core.view.epubr;

import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.ChapterSource;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.ReadingMode;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a chapter into a web view once the view has its size: the chapter's HTML with the
 * template, whose parameters are the load's request id, the position to open at, the read area's
 * paddings (in CSS pixels), the font scale and the pages a screen shows; then the text offset to
 * open at and the range to mark (a selection's), the chapter's highlights and notes, and the
 * reading settings: the mode's colours, the line height, the alignment and the page transition.
 */
class ChapterLoadTask implements Runnable {
    final EpubWebView view;
    final boolean calcAbsPage;
    final WebViewChapter chapter;
    final ViewSelection selection;

    ChapterLoadTask(EpubWebView view, Thread callerThread, boolean calcAbsPage, WebViewChapter chapter, ViewSelection selection) {
        this.view = view;
        this.calcAbsPage = calcAbsPage;
        this.chapter = chapter;
        this.selection = selection;
    }

    @Override
    public void run() {
        EpubReaderActivity activity = view.getEpubReaderActivity();
        EpubReaderView reader = activity.getReaderView();
        // Reader paddings are in device pixels, and dividing by density gives CSS pixels: 48 px at
        // density 3 becomes 16.
        float density = view.getResources().getDisplayMetrics().density;
        ReaderSettings settings = UserSession.getInstance().getSettings();
        String parameters;
        try {
            // The object's JSON text becomes the value assigned to readerParams inside the script
            // tag.
            parameters = "<script>var readerParams = " + new JSONObject()
                    .put("requestId", chapter.getLayoutRequestId())
                    .put("position", selection == null ? 0 : selection.getPosition().getPosition().getFraction())
                    .put("calc", calcAbsPage)
                    .put("side", reader.getReadAreaPaddingHoriz() / density)
                    .put("top", reader.getReadAreaPaddingTop() / density)
                    .put("bottom", reader.getBookPaddingBottom() / density)
                    .put("fontSize", activity.getProgressTracker().getFontScale())
                    .put("pps", view.getEpubReaderAreaMgr().getPagesPerScreen())
                    .put("at", selection == null ? -1 : selection.getStart())
                    .put("find", selection != null && selection.isMarked() ? new JSONArray().put(selection.getStart()).put(selection.getEnd()) : null)
                    .put("marks", activity.getBookData().getMarks(chapter.getChapter().getIndex()))
                    .put("colors", ReadingMode.getSelected().toJson())
                    .put("lineHeight", settings.getLineSpacing())
                    .put("align", settings.getAlignment())
                    .put("transition", settings.getPageTransition()) + ";</script>";
        } catch (JSONException e) {
            // A JSONException comes from a value JSON cannot hold, such as NaN, and is rethrown
            // unchecked.
            throw new ReaderException(e);
        }
        // The book's fixed-layout flag and the script go to the chapter, which makes the source
        // that the builder reads.
        ChapterSource source = chapter.createSource(activity.getBook().isFixedLayout(), parameters);
        String html = EpubChapterHtmlBuilder.create(source, activity).buildHtml();
        // The HTML is loaded as UTF-8 text, with both the base URL and the history URL null.
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
