/*
 * Base web view for chapter display: it configures the engine with scripts on and zoom off, asks
 * the subclass to create a chapter object for each load, and runs the load only once the view has
 * a size in the current orientation. A load requested before then is parked in that orientation's
 * slot and run from onSizeChanged. layoutRequestId and currentChapter are shared with script
 * callbacks and are read and written under the lock from getMonitorUIJSThreads. Each load raises
 * the id and passes it to the new chapter.
 */
package com.beldaza.reader.core.view.epubr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ReaderFont;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;
import com.beldaza.reader.core.view.shared.BQWebView;

@SuppressLint("SetJavaScriptEnabled")
public abstract class EpubWebView extends BQWebView {

    protected int layoutRequestId;
    /**
     * Index 0 is landscape and 1 is portrait; each slot holds only the latest load waiting for a
     * size.
     */
    protected Runnable[] pendingLoads = new Runnable[2];
    protected boolean[] sizeReadyFlags = new boolean[] { false, false };
    protected WebViewChapter currentChapter;
    protected final Object monitorLock = new Object();
    boolean loadCancelled;

    public EpubWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);

        // The wide viewport is turned on only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setUseWideViewPort(true);
        } else {
            settings.setUseWideViewPort(false);
        }


        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        ReaderFont font = ReaderFont.getSelected();
        // With ORIGINAL the engine's default standard font family is kept.
        if (font != ReaderFont.ORIGINAL) {
            settings.setStandardFontFamily(font.getFontFamily());
        }
    }

    public void addJavascriptBridge(EpubJavascriptInterface instance) {
        // Page scripts reach the bridge under the name "Android". Before Jelly Bean MR1 they could
        // reach every public method through it, so it is added only from then on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.addJavascriptInterface(instance, "Android");
        }
    }

    public EpubReaderActivity getEpubReaderActivity() {
        return (EpubReaderActivity) getContext();
    }

    public Object getMonitorUIJSThreads() {
        return monitorLock;
    }

    private int getOrientationIndex() {
        EpubReaderActivity activity = getEpubReaderActivity();
        return AppConfig.isLandscape(activity) ? 0 : 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int ind = getOrientationIndex();
        if (!sizeReadyFlags[ind]) {
            sizeReadyFlags[ind] = true;
            // The slot is cleared before running, so the task runs at most once from here.
            if (pendingLoads[ind] != null) {
                // we own it
                final Runnable task = pendingLoads[ind];
                pendingLoads[ind] = null;
                task.run();
            }
        }
    }

    public int getLayoutRequestId() {
        synchronized (getMonitorUIJSThreads()) {
            return layoutRequestId;
        }
    }

    protected abstract WebViewChapter createChapter(PageLocation startLocation,
                                                    String parentPageId, int layoutRequestId, boolean calcAbsPage);

    public void loadChapter(PageLocation loc, ViewSelection sel) {
        loadChapterInternal(loc, sel, null);
    }

    protected void loadChapterInternal(final PageLocation pageLoc, final ViewSelection sel,
                                       final ReaderPageView targetPage) {

        // A target page means loading on behalf of an existing page, which also requests absolute
        // page calculation.
        final boolean calcAbsPage = targetPage != null;

        synchronized (getMonitorUIJSThreads()) {
            final String parentPageId;

            if (targetPage != null) {
                parentPageId = targetPage.getPageId();
            } else {
                // Without a target page a new id is made by joining area id, layout id, chapter
                // index and current time with dashes.
                parentPageId = getEpubReaderAreaMgr().getAreaId() + "-"  + getEpubReaderAreaMgr().getLayoutId() +
                        "-" + pageLoc.getChapterIndex() + "-" + System.currentTimeMillis();
            }
            // Raised before the chapter is created, so the first load carries id 1 and each later
            // load a larger one.
            layoutRequestId++;
            currentChapter = createChapter(pageLoc, parentPageId, layoutRequestId, calcAbsPage);

            // The task is handed the thread that asked for the load, along with the chapter and
            // the selection.
            Thread callerThread = Thread.currentThread();
            Runnable task = new ChapterLoadTask(this, callerThread, calcAbsPage, currentChapter, sel);

            // run once the view has its size for the current orientation
            int ind = getOrientationIndex();
            // Until onSizeChanged has seen this orientation, the task waits in its slot and
            // replaces any earlier waiting one.
            if (!sizeReadyFlags[ind]) {
                pendingLoads[ind] = task;
            } else {
                task.run();
            }
        }
    }

    public void cancelPendingLoad() {
        int ind = getOrientationIndex();
        // Drops only the load waiting for the current orientation.
        pendingLoads[ind] = null;
        loadCancelled = true;
    }

    public WebViewChapter getCurrentEpubChapterInWebView() {
        synchronized (getMonitorUIJSThreads()) {
            return currentChapter;
        }
    }

    public void clearCurrentChapter() {
        synchronized (getMonitorUIJSThreads()) {
            currentChapter = null;
        }
    }

    public abstract EpubReaderAreaMgr getEpubReaderAreaMgr();
}
