/*
 * Wraps one JSON record as a book and reads every property from it on demand, with defaults where
 * a key is missing. State that only this device knows, such as the content file, the encryption
 * key and unsent reading state, is written into the same record. Saving, parceling and serializing
 * therefore all carry just the record's text. Transient fields hold runtime state: download
 * progress, listeners, the opened archive, and the reader's content, reading state, permissions
 * and metadata loaded by openForReading. Listeners are notified through a fresh copy of the
 * listener set each time.
 */
package com.beldaza.reader.core.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.beldaza.reader.core.config.StorageManager;
import com.beldaza.reader.core.session.BookPersister;
import com.beldaza.reader.core.storage.BookStorage;
import com.beldaza.reader.core.storage.EpubStorage;
import com.beldaza.reader.core.storage.ReadingStateStore;
import com.beldaza.reader.core.task.download.BookDownloadTask;
import com.beldaza.reader.core.task.download.DownloadListener;
import com.beldaza.reader.core.StringResources;
import com.beldaza.reader.core.task.AccountTask;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.JsonUtil;
import com.beldaza.reader.core.util.ServerErrorException;
import com.beldaza.reader.core.util.LanguageNames;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.archive.ArchiveBase;
import com.beldaza.reader.core.util.archive.EncryptedZipArchive;
import com.beldaza.reader.core.util.archive.MetadataZipArchive;
import com.beldaza.reader.viewers.pdfviewer.download.PdfDownloadStatusSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * A book of the store or of the user's library. It holds the record the services server gives
 * (see stubs/README.md), and the book's state on this device: its content file and key, its
 * reading state. Its record is what is saved and what travels in a Parcel or a serialized form.
 */
public class Book implements Parcelable, Serializable {
    /**
     * The whole record: every getter reads from it and every setter writes to it, and it is the
     * only state that is saved or sent.
     */
    protected transient JSONObject data;
    /**
     * A percentage from 0 to 100, held only in memory, so it is lost on save, parcel or
     * serialization.
     */
    private transient int downloadProgress;
    private transient Set<BookActionListener> actionListeners;
    private transient BookActionListener actionListener;
    /**
     * The opened content, cached by getArchive and dropped whenever the content file is replaced
     * or deleted.
     */
    private transient ArchiveBase archive;

    public Book(JSONObject record) {
        this.data = record;
    }

    /**
     * A book made on the device, such as the library's add-book item (placeholder true).
     */
    public Book(String id, String isbn, String title, String author, String coverKey, String publisher,
                Date lastReadDate, String language, String synopsis, String format, String ownership,
                String status, int pageCount, long fileSize, String coverUrl, int readPercentage,
                String identifier, String hash, boolean placeholder) {
        // Each value goes through put, so a null argument is stored as JSONObject.NULL and the key
        // is still present.
        this(new JSONObject());
        put("id", id);
        put("isbn", isbn);
        put("title", title);
        // A single author becomes a one-element authors list, the array form that getAuthors
        // reads.
        put("authors", author == null ? null : new JSONArray().put(author));
        put("coverKey", coverKey);
        put("publisher", publisher);
        // Dates are stored as epoch milliseconds.
        put("lastReadDate", lastReadDate == null ? null : lastReadDate.getTime());
        put("language", language);
        put("synopsis", synopsis);
        put("format", format);
        put("ownership", ownership);
        put("status", status);
        put("pageCount", pageCount);
        put("fileSize", fileSize);
        put("coverUrl", coverUrl);
        put("readingPercentage", readPercentage);
        put("identifier", identifier);
        put("hash", hash);
        put("placeholder", placeholder);
    }

    public JSONObject toJson() {
        return data;
    }

    /**
     * Takes a newer record from the server, keeping the state that only this device knows.
     */
    public void update(JSONObject record) {
        // Device-only keys are copied over only where the new record lacks them, so a value sent
        // by the server wins over the local one.
        keep(record, false, "encryptionKey", "contentFile", "filed", "lastDateUsed");
        if (isReadingStateChanged()) {
            // The reading state read here wins over the server's until it is sent.
            keep(record, true, "readingStateChanged", "readingProgress", "readingPercentage", "lastReadDate");
        }
        // The old record is replaced wholesale, so a local key not listed above does not survive.
        data = record;
    }

    /**
     * Copies into the record the keys that this book's record has: all of them when always is
     * set, else those the record lacks.
     */
    private void keep(JSONObject record, boolean always, String... keys) {
        for (String key : keys) {
            // Keys this book lacks are skipped, so a missing local value never overwrites
            // anything.
            if ((always || !record.has(key)) && data.has(key)) {
                try {
                    record.put(key, data.get(key));
                } catch (JSONException e) {
                    throw new ReaderException(e);
                }
            }
        }
    }

    protected void put(String key, Object value) {
        try {
            // org.json removes a key that is put with null. Storing JSONObject.NULL keeps the key,
            // so has() stays true and isNull() reports the null.
            data.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new ReaderException(e);
        }
    }

    protected String string(String key) {
        return JsonUtil.optStringOrNull(data, key);
    }

    protected Date date(String key) {
        return JsonUtil.optDate(data, key);
    }

    /**
     * The strings of a list in the record; none for no list.
     */
    private ArrayList<String> strings(String key) {
        ArrayList<String> strings = new ArrayList<>();
        JSONArray list = data.optJSONArray(key);
        // A missing or non-array value gives an empty list, never null; optString turns non-string
        // items into strings.
        for (int i = 0; list != null && i < list.length(); i++) {
            strings.add(list.optString(i));
        }
        return strings;
    }

    /**
     * Saves the book's record and state on this device.
     */
    public void save(Context context) {
        BookPersister.persist(this, context);
    }

    public String getId() {
        return string("id");
    }

    /**
     * The id of the book in the user's library.
     */
    public String getIdentifier() {
        return string("identifier");
    }

    public String getIsbn() {
        return string("isbn");
    }

    /**
     * The key the book is kept under on this device: its library id, else its ISBN.
     */
    public String getStorageKey() {
        // Library books are stored under their library id; books outside the library fall back to
        // the ISBN.
        return getIdentifier() != null ? getIdentifier() : getIsbn();
    }

    public boolean hasIsbn() {
        return getIsbn() != null && !getIsbn().isEmpty();
    }

    public String getHash() {
        return string("hash");
    }

    public boolean hasHash() {
        return getHash() != null && !getHash().isEmpty();
    }

    public String getTitle() {
        return string("title");
    }

    public ArrayList<String> getAuthors() {
        return strings("authors");
    }

    public String getAuthorsString(String separator) {
        // An empty authors list gives an empty string.
        return android.text.TextUtils.join(separator, getAuthors());
    }

    public String getAuthor() {
        return getAuthorsString(", ");
    }

    public String getPublisher() {
        return string("publisher");
    }

    public String getSynopsis() {
        return string("synopsis");
    }

    public ArrayList<String> getCategories() {
        return strings("categories");
    }

    /**
     * The ISO 639-2 code of the book's language.
     */
    public String getLanguage() {
        return string("language");
    }

    public String getLanguage(Resources resources) {
        return LanguageNames.getDisplayName(resources, getLanguage());
    }

    /**
     * "epub" or "pdf".
     */
    public String getFormat() {
        return string("format");
    }

    public boolean isEpub() {
        return "epub".equals(getFormat());
    }

    public boolean isPdf() {
        return "pdf".equals(getFormat());
    }

    public long getFileSize() {
        return data.optLong("fileSize");
    }

    /**
     * The file size in KB or MB (1024 bytes each), with the given decimals.
     */
    public String getFileSizeText(int decimals, boolean withBytes) {
        // The size is always shown in at least KB. For example, 3670016 bytes is 3584 KB, which is
        // at least 1024, so it becomes 3.5 MB. With decimals 1 and withBytes set, an English
        // locale shows 3.5 MB (3670016 bytes).
        double size = getFileSize();
        String unit = "KB";
        size /= 1024;
        if (size >= 1024) {
            size /= 1024;
            unit = "MB";
        }
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(decimals);
        return format.format(size) + " " + unit + (withBytes ? " (" + getFileSize() + " bytes)" : "");
    }

    public int getPageCount() {
        return data.optInt("pageCount");
    }

    public Date getPublishedDate() {
        return date("publishedDate");
    }

    /**
     * "available" or "coming_soon".
     */
    public String getStatus() {
        // A missing status counts as available.
        return data.optString("status", "available");
    }

    public boolean isComingSoon() {
        return "coming_soon".equals(getStatus());
    }

    public String getPrice() {
        return data.optString("price", "0");
    }

    public String getPremiumPrice() {
        // Without a premium price, the normal price is used.
        return data.optString("premiumPrice", getPrice());
    }

    public Currency getCurrency() {
        // A missing code means EUR; Currency.getInstance throws IllegalArgumentException for a
        // code that is not ISO 4217.
        return Currency.getInstance(data.optString("currency", "EUR"));
    }

    /**
     * A price with the book's currency, in the default locale's format.
     */
    public String formatPrice(String price) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(getCurrency());
        // The price text must parse as a double, e.g. 9.99, or NumberFormatException is thrown;
        // the default price 0 formats as zero in the book's currency.
        return format.format(Double.parseDouble(price));
    }

    public String getPriceText() {
        return formatPrice(getPrice());
    }

    public String getPremiumPriceText() {
        return formatPrice(getPremiumPrice());
    }

    public boolean isFree() {
        return data.optBoolean("free");
    }

    /**
     * A book held by purchase or by subscription is not bought again; one held as a sample still can be.
     */
    public boolean isPurchasable() {
        // A book is purchasable only with the server's flag set and an ownership other than
        // purchase or subscription, e.g. none or sample.
        return data.optBoolean("purchasable") && !getOwnership().equals("purchase") && !getOwnership().equals("subscription");
    }

    public boolean isOnPremium() {
        return data.optBoolean("onPremium");
    }

    public boolean hasSample() {
        return data.optBoolean("hasSample");
    }

    public float getRating() {
        return (float) data.optDouble("rating", 0);
    }

    public int getRatingCount() {
        return data.optInt("ratingCount");
    }

    public String getStoreId() {
        return string("storeId");
    }

    public String getPremiumStoreId() {
        return string("premiumStoreId");
    }

    public String getCoverUrl() {
        return string("coverUrl");
    }

    /**
     * The key of the book's cover in the cache: its ISBN, or the name of a built-in image.
     */
    public String getCoverKey() {
        // A null or missing coverKey falls back to the ISBN.
        return data.isNull("coverKey") ? getIsbn() : string("coverKey");
    }

    /**
     * "none", "purchase", "subscription" or "sample".
     */
    public String getOwnership() {
        return data.optString("ownership", "none");
    }

    public void setPurchaseType(String ownership) {
        put("ownership", ownership);
    }

    public boolean isSample() {
        return data.optBoolean("sample");
    }

    public boolean isSubscriptionBook() {
        return data.optBoolean("subscriptionBook");
    }

    public boolean isArchived() {
        return data.optBoolean("archived");
    }

    public boolean isRatingLocked() {
        return data.optBoolean("ratingLocked");
    }

    public boolean isTimeLimited() {
        return data.optBoolean("timeLimited");
    }

    public boolean isPlaceholder() {
        return data.optBoolean("placeholder");
    }

    public int getReadPercentage() {
        return data.optInt("readingPercentage");
    }

    public Date getLastReadDate() {
        return date("lastReadDate");
    }

    public Date getLastDateUsed() {
        return date("lastDateUsed");
    }

    /**
     * Records where the user is in the book; the change waits to be sent to the server.
     */
    public void setReadingState(String progress, int percentage, Date lastRead) {
        // Writing the state always marks it changed, and both update and CollectionsSyncTask rely
        // on that flag.
        put("readingProgress", progress);
        put("readingPercentage", percentage);
        put("lastReadDate", lastRead == null ? null : lastRead.getTime());
        put("readingStateChanged", true);
    }

    public boolean isReadingStateChanged() {
        return data.optBoolean("readingStateChanged");
    }

    /**
     * Only the four fields the server syncs are included. A null readingProgress is left out,
     * because JSONObject.put removes a key that is put with null.
     */
    public JSONObject getReadingStateRecord() {
        JSONObject record = new JSONObject();
        try {
            record.put("identifier", getIdentifier());
            record.put("readingProgress", string("readingProgress"));
            record.put("readingPercentage", getReadPercentage());
            record.put("lastReadDate", data.opt("lastReadDate"));
        } catch (JSONException e) {
            throw new ReaderException(e);
        }
        return record;
    }

    public void setReadingStateSent(Context context) {
        // The flag is cleared and saved together, so a restart does not send the same state again.
        put("readingStateChanged", false);
        save(context);
    }

    public void setEncryptionKey(String key) {
        put("encryptionKey", key);
    }

    /**
     * The server refuses to hand out a filed book.
     */
    public void setFiled(boolean filed) {
        put("filed", filed);
    }

    /**
     * The book's content on this device, or null when it has none.
     */
    public File getFile(Context context) {
        // The context plays no part here; the path is the absolute one that setContentFile stored.
        String path = string("contentFile");
        return path == null ? null : new File(path);
    }

    /**
     * Opens the book for the user: a book on this device goes to the store's screen to be read,
     * another is downloaded first, and opened when its download ends. Without a context it is the
     * reader that opens the book for reading.
     */
    public void open(Context context, BookProviderListener store, Context host) {
        if (context == null) {
            // The reader, its host, opens the book it shows: no download, no screen to go to.
            openForReading(host);
            return;
        }
        // The host is passed on as the download listener only if it is one; otherwise the download
        // runs without a listener.
        open(context, true, store, host instanceof DownloadListener ? (DownloadListener) host : null);
    }

    public void open(Context context, boolean show, BookProviderListener store, DownloadListener listener) {
        // An ongoing download of this book, if there is one, from the library's list of downloads.
        BookDownloadTask download = LibraryManager.getInstance().getDownloads().find(this);
        if (!needsDownload()) {
            // The book is shown only when asked to, with a store to show it in and no reader
            // already open.
            if (show && store != null && !LibraryManager.getInstance().isReaderOpen()) {
                store.onBookOpenRequested(this);
            }
        } else if (download != null) {
            // The user is waiting for this book: it opens when its download ends.
            download.pause();
        } else {
            // A progress dialog shows while the new download starts, and setShowOnFinish decides
            // whether the book is shown when it ends.
            DialogUtils.showProgress(context);
            download = new BookDownloadTask(context, this, store, listener);
            download.setShowOnFinish(show);
            // The task runs alongside other tasks. Progress is then set to 0, so listeners show
            // the book as downloading.
            download.executeParallel((Object[]) new Void[0]);
            // PDFs are also marked pending in the PDF viewer's download status.
            if (isPdf()) {
                new PdfDownloadStatusSource(context).markPending(this);
            }
            setDownloadProgress(0);
        }
    }

    /**
     * Makes the book the one the reader shows.
     */
    public void prepare(Context context) {
        // The time of last use goes into the record and is saved before the reading session
        // starts.
        put("lastDateUsed", System.currentTimeMillis());
        save(context);
        LibraryManager.getInstance().startSession(this);
    }

    /**
     * The book's stored content, read back decrypted.
     */
    public ArchiveBase getArchive(Context context) {
        // The archive is opened once and cached until the content changes; the file must be a
        // readable file on this device.
        if (archive == null) {
            File file = getFile(context);
            try {
                ZipFile zip = new ZipFile(file);
                // A zip that carries the metadata entries is read as a MetadataZipArchive. Any
                // other zip is closed here and reopened as an encrypted archive.
                if (MetadataZipArchive.hasMetadata(zip)) {
                    archive = new MetadataZipArchive(zip);
                } else {
                    zip.close();
                    archive = new EncryptedZipArchive(file);
                }
            } catch (ZipException notLocalZip) {
                // A file that does not open as a zip at all is also read as encrypted.
                // ZipException must be caught before IOException, its superclass.
                archive = new EncryptedZipArchive(file);
            } catch (IOException e) {
                throw new ReaderException(e);
            }
        }
        return archive;
    }

    /**
     * The downloaded file becomes the book's content on this device.
     */
    public void setContentFile(File downloaded, Context context) {
        // The file is named from the storage key and the format: a library id abc with format epub
        // gives abc.epub in the books folder.
        File target = new File(StorageManager.getInstance(context).getBooksFolder(), getStorageKey() + "." + getFormat());
        try {
            // REPLACE_EXISTING lets a new download overwrite the book's earlier content of the
            // same name.
            Files.move(downloaded.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ReaderException(e);
        }
        // The cached archive belongs to the old file, so it is dropped and reopened on next use.
        archive = null;
        put("contentFile", target.getAbsolutePath());
        save(context);
        if (isPdf()) {
            new PdfDownloadStatusSource(context).markDone(this);
        }
        // Progress 100 tells listeners that the download is done.
        setDownloadProgress(100);
    }

    public void cancelDownload(Context context) {
        if (isPdf()) {
            // The PDF status is marked done here as well, so the book no longer shows as pending.
            new PdfDownloadStatusSource(context).markDone(this);
        }
        setDownloadProgress(0);
    }

    /**
     * The server said the book is filed: it shows as filed.
     */
    public void updateFiledState(Context context) {
        // archived mirrors the filed flag, and is false when filed is missing.
        put("archived", data.optBoolean("filed"));
        save(context);
        notifyChanged();
    }

    public boolean isDownloaded() {
        // Downloaded means a recorded path whose file still exists, so a file deleted outside the
        // app counts as not downloaded.
        File file = getFile(null);
        return file != null && file.exists();
    }

    public boolean needsDownload() {
        // A placeholder, such as the library's add-book item, never needs a download.
        return !isDownloaded() && !isPlaceholder();
    }

    /**
     * 2 while the book downloads, 1 when it is not on this device, 3 when it is.
     */
    public int getDownloadState() {
        // A running download takes precedence over the file check, so the state is 2 even while
        // older content is still on the device.
        if (LibraryManager.getInstance().getDownloads().find(this) != null) {
            return 2;
        }
        return isDownloaded() ? 3 : 1;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int percent) {
        downloadProgress = percent;
        // listeners() builds a fresh set on each call, so a listener may add listeners while it is
        // being told without disturbing this loop.
        for (BookActionListener listener : listeners()) {
            listener.onBookUpdated(this);
        }
    }

    void notifyChanged() {
        for (BookActionListener listener : listeners()) {
            listener.onBookChanged(this);
        }
    }

    /**
     * The download has ended, with the book or without it.
     */
    public void notifyUpdateFinished() {
        for (BookActionListener listener : listeners()) {
            listener.onBookUpdateFinished(this);
        }
    }

    /**
     * One more listener of the book; a listener added twice is told once.
     */
    public void addActionListener(BookActionListener listener) {
        // The set is made on first add; a LinkedHashSet keeps the order of adding and ignores
        // duplicates.
        if (actionListeners == null) {
            actionListeners = new LinkedHashSet<>();
        }
        actionListeners.add(listener);
    }

    /**
     * The one listener that setActionListener names, beside those added.
     */
    public void setActionListener(BookActionListener listener) {
        actionListener = listener;
    }

    private Set<BookActionListener> listeners() {
        // Both are combined into a new set, so the single listener is told only once even if it
        // was also added.
        Set<BookActionListener> all = new LinkedHashSet<>();
        if (actionListeners != null) {
            all.addAll(actionListeners);
        }
        if (actionListener != null) {
            all.add(actionListener);
        }
        return all;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Only the record's text is serialized. Transient state comes back empty and is rebuilt on
        // demand.
        out.writeObject(data.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            data = new JSONObject((String) in.readObject());
        } catch (JSONException e) {
            // Malformed text is reported as the IOException that deserialization expects.
            throw new IOException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel carries only the record's text, which CREATOR reads back.
        parcel.writeString(data.toString());
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel parcel) {
            try {
                return new Book(new JSONObject(parcel.readString()));
            } catch (JSONException e) {
                // Bad parcel text becomes an unchecked ReaderException, since createFromParcel
                // cannot throw checked exceptions.
                throw new ReaderException(e);
            }
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    // Members of the library's screens.

    /**
     * A book on this device that is not an item of the user's library at the server.
     */
    public boolean isExternal() {
        // Without a library id, the book is not a library item.
        return getIdentifier() == null;
    }

    /**
     * Marked read, or read to its end.
     */
    public boolean isRead() {
        // A readingPercentage of 100 counts as read even without the read flag.
        return data.optBoolean("read") || getReadPercentage() >= 100;
    }

    /**
     * The whole days a loan has left by the server's clock; 0 once it has ended, or with no end.
     */
    public int getLoanDaysLeft() {
        Date end = date("lendingEnd");
        // The time left is counted against the session's current date, not the device clock; no
        // end date gives 0.
        long left = end == null ? 0 : end.getTime() - UserSession.getSession().getCurrentDate().getTime();
        // Integer division drops part days: 36 hours left gives 1, and a negative span clamps to
        // 0.
        return (int) Math.max(0, left / (24L * 60 * 60 * 1000));
    }

    /**
     * Deletes the book's content from this device; the book stays in the library, to be downloaded
     * again. state is the download state it is left in (1: not on this device); notify tells the
     * book's listeners.
     */
    public void deleteContent(int state, boolean notify, Context context) {
        File file = getFile(context);
        if (file != null) {
            // The result of delete is ignored; the record forgets the file and the key either way.
            file.delete();
        }
        data.remove("contentFile");
        // The key is removed along with the content it opens.
        data.remove("encryptionKey");
        archive = null;
        save(context);
        if (notify) {
            // Listeners hear of the deletion through progress 0.
            setDownloadProgress(0);
        }
    }

    // The reader's side of the book, read from the device when the reader opens it: the book's
    // structure, the reading state, the layout state and the reader's own data.
    private transient BookAttributes content;
    private transient ReadingState readingState;
    private transient BookPermissions permissions;
    private transient BookMetadata metadata;

    private void openForReading(Context context) {
        // A PDF reuses a reading state that is already loaded. An EPUB's data is read only while
        // content is still null, so later calls keep what the first open loaded.
        if (isPdf()) {
            // A PDF goes whole to its renderer: only its reading state is read here.
            readingState = readingState == null ? ReadingStateStore.load(this, context) : readingState;
        } else if (content == null) {
            content = BookAttributes.read(getArchive(context));
            // Permissions are sized by the chapter count before the stored ones are read into
            // them.
            permissions = new BookPermissions(content.getChapters().size());
            permissions.read(new BookStorage(context).loadPermissions(this));
            readingState = ReadingStateStore.load(this, context);
            metadata = new BookMetadata(this);
            new EpubStorage(context).load(metadata);
        }
    }

    public BookAttributes getContent() {
        return content;
    }

    /**
     * Where the user is in the book: as the reader left it on this device when it has opened the
     * book, else as the book's record holds it.
     */
    public ReadingState getReadingProgress() {
        if (readingState == null) {
            // Before the reader has loaded a state, one is built from the record and cached, so
            // later calls share it.
            readingState = ReadingState.fromRecord(this);
        }
        return readingState;
    }

    /**
     * The place where the user left the book, "chapter:position", goes into its record, to be sent
     * to the server.
     */
    public void setLastLocation(String location) {
        // The percentage comes from the current reading state, and the last read date stays as it
        // was.
        setReadingState(location, getReadingProgress().getPercentage(), getLastReadDate());
    }

    public BookPermissions getPermissions() {
        return permissions;
    }

    public BookMetadata getMetadata() {
        return metadata;
    }

    public boolean isFixedLayout() {
        // False until openForReading has read an EPUB's content.
        return content != null && content.isFixedLayout();
    }

    /**
     * A loan whose end, by the server's clock, has passed.
     */
    public boolean isLendingExpired() {
        // A missing or null lendingEnd means the loan has no end and never expires. An end even
        // one millisecond before the session's current date counts as expired.
        return !data.isNull("lendingEnd") && data.optLong("lendingEnd") < UserSession.getInstance().getCurrentDate().getTime();
    }

    /**
     * A subscription book the user's subscription no longer covers.
     */
    public boolean isSubscriptionExpired() {
        return isSubscriptionBook() && !UserSession.getInstance().hasPremiumSubscription();
    }

    /**
     * The reader leaves the book, for now or for good: a new reading state goes into the record,
     * to be sent to the server, and the record is saved.
     */
    public void close(Context context) {
        // An unchanged state leaves the record untouched, and nothing is saved.
        if (readingState != null && readingState.isModified()) {
            // The last read date becomes the moment of closing.
            setReadingState(readingState.getProgress(), readingState.getPercentage(), new Date());
            save(context);
        }
    }

    // Members of the main screen.

    /**
     * The book's content is on this device, so it can be deleted from it.
     */
    public boolean isDeletable() {
        return isDownloaded();
    }

    /**
     * The reader has closed: the state it left in the record is saved, the book's listeners hear
     * of it, then onUpdated and onDone run.
     */
    public void refreshState(Runnable onUpdated, Runnable onDone, Context context) {
        // The book is saved first, then listeners hear of it, then the two callbacks run in order;
        // either callback may be null.
        save(context);
        notifyChanged();
        if (onUpdated != null) {
            onUpdated.run();
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Files or unfiles the book in the user's library on the server; when the server agrees, the
     * book is saved so and onDone runs. A subscription book can only be unfiled while the
     * subscription's book count allows it.
     */
    public void setArchived(final boolean archived, AccountTaskListener listener, final Runnable onDone, final Context context) {
        // The request runs on a worker thread, and the reply is handled on the main thread, where
        // the record is changed.
        new AccountTask(context, true, listener) {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    return postJson(context, "/api/library/archive", "identifier", getIdentifier(), "archived", String.valueOf(archived));
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // The base class handles the result first; only a JSON reply then changes the
                // record, saves it and runs onDone.
                super.onPostExecute(result);
                if (result instanceof JSONObject) {
                    // Only the archived key changes, not filed.
                    put("archived", archived);
                    save(context);
                    onDone.run();
                }
            }

            @Override
            protected void handleError(Exception error) {
                // The server's MaxSubscriptionsReached answer gets its own message; every other
                // error goes to the base class's handling.
                if (error instanceof ServerErrorException && "MaxSubscriptionsReached".equals(((ServerErrorException) error).getBody())) {
                    DialogUtils.showMessage(context, StringResources.error_book_unfile_max_subscriptions_reached);
                } else {
                    super.handleError(error);
                }
            }
        }.executeParallel();
    }

    // Members of the store's screens.

    private transient ArrayList<Book> relatedBooks;

    /**
     * The cover, once fetched into the cache; null before.
     */
    public android.graphics.Bitmap getCover() {
        // Only looks up the shared cache by cover key; nothing is fetched here.
        return com.beldaza.reader.core.util.ReaderCache.getInstance().getBitmap(getCoverKey());
    }

    /**
     * The books the store relates to this one, once fetched; null before.
     */
    public ArrayList<Book> getRelatedBooks() {
        // Held in memory only, so it is lost when the book is saved, parceled or serialized.
        return relatedBooks;
    }

    public void setRelatedBooks(ArrayList<Book> books) {
        relatedBooks = books;
    }
}
