/*
 * Every test resets StandIn and drives the real launch path. LoginActivity starts from the
 * launcher intent, and the redirect that ends sign-in is replayed through its web view client.
 * MainAppActivity is then built from the intent the login screen recorded. Controllers go through
 * start so tearDown can end them, and await and settled poll the main looper and AsyncTask's pool
 * until background results land. Assertions check both the app's state and StandIn's own records,
 * fetched with the session's token.
 */
package com.beldaza.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.webkit.WebViewClient;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.fragments.BookDetailsFragment;
import com.beldaza.reader.fragments.BookDetailsHostFragment;
import com.beldaza.reader.fragments.HomeFragment;
import com.beldaza.reader.fragments.LibraryBookDetailsFragment;
import com.beldaza.reader.fragments.LibraryBooksFragment;
import com.beldaza.reader.fragments.LibraryFragment;
import com.beldaza.reader.fragments.PaymentProcessFragment;
import com.beldaza.reader.fragments.StoreFragment;
import com.beldaza.reader.fragments.StoreLayoutDisplayFragment;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;
import com.beldaza.reader.viewers.epubviewer.activities.Reading;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.standin.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The app as it starts: the launcher's login page, the main screen it opens, and the jobs the
 * main screen joins, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppActivityTest {
    private Application app;
    /**
     * Filled only through start; a controller built elsewhere, such as the reader in the
     * reading-state test, is ended by its own test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts from StandIn's reset state; tests that need other account data change
        // it afterwards with StandIn.set.
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the background calls end, then ends the screens as Android would, so that the next
     * test's screens start afresh.
     */
    @After
    public void tearDown() throws InterruptedException {
        // Waits first, so no background result reaches a screen already destroyed.
        StandIn.awaitBackgroundCalls();
        for (ActivityController<?> screen : started) {
            // Pause, stop and destroy in that order, the sequence a resumed activity goes through
            // as it ends.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Lets the main thread and the background calls run until the condition holds. Unlike
     * StandIn.await, each turn moves the clock on, so that the main screen's timers fire.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The thirty seconds are wall-clock time, checked once per turn.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached");
            }
            // Each turn moves the looper clock 50 ms and fires what is due by then. The 20 ms
            // sleep gives background threads real time to post. A timer due in one second fires on
            // the twentieth turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    <T extends Activity> T start(ActivityController<T> screen) {
        // Recorded before setup, so a controller whose setup throws is still ended by tearDown.
        started.add(screen);
        return screen.setup().get();
    }

    private LoginActivity launch() {
        // The package manager's launch intent, so the login screen starts as a tap on the app's
        // icon would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Robolectric.buildActivity(LoginActivity.class, launch));
    }

    /** Signs in on the stand-in's page, as the login web view does, and opens the main screen. */
    MainAppActivity signIn() throws Exception {
        LoginActivity login = launch();
        // StandIn signs the account in and answers the address the login page ends on; handing it
        // to the web view client completes the sign-in.
        String end = StandIn.signInThisDevice("ana@example.com", "lighthouse");
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(login.webView, end);
        // Robolectric only records the login screen's start of the main screen, so the main screen
        // is built from this intent below.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAppActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records each start twice: as started, and as started for a result.
        shadowOf(login).getNextStartedActivityForResult();
        MainAppActivity main = start(Robolectric.buildActivity(MainAppActivity.class, next));
        // Ready means the session is active, the library data has loaded, and nothing is running
        // or due.
        await(() -> UserSession.getInstance().isActive() && LibraryManager.getInstance().getLoadedData() != null && settled());
        return main;
    }

    /**
     * No background call runs or waits and the main thread has nothing due, so no later refresh
     * remakes the library's pages under the test.
     */
    static boolean settled() {
        // On Android this executor is a ThreadPoolExecutor, so its active count and queue show the
        // running and waiting background calls.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // All three must hold at once; an idle looper alone would miss a background call whose
        // result is not yet posted.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Taps an item of the main screen's drawer. */
    private static void tapDrawerItem(MainAppActivity main, int item) {
        ListView drawer = (ListView) main.findViewById(ViewIds.navigation_drawer_list);
        // The row view comes from the adapter, and the item index serves as both position and id.
        drawer.performItemClick(drawer.getAdapter().getView(item, null, drawer), item, item);
    }

    static Fragment content(MainAppActivity main) {
        // The fragment in the main container is the screen the drawer last opened; null before the
        // first one is attached.
        return main.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_container);
    }

    @Test
    public void launcherShowsTheLoginPageAndWithoutNetworkItsOfflineView() throws Exception {
        LoginActivity login = launch();
        String url = shadowOf(login.webView).getLastLoadedUrl();
        // The login page's address depends on the build type and begins its query with the
        // device's serial number.
        assertTrue(url.startsWith("https://beldaza-store-dev.vendor.example/landing?serialNumber=" + ChannelConfig.getSerialNumber()));
        assertTrue(url.contains("&publicKey="));
        // When online, the error view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, login.errorView.getVisibility());

        // With no active network, the next launch shows the offline view and its retry button
        // instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity offline = launch();
        assertEquals(View.VISIBLE, offline.errorView.getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(ViewIds.login_false_web_page_tryagain_button).getVisibility());
    }

    @Test
    public void signingInOpensTheMainScreenWithTheLibrary() throws Exception {
        MainAppActivity main = signIn();
        assertEquals("ana@example.com", UserSession.getInstance().getEmail());
        // The account's library holds four books after sign-in.
        assertEquals(4, LibraryManager.getInstance().getBooks().size());
        await(() -> content(main) != null);
        // On failure, the message names the fragment actually shown.
        assertTrue(content(main).getClass().getSimpleName(), content(main) instanceof HomeFragment);
    }

    @Test
    public void homeListsTheRecommendationsRightAfterANewSignIn() throws Exception {
        // No current library is cached, as right after a new sign-in on this device.
        ReaderCache.setCurrentLibrary(null);
        MainAppActivity main = signIn();
        await(() -> content(main) instanceof HomeFragment);
        GridView grid = (GridView) content(main).getView().findViewById(ViewIds.fragment_home_store_recommendations_grid_view);
        // The expected count is fetched from StandIn with the session's token, so the grid must
        // show exactly what the server recommends.
        int recommended = new JSONObject(StandIn.get("/api/store/recommendations?mainClient=true", UserSession.getInstance().getToken())).getJSONArray("books").length();
        // recommended > 0 keeps the check from passing on two empty lists.
        await(() -> grid.getAdapter().getCount() == recommended && recommended > 0);
    }

    @Test
    public void aWizardUsersNextStartListsItsLibrary() throws Exception {
        // The wizard starts the login screen with its own action, type text/plain, and the user's
        // name and email as extras.
        LoginActivity wizard = start(Robolectric.buildActivity(LoginActivity.class, new Intent("bq.intent.action.WIZARD").setType("text/plain")
                .putExtra("paramWizardName", "Ana María").putExtra("paramWizardEmail", "ana+1@example.com")));
        // The wizard's values reach the login page whole.
        assertTrue(shadowOf(wizard.webView).getLastLoadedUrl().contains("&name=Ana+Mar%C3%ADa&surname=&email=ana%2B1%40example.com&"));
        String end = StandIn.signInThisDevice("ana@example.com", "lighthouse");
        // The wizard path signs in on StandIn the same way as the normal path.
        shadowOf(wizard.webView).getWebViewClient().shouldOverrideUrlLoading(wizard.webView, end);
        // After a wizard sign-in the session has no token on this run; the next start picks up the
        // saved user.
        assertEquals(null, UserSession.getInstance().getToken());
        // The app's next start: the saved user goes straight to the main screen, as no new user.
        assertFalse(startAgain().getIntent().getBooleanExtra("newUser", false));
        // The four-book library then loads with no new sign-in.
        await(() -> LibraryManager.getInstance().getLoadedData() != null && LibraryManager.getInstance().getBooks().size() == 4);
    }

    @Test
    public void aSubscriptionSetOrEndedOnTheServerIsInForceAfterASync() throws Exception {
        MainAppActivity main = signIn();
        assertFalse(UserSession.getInstance().hasPremiumSubscription());
        View sync = main.findViewById(ViewIds.fragment_navigation_drawer_sync_layout);
        // StandIn.set changes the account on the server; the app sees the change only through the
        // sync the tap starts.
        StandIn.set("/test/account", "email=ana%40example.com&subscription=premium");
        sync.performClick();
        // Gaining the subscription also creates main.sessionManager, and losing it clears the
        // field, so both sides are checked each time.
        await(() -> UserSession.getInstance().hasPremiumSubscription() && main.sessionManager != null);
        StandIn.set("/test/account", "email=ana%40example.com&subscription=none");
        sync.performClick();
        await(() -> !UserSession.getInstance().hasPremiumSubscription() && main.sessionManager == null);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        MainAppActivity main = signIn();
        // Indexed by drawer item. Items 2 and 3 both open StoreFragment, told apart by its
        // is_premium argument, which is true for item 2.
        Class<?>[] screens = {HomeFragment.class, LibraryFragment.class, StoreFragment.class, StoreFragment.class};
        // Item 0 comes last, so Home is reopened from another screen rather than found already
        // shown.
        for (int item : new int[] {1, 2, 3, 0}) {
            tapDrawerItem(main, item);
            // Items 0 and 1 skip the argument check.
            await(() -> content(main).getClass() == screens[item] && (item < 2 || content(main).getArguments().getBoolean("is_premium") == (item == 2)));
        }
        tapDrawerItem(main, 4);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GeneralSettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings start for a result under request code 1000.
        assertEquals(1000, settings.requestCode);
    }

    /** Sets the active network (null: none) and sends the change as Android does. */
    private void connect(NetworkInfo network) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idling runs the receivers now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goingOfflineGreysTheStoresDrawerItemsAndBackOnlineEnablesThem() throws Exception {
        MainAppActivity main = signIn();
        ListAdapter items = ((ListView) main.findViewById(ViewIds.navigation_drawer_list)).getAdapter();
        // Kept, so the same network can be restored afterwards.
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connect(null);
        // Positions 2 and 3 are the two store items, which are disabled while offline.
        assertFalse(items.isEnabled(2));
        assertFalse(items.isEnabled(3));
        connect(online);
        assertTrue(items.isEnabled(2));
        assertTrue(items.isEnabled(3));
    }

    /** Opens the library from the drawer and answers its first tab's grid once its books show. */
    private AbsListView library(MainAppActivity main) throws Exception {
        tapDrawerItem(main, 1);
        // page answers only a resumed child, so this waits until the All tab's page is resumed.
        await(() -> content(main) instanceof LibraryFragment && page(content(main), LibraryBooksFragment.class) != null);
        AbsListView grid = (AbsListView) page(content(main), LibraryBooksFragment.class).getView().findViewById(ViewIds.fragment_library_selector_all_books_gridview);
        // At least two items, since callers use positions 0 and 1.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        return grid;
    }

    static <T> T page(Fragment parent, Class<T> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            // The first resumed child of the type, in the child manager's order.
            if (type.isInstance(child) && child.isResumed()) {
                return type.cast(child);
            }
        }
        // null until such a child is resumed, which is what the waits poll for.
        return null;
    }

    /**
     * A finger on the view, once it is laid out, through the window: down at its middle, moved
     * down by the distance given in ten steps, and lifted.
     */
    public static void finger(Activity screen, View view, int down) throws InterruptedException {
        // A view that is not laid out has no position or size, so a touch would miss it.
        await(view::isLaidOut);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, because the events go through the activity's dispatchTouchEvent. A
        // 200×100 view at (40, 300) is touched at (140, 350).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Every event carries the same down time, as the events of one gesture do.
        long start = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // With down = 400 the finger moves to 40, 80 and so on up to 400 pixels below the
            // start. down = 0 makes a plain tap, and a negative value moves up.
            screen.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_MOVE, x, y + down * step / 10f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_UP, x, y + down, 0));
        // One second of looper time lets tap timeouts, scrolling and posted clicks run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the steps while the window draws its frames, as a device's does, so that the refresh
     * circle's animation ends.
     */
    private static void drawn(ThrowingRunnable steps) throws Throwable {
        // Both switches are static and shared by every view, so the finally block turns them off
        // even when a step fails; otherwise later tests would draw for real.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        try {
            steps.run();
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** A finger pull on the view runs the sync, which brings in a subscription set on the stand-in. */
    private static void pullSyncs(MainAppActivity main, View view) throws Exception {
        // Set before the pull, so the sync it starts finds a premium account.
        StandIn.set("/test/account", "email=ana%40example.com&subscription=premium");
        finger(main, view, 400);
        // The subscription arriving in the session shows the pull ran a sync.
        await(UserSession.getInstance()::hasPremiumSubscription);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingersTapOnALibraryBookOpensItAndAPullSyncsTheLibrary() throws Throwable {
        drawn(() -> {
            MainAppActivity main = signIn();
            AbsListView all = library(main);
            // Position 1 of the All grid is this book, not yet downloaded.
            Book clock = (Book) all.getAdapter().getItem(1);
            assertEquals("9780000000019", clock.getIsbn());
            assertFalse(clock.isDownloaded());
            // A tap with no movement on the second cell.
            finger(main, all.getChildAt(1), 0);
            // The reader's start comes later than the tap, so the test polls for it.
            await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult reader = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(EpubActivity.class.getName(), reader.intent.getComponent().getClassName());
            assertEquals(ActivityKind.BOOK_READER.ordinal(), reader.requestCode);
            // By the time the reader starts, the content is downloaded.
            assertTrue(clock.isDownloaded());

            await(MainAppActivityTest::settled);
            // The pull starts on the first visible cell.
            pullSyncs(main, all.getChildAt(0));
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingersPullSyncsTheLibraryInTheStyleSwitchedTo() throws Throwable {
        drawn(() -> {
            MainAppActivity main = signIn();
            library(main);
            // The list scrolled by a finger, then the grid shown at its top: a pull on it syncs.
            finger(main, switchStyle(main, ViewIds.fragment_library_menu_show_as_list_action, ViewIds.fragment_library_selector_all_books_listview), -300);
            // switchStyle waits until settled, so the grid is current before the finger lands.
            pullSyncs(main, switchStyle(main, ViewIds.fragment_library_menu_show_as_grid_action, ViewIds.fragment_library_selector_all_books_gridview));
        });
    }

    /** Chooses the library menu's style and answers the All tab's view of that style. */
    private static View switchStyle(MainAppActivity main, int item, int view) throws InterruptedException {
        // clickMenuItem runs the activity's handling of the options item with this id.
        shadowOf(main).clickMenuItem(item);
        await(MainAppActivityTest::settled);
        // Only the chosen style's view id is looked up in the resumed All page.
        return page(content(main), LibraryBooksFragment.class).getView().findViewById(view);
    }

    /** Long-presses the tab's book at this place and chooses the menu's item. */
    private void chooseFromLongPressMenu(AbsListView tab, int position, int item) {
        // The listener is called directly with a null view, and the position doubles as the id.
        tab.getOnItemLongClickListener().onItemLongClick(tab, null, position, position);
        // The long-press menu is the newest alert dialog, and its list items are the menu's
        // labels.
        ListView items = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by label, not position; a label listed twice would be clicked
            // twice.
            if (app.getString(item).equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void aBookReadHereHasItsStateOnTheServerAfterTheAppStartsAgain() throws Exception {
        MainAppActivity main = signIn();
        // Clicking item 1 of the grid opens that book, recorded as a start for a result.
        library(main).performItemClick(null, 1, 1);
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        // Built from the recorded intent; it is not in started, so the test ends it itself below.
        ActivityController<EpubActivity> reader = Robolectric.buildActivity(EpubActivity.class, opened).setup();
        // A reading position is reported through Reading before the reader closes.
        Reading.sized(reader.get());
        Reading.report(reader.get(), 4, 2, 0.5f);
        reader.get().finish();
        reader.pause().stop().destroy();
        // Delivers RESULT_OK for the reader's intent to the main screen, as returning from the
        // reader would.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);

        // A fresh main screen through the launcher, with the session still saved.
        startAgain();
        Book clock = LibraryManager.getInstance().getBooks().findBook("9780000000019");
        // Waits for the book's flag to clear before asking StandIn.
        await(() -> !clock.isReadingStateChanged());
        JSONObject record = libraryRecord("9780000000019");
        // The server keeps the position as text and the percentage as a whole number.
        assertEquals("0:0.5", record.getString("readingProgress"));
        assertEquals(25, record.getInt("readingPercentage"));
    }

    @Test
    public void fileFromTheLongPressMenuTakesEffectOnTheServer() throws Exception {
        MainAppActivity main = signIn();
        chooseFromLongPressMenu(library(main), 0, StringResources.fragment_library_long_press_menu_item_file_book);
        // Position 0 of the All grid is this book.
        Book notes = LibraryManager.getInstance().getBooks().stream().filter(b -> "9780000000033".equals(b.getIsbn())).findFirst().get();
        // The app marks it archived first; the server's record is checked after.
        await(notes::isArchived);
        assertTrue(libraryRecord("9780000000033").getBoolean("archived"));
    }

    /** The stand-in's record of a book of the signed-in account's library. */
    private static JSONObject libraryRecord(String isbn) throws Exception {
        // Fetched anew on each call with the session's token, so it shows the server's state after
        // the app's calls.
        JSONArray books = new JSONObject(StandIn.get("/api/library", UserSession.getInstance().getToken())).getJSONArray("books");
        for (int i = 0; i < books.length(); i++) {
            if (books.getJSONObject(i).getString("isbn").equals(isbn)) {
                return books.getJSONObject(i);
            }
        }
        // A missing ISBN fails the test instead of answering null.
        throw new AssertionError(isbn + " not in the library");
    }

    /** Taps the library's tab and answers its grid. */
    private static AbsListView tab(MainAppActivity main, int tab) throws Exception {
        Fragment library = content(main);
        ((ViewGroup) library.getView().findViewById(ViewIds.fragment_library_bq_reader_tab_strip)).getChildAt(tab).performClick();
        // Idling lets the pager switch and the tab's page attach.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : library.getChildFragmentManager().getFragments()) {
            // A tab's page is the resumed LibraryBooksFragment whose state filter equals the tab
            // index; tab 4 holds the filed books.
            if (page instanceof LibraryBooksFragment && ((LibraryBooksFragment) page).getStateFilter() == tab && page.isResumed()) {
                return (AbsListView) page.getView().findViewById(ViewIds.fragment_library_selector_all_books_gridview);
            }
        }
        throw new AssertionError("tab not shown: " + tab);
    }

    @Test
    public void unfileInTheFiledTabListsTheBookInAll() throws Exception {
        MainAppActivity main = signIn();
        library(main);
        // Position 0 of the filed tab is this book.
        chooseFromLongPressMenu(tab(main, 4), 0, StringResources.fragment_library_long_press_menu_item_unfile_book);
        Book kettles = LibraryManager.getInstance().getBooks().findBook("9780000000064");
        await(() -> !kettles.isArchived());
        // Back on All, the unfiled book is listed again.
        AbsListView all = tab(main, 0);
        List<String> isbns = new ArrayList<>();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            isbns.add(((Book) all.getAdapter().getItem(i)).getIsbn());
        }
        // On failure, the message lists what All showed.
        assertTrue(isbns.toString(), isbns.contains("9780000000064"));
    }

    @Test
    public void aRatingChangedInTheLibrarysBookDetailsReachesTheServer() throws Exception {
        MainAppActivity main = signIn();
        chooseFromLongPressMenu(library(main), 1, StringResources.fragment_library_long_press_menu_item_details);
        Fragment library = content(main);
        // The details open inside the library's own container, not as a new screen.
        await(() -> library.getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container) instanceof LibraryBookDetailsFragment);
        RatingBar stars = (RatingBar) library.getChildFragmentManager().findFragmentById(ViewIds.fragment_library_main_container).getView().findViewById(ViewIds.fragment_library_book_details_user_rating);
        // Waits until the details enable the rating bar.
        await(stars::isEnabled);
        stars.setProgress(3);
        // Back leaves the details; the server then has the new rating, which is polled below.
        main.onBackPressed();
        await(() -> rating("9780000000019") == 3);
    }

    private static int rating(String isbn) {
        try {
            // Any failure becomes an AssertionError, because the supplier passed to await cannot
            // throw checked exceptions.
            return new JSONObject(StandIn.get("/api/ratings?isbn=" + isbn, UserSession.getInstance().getToken())).getInt("rating");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the store from the drawer and, from its first tab's sections, the book's details. */
    private View storeDetails(MainAppActivity main, String isbn) throws Exception {
        tapDrawerItem(main, 3);
        await(() -> content(main) instanceof StoreFragment && page(content(main), StoreLayoutDisplayFragment.class) != null);
        ViewGroup rows = (ViewGroup) page(content(main), StoreLayoutDisplayFragment.class).getView().findViewById(ViewIds.fragment_store_layout_display_item_container);
        // The first store tab has three sections, and the search waits until all of them are
        // added.
        await(() -> rows.getChildCount() == 3);
        // The label lets the match leave both loops at once.
        search:
        for (int row = 0; row < rows.getChildCount(); row++) {
            GridView covers = (GridView) rows.getChildAt(row).findViewById(ViewIds.fragment_store_layout_display_item_gridview);
            // A book found in no section clicks nothing, and the wait below then times out.
            for (int i = 0; i < covers.getAdapter().getCount(); i++) {
                if (isbn.equals(((Book) covers.getAdapter().getItem(i)).getIsbn())) {
                    covers.performItemClick(null, i, i);
                    break search;
                }
            }
        }
        Fragment store = content(main);
        await(() -> store.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container) instanceof BookDetailsHostFragment);
        return shownDetails(store);
    }

    /** The book details page the store shows: alone, or the page its details host shows. */
    private static View shownDetails(Fragment store) {
        Fragment details = store.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container);
        if (details instanceof BookDetailsFragment) {
            return details.getView();
        }
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            // Of the host's pages, the one with the visible hint and a view is the one shown.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no details shown");
    }

    @Test
    public void aStoreSectionsFreeBookOpensItsDetailsAndItsPurchaseEndsInTheLibrary() throws Exception {
        MainAppActivity main = signIn();
        View details = storeDetails(main, "9780000000026");
        // A free book not yet in the library.
        assertEquals("Cuentos del puerto de sal", ((TextView) details.findViewById(ViewIds.fragment_store_book_details_title)).getText().toString());
        assertEquals(null, LibraryManager.getInstance().getBooks().findBook("9780000000026"));
        // Buying the free book ends with it in the library.
        details.findViewById(ViewIds.fragment_store_book_details_buy).performClick();
        await(() -> LibraryManager.getInstance().getBooks().findBook("9780000000026") != null);
    }

    @Test
    public void aPricedBooksPurchaseIsRefusedWhileNoCardIsSet() throws Exception {
        MainAppActivity main = signIn();
        storeDetails(main, "9780000000040").findViewById(ViewIds.fragment_store_book_details_buy).performClick();
        Fragment store = content(main);
        await(() -> store.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container) instanceof PaymentProcessFragment);
        View payment = store.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container).getView();
        // With no card set, the pay button is hidden and quick payment setup is offered instead.
        assertEquals(View.GONE, payment.findViewById(ViewIds.fragment_store_payment_process_pay_button).getVisibility());
        assertEquals(View.VISIBLE, payment.findViewById(ViewIds.fragment_store_payment_process_configure_quick_payment_button).getVisibility());
        // Until paid, the book is in the library only as a sample.
        assertTrue(LibraryManager.getInstance().getBooks().findBook("9780000000040").isSample());
    }

    @Test
    public void aPricedBookBoughtInItsDetailsOffersGoToLibraryWhichOpensItThere() throws Exception {
        // The account gets a card and PIN 4321 before sign-in, so the payment screen offers Pay.
        StandIn.set("/test/account", "email=ana%40example.com&card=true&pin=4321");
        MainAppActivity main = signIn();
        finger(main, storeDetails(main, "9780000000040").findViewById(ViewIds.fragment_store_book_details_buy), 0);
        Fragment store = content(main);
        await(() -> store.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container) instanceof PaymentProcessFragment);
        View payment = store.getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container).getView();
        ((EditText) payment.findViewById(ViewIds.fragment_store_payment_process_pin_edittext)).setText("4321");
        // Scrolled to its end, where the Pay button is, as a user scrolls it.
        payment.scrollTo(0, payment.getHeight());
        // A real finger on the button, so the button must be on screen; that is why the payment
        // view is scrolled to its end first.
        finger(main, payment.findViewById(ViewIds.fragment_store_payment_process_pay_button), 0);
        await(MainAppActivityTest::settled);
        TextView buy = (TextView) shownDetails(store).findViewById(ViewIds.fragment_store_book_details_buy);
        // Once the book is bought, the details' buy button reads Go to library.
        assertEquals("Go to library", buy.getText().toString());
        finger(main, buy, 0);
        await(() -> content(main) instanceof LibraryFragment);
        // The library opens with the bought book passed as book_to_select.
        assertEquals("9780000000040", ((Book) content(main).getArguments().getParcelable("book_to_select")).getIsbn());
    }

    @Test
    public void anOwnedFiledBookFromAStoreSectionOffersNoSampleAndGoesToTheFiledTab() throws Exception {
        MainAppActivity main = signIn();
        // Position 1 of All is this book, filed first so that the store sees it as owned and
        // filed.
        chooseFromLongPressMenu(library(main), 1, StringResources.fragment_library_long_press_menu_item_file_book);
        Book clock = LibraryManager.getInstance().getBooks().findBook("9780000000019");
        await(clock::isArchived);
        View details = storeDetails(main, "9780000000019");
        // An owned book offers no sample download.
        assertEquals(View.GONE, details.findViewById(ViewIds.fragment_store_book_details_downloadsample).getVisibility());
        finger(main, details.findViewById(ViewIds.fragment_store_book_details_buy), 0);
        await(() -> content(main) instanceof LibraryFragment && content(main).getView() != null);
        ViewPager tabs = (ViewPager) content(main).getView().findViewById(ViewIds.fragment_library_view_pager);
        // For a filed book, the library opens on tab 4.
        await(() -> tabs.getCurrentItem() == 4);
        List<Object> filed = new ArrayList<>();
        for (Fragment page : content(main).getChildFragmentManager().getFragments()) {
            // Every page with filter 4 is read, whether resumed or not.
            if (page instanceof LibraryBooksFragment && ((LibraryBooksFragment) page).getStateFilter() == 4) {
                ListAdapter books = ((AbsListView) page.getView().findViewById(ViewIds.fragment_library_selector_all_books_gridview)).getAdapter();
                for (int i = 0; i < books.getCount(); i++) {
                    filed.add(books.getItem(i));
                }
            }
        }
        assertTrue(filed.contains(clock));
    }

    /** The app starts: the signed-in user goes straight to the main screen. */
    private MainAppActivity startAgain() {
        LoginActivity login = launch();
        // With a saved session the login screen starts the main screen at once. Its for-result
        // record is dropped, and the plain one builds the main screen.
        shadowOf(login).getNextStartedActivityForResult();
        Intent next = shadowOf(login).getNextStartedActivity();
        return start(Robolectric.buildActivity(MainAppActivity.class, next));
    }

    @Test
    public void theVersionCheckerShowsWhenTheServerRequiresAnUpdate() throws Exception {
        StandIn.signInAndSync(app, "ana@example.com", "lighthouse");
        // The server now requires app version 99, above the version the app reports.
        StandIn.set("/test/account", "email=ana%40example.com&minAppVersion=99");
        MainAppActivity main = startAgain();
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult checker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppVersionCheckerMainActivity.class.getName(), checker.intent.getComponent().getClassName());
        assertEquals(ActivityKind.APP_VERSION_CHECKER.ordinal(), checker.requestCode);
        // viewToShow 2 is the required-update screen that AppVersionCheckerMainActivityTest
        // checks.
        assertEquals(2, checker.intent.getIntExtra("viewToShow", 0));
    }

    @Test
    public void unlinkInTheSettingsReturnsToTheLoginScreen() throws Exception {
        MainAppActivity main = signIn();
        tapDrawerItem(main, 4);
        // Drops the plain record of the settings start before taking the for-result one.
        shadowOf(main).getNextStartedActivity();
        // The unlink result is delivered by hand, as if the settings screen had ended with it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("settingsResult", "settingsActionUnlink"));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The main screen then starts the login screen, finishes itself, and leaves the user
        // logged out.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
