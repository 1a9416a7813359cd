package com.beldaza.reader.viewers.epubviewer.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.beldaza.bqviewercontrols.ExpandableTagView;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.view.epubr.EpubReaderView;
import com.beldaza.reader.viewers.baseviewer.activities.BaseViewerActivity;
import com.beldaza.reader.viewers.epubviewer.IdResources;
import com.beldaza.reader.viewers.epubviewer.StringResources;

/**
 * The EPUB viewer that BookOpener starts: the reader of the current session's book, its action bar
 * and bottom bar shown and hidden over the page. A sample carries a tag that offers the full book,
 * and so does its end.
 */
public class EpubActivity extends BaseViewerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page keeps its size when the action bar comes and goes.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        if (book == null) {
            return;
        }
        setContentView(LayoutIds.activity_epub);
        readerView = (EpubReaderView) findViewById(IdResources.epubr_viewer);
        animatedView = readerView.getEpubReaderBottomBar();
        readerView.init();
        readerView.start(savedInstanceState != null, savedInstanceState);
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
    public void reload() {
        finishWithBuyResult();
    }

    @Override
    public void onReaderReady() {
        setControlsVisible(true);
    }

    @Override
    public void onReaderHidden() {
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean visible) {
        if (getActionBar().isShowing() == visible) {
            return;
        }
        if (visible) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
        Animation animation = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
        animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        animation.setAnimationListener(new VisibilityAnimationListener(this, visible));
        animatedView.setVisibility(View.VISIBLE);
        animatedView.startAnimation(animation);
    }

    /**
     * flags: the reader is at the book's start, at its end. The end of a sample offers the full
     * book.
     */
    @Override
    public void onReaderEvent(boolean[] flags) {
        if (flags[1] && book.isSample()) {
            DialogUtils.showConfirmDialog(this, StringResources.dialog_buy_sample_title, StringResources.dialog_buy_sample_description,
                    StringResources.dialog_buy_sample_ok, StringResources.dialog_buy_sample_cancel, new ReloadRunnable(this));
        } else if (flags[1]) {
            // A book read to its end: the main screen asks for the app's rating when the reader closes.
            ReaderSettings.setShowRatingPrompt(true, this);
        }
    }
}
