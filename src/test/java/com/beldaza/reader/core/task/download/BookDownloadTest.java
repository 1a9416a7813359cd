/*
 * Runs the app's book download paths under Robolectric against the StandIn server, from a tapped
 * open to the stored file, the decrypted archive, a plain PDF, cached covers, and the filed,
 * cancelled and unlinked-device outcomes. Each test starts a task through the app's own entry
 * points, then calls StandIn.finish on it before asserting, so every callback has already fired
 * when the checks run. The two anonymous listeners write into the shared events list, and most
 * tests compare that list against the exact callbacks expected, in order. Test mode in AppConfig
 * is switched on before each test and off after it.
 */
package com.beldaza.reader.core.task.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.beldaza.common.CompletionCallback;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.api.tasks.books.BitmapCallback;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.BookActionListener;
import com.beldaza.reader.core.model.BookProviderListener;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.task.remote.cover.BookFetchTask;
import com.beldaza.reader.core.task.remote.cover.CoverImageListener;
import com.beldaza.reader.core.util.ReaderCache;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadManager;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadStatusSource;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Book downloads from the stand-in: the content into the local store, the PDF plain, covers into
 * the cache, and the paths of a filed book, a cancel and an unknown user.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadTest {
    /**
     * Set in setUp; JUnit 4 builds a new test instance for each test, so events also starts empty
     * every time.
     */
    private Application app;
    private final List<Object> events = new ArrayList<>();

    /**
     * Only open requests are recorded, as "open " plus the ISBN; the login, verification and
     * prompt callbacks leave no trace, so a test that expects an empty list cannot tell whether
     * they fired.
     */
    private final BookProviderListener store = new BookProviderListener() {
        @Override
        public void onBookOpenRequested(Book book) {
            events.add("open " + book.getIsbn());
        }

        @Override
        public void onLoginRequired() {
        }

        @Override
        public void onUserVerified() {
        }

        @Override
        public void onPremiumPromptShown() {
        }

        @Override
        public void onCatalogPromptShown() {
        }
    };

    /**
     * Records the two download failures as fixed strings; the ISBN passed to onUnzipFailed is
     * dropped.
     */
    private final DownloadListener downloads = new DownloadListener() {
        @Override
        public void onUserNotFoundPrompt() {
            events.add("userNotFound");
        }

        @Override
        public void onUnzipFailed(String isbn) {
            events.add("unzipFailed");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Clears server state left by an earlier test; it comes before sign-in so the sync below
        // reads fresh data.
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // The sync fills the library that book() searches through LibraryManager, so it has to
        // finish before any test looks a book up.
        StandIn.signInAndSync(app, "ana@example.com", "lighthouse");
        // The main screen is in front.
        AppConfig.enableTestMode();
    }

    @After
    public void tearDown() {
        // AppConfig's test mode is global, so leaving it on would carry into later tests in the
        // same run.
        AppConfig.disableTestMode();
    }

    /**
     * The ISBN must be in the library synced in setUp; callers dereference the result without
     * checking it.
     */
    private static Book book(String isbn) {
        return LibraryManager.getInstance().getBooks().findBook(isbn);
    }

    /** Opens the book, as a tap does, and lets its download run to its end. */
    private BookDownloadTask download(Book book) throws Exception {
        // Book.open registers its download with LibraryManager's download list, which is why
        // find(book) on the next line can return it.
        book.open(app, true, store, downloads);
        BookDownloadTask task = LibraryManager.getInstance().getDownloads().find(book);
        StandIn.finish(task);
        return task;
    }

    private static String text(String path) throws Exception {
        // Reads the server's source text from a path relative to the working directory, so the
        // downloaded chapter can be compared with what the server holds.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/books", path)), "UTF-8");
    }

    @Test
    public void ownedEpubDownloadsIntoTheLocalStoreAndOpens() throws Exception {
        Book book = book("9780000000019");
        // The download state starts at 1 here and the test expects 3 once the download has
        // finished.
        assertEquals(1, book.getDownloadState());
        List<Integer> progress = new ArrayList<>();
        // Collects the progress value from every update; only the last one, which must be 100, is
        // checked.
        book.addActionListener(new BookActionListener() {
            @Override
            public void onBookUpdated(Book updated) {
                progress.add(updated.getDownloadProgress());
            }
        });
        download(book);

        // Exactly one open request, delivered only when the download finishes, not when the tap
        // starts it.
        assertEquals(List.of("open 9780000000019"), events);
        assertEquals(3, book.getDownloadState());
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // Reading through getArchive yields readable text, while the raw bytes checked below do
        // not contain the town name.
        String chapter = book.getArchive(app).readEntry("OEBPS/chapter1.xhtml");
        assertTrue(chapter.contains("Every clock in Porthallow came, sooner or later, to Elias Venn."));
        assertTrue(text("9780000000019/01.txt").contains("Every clock in Porthallow came, sooner or later, to Elias Venn."));
        // Stored encrypted: the words are not in the file as it lies on the device.
        assertFalse(new String(Files.readAllBytes(book.getFile(app).toPath()), "ISO-8859-1").contains("Porthallow"));
        // Once on the device, a tap opens it at once.
        events.clear();
        // With the file already on the device, no StandIn.finish is needed: the open request
        // arrives directly from open.
        book.open(app, true, store, downloads);
        assertEquals(List.of("open 9780000000019"), events);
    }

    @Test
    public void pendingPdfDownloadIsTakenUpAndKeptPlain() throws Exception {
        Book pdf = book("9780000000033");
        // Marks the PDF as pending so that syncDownloads takes it up from the pending list, as it
        // would after a restart.
        PdfDownloadStatusSource pending = new PdfDownloadStatusSource(app);
        pending.markPending(pdf);
        new PdfDownloadManager(app).syncDownloads(pending.getPendingDownloads(), new CompletionCallback() {
            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        // syncDownloads registered a task for the PDF, which is found and run to its end just like
        // a tapped download.
        StandIn.finish(LibraryManager.getInstance().getDownloads().find(pdf));

        assertEquals(List.of("complete"), events);
        byte[] file = Files.readAllBytes(pdf.getFile(app).toPath());
        // The first four bytes must be the PDF signature, which shows the file was written as it
        // came and not encrypted.
        assertArrayEquals("%PDF".getBytes("US-ASCII"), java.util.Arrays.copyOf(file, 4));
        // A finished download is removed from the pending list.
        assertTrue(pending.getPendingDownloads().isEmpty());
    }

    @Test
    public void coverArrivesAndIsCachedUnderTheBooksKeys() throws Exception {
        Book book = book("9780000000040");
        // The cache must be empty first, so the cover found later can only have come from this
        // fetch.
        assertNull(ReaderCache.getInstance().findBook(book.getIsbn()));
        StandIn.finish(new BookFetchTask(app, new CoverImageListener() {
            @Override
            public void onImageLoaded(String key, Bitmap bitmap) {
                events.add(key);
            }

            @Override
            public void onLoadFailed() {
                events.add("failed");
            }
        }, book).execute());

        // The listener receives the book's ISBN as the cache key.
        assertEquals(List.of("9780000000040"), events);
        Bitmap cover = ReaderCache.getInstance().getBitmap(book.getIsbn());
        assertEquals(180, cover.getHeight());
        // Identity checks (==): one Bitmap instance is stored under both the ISBN and the cover
        // URL, and the Book itself is cached under its ISBN.
        assertTrue(cover == ReaderCache.getInstance().getBitmap(book.getCoverUrl()));
        assertTrue(book == ReaderCache.getInstance().findBook(book.getIsbn()));
        // The catalogue's cover task takes it from the cache.
        StandIn.finish(new com.beldaza.reader.core.task.api.catalog.BookDownloadTask(app, book, false, true, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                events.add(bitmap == cover);
            }

            @Override
            public void onBitmapFailed() {
                events.add("failed");
            }
        }).executeParallel());
        // Index 1 follows the ISBN recorded by the cover fetch; true means the bitmap is the
        // identical cached instance.
        assertEquals(true, events.get(1));
    }

    @Test
    public void bookTheServerSaysIsFiledIsMarkedFiledAndNotStored() throws Exception {
        Book filed = book("9780000000064");
        // The server reports this book as filed, so the download ends with no file, no open
        // request and an alert dialog instead.
        download(filed);
        assertTrue(filed.isArchived());
        assertNull(filed.getFile(app));
        assertTrue(events.isEmpty());
        assertEquals("This book is filed. Unfile it to download it again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cancelledDownloadLeavesNoFile() throws Exception {
        Book book = book("9780000000019");
        // The task is cancelled after it is registered but before StandIn.finish lets it run.
        book.open(app, true, store, downloads);
        BookDownloadTask task = LibraryManager.getInstance().getDownloads().find(book);
        task.cancel();
        StandIn.finish(task);

        assertTrue(events.isEmpty());
        assertFalse(book.isDownloaded());
        // No temporary files with the download prefix may be left in the cache directory after a
        // cancel.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.startsWith("book_content_download_")).length);
        // File.list returns null when the directory was never created; both that case and an empty
        // directory mean nothing was stored.
        String[] stored = new File(app.getFilesDir(), "books").list();
        assertTrue(stored == null || stored.length == 0);
    }

    @Test
    public void downloadForADeviceUnlinkedElsewhereReachesUserNotFound() throws Exception {
        // Another device of the account unlinks this one.
        String token = StandIn.signInAnotherDevice("ana@example.com", "lighthouse", "OTHERDEVICE01");
        // The unlink goes over plain HTTP with the other device's session token and names this
        // device by its serial number from AppConfig.
        java.net.HttpURLConnection unlink = (java.net.HttpURLConnection) new java.net.URL(StandIn.SERVICES + "/api/device/unlink").openConnection();
        unlink.setRequestProperty("X-Session-Token", token);
        unlink.setDoOutput(true);
        unlink.getOutputStream().write(("serialNumber=" + AppConfig.getInstance(app).getSerialNumber()).getBytes("UTF-8"));
        assertEquals(200, unlink.getResponseCode());

        // After the unlink, downloading reports user-not-found through the download listener, but
        // the local session stays logged in.
        download(book("9780000000019"));
        assertEquals(List.of("userNotFound"), events);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
