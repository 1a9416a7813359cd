/*
 * Serves as the reader app's main screen: it hosts the navigation drawer and one content
 * container, and swaps the home, library and store fragments into that container. It also receives
 * callbacks from the sync, catalog, download and purchase tasks it starts. On creation it restores
 * two saved flags and then either verifies a new user's account or starts a library sync. When
 * online, it also starts a remote version check whose result can open the version checker screen.
 * Results from child screens (login, reader, settings, shop, version checker) come back through
 * onActivityResult, are routed by request code, and usually end in refreshFragments or
 * unlinkDevice. The loading flag, the static swipe layout and the progress bar drive
 * setLoadingState, and two per-day counters in shared preferences decide when the ratings prompt
 * appears.
 */
package com.beldaza.reader.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.beldaza.download.DownloadManager;
import com.beldaza.download.DownloadStatusSource;
import com.beldaza.reader.BQReaderApplication;
import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.components.BQSwipeRefreshLayout;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookProviderListener;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.ReaderSettings;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.prov.SearchSuggestionsProvider;
import com.beldaza.reader.core.session.SubscriptionNotifier;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.task.DownloadTask;
import com.beldaza.reader.core.task.api.catalog.BookDownloadTask;
import com.beldaza.reader.core.task.api.catalog.BookLicenseTask;
import com.beldaza.reader.core.task.api.catalog.BookLoadCallback;
import com.beldaza.reader.core.task.api.catalog.BookLoadListener;
import com.beldaza.reader.core.task.api.catalog.BookLoader;
import com.beldaza.reader.core.task.remote.cover.BookFetchTask;
import com.beldaza.reader.core.task.api.sync.LibrarySyncTask;
import com.beldaza.reader.core.task.api.sync.UnlinkDeviceTask;
import com.beldaza.reader.core.task.api.sync.UserInfoTask;
import com.beldaza.reader.core.task.download.DownloadListener;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.BookErrorReporter;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.FragmentTransactionUtil;
import com.beldaza.reader.core.util.NetworkUnavailableException;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.SearchViewStyler;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.network.NetworkConnectivityChecker.NetworkBroadcastReceiver;
import com.beldaza.reader.core.util.network.NetworkListener;
import com.beldaza.reader.core.util.network.NetworkType;
import com.beldaza.reader.fragments.BackPressHandler;
import com.beldaza.reader.fragments.BookSelectionListener;
import com.beldaza.reader.fragments.HomeFragment;
import com.beldaza.reader.fragments.LibraryFragment;
import com.beldaza.reader.fragments.LibraryFragmentListener;
import com.beldaza.reader.fragments.NavigationDrawerCallbacks;
import com.beldaza.reader.fragments.NavigationDrawerFragment;
import com.beldaza.reader.fragments.StoreFragment;
import com.beldaza.reader.fragments.StorePurchaseListener;
import com.beldaza.reader.launcher.BookOpener;
import com.beldaza.reader.update.RemoteSync;
import com.beldaza.reader.update.UpdateInfo;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadManager;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadStatusSource;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements ten listener interfaces so that the tasks and fragments it creates can call straight
 * back into it; many of these callbacks either switch the drawer page or reload the fragment in
 * the container.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class MainAppActivity extends FragmentActivity implements DownloadListener, BookLoadListener, BookLoadCallback, AccountTaskListener, BookProviderListener, NetworkListener, LibraryFragmentListener, NavigationDrawerCallbacks, StorePurchaseListener, BookSelectionListener {
    // Static, so it is shared by every instance of this activity and replaced each time onCreate
    // runs; showRefreshIndicator and hideRefreshIndicator check it for null before use.
    private static SwipeRefreshLayout swipeRefreshLayout;
    // Created in onCreate and queried after the reader closes for downloads still pending, which
    // are then handed to downloadManager for syncing; the manager is released in onDestroy.
    DownloadStatusSource downloadStatusProvider;
    DownloadManager downloadManager;
    NavigationDrawerFragment navigationDrawer;
    // The four loaders are cancelled in pairs when a store page opens: opening the premium store
    // cancels freeBookLoader and storeLoader, and opening the free store cancels premiumBookLoader
    // and catalogLoader, each only if isTaskRunning reports it running.
    private BookLoader catalogLoader;
    private BookLoader premiumBookLoader;
    private BookLoader storeLoader;
    private BookLoader freeBookLoader;
    private ProgressBar progressBar;
    private BroadcastReceiver swipeLayoutReceiver;
    // Whether the progress bar replaces the content; onResume reapplies it through
    // setLoadingState.
    private boolean loading = false;
    // ISBN of a book that crashed the reader, taken from the launch intent or from the reader's
    // result; showPendingError shows it once and then sets it back to null.
    private String errorIsbn = null;
    // Saved in the instance state, so account verification for a new user runs only once, even if
    // the activity is recreated.
    private boolean userHandled = false;
    // Set by fetchInitialData and saved in the instance state; it keeps both the first fetch and
    // the onCreate sync from repeating after recreation.
    private boolean initialDataFetched = false;
    protected SubscriptionNotifier sessionManager;
    private FragmentTransactionUtil fragmentNavigator;
    // Read from the launch intent's newUser extra; besides triggering verification, it makes
    // refreshLibraryFragment also show the latest book on the home page.
    private boolean isNewUser = false;
    boolean isDownloading = false;

    // Maps a millisecond timestamp to a BookDownloadTask preloading a highlighted book. Two tasks
    // created in the same millisecond share a key, so the later one replaces the earlier one in
    // the map. All entries are cancelled and removed when a store page is opened.
    HashMap pendingBookTasks;

    // The task map and the fragment navigator singleton are set here, before onCreate, so they
    // exist for any callback that arrives early.
    public MainAppActivity() {
        super();
        pendingBookTasks = new HashMap();
        fragmentNavigator = FragmentTransactionUtil.getInstance();
    }

    /**
     * Shows an infinite progress bar on top of the actionbar
     */
    final void showRefreshIndicator() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Hides the infinite progress bar
     */
    final void hideRefreshIndicator() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, and passes the saved bundle so
        // SubscriptionNotifier.create can restore what onSaveInstanceState stored through
        // sessionManager.saveState.
        initSession(savedInstanceState);

        AppConfig.lockPortrait(this);
        setContentView(LayoutIds.activity_main_app);

        // Cast to the app's own swipe layout subclass and stored in the static field that the
        // refresh indicator methods read.
        swipeRefreshLayout = (BQSwipeRefreshLayout) findViewById(ViewIds.activity_mainapp_swiperefreshlayout);
        progressBar = (ProgressBar) findViewById(ViewIds.activity_mainapp_indeterminate_progressbar);
        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
        // The drawer must be set up here, because onResume calls configureDrawerItems, which
        // changes its items through navigationDrawer.
        navigationDrawer.setUp(ViewIds.activity_mainapp_navigationdrawer, (DrawerLayout) findViewById(ViewIds.activity_mainapp_drawerlayout));

        downloadStatusProvider = new PdfDownloadStatusSource(this);
        downloadManager = new PdfDownloadManager(this);

        // Only a recreated activity restores the flags; on a fresh start both stay false.
        if (savedInstanceState != null) {
            userHandled = savedInstanceState.getBoolean("user_handled");
            initialDataFetched = savedInstanceState.getBoolean("initial_data_fetched");
        }


        Intent intent = getIntent();
        isNewUser = intent.getBooleanExtra("newUser", false);

        final String action = intent.getStringExtra("action");

        // A new user not yet handled gets account verification instead of a sync. Otherwise a
        // catalog sync runs only if initial data has not been fetched. For example, a recreated
        // activity whose saved initial_data_fetched is true does neither.
        if (!userHandled && isNewUser) {
            verifyAccount(action);
            userHandled = true;
        } else if (!initialDataFetched)
            refreshCatalog(new MainAppSyncDateRunnable(this));

        // Stored here and shown later by showPendingError, which onResume calls.
        errorIsbn = intent.getStringExtra("error_isbn");

        // Pull-to-refresh is disabled; the layout only shows the spinning indicator when code
        // calls setRefreshing. The colour array must hold at least four entries.
        swipeRefreshLayout.setEnabled(false);
        int[] colors = SearchViewStyler.getPullToRefreshColors();
        swipeRefreshLayout.setColorSchemeResources(colors[0], colors[1], colors[2], colors[3]);

        hideRefreshIndicator();

        // Created here but registered in onResume for the two progress bar broadcasts, and
        // unregistered only in onDestroy.
        swipeLayoutReceiver = new MainAppSwipeLayoutReceiver(this);

        if (NetworkUtils.isNetworkConnected(this)) {
            // Requires the package name to contain "com.beldaza.reader." followed by a suffix.
            // For example, "com.beldaza.reader.x" gives "x". Without that prefix, index 1 throws
            // ArrayIndexOutOfBoundsException.
            String app = getPackageName().split("com.beldaza.reader.")[1];
            // The app suffix, build flavor and session token are passed both to the reporter and
            // to RemoteSync; the reporter also receives this activity.
            String flavor = ServerConfig.getFlavorSuffix();
            String token = UserSession.getInstance().getToken();

            AppVersionCheckerReporter listener = new AppVersionCheckerReporter(this, app, flavor, token);
            new RemoteSync(app, listener, flavor, token, this).start();

            // Show ratings prompt
            if (!BQReaderApplication.isDebugMode()) {
                // The ratings prompt appears only on exactly the third launch, only outside debug
                // mode, and only if the app has not been rated yet.
                if (ReaderSettings.getLaunchCount(this) == 3) {
                    if (!ReaderSettings.isAppRated(this)) {
                        RatingsActivity.showIfAllowed(this);
                    }
                }
            }
        }
        // Runs on every create, whether or not the network is connected.
        checkRatingPrompt();
    }

    // The version check's result: 1 no update, 2 an update available, 3 one required, 4 none
    // for this Android version. Each but the first opens the checker on its screen: 4 not
    // blocked with the update button, 2 blocked with it, 1 blocked without it.
    void onVersionChecked(int code, UpdateInfo info) {
        // Code 1, and any value other than 2, 3 or 4, falls through and opens nothing.
        if (code == 2) {
            showAppVersionChecker(4, info);
        } else if (code == 3) {
            showAppVersionChecker(2, info);
        } else if (code == 4) {
            showAppVersionChecker(1, info);
        }
    }

    // Opens the version checker only when shouldShowVersionChecker agrees. The button the user
    // pressed comes back in handleVersionCheckResult.
    private void showAppVersionChecker(int viewToShow, UpdateInfo mUpdateDialogInfo) {
        if (shouldShowVersionChecker(mUpdateDialogInfo)) {
            Intent intent = new Intent(this, AppVersionCheckerMainActivity.class);
            intent.putExtra("viewToShow", viewToShow);
            intent.putExtra("incomingVersion", mUpdateDialogInfo.getVersion());
            intent.putExtra("message", mUpdateDialogInfo.getMessage());
            intent.putExtra("releaseNotes", mUpdateDialogInfo.getReleaseNotes());

            // Uses the enum ordinal as the request code, which onActivityResult matches to route
            // the result to handleVersionCheckResult.
            startActivityForResult(intent, ActivityKind.APP_VERSION_CHECKER.ordinal());
        }
    }

    // Returns true when the offered version differs from the one stored in AppVersionCheckerPrefs,
    // or when the stored status is not 1. For example, a stored version equal to the incoming one
    // with status 1 (saved when button 3 was pressed) returns false, so that version is not
    // offered again; status 0 (saved for button 1) lets it show again.
    private boolean shouldShowVersionChecker(UpdateInfo mUpdateDialogInfo) {
        if (!mUpdateDialogInfo.getVersion().equals(AppVersionCheckerPrefs.getIncomingVersion(getApplicationContext())) ||
                AppVersionCheckerPrefs.getStatus(getApplicationContext()) != 1)
            return true;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The session is re-created only when one is already held. If SubscriptionNotifier.create
        // then returns null, the fragments are refreshed instead.
        if (sessionManager != null) {
            initSession((Bundle) null);
            if (sessionManager == null) {
                refreshFragments();
            }
        }

        // Prompt for google play services
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // When Play services are unavailable, the library's error dialog is shown with request
        // code 0.
        if (errorCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(errorCode, this, 0).show();
        }

        FragmentTransactionUtil tr = FragmentTransactionUtil.getInstance();
        // onPause calls registerActivity with true; here it is called with false, and then any
        // pending transactions are run for this activity.
        tr.registerActivity(this, false);
        tr.runPendingTransactions(this);

        // Listeners for the progress bar animation
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // The same receiver handles both the progress-on and progress-off broadcasts. Because it
        // is unregistered only in onDestroy, it stays registered while the activity is paused.
        manager.registerReceiver(swipeLayoutReceiver, new IntentFilter("wait-progressbar-on"));
        manager.registerReceiver(swipeLayoutReceiver, new IntentFilter("wait-progressbar-off"));

        configureDrawerItems();
        // Reapplies the saved loading state so the progress bar or the content matches the flag
        // after a pause.
        setLoadingState(loading);

        showPendingError();

        // Paired with disableTestMode in onPause. The network receiver registered here is likewise
        // unregistered there.
        AppConfig.enableTestMode();
        NetworkBroadcastReceiver.register(this, getApplicationContext());
    }

    @Override
    protected void onPause() {
        FragmentTransactionUtil.getInstance().registerActivity(this, true);

        AppConfig.disableTestMode();
        // Sets the application's debug mode, which onCreate reads before deciding whether to show
        // the ratings prompt.
        BQReaderApplication.setDebugMode(true);

        NetworkBroadcastReceiver.unregister(this);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls return the search intent, not the
        // launch intent.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    // Without a query extra, the query falls back to the intent's data string. The store fragment
    // receives the query through searchInFragment, and a library fragment in the container is
    // asked to show it.
    protected void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query == null) {
                query = intent.getDataString();
                intent.getExtras().getString("intent_extra_data_key");
            }
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
            searchInFragment(query);
            if (currentFragment != null && currentFragment.getClass().equals(LibraryFragment.class))
                ((LibraryFragment) currentFragment).showFragment(query);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        int id = item.getItemId();

        // The two search items only set the suggestion provider's search type and still return
        // true. The home button acts as back only when the drawer indicator is disabled; all other
        // items go to the superclass.
        if (id == ViewIds.fragment_library_menu_action_search) {
            SearchSuggestionsProvider.setSearchType("library");
        } else if (id == ViewIds.fragment_store_menu_action_search) {
            SearchSuggestionsProvider.setSearchType("store");
        } else if (id == android.R.id.home && !navigationDrawer.isDrawerIndicatorEnabled()) {
            onBackPressed();
        } else
            handled = super.onOptionsItemSelected(item);

        return handled;
    }

    // Back handling runs in order, for each visible top fragment: first its own handler, then the
    // first visible child that is a handler, then popping the child back stack. The first of these
    // that acts ends the method; the superclass default runs only if none act.
    @Override
    public void onBackPressed() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                if (fragment instanceof BackPressHandler) {
                    if (((BackPressHandler) fragment).handleBackPressed())
                        return;
                }
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager == null)
                    continue;
                if (childFragmentManager.getFragments() != null) {
                    // Only the first visible child handler gets the chance to consume the event
                    for (Fragment childFragment : childFragmentManager.getFragments()) {
                        if (childFragment != null && childFragment.isVisible() && childFragment instanceof BackPressHandler) {
                            if (((BackPressHandler) childFragment).handleBackPressed())
                                return;
                            break;
                        }
                    }
                }
                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    childFragmentManager.popBackStack();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    // When BookOpener returns null nothing is started. Otherwise the library is marked as having
    // the reader open, and handleBookReaderResult clears that mark when the reader returns. A
    // ReaderException shows a message with the ISBN and reports the error.
    public void openBook(Book targetBook) {
        try {
            Intent reader = BookOpener.openBook(MainAppActivity.this, targetBook);
            if (reader != null) {
                LibraryManager.getInstance().setReaderOpen(true);
                startActivityForResult(reader, ActivityKind.BOOK_READER.ordinal());
            }
        } catch (ReaderException e) {
            DialogUtils.showMessage(MainAppActivity.this, getResources().getString(StringResources.error_book_zip_empty, targetBook.getIsbn()));
            BookErrorReporter.report(this, targetBook, e, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The two flags are written before the superclass call, and the session state after it,
        // when a session exists.
        outState.putBoolean("user_handled", userHandled);
        outState.putBoolean("initial_data_fetched", initialDataFetched);

        super.onSaveInstanceState(outState);
        if (sessionManager != null) {
            sessionManager.saveState(outState);
        }
    }

    // When logged in, the first call runs fetchInitialData, which sets initialDataFetched so this
    // happens once. When logged out, a dialog appears whose OK action is MainAppFinishRunnable.
    public void refreshFragments() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (!initialDataFetched)
                fetchInitialData();

            // What is reloaded depends on the current container fragment. A library fragment
            // reloads; a home fragment refreshes itself and its recommendations; other fragments
            // are left as they are.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
            if (currentFragment != null) {
                if (currentFragment.getClass().equals(LibraryFragment.class))
                    ((LibraryFragment) currentFragment).reload();
                else if (currentFragment.getClass().equals(HomeFragment.class)) {
                    ((HomeFragment) currentFragment).refresh();
                    ((HomeFragment) currentFragment).refreshRecommendations();
                }
            }
        } else {
            MainAppFinishRunnable runnable = new MainAppFinishRunnable(this);
            DialogUtils.showMessage(this, StringResources.error_no_network, StringResources.ok, runnable);
        }
    }

    // Acts only when the home fragment is in the container. It loads the library there, and for a
    // new user also shows the latest book.
    private void refreshLibraryFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
        if (currentFragment != null && currentFragment.getClass().equals(HomeFragment.class)) {
            ((HomeFragment) currentFragment).loadLibrary();

            if (isNewUser) {
                ((HomeFragment) currentFragment).showLatestBook();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login and reader results are handled exclusively, and a reader result may return early.
        // The remaining checks are separate ifs, and 1000 is the request code that drawer item 4
        // uses to start the settings screen.
        if (requestCode == ActivityKind.LOGIN.ordinal()) {
            handleLoginResult(requestCode, resultCode, data);
        } else if (requestCode == ActivityKind.BOOK_READER.ordinal()) {
            if (handleBookReaderResult(resultCode, data)) return;
        }
        if (requestCode == 1000) {
            handleSettingsResult(resultCode, data);
        }
        if (requestCode == ActivityKind.SHOP.ordinal()) {
            handleShopResult(resultCode, data);
        }
        if (requestCode == ActivityKind.APP_VERSION_CHECKER.ordinal()) {
            handleVersionCheckResult(resultCode, data);
        }
    }

    // A successful login verifies the account with the returned action extra. A non-OK result
    // finishes this screen when the request code is 0, and unlinks the device otherwise.
    private void handleLoginResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final String action = data.getStringExtra("action");
            this.verifyAccount(action);
        } else if (requestCode == 0) {
            super.onBackPressed();
            finish();
        } else {
            unlinkDevice();
        }
    }

    // Returns true only when the current reading session or its book is missing, which makes
    // onActivityResult stop. Otherwise it refreshes the fragments, shows any crash error, and
    // takes one of three paths: the buy exit refreshes the book and checks its license; the
    // downloaded exit opens the book in the library; any other exit refreshes the book and syncs
    // pending downloads. It then returns false.
    private boolean handleBookReaderResult(int resultCode, Intent data) {
        LibraryManager.getInstance().setReaderOpen(false);

        Book initialBook;

        try {
            initialBook = LibraryManager.getInstance().getCurrentSession().getBook();
        } catch (NullPointerException e) {
            return true;
        }

        refreshFragments();

        if (data != null && data.hasExtra("error_isbn")) {
            errorIsbn = data.getStringExtra("error_isbn");

            showPendingError();
        }

        if (data != null && data.getBooleanExtra("exitBuyBookISBN", false)) {
            // Refreshes the book's state without callbacks, then starts the license check, which
            // shows the refresh indicator.
            initialBook.refreshState((Runnable) null, (Runnable) null, this);
            checkBookLicense(initialBook, initialBook.getIsbn());

        } else if (data != null && data.getBooleanExtra("exitBookDownloadedGoToLibrary", false)) {
            // Passes the book parcel from the result to onBookPurchased; a missing parcel gives
            // null there, which opens the library page instead.
            onBookPurchased((Book) data.getParcelableExtra("exitBookDownloadedGoToLibraryBook"));
        } else {
            // Notify the user if the book was removed from the library
            if (data != null && data.getBooleanExtra("exitBookNotLongerInLibrary", false)) {
                DialogUtils.showMessage(this, StringResources.error_book_not_in_library);
            }

            MainAppReaderClosedRunnable afterReaderClosed = new MainAppReaderClosedRunnable(this);

            // Set before the refresh whose completion runnable is MainAppReaderClosedRunnable.
            isDownloading = true;

            initialBook.refreshState(null, afterReaderClosed, this);

            if (downloadStatusProvider != null && downloadManager != null) {
                Map remoteJobs = downloadStatusProvider.getPendingDownloads();

                if (remoteJobs != null && !remoteJobs.isEmpty()) {
                    // Pending downloads are re-synced only when the status source reports at least
                    // one; a null or empty map skips the sync.
                    isDownloading = true;
                    downloadManager.syncDownloads(remoteJobs, new MainAppReaderSyncCallback(this));
                }
            }
        }

        // After the reader closes, the prompt is shown at most once per raised flag, because the
        // flag is set back to false immediately.
        if (ReaderSettings.shouldShowRatingPrompt(this) && !ReaderSettings.isAppRated(this)) {
            RatingsActivity.showIfAllowed(this);

            ReaderSettings.setShowRatingPrompt(false, this);
        }
        return false;
    }

    /** Shows the pending book crash error once and clears it */
    private void showPendingError() {
        if (errorIsbn != null) {
            // Show an error message to the user
            final String error = getString(StringResources.error_book_crash, errorIsbn);
            DialogUtils.showMessage(this, error);
            errorIsbn = null;
        }
    }

    // Only the two listed settings actions have any effect. The loading flag is cleared as soon as
    // deleteAllBooks returns, so setLoadingState runs here only with false before the fragments
    // are refreshed.
    private void handleSettingsResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String action = data.getStringExtra("settingsResult");
            if (action.equals("settingsActionUnlink")) {
                unlinkDevice();
            }
            if (action.equals("settingsActionRemoveAllBooks")) {
                loading = true;
                LibraryManager.getInstance().getBooks().deleteAllBooks(this);
                loading = false;
                setLoadingState(loading);
                // Track removal of all books
                AnalyticsTracker.trackEvent(this, AppConfig.getInstance(this), StringResources.analytics_event_general_settings, StringResources.analytics_event_general_settings_delete_books, getString(StringResources.analytics_event_general_settings_delete_books_label));
                refreshFragments();
            }
        }
    }

    private void handleShopResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only a completed subscription triggers a new verification, which syncs the catalog
            // when online or logs out when offline.
            if (data.getBooleanExtra("subscription_complete", false)) {
                onUserVerified();
            }
        }
    }

    private void handleVersionCheckResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Button 1 saves status 0 and button 3 saves status 1, which shouldShowVersionChecker
            // reads. Button 2 opens the store page and also finishes this screen when the checker
            // was shown with view 2. Button 5 finishes the screen; other values do nothing.
            switch (data.getIntExtra("buttonClicked", 0)) {
                case 1:
                    AppVersionCheckerPrefs.saveStatus(0, this);
                    break;
                case 2:
                    openMarketPage(this);
                    if (data.hasExtra("viewToShow"))
                        if (data.getIntExtra("viewToShow", 0) == 2)
                            finish();
                    break;
                case 3:
                    AppVersionCheckerPrefs.saveStatus(1, this);
                    break;
                case 5:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    // Logged in and online: the unlink task starts, and settings, version checker prefs and cache
    // are cleared at once, without waiting for the task's result. Logged in but offline: a message
    // is shown and loading is reset. Logged out: the same data is cleared and the login screen
    // opens.
    public void unlinkDevice() {
        loading = true;

        if (UserSession.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkConnected(this)) {
                UnlinkDeviceTask task = new UnlinkDeviceTask(this, new MainAppDeviceUnlinkListener(this), this);
                task.executeParallel();

                // Track unlinking device
                AnalyticsTracker.trackEvent(this, AppConfig.getInstance(this), StringResources.analytics_event_general_settings, StringResources.analytics_event_general_settings_unlink_device, getString(StringResources.analytics_event_general_settings_unlink_device_label));
                ReaderSettings.clear(this);
                AppVersionCheckerPrefs.clearPrefs(this);
                ReaderCache.getInstance().reset();
            } else {
                DialogUtils.showMessage(this, StringResources.error_no_network, StringResources.ok);
                loading = false;
                setLoadingState(loading);
            }
        } else {
            ReaderSettings.clear(this);
            AppVersionCheckerPrefs.clearPrefs(this);
            ReaderCache.getInstance().reset();
            goToLogin();
        }
    }

    /**
     * Displays the Login activity view and ends the current activity
     */
    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        loading = false;
        finish();
    }

    /**
     * Runs the first data fetch for the logged-in user and reports it to analytics
     */
    private void fetchInitialData() {
        // The flag is set first, so the once-only check in refreshFragments holds before the cover
        // fetch, library load, error report flush and analytics event run. The premium status is
        // sent as a string.
        initialDataFetched = true;
        updateSyncDate();

        fetchMissingCovers();
        refreshLibraryFragment();
        BookErrorReporter.flushReports(this);
        AnalyticsTracker.trackEvent(this, AppConfig.getInstance(this), StringResources.analytics_event_library, StringResources.analytics_event_library_user_is_premium, "" + UserSession.getInstance().getPremiumStatus());
    }

    /**
     * Configures the visible details of the drawer
     */
    private void configureDrawerItems() {
        // Drawer positions match onNavigationDrawerItemSelected: 0 home, 1 library, 2 premium
        // store, 3 store or external catalogue, 4 settings, 5 help. The iBiblio branch hides home
        // and shows item 3 only for a non-empty catalogue URL. Item 2 is then set from the premium
        // catalog flag, and help is hidden in every case.
        if (getResources().getBoolean(BooleanResources.isIBiblio)) {
            navigationDrawer.setItemVisible(0, false);
            navigationDrawer.setItemVisible(2, false);
            boolean hasIbiblio = ((getResources().getString(StringResources.ibiblio_catalogue_url) != null) && !getResources()
                    .getString(StringResources.ibiblio_catalogue_url).equals(""));
            navigationDrawer.setItemVisible(3, hasIbiblio);
            navigationDrawer.setItemVisible(5, false);
        }

        if (getResources().getBoolean(BooleanResources.shop_has_premium_catalog)) {
            navigationDrawer.setItemVisible(2, true);
        } else {
            navigationDrawer.setItemVisible(2, false);
        }

        navigationDrawer.setItemVisible(5, false);
    }

    /**
     * Shows the progress bar while loading, and the content with the action bar
     * otherwise
     *
     * @param localState Boolean indicating whether data is being loaded
     */
    @SuppressWarnings("deprecation")
    private void setLoadingState(boolean localState) {
        // Passing false shows the action bar and the content, paints the window white and hides
        // the progress bar. Passing true hides the content and shows the progress bar, and leaves
        // the action bar as it is.
        if (!localState) {
            getActionBar().show();
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.white));
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the covers of the library books that are not in the cache yet
     */
    private void fetchMissingCovers() {
        // Starts one BookFetchTask for each library book whose ISBN is not in ReaderCache. A null
        // or empty book list, or a logged-out session, starts nothing.
        UserSession session = UserSession.getInstance();
        if (session != null) {
            if (session.isLoggedIn()) {
                LinkedList list = LibraryManager.getInstance().getBooks();
                if (list != null) {
                    if (list.size() > 0) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Book book = (Book) it.next();

                            if (ReaderCache.getInstance().findBook(book.getIsbn()) == null) {
                                BookFetchTask task = new BookFetchTask(this, null, book);
                                task.execute();
                            }
                        }
                    }
                }
            }
        }
    }

    // Shows the refresh indicator, then runs the license check in parallel on the book's own ISBN.
    // Its listener receives this activity and the book.
    protected void checkBookLicense(Book book, final String isbn) {
        showRefreshIndicator();
        new BookLicenseTask(this, new MainAppBookTapListener(this, book)).executeParallel(book.getIsbn());
    }

    // Opens the premium or free store page, then opens the book's details if the container now
    // holds a store fragment.
    void updateBookInFragment(boolean premiumItem, Book book) {
        showPremiumPage(premiumItem);

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
        if (currentFragment != null && currentFragment instanceof StoreFragment)
            ((StoreFragment) currentFragment).openBookDetails(book);
    }

    void showBookInFragment(boolean premiumItem, Book book) {
        showPremiumPage(premiumItem);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
        if (currentFragment != null && currentFragment instanceof StoreFragment)
            ((StoreFragment) currentFragment).openBookDetails(book);
    }

    private void showPremiumPage(boolean premiumItem) {
        // Premium opens drawer position 2, otherwise position 3. In iBiblio builds position 3
        // opens the catalogue URL, so no store fragment appears. Executing pending transactions
        // lets the callers' findFragmentById see the newly committed fragment.
        if (premiumItem)
            onNavigationDrawerItemSelected(2);
        else
            onNavigationDrawerItemSelected(3);

        getSupportFragmentManager().executePendingTransactions();
    }

    // Offline, requireNetwork throws and failureTask runs at once. Online, the drawer animates and
    // the catalog syncs, with task wrapped in a sync-done runnable. task may be null, as
    // onUserVerified passes.
    private void runWhenNetworkReady(Runnable task, Runnable failureTask) {
        try {
            NetworkUtils.requireNetwork(this);
            navigationDrawer.startSyncAnimation();

            // The wrapped task may be null; onUserVerified, onSyncRequested and onLoginRequired
            // all pass null.
            refreshCatalog(new MainAppSyncDoneRunnable(this, task));
        } catch (NetworkUnavailableException e) {
            failureTask.run();
        }
    }

    /**
     * Resets the sync state shown in the drawer
     */
    final void resetDrawer() {
        // Clears the drawer's sync date and marks it idle; onLoadFailed then hides both progress
        // indicators.
        navigationDrawer.setLastSyncDate(null);
        navigationDrawer.markSyncIdle();
        onLoadFailed();
    }

    /**
     * Inserts the date of the latest sync operation if available
     */
    final void updateSyncDate() {
        UserSession session = UserSession.getInstance();
        // The drawer's date is updated only for a logged-in session; otherwise the previous value
        // stays.
        if (session.isLoggedIn()) {
            Date syncDate = session.getLastSyncDate();
            navigationDrawer.setLastSyncDate(syncDate);
        }
    }

    // Forwards the query only to a store fragment in the container; any other fragment ignores it.
    private void searchInFragment(String query) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
        if (currentFragment != null) {
            if (currentFragment.getClass().equals(StoreFragment.class))
                ((StoreFragment) currentFragment).searchStore(query);
        }
    }

    public void initSession(Bundle sessionData) {
        // Passes the current manager to create and stores whatever comes back. That may be null,
        // which onResume checks for.
        sessionManager = SubscriptionNotifier.create(this, sessionData, sessionManager);
    }

    @Override
    public void onUserVerified() {
        // Syncs the catalog with no follow-up task; offline, MainAppLogoutRunnable runs instead.
        runWhenNetworkReady(null, new MainAppLogoutRunnable(this));
    }

    public void showUserNotFound() {
        MainAppUserNotFoundRunnable userNotFoundAction = new MainAppUserNotFoundRunnable(this);
        DialogUtils.showMessage(this, StringResources.error_user_not_found, userNotFoundAction);
    }

    public void logoutUser() {
        // Logs the session out before opening the login screen, which also finishes this activity.
        UserSession.getInstance().logout(this);
        goToLogin();
    }

    public void refreshCatalog(Runnable callback) {
        // The callback is wrapped in a post-load runnable for the sync task, which also gets a
        // ready listener and an error listener, each bound to this activity; the task runs in
        // parallel.
        MainAppPostLoadRunnable postLoadTask = new MainAppPostLoadRunnable(this, callback);
        LibrarySyncTask syncTask = new LibrarySyncTask(this, postLoadTask, new MainAppReadyListener(this), new MainAppSyncErrorListener(this));
        syncTask.executeParallel();
    }

    public void verifyAccount(String action) {
        // The action string reaches the subscription listener, which receives the verification
        // result.
        new UserInfoTask(this, new MainAppSubscriptionListener(this, action), this).executeParallel();
    }

    public void openPremiumSubscription() {
        Intent shopIntent = new Intent(this, BuyPremiumSubscriptionActivity.class);
        startActivityForResult(shopIntent, ActivityKind.SHOP.ordinal());
    }

    private void releaseSession() {
        // Sets the field to null after release, so onResume and onSaveInstanceState skip the
        // session.
        if (sessionManager != null) {
            sessionManager.release();
            sessionManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the session, the broadcast receiver and the download manager before the
        // superclass call.
        releaseSession();
        // Destroy the animation receivers
        LocalBroadcastManager.getInstance(this).unregisterReceiver(swipeLayoutReceiver);

        if (downloadManager != null)
            downloadManager.release(true);

        super.onDestroy();
    }

    private void showDefaultPage() {
        // Opens the premium store when the premium catalog is configured, and position 3
        // otherwise.
        onNavigationDrawerItemSelected(getResources().getBoolean(BooleanResources.shop_has_premium_catalog) ? 2 : 3);
    }

    @Override
    public void onNetworkChanged(boolean connected, NetworkType type) {
        // Store entries are enabled only while connected; the premium entry is changed only when
        // the premium catalog is configured.
        navigationDrawer.setItemEnabled(3, connected);
        if (getResources().getBoolean(BooleanResources.shop_has_premium_catalog)) {
            navigationDrawer.setItemEnabled(2, connected);
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Positions 0 to 3 pick a fragment. Position 3 instead opens a browser in iBiblio builds,
        // and 4 and 5 start activities, so nothing is committed for those. A fragment is committed
        // only when its class differs from the current one, or when both are stores with different
        // is_premium arguments. For example, a premium store switching to the free store creates a
        // new fragment, while free to free does nothing.
        Fragment targetFragment = null;
        switch (position) {
            case 0:
                targetFragment = HomeFragment.newInstance();
                break;
            case 1:
                targetFragment = LibraryFragment.newInstance();
                break;
            case 2:
                targetFragment = StoreFragment.newInstance(true);
                break;
            case 3:
                if (getResources().getBoolean(BooleanResources.isIBiblio)) {
                    openUrl(getResources().getString(StringResources.ibiblio_catalogue_url));
                } else
                    targetFragment = StoreFragment.newInstance(false);
                break;
            case 4:
                Intent i = new Intent(this, GeneralSettingsActivity.class);
                startActivityForResult(i, 1000);
                break;
            case 5:
                Intent intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        if (targetFragment != null) {
            final Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
            boolean mustInstantiate = true;
            if (currentFragment != null) {
                mustInstantiate = !currentFragment.getClass().equals(targetFragment.getClass());
                if (currentFragment instanceof StoreFragment && !mustInstantiate) {
                    boolean currentPremium = currentFragment.getArguments().getBoolean("is_premium", false);
                    boolean targetPremium = targetFragment.getArguments().getBoolean("is_premium", false);
                    mustInstantiate = (currentPremium != targetPremium);
                }
            }
            if (mustInstantiate) {
                String tag = null;
                // Before a store page opens, the loaders for the other store are cancelled. Every
                // pending preload task is cancelled and removed through the iterator, so the map
                // is empty afterwards.
                if (targetFragment != null && targetFragment.getClass().equals(StoreFragment.class)) {
                    if (targetFragment.getArguments().getBoolean("is_premium", false)) {
                        if (isTaskRunning(freeBookLoader))
                            freeBookLoader.cancelTask();
                        if (isTaskRunning(storeLoader))
                            storeLoader.cancelTask();
                    } else {
                        if (isTaskRunning(premiumBookLoader))
                            premiumBookLoader.cancelTask();
                        if (isTaskRunning(catalogLoader))
                            catalogLoader.cancelTask();
                    }

                    Iterator iterator = pendingBookTasks.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry pairs = (Map.Entry)iterator.next();
                        BookDownloadTask task = (BookDownloadTask)pairs.getValue();
                        task.cancelTask();
                        iterator.remove();
                    }
                }
                // The tag is the position as a string when a fragment is already present.
                // Otherwise tag stays null, so the first commit is untagged. The drawer closes
                // only after a commit.
                FragmentTransactionUtil.getInstance().commitFragment(MainAppActivity.this, 0, ViewIds.activity_mainapp_container, targetFragment, currentFragment != null, currentFragment != null ? String.valueOf(position) : tag);
                if (navigationDrawer != null) {
                    navigationDrawer.closeDrawer(true);
                }
            }
        }
    }

    private void openUrl(String url) {
        // Opens the URL with an ACTION_VIEW intent, which the system hands to a browser or another
        // app that can view it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onSyncRequested() {
        // Offline, MainAppRefreshRunnable runs instead of the sync.
        runWhenNetworkReady(null, new MainAppRefreshRunnable(this));
    }

    @Override
    public void onPremiumPromptShown() {
        // The prompt callbacks, onLoadStarted and onCloseRequested all return to the default store
        // page.
        showDefaultPage();
    }

    @Override
    public void onCatalogPromptShown() {
        showDefaultPage();
    }

    @Override
    public void onLoginRequired() {
        // Offline, MainAppNoNetworkRunnable runs instead of the sync.
        runWhenNetworkReady(null, new MainAppNoNetworkRunnable(this));
    }

    @Override
    public void onLoadStarted() {
        showDefaultPage();
    }

    @Override
    public void onCloseRequested() {
        showDefaultPage();
    }

    @Override
    public void onLoadFinished() {
        // Hides the refresh indicator and shows the content with the action bar.
        hideRefreshIndicator();
        setLoadingState(false);
    }

    @Override
    public void onLoadFailed() {
        // Any exception from these UI updates is printed and swallowed; resetDrawer relies on this
        // method as its last step.
        try {
            hideRefreshIndicator();
            setLoadingState(false);
            navigationDrawer.markSyncIdle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCatalogLoaded(boolean premiumCatalog, String cacheId, ArrayList categories) {
        // Every loaded list is cached under its premium flag and id, but only the highlight id
        // triggers preloading.
        ReaderCache.getInstance().putList(premiumCatalog, cacheId, categories);

        if (cacheId.equals("device.shop.highlight")) {
            Iterator cit = categories.iterator();

            while (cit.hasNext()) {
                Category cat = (Category) cit.next();

                ArrayList books = cat.getBooks();

                // Preload the first books of each highlighted category
                int sublistLength = books.size() < 4 ? books.size() : 4;
                for (int i = 0; i < sublistLength; i++) {
                    final Book book = (Book) books.get(i);
                    final long key = System.currentTimeMillis();
                    BookDownloadTask downloadTask = new BookDownloadTask(this, book, false, true, new MainAppBitmapCallback(this, key));

                    pendingBookTasks.put(key, downloadTask);
                    downloadTask.executeParallel();
                }
            }
        }
    }

    @Override
    public void onBookSelected(Book book, ArrayList categories, int selectedCategory) {
        // Logged-in premium subscribers go to the premium store and everyone else to the free
        // store. Pending transactions are executed so the lookup below finds the new fragment.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().hasPremiumSubscription())
            onNavigationDrawerItemSelected(2);
        else
            onNavigationDrawerItemSelected(3);
        getSupportFragmentManager().executePendingTransactions();

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
        if (currentFragment != null && currentFragment instanceof StoreFragment) {
            ((StoreFragment) currentFragment).onItemSelected(book, categories, selectedCategory);
        }
    }

    @Override
    public void onShopItemChanged(boolean premiumCatalog, Category category) {
        // Stores the category as the current library in the cache and shows the content.
        ReaderCache.setCurrentLibrary(category);
        setLoadingState(false);
    }

    @Override
    public void onBookPurchased(final Book subscribedBook) {
        // A non-null book is selected in the library page, which is created with the book and
        // tagged "1" to match drawer position 1 if it is not already showing. A null book just
        // opens the library through the drawer.
        if (subscribedBook != null) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);

            if (currentFragment instanceof LibraryFragment) {
                ((LibraryFragment) currentFragment).selectBook(subscribedBook);
            } else {
                LibraryFragment libraryFragment = LibraryFragment.newInstance(subscribedBook);
                FragmentTransactionUtil.getInstance()
                        .commitFragment(MainAppActivity.this, 0, ViewIds.activity_mainapp_container, libraryFragment, currentFragment != null, currentFragment != null ? String.valueOf(1) : null);
            }
            if (navigationDrawer != null) {
                navigationDrawer.closeDrawer(true);
            }
        } else {
            onNavigationDrawerItemSelected(1);
        }
    }

    @Override
    public void runAfterPurchase(Runnable task) {
        // The task runs after the catalog sync completes; offline, the dismiss runnable runs
        // instead.
        runWhenNetworkReady(task, new MainAppDismissRunnable(this));
    }

    @Override
    public void onPurchaseError(String book) {
        // Switches to the free store page, then searches it for the given string when one is
        // supplied.
        showPremiumPage(false);
        if (book != null)
            searchInFragment(book);
    }

    @Override
    public void onBookSubscribed(Book target) {
        // Opens the premium store page and shows the subscribed book's details there.
        updateBookInFragment(true, target);
    }

    private boolean isTaskRunning(DownloadTask task) {
        // Returns false for null, cancelled, pending or finished tasks; only a running,
        // uncancelled task counts.
        return (task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING);
    }

    @Override
    public void onError() {
        // Task errors reload the current fragment; logged out, this shows the no-network dialog
        // that finishes the screen.
        refreshFragments();
    }

    @Override
    public void onUserNotFound() {
        // Reached when the account is not found; this unlinks the device, or goes to login if
        // already logged out.
        unlinkDevice();
    }

    @Override
    public void onBookOpenRequested(Book book) {
        // Opens the book only for a logged-in session. Otherwise a user-not-found message appears
        // and the device is unlinked.
        if (UserSession.getInstance().isLoggedIn())
            openBook(book);
        else {
            DialogUtils.showMessage(MainAppActivity.this, getString(StringResources.error_user_not_found));
            unlinkDevice();
        }
    }

    @Override
    public void onUserNotFoundPrompt() {
        // Shows the user-not-found dialog, whose action is MainAppUserNotFoundRunnable.
        showUserNotFound();
    }

    @Override
    public void onUnzipFailed(String isbn) {
        // Shows the download-unzip error formatted with the book's ISBN.
        DialogUtils.showMessage(this, getResources().getString(StringResources.error_book_zip_download, isbn));
    }

    public static void openMarketPage(Context context) {
        // Builds a market URI from this app's package name. FLAG_ACTIVITY_NEW_TASK is needed when
        // the context is not an activity.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    // Acts at most on days that differ from the stored last rating day. A consecutive day
    // increments both counters; any other new day resets the consecutive counter to 1 and
    // increments only the non-consecutive one.
    private void checkRatingPrompt() {
        // Update the rating counters once per day
        if (isNewDay()) {
            if (recordRatingDay()) {
                incrementRatingCounter("ratings_consecutive_days");
                incrementRatingCounter("ratings_non_consecutive_days");
            } else {
                resetRatingCounter("ratings_consecutive_days");
                incrementRatingCounter("ratings_non_consecutive_days");
            }
        }
    }

    // Stores the current time as the last rating day only for a consecutive day, and returns
    // whether it did.
    private boolean recordRatingDay() {
        boolean saveRating = false;
        long timestamp = new Date().getTime();

        if (isConsecutiveDay()) {
            saveRating = true;
            ReaderSettings.setLastRatingDay(timestamp, this);
        }

        return saveRating;
    }

    // Compares only month and day of month, not the year. For example, the 14th followed by the
    // 15th of the same month gives true, while the 31st followed by the 1st gives false because
    // the months differ.
    private boolean isConsecutiveDay() {
        Date now = new Date();
        Date lastRated = new Date(ReaderSettings.getLastRatingDay(this));

        return (getMonthOfYear(lastRated) == getMonthOfYear(now) &&
                (getDayOfMonth(now) - getDayOfMonth(lastRated)) == 1);
    }

    // True when either the month or the day of month differs from the stored day; the same day of
    // the same month gives false.
    private boolean isNewDay() {
        Date now = new Date();
        Date lastRated = new Date(ReaderSettings.getLastRatingDay(this));

        return (getMonthOfYear(lastRated) != getMonthOfYear(now) ||
                (getDayOfMonth(now) - getDayOfMonth(lastRated)) != 0);
    }

    private void incrementRatingCounter(String periods) {
        SharedPreferences preferences = getSharedPreferences("force_update_rating_preferences", Context.MODE_PRIVATE);
        // A missing counter defaults to 1, so the first increment stores 2. The new value is saved
        // even if the app is already rated, but only an unrated app can be prompted.
        int count = preferences.getInt(periods, 1) + 1;

        saveRatingCounter(periods, count);

        if (ReaderSettings.isAppRated(this)) {
            return;
        }

        maybePromptRating(count, periods);
    }

    private void saveRatingCounter(String periods, int counter) {
        SharedPreferences preferences = getSharedPreferences("force_update_rating_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(periods, counter).apply();
    }

    private void resetRatingCounter(String periods) {
        saveRatingCounter(periods, 1);
    }

    private void maybePromptRating(int counter, String periods) {
        // Five or more consecutive days prompt on every new day. At 10 non-consecutive days the
        // counter is stored as 8, so it reaches 9 next time without a prompt and 10 the time
        // after, which prompts again.
        if (counter > 4 && periods.equals("ratings_consecutive_days"))
            RatingsActivity.showIfAllowed(this);

        if (counter > 9 && periods.equals("ratings_non_consecutive_days")) {
            saveRatingCounter(periods, counter - 2);
            RatingsActivity.showIfAllowed(this);
        }
    }

    private int getDayOfMonth(Date date) {
        // Uses the default calendar, time zone and locale, so the day boundary is local time.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    private int getMonthOfYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, and is only compared for equality here.
        return cal.get(Calendar.MONTH);
    }
}
