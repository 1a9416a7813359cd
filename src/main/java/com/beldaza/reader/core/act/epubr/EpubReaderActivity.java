/*
 * Hosts reading of the library session's current book. onCreate takes the book from that session,
 * applies the saved orientation and brightness, opens the book unless it is being restored, and
 * starts a sync when online. While the activity is resumed, a ReaderTimeoutTask posted on the
 * reader view saves the book state every READER_TIMEOUT milliseconds, and onResume warns when
 * lending or subscription time has run out. onStop releases the reader: on a configuration change
 * or when finishing it clears temporary data and hands the book over, otherwise it persists books
 * that have an ISBN; onRestart then reopens and resyncs. Most other methods forward to the reader
 * view's area manager and its read area, so readerView must be non-null before they are called.
 */
package com.beldaza.reader.core.act.epubr;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.session.BookPersister;
import com.beldaza.reader.core.session.NoteAnnotation;
import com.beldaza.reader.core.StringResources;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookAttributes;
import com.beldaza.reader.core.model.BookMetadata;
import com.beldaza.reader.core.model.BookStatus;
import com.beldaza.reader.core.model.LayoutSettings;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.PageLocation;
import com.beldaza.reader.core.model.ProgressTracker;
import com.beldaza.reader.core.model.ReaderPreference;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.remote.library.sync.BookSyncTask;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.view.epubr.EpubReaderView;
import com.beldaza.reader.core.view.epubr.navigation.ReaderPosition;
import com.beldaza.reader.core.view.epubr.selection.ViewSelection;
import com.beldaza.reader.core.view.epubr.read.ReaderPageView;

import java.util.LinkedList;

@SuppressWarnings("unused")
public class EpubReaderActivity extends FragmentActivity {

	/**
	 * Id that DialogTask passes to showDialog for the note callback dialog.
	 */
	protected static int dialogId = 1;

	/**
	 * onResume, onPause, onDestroy and onConfigurationChanged check this view for null; every
	 * other method that uses it assumes it is set.
	 */
	protected EpubReaderView readerView;

	/**
	 * True when onCreate received saved state; in that case onCreate does not open the book again.
	 */
	protected boolean restored;

	/**
	 * Note stored by showCallbackDialog so the dialog can read it back through getCallback, since
	 * the bundle it gets is empty.
	 */
	protected NoteAnnotation callback;

	protected Book book;

	private boolean configChangePending = false;

    /**
     * Pending periodic save; scheduleTimeout replaces it each time, and because the task reposts
     * itself as the same object, removeCallbacks on this field stops the whole cycle.
     */
    protected Runnable timeoutTask;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If there is no current session, the chained call throws NullPointerException and the
		// activity finishes before any setup.
		try {
			this.book = LibraryManager.getInstance().getCurrentSession().getBook();
			this.restored = (savedInstanceState != null);
		} catch (NullPointerException e) {
			finish();
			return;
		}

        ReaderSettings settings = UserSession.getInstance().getSettings();

		setOrientation(settings.getOrientation());

		setScreenBrightness(settings.getBrightness());

		// A fresh start opens the book; on recreation from saved state the book is left as it is.
		if (!restored)
            book.open(null, null, this);

        syncBook();
    }
	
	@Override
	protected void onResume() {
		super.onResume();

        // Schedule the periodic state save. A viewer without the EPUB reader view (the PDF
        // viewer) keeps its own state.
        if (getReaderView() != null) {
            // Each resume posts a new save task and onPause removes it, so periodic saves run only
            // while the activity is in the foreground.
            scheduleTimeout();
            getReaderView().getEpubReaderAreaMgr().getReadArea().onResume();
        }
		
		// Lending expiry is checked first, and the subscription alert appears only when lending
		// has not expired; books that are not time limited get neither check.
		if (book.isTimeLimited()) {
			if (book.isLendingExpired()) {
				DialogUtils.showAlert(this, StringResources.lending_expired,
                        new LendingExpiredListener(this));
			} else
				if (book.isSubscriptionExpired()){
					DialogUtils.showAlert(this, StringResources.subscription_expired,
                            new SubscriptionExpiredListener(this));
			}
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        if (getReaderView() != null) {
            cancelTimeout();
            getReaderView().getEpubReaderAreaMgr().getReadArea().onPause();
        }
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // Saved state records the format plus at most one identifier: the ISBN if present,
        // otherwise the hash, otherwise none.
        outState.putString("currentBookFormat", book.getFormat());
        if (book.hasIsbn())
            outState.putString("currentBookISBN", book.getIsbn());
        else if (book.hasHash())
            outState.putString("currentBookHash", book.getHash());
	}
	
	public Book getBook() {
		return book;
	}
	
	private void scheduleTimeout() {
		timeoutTask = new ReaderTimeoutTask(this);
		// The first save happens READER_TIMEOUT after resuming, not immediately.
		getReaderView().postDelayed(timeoutTask, READER_TIMEOUT);
	}
	
    void cancelTimeout() {
		getReaderView().removeCallbacks(timeoutTask);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// isChangingConfigurations tells releaseReader whether this stop comes from a
		// configuration change rather than from leaving the screen.
		releaseReader(isChangingConfigurations());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
        // Reopen the book for this activity
        book.open(null, null, EpubReaderActivity.this);
        syncBook();
    }

	/**
	 * 300000 ms, so the periodic save runs every five minutes.
	 */
	static final long READER_TIMEOUT = 300000L;

	@Override
	protected void onDestroy() {
		// The area manager can be absent even when the view exists, so both are checked before
		// destroying it.
		if (getReaderView() != null && getReaderView().getEpubReaderAreaMgr() != null){
				getReaderView().getEpubReaderAreaMgr().destroy();
        }
		super.onDestroy();
	}
	
	/**
     * Releases the reader resources when the activity is stopped and
     * preserves the state between sessions.
     * 
     * @param restarting was activity destroyed because of a configuration changed
     */
	protected void releaseReader(boolean restarting) {
        // Release the reader area resources
        getReaderView().getEpubReaderAreaMgr().release();

        // Example: a rotation, with restarting true, or a finish() call, making isFinishing true,
        // takes this branch; a plain stop, such as moving to another app, takes the else branch,
        // which persists only books with an ISBN.
        if (restarting || isFinishing()){
            // Configuration change or finishing: temporary data can be cleared
            getBookData().clearTemporaryData();
           
            getReaderView().getEpubReaderAreaMgr().getReadArea().handOver(book);
        }
        else {
            if (book.hasIsbn()) {
                // Make the book persistent
                BookPersister.persist(book, this);
            }
        }
	}
	
	/**
	 * Save current book state
	 */
    public void saveBookState() {
		// The read area writes its state into the book first, so that closeBook sees those
		// changes.
		getReaderView().getEpubReaderAreaMgr().getReadArea().saveState(book);
        // closeBook closes the book, then stores whatever is marked modified: permissions,
        // metadata with bookmarks and highlights, and for ISBN books the reading state.
        ChapterTemplateLoader.closeBook(this, book);
	}

	public EpubReaderView getReaderView() {
		return readerView;
	}

	public BookAttributes getBookAttributes() {
		return book.getContent();
	}
	
	public BookStatus getBookStatus() {
		return BookStatus.of(book.getStatus());
	}
	
	public ProgressTracker getProgressTracker() {
		// The tracker is chosen by the current orientation, so portrait and landscape keep
		// separate trackers, including the font size that applyFontSize sets.
		return book.getPermissions().getProgressTracker(AppConfig.isLandscape(this));
	}
	
	/**
	 * The page counter: the current orientation's count of the book's pages.
	 */
	public ProgressTracker getPageCounter() {
		return getProgressTracker();
	}

	/**
	 * Makes another book the one this reader shows, from its reading state.
	 */
	public void openBook(Book book) {
		// The session is switched before the field, so the library session and this activity refer
		// to the same book when the area manager starts.
		LibraryManager.getInstance().startSession(book);
		this.book = book;
		book.open(null, null, this);
		getReaderView().getEpubReaderAreaMgr().start(false);
	}

	public BookMetadata getBookData() {
		return book.getMetadata();
	}
	
	public void applyFontSize(int size) {
		// The size goes to the current orientation's tracker and the view reloads; state is saved
		// only for sizes above 0, so a size of 0 reloads without saving.
		getProgressTracker().setFontSize(size);
		getReaderView().reload();
		if (size > 0) saveBookState();
	}

	public void onReaderEvent(boolean[] flags){

    }

	/**
	 * The user selected a range of the page's text.
	 */
	public void onTextSelected(ViewSelection selection) {
	}
    public void refreshReader() {
		getReaderView().getEpubReaderAreaMgr().refresh();
	}

    /**
     * Force a redraw of the current page
     */
	public void redrawPages() {
		getReaderView().redrawPage();
	}

    /**
     * Force an update of the visible pages
     */
	public void updatePages() {
		getReaderView().updatePages();
	}

	public PageLocation getCurrentPage() {
		return getReaderView().getEpubReaderAreaMgr().getReadArea().getCurrentLocation();
	}

	public void showCallbackDialog(NoteAnnotation note) {
		callback = note;
        Bundle bundle = new Bundle();
        // runOnUiThread lets this be called from a non-UI thread, such as a WebView callback,
        // while the dialog is still shown on the UI thread.
        this.runOnUiThread(new DialogTask(this, bundle));
	}

	public void applyViewSelection(int type, ViewSelection value,
			boolean clearPopup) {
		getReaderView().getEpubReaderAreaMgr().getReadArea().applyViewSelection(type, value, clearPopup);
	}

	public void applyPreference(ReaderPreference preference) {
		getReaderView().getEpubReaderAreaMgr().getReadArea().applyPreference(preference);
	}

	public void finishWithBuyResult(){
	    // Each finish method reports its reason to the caller through one boolean extra and
	    // RESULT_OK.
	    Intent intent = new Intent();
	    intent.putExtra("exitBuyBookISBN", true);
	    setResult(RESULT_OK, intent);
	    finish();
	}
	
	public void finishNotInLibrary(){
	    Intent intent = new Intent();
	    intent.putExtra("exitBookNotLongerInLibrary", true);
	    setResult(RESULT_OK, intent);
	    finish();
	}
	
	public void finishWithDownloadedBook(Book book) {
		Intent intent = new Intent();
		intent.putExtra("exitBookDownloadedGoToLibrary", true);
		// The cast requires Book to implement Parcelable; otherwise it throws ClassCastException.
		intent.putExtra("exitBookDownloadedGoToLibraryBook", (android.os.Parcelable) book);
		setResult(RESULT_OK, intent);
		finish();
	}

    public void clearSelection() {
        getReaderView().getEpubReaderAreaMgr().clearSelection();
    }
    
    public void restoreLocation(PageLocation pageLocation,
			ReaderPosition readerPosition) {
		getReaderView().getEpubReaderAreaMgr().restoreLocation(pageLocation, readerPosition);
	}

	public void saveAndRun(Runnable computation){
		// the selection must be cleared
		ReaderPageView reader = getReaderView().getEpubReaderAreaMgr().getReadArea().getPageView();		
		// Location and position are captured before the selection is cleared and the computation
		// runs, so the reader returns to the same place afterwards.
		PageLocation location = reader.getPageLocation();
		ReaderPosition position = reader.getPosition();
        clearSelection();
		// A null computation still leads to invalidating permissions, clearing temporary data and
		// restoring the location.
		if (computation != null)
			computation.run();
		book.getPermissions().invalidate();
		getBookData().clearTemporaryData();
		restoreLocation(location, position);
	}
	
	public void setLayout(LayoutSettings layout){
		getReaderView().getEpubReaderAreaMgr().getLayoutController().setLayout(layout);
	}
	
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // A brightness of 0 is replaced by the minimum of 0.01
        lp.screenBrightness = brightness == 0 ? 0.01F : brightness;
        getWindow().setAttributes(lp);
    }

	public void setOrientation(int orientation){
		// 0 lets the system choose, 1 forces landscape and 2 forces portrait; any other value
		// leaves the requested orientation as it was.
		if (orientation == 0)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			else if (orientation == 1)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else if (orientation == 2)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public NoteAnnotation getCallback() {
		return callback;
	}

	/**
	 * Prepare the views for a new layout after change a configuration property
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A viewer without the EPUB reader view lays itself out again.
		if (getReaderView() == null) {
			super.onConfigurationChanged(newConfig);
			return;
		}
		// If the read area supports layout updates, recreate the activity
		if (getReaderView().getEpubReaderAreaMgr().getReadArea().supportsLayoutUpdate()) {
			super.onConfigurationChanged(newConfig);
			recreate();
			return;
		}

		// Ensure a proper state for orientation change
		releaseReader(true);
		getReaderView().prepareForRelayout();

		// Raw list handed to LayoutRestoreListener; it is empty when created here.
		final LinkedList overlays = new LinkedList();

		super.onConfigurationChanged(newConfig);
		
		// Wait for a relayout event
		final EpubReaderView view = getReaderView();
		// The restore waits for the next layout change, which comes after the views have applied
		// the new configuration.
		view.addOnLayoutChangeListener(new LayoutRestoreListener(this, view, overlays));
	}
	
	public void goToPage(PageLocation target) {
		getReaderView().goTo(target);
	}

    public void syncBook() {
        // Sync runs only while a network is connected; the ExitTask handed to it finishes the
        // activity with the not-in-library result when it is run.
        if (NetworkUtils.isNetworkConnected(this)) {
            ExitTask exitTask = new ExitTask(this);
            new BookSyncTask(book, this, exitTask).executeTask(new Void[0]);
        }
    }

    public void onShowControls(){

    }

    public void onHideControls(){

    }

	public boolean isConfigChangePending() {
		return configChangePending;
	}

	public void setConfigChangePending(boolean configChangePending) {
		this.configChangePending = configChangePending;
	}

}
