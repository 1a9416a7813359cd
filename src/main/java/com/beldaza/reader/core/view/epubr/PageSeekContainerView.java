/*
 * Wraps the bottom bar's seek bar and draws chapter-loading and page-count animations beneath it.
 * Position logic goes to one of two delegates, picked on each call from the page numbering
 * setting: 1 for page numbers, 0 for percent. attach must run before use, since it wires the
 * bottom bar, resets the bar to 0 of 100 and installs the change listener. The delegate computes a
 * position for the current page: a negative value clears, disables and hides the bar, and any
 * other value becomes its progress and shows it.
 */
package com.beldaza.reader.core.view.epubr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.beldaza.reader.core.R;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.ChapterPosition;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.view.epubr.read.EpubWebViewMgr;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;
import com.beldaza.reader.core.view.epubr.seek.SeekPosition;
import com.beldaza.reader.core.view.epubr.seek.SeekTarget;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;
import com.beldaza.reader.core.view.shared.ProgressDotsView;
import com.beldaza.reader.core.view.shared.PulseDotsView;

import java.util.ArrayList;

/**
 * <p>
 * Container for seekbar and more..
 * </p>
 */
public class PageSeekContainerView extends FrameLayout {

    protected EpubReaderBottomBar bottomBar;
    protected SeekBar seekBar;
    /**
     * Both animations draw onto this view's canvas in onDraw.
     */
    protected PulseDotsView chapterLoadingAnim = new PulseDotsView(this);
    protected ProgressDotsView absPageCalcAnim = new ProgressDotsView(this);
    protected boolean seekPositionSet = false;
    protected PageNumberSeekDelegate pageNumberingDelegate = new PageNumberSeekDelegate(this);
    protected PercentSeekDelegate ratioNumberingDelegate = new PercentSeekDelegate(this);
    protected Paint paint;
    ArrayList drawStates = new ArrayList<>();

    public PageSeekContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(getResources().getColor(android.R.color.white));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create("sans", Typeface.NORMAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.seekBar = (SeekBar) findViewById(R.id.epubr_viewer_bottombar_seek_page);
    }

    public PulseDotsView getChapterLoadingAnim() {
        return chapterLoadingAnim;
    }

    public ProgressDotsView getAbsPageCalcAnim() {
        return absPageCalcAnim;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void attach(EpubReaderBottomBar bar) {
        bottomBar = bar;
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekPositionSet = false;
        seekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this, bar));
    }

    private PageSeekContainerDelegate getPageSeekContainerDelegate() {
        int numbering = getPageNumberingType();
        // The setting is read on each call, so a change of numbering type switches the delegate at
        // once.
        if (numbering == 1) {
            return pageNumberingDelegate;
        } else if (numbering == 0) {
            return ratioNumberingDelegate;
        }
        return null;
    }

    private int getPageNumberingType() {
        ReaderSettings settings = UserSession.getInstance().getSettings();
        return settings.getPageNumberingType();
    }

    public SeekTarget createSeekTarget(boolean[] rendered) {
        EpubWebViewMgr manager = getEpubWebViewMgrToRead();
        ChapterPosition chapter = getEpubReaderActivity().getBook().getReadingProgress().getCurrentPosition();
        // Loads the book's current reading position into the reading manager, then builds a seek
        // target from that same position with a selection made from it.
        manager.loadPosition(chapter);
        ViewSelection sel = ViewSelection.create(chapter, false);
        return new SeekTarget(chapter.getPageLocation(), sel);
    }

    SeekPosition getSeekPosition(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        PageSeekContainerDelegate delegate = getPageSeekContainerDelegate();
        // The active delegate turns the bar's raw progress into a seek position.
        return delegate.getSeekPosition(progress);
    }

    public EpubReaderActivity getEpubReaderActivity() {
        return bottomBar.getEpubReaderActivity();
    }

    public EpubWebViewMgr getEpubWebViewMgrToRead() {
        return bottomBar.getEpubReaderView().getEpubReaderAreaMgr().getEpubWebViewMgrToRead();
    }

    public void refreshOnStart() {
        refreshDelegate();
    }

    public void stopAnimations() {
        absPageCalcAnim.stop();
        chapterLoadingAnim.stop();
    }

    public void refresh() {
        refreshDelegate();
    }

    public void resetAndRefresh() {
        PageSeekContainerDelegate del = getPageSeekContainerDelegate();
        // The delegate's state is reset before refreshing, as is needed after going back to a
        // previous position.
        del.reset();
        refreshDelegate();
    }

    public void updateAbsPageCalcProgress(PageLocation loc) {
        // The current chapter index becomes the progress value of the page-count animation.
        absPageCalcAnim.setProgress(loc.getChapterIndex());
    }

    private void refreshDelegate() {
        PageSeekContainerDelegate del = getPageSeekContainerDelegate();
        del.refresh();
    }

    private void setSeekEnabled(boolean v) {
        if (v) {
            // Enablement and visibility change only when they differ; the animations stop on every
            // enable, since a position is then known.
            if (!seekBar.isEnabled()) {
                seekBar.setEnabled(true);
                seekBar.setVisibility(VISIBLE);
            }
            chapterLoadingAnim.stop();
            absPageCalcAnim.stop();
        } else {
            // clear selection
            if (seekBar.isEnabled()) {
                // INVISIBLE rather than GONE, so the container's layout size stays the same.
                seekBar.setEnabled(false);
                seekBar.setVisibility(INVISIBLE);
            }
            PageSeekContainerDelegate del = getPageSeekContainerDelegate();
            // The delegate also clears what it shows.
            del.clear();
        }
    }

    public void updatePosition(boolean[] value) {
        applySeekPosition(value);
    }

    protected void setPosition(int percent) {
        seekBar.setProgress(percent);
        // Marks that a real position is on the bar.
        seekPositionSet = true;
        setSeekEnabled(true);
    }

    protected void clearPosition() {
        // remove prev selection
        if (seekBar.getProgress() != 0) {
            // Reset only when needed, so no progress change is made when it is already 0.
            seekBar.setProgress(0);
        }
        seekPositionSet = false;
        setSeekEnabled(false);
    }

    protected void refreshPosition() {
        // null passes no rendered-page flags, so the delegate works from the current page alone.
        applySeekPosition(null);
    }

    private void applySeekPosition(boolean[] value) {
        int position = computePageFromChapter(value);
        // A negative position means none is known for the current page.
        if (position < 0) {
            clearPosition();
        } else {
            setPosition(position);
        }
    }

    private int computePageFromChapter(boolean[] value) {
        ReaderPageView page = getEpubWebViewMgrToRead().getCurrentPage();
        return getPageSeekContainerDelegate().computePosition(page, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chapterLoadingAnim.isRunning() || absPageCalcAnim.isRunning()) {
            int width = getWidth();
            int height = getHeight();
            // animations are drawn in the lower third
            float top = 1.0F * height * 2.0F / 3.0F;
            // The animations fill the lower third, e.g. a height of 90 gives a top of 60 and an
            // area 30 high.
            int value = (int) (height - top);
            // The chapter-loading animation wins when both run.
            if (chapterLoadingAnim.isRunning()) {
                chapterLoadingAnim.draw(canvas, 0, top, width, value);
            } else {
                absPageCalcAnim.draw(canvas, 0, top, width, value);
            }
        }
    }
}
