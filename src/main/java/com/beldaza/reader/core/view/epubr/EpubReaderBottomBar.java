/*
 * Shows reading progress under the page: a percent label, a "page / total" label, the seek
 * container and a button that steps back to a previous position. Once inflated it finds its child
 * views. setReaderView must then run before any refresh, because the seek container and the info
 * text both reach the reader view through it. Each refresh or seek update first lets the seek
 * container update, then rebuilds both labels from the page currently shown and the activity's
 * page counter.
 */
package com.beldaza.reader.core.view.epubr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.R;
import com.beldaza.reader.core.act.epubr.EpubReaderActivity;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

/**
 * <p>
 * Bottom bar in the eBook reader;
 * </p>
 */
public class EpubReaderBottomBar extends LinearLayout {

    protected EpubReaderView readerView;
    protected PageSeekContainerView pageSeekContainer;
    protected TextView percentText;
    protected TextView valueText;
    protected ImageButton previousPositionButton;

    public EpubReaderBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpubReaderView getEpubReaderView() {
        return readerView;
    }

    public EpubReaderActivity getEpubReaderActivity() {
        // The context is cast to the reader activity, so this bar works only inside that activity.
        return (EpubReaderActivity) getContext();
    }

    public void setPreviousButtonEnabled(boolean status) {
        previousPositionButton.setEnabled(status);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getEpubReaderActivity();
        setOnTouchListener(new BottomBarTouchListener(this));
        previousPositionButton = (ImageButton) findViewById(R.id.epubr_viewer_previous_position_button);
        previousPositionButton.setOnClickListener(new PreviousPositionClickListener(this));
        // Starts disabled until a previous position can be restored.
        setPreviousButtonEnabled(false);
        pageSeekContainer = (PageSeekContainerView) findViewById(R.id.epubr_viewer_bottombar_seek_page_container);
        percentText = (TextView) findViewById(R.id.epubr_viewer_bottombar_page_percent);
        valueText = (TextView) findViewById(R.id.epubr_viewer_bottombar_page_value);
    }

    public void updatePageWidth() {
        EpubReaderActivity act = getEpubReaderActivity();
        boolean landscape = AppConfig.isLandscape(act);
        final int size;
        if (landscape) {
            size = 111;
        } else {
            size = 70;
        }
        LinearLayout pageLayout = (LinearLayout) findViewById(R.id.epubr_viewer_bottombar_page);
        ViewGroup.LayoutParams params = pageLayout.getLayoutParams();
        // The layout params object is changed in place with no new layout request; EpubReaderView
        // calls this from onMeasure before measuring, so the new width (111 dp in landscape, 70 dp
        // in portrait) applies in that same pass.
        params.width = (int) DialogUtils.dpToPx(this, size);

    }

    public PageSeekContainerView getPageSeekContainerView() {
        return pageSeekContainer;
    }

    public void setReaderView(EpubReaderView view) {
        this.readerView = view;
        pageSeekContainer.attach(this);
    }

    public void refreshSeekBar() {
        pageSeekContainer.refreshOnStart();
        updateInfoText();
    }

    public void resetSeekBar() {
        pageSeekContainer.stopAnimations();
    }

    public void refreshSeekBarAndInfo() {
        pageSeekContainer.refresh();
        updateInfoText();
    }

    public void updateSeekPages(boolean[] pages) {
        pageSeekContainer.updatePosition(pages);
        updateInfoText();
    }

    public void onPreviousPositionPressed() {
        // Goes back first, so the seek bar and the labels then reflect the restored position.
        readerView.getPreviousPositionManager().goBack();
        pageSeekContainer.resetAndRefresh();
        updateInfoText();
    }

    public void setChapter(PageLocation location) {
        pageSeekContainer.updateAbsPageCalcProgress(location);
    }

    private void updateInfoText() {
        final EpubReaderActivity act = getEpubReaderActivity();
        final ReaderSettings settings = UserSession.getInstance().getSettings();
        ReaderPageView page = getEpubReaderView().getEpubReaderAreaMgr().getEpubWebViewMgrToRead().getCurrentPage();
        PageLocation location = page.getPageLocation();
        int totalPages = act.getPageCounter().getTotalPages();
        int pageNumbering = settings.getPageNumberingType();
        float percent = page.getProgressPercent();
        String progressText = "";
        // A negative percent means the page has no exact progress, so the estimate is tried next,
        // and if that is negative too the label shows " - "; "%.0f" rounds, e.g. 37.6 becomes "38
        // %".
        if (percent >= 0) {
            progressText = String.format("%.0f", percent);
        } else {
            percent = page.getEstimatedProgressPercent();
            if (percent >= 0) {
                progressText = String.format("%.0f", percent);
            } else {
                progressText = " - ";
            }
        }
        percentText.setText(progressText + " %");
        String pageText = null;
        if (page.hasPageNumber()) {
            int pageNumber = page.getPageNumber();
            // two pages on screen show a range
            if (location.getPagesPerScreen() == 2) {
                // The post-increment yields the shown page and the next one, e.g. page 12 gives
                // "12 - 13".
                pageText = pageNumber++ + " - " + pageNumber;
            } else {
                pageText = "" + pageNumber;
            }
        } else if (pageNumbering == 1) {
            // Without a page number, numbering type 1 shows a dash placeholder while type 0 leaves
            // the field empty; the total follows the same rule.
            pageText = " - ";
        } else if (pageNumbering == 0) {
            pageText = "";
        }
        String totalText = null;
        if (totalPages > 0) {
            totalText = "" + totalPages;
        } else if (pageNumbering == 1) {
            totalText = " - ";
        } else if (pageNumbering == 0) {
            totalText = "";
        }
        // When both parts are empty the label is blanked rather than showing a lone " / ";
        // otherwise it reads e.g. "12 - 13 / 240".
        if (pageText.equals("") && totalText.equals("")) {
            valueText.setText("");
        } else {
            valueText.setText(pageText + " / " + totalText);
        }
    }


}
