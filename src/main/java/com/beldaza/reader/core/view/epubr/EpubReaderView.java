/*
 * Hosts the reading area manager, the bottom bar and a progress bar, and forwards page, chapter,
 * search and lifecycle events to them, bringing the bottom bar and the progress bar up to date
 * after each. After inflation, init must run before start: init hands this view to the bottom bar
 * and initializes the area manager, then start lays out the first pages. It records minimum
 * paddings for each orientation the first time it is sized in that orientation. It also owns a
 * handler that hides the controls after a delay.
 */
package com.beldaza.reader.core.view.epubr;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.DrawableResIds;
import com.beldaza.reader.core.R;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.NumberUtils;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

/**
 * The reader.
 * <p/>
 * Contains bottom bar and the main content area.
 */
public class EpubReaderView extends FrameLayout {

    protected EpubReaderBottomBar bottomBar;
    protected ProgressBar progressBar;

    protected EpubReaderAreaMgr areaMgr;

    /**
     * Created by the field initializer, so it exists before inflation; the bottom bar reaches it
     * through getPreviousPositionManager.
     */
    protected PreviousPositionManager previousPositionManager = new PreviousPositionManager(this);

    // when screen orientation changes, layout get recreated with a different width/height;
    // we still need to save sizes for both orientations

    // stored sizes taken onLayout, for the 2 possible orientations
    // type is computed live always, PORTRAIT or LANDSCAPE
    protected boolean[] layoutReadyFlags = new boolean[]{ false, false };
    /**
     * Indexed by getOrientationIndex, 0 for landscape and 1 for portrait; 0 means nothing has been
     * recorded for that orientation.
     */
    protected int[] readAreaPaddingHorizMins = new int[2];
    protected int[] readAreaPaddingTopMins = new int[2];
    protected int[] readAreaPaddingBottomMins = new int[2];

    /**
     * Created in onFinishInflate; getHandler returns this handler instead of the view's attached
     * one, so it is null until inflation ends.
     */
    protected Handler handler;

    protected HideControlsTask hideControlsTask;

    public EpubReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControlsTask = new HideControlsTask(this);
        setWillNotDraw(false);
    }

    public EpubReaderActivity getEpubReaderActivity() {
        return (EpubReaderActivity) getContext();
    }

    public EpubReaderBottomBar getEpubReaderBottomBar() {
        return bottomBar;
    }

    public PreviousPositionManager getPreviousPositionManager() {
        return previousPositionManager;
    }

    private int getOrientationIndex() {
        EpubReaderActivity activity = getEpubReaderActivity();
        return AppConfig.isLandscape(activity) ? 0 : 1;
    }

    public boolean isLayoutReady() {
        // True once computeLayoutSizes has run in the current orientation; the other orientation
        // keeps its own flag.
        int ind = getOrientationIndex();
        return layoutReadyFlags[ind];
    }

    public int getReadAreaPaddingHorizMin() {
        int ind = getOrientationIndex();
        // Zero means no size has been recorded for this orientation, or the view measured zero, so
        // there is no minimum to use.
        if (readAreaPaddingHorizMins[ind] == 0) {
            // should not really happen
            throw new ReaderException("INTERNAL ERROR");
        }
        return readAreaPaddingHorizMins[ind];
    }

    public int getReadAreaPaddingTopMin() {
        int ind = getOrientationIndex();
        if (readAreaPaddingTopMins[ind] == 0) {
            // should not really happen
            throw new ReaderException("INTERNAL ERROR");
        }
        return readAreaPaddingTopMins[ind];
    }

    public int getReadAreaPaddingBottomMin() {
        int ind = getOrientationIndex();
        if (readAreaPaddingBottomMins[ind] == 0) {
            // should not really happen
            throw new ReaderException("INTERNAL ERROR");
        }
        return readAreaPaddingBottomMins[ind];
    }

    public float getReadAreaPaddingHoriz() {
        final int min = getReadAreaPaddingHorizMin();
        // Starts from the per-orientation minimum and lets the reader settings scale it.
        return UserSession.getInstance().getSettings().getScaledPadding(min);
    }

    public float getReadAreaPaddingTop() {
        final int min = getReadAreaPaddingTopMin();
        return UserSession.getInstance().getSettings().getScaledPadding(min);
    }

    public float getBookPaddingBottom() {
        final int min = getReadAreaPaddingBottomMin();
        return UserSession.getInstance().getSettings().getScaledPadding(min);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public EpubReaderAreaMgr getEpubReaderAreaMgr() {
        return areaMgr;
    }

    // delegated methods
    public void goToPreviousPosition() {
        // Order matters: the bottom bar steps the previous-position manager back, then the area
        // manager restores that position, then the progress bar reads the new current page.
        bottomBar.onPreviousPositionPressed();
        getEpubReaderAreaMgr().restorePreviousPosition();
        updateProgressBar();
    }

    public void setChapter(PageLocation loc) {
        bottomBar.setChapter(loc);
        updateProgressBar();
    }

    public void updateSeekPages(boolean[] pages) {
        bottomBar.updateSeekPages(pages);
        getEpubReaderAreaMgr().onSeekPagesUpdated();
        updateProgressBar();
    }

    public void suspend() {
        getEpubReaderAreaMgr().suspend();
    }

    public void resume() {
        getEpubReaderAreaMgr().resume();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        areaMgr = new EpubReaderAreaMgr(this);
        bottomBar = (EpubReaderBottomBar) findViewById(R.id.epubr_viewer_bottombar);
        progressBar = (ProgressBar) findViewById(R.id.activity_epup_bottom_progress_bar);
        handler = new Handler();
    }

    public void init() {
        bottomBar.setReaderView(this);
        areaMgr.init();
    }

    public void start(boolean screenRotated, Bundle savedInstanceState) {
        getEpubReaderAreaMgr().start(screenRotated);
        getEpubReaderBottomBar().refreshSeekBar();
        // Without saved state this is a fresh start, and the controls are shown for a while; after
        // a restore a layout change listener takes over.
        if (savedInstanceState == null) {
            showControlsTemporarily();
        } else {
            addOnLayoutChangeListener(new RestoredLayoutListener(this));
        }
    }

    public void onPageChangeStarted() {
        getEpubReaderAreaMgr().onPageChangeStarted();
        getEpubReaderBottomBar().resetSeekBar();
        updateProgressBar();
    }

    public void onPageChanged() {
        getEpubReaderAreaMgr().onPageChanged();
        getEpubReaderActivity().updatePages();
    }

    /**
     * The search closed: its results go, and the text found is no longer marked.
     */
    public void onSearchCollapsed() {
        getEpubReaderActivity().getSupportFragmentManager().popBackStack();
        getEpubReaderAreaMgr().clearSelection();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called here and from onLayout; whichever comes first for an orientation records the
        // sizes, and later calls do nothing.
        computeLayoutSizes();
    }

    protected void computeLayoutSizes() {
        int ind = getOrientationIndex();
        if (!layoutReadyFlags[ind]) {
            // The flag is set before computing, so only the first size seen in each orientation is
            // stored and later resizes in that orientation keep it.
            layoutReadyFlags[ind] = true;
            // compute reduced read area size depending on min padding
            int w = getWidth();
            int h = getHeight();
            EpubReaderActivity activity = getEpubReaderActivity();
            boolean landscape = AppConfig.isLandscape(activity);
            readAreaPaddingHorizMins[ind] = computePaddingHorizMin(landscape, w);
            readAreaPaddingTopMins[ind] = computePaddingTopMin(h);
            readAreaPaddingBottomMins[ind] = computePaddingBottomMin(h);
        }
    }

    public static int computePaddingHorizMin(boolean landscape, int width) {
        // 5% or 8% of the width
        float padH = landscape ? 5 : 8;
        // The cast truncates, e.g. a portrait width of 1080 at 8% gives 86.4, stored as 86.
        return (int) (width * NumberUtils.percentToFraction(padH));
    }

    public static int computePaddingTopMin(int height) {
        // Top and bottom both use 6% of the height, e.g. a height of 1920 gives 115.
        return (int) (height * NumberUtils.percentToFraction(6));
    }

    public static int computePaddingBottomMin(int height) {
        return (int) (height * NumberUtils.percentToFraction(6));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the page label width before the children are measured, so the changed layout params
        // count in this pass.
        bottomBar.updatePageWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeLayoutSizes();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The area manager is released whenever the view leaves the window.
        areaMgr.release();
    }

    public boolean isActionBarHidden() {
        ActionBar bar = getEpubReaderActivity().getActionBar();
        // Controls count as hidden whenever the activity's action bar is not showing.
        return !bar.isShowing();
    }

    public void toggleControls() {
        if (isActionBarHidden()) {
            showControls();
        } else {
            hideControls();
        }
    }

    private void showControls() {
        getEpubReaderActivity().onShowControls();
    }

    final void hideControls() {
        getEpubReaderActivity().onHideControls();
    }

    public void hideControlsNow() {
        getEpubReaderActivity().onHideControls();
    }

    /**
     * Schedules the controls task to run after 4 seconds.
     */
    public void showControlsTemporarily() {
        showControlsFor(4000);
    }

    public void showControlsFor(long millis) {
        // Removing first keeps at most one pending hide, so each call restarts the delay; the
        // cancelled flag is reset so an earlier cancelHideControls does not carry over.
        handler.removeCallbacks(hideControlsTask);
        hideControlsTask.cancelled = false;
        handler.postDelayed(hideControlsTask, millis);
    }

    public void cancelHideControls() {
        // Leaves the task queued and only sets its flag, while removeHideControls takes it off the
        // handler.
        hideControlsTask.cancelled = true;
    }

    public void removeHideControls() {
        handler.removeCallbacks(hideControlsTask);
    }

    /**
     * Lays the current chapter out again at the same place, e.g. at a new font size.
     */
    public void reload() {
        getEpubReaderAreaMgr().refresh();
    }

    public void redrawPage() {
        getEpubReaderAreaMgr().getEpubWebViewMgrToRead().getPageView().invalidate();
    }

    /**
     * Brings the bottom bar and the progress bar up to the page shown.
     */
    public void updatePages() {
        getEpubReaderBottomBar().refreshSeekBarAndInfo();
        updateProgressBar();
    }

    /**
     * The configuration changes: the loads made for the old layout no longer count.
     */
    public void prepareForRelayout() {
        getEpubReaderAreaMgr().prepareForRelayout();
    }

    public void goTo(PageLocation target) {
        getEpubReaderAreaMgr().getEpubWebViewMgrToRead().goTo(target);
    }

    private void updateProgressBar() {
        ReaderPageView page = getEpubReaderAreaMgr().getEpubWebViewMgrToRead().getCurrentPage();
        if (page != null) {
            float progress = page.getProgressPercent();
            // Negative progress means unknown and values above 100 are skipped, so the bar keeps
            // its last value; otherwise it is rounded, e.g. 42.5 becomes 43.
            if (progress >= 0 && progress <= 100f) {
                progressBar.setProgress(Math.round(progress));
                progressBar.setProgressDrawable(getResources().getDrawable(DrawableResIds.fragment_viewer_progressbar));
            }
        }
    }
}
