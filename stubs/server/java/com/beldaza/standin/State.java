/*
 * Part of the stand-in for the maker's servers (see stubs/README.md): what it knows. The catalogue
 * (books with their built files, store layouts, categories, version) is read once from data/; the
 * accounts, linked devices, sessions, libraries, ratings and payment state start from
 * data/accounts.json and live in memory until /test/reset.
 */
package com.beldaza.standin;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class State {
    static final long DAY = 24 * 60 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A failed call: its HTTP status and the plain-text body naming the error. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String name) {
            super(name);
            this.status = status;
        }
    }

    static Failure error(String name) {
        return new Failure(500, name);
    }

    static final class Book {
        final JSONObject data;
        final String id, isbn, format, status;
        final BigDecimal price, premiumPrice;
        final boolean onPremium, hasSample, purchasable;
        final List<String> categories = new ArrayList<>();
        final long published;
        final int pageCount;
        final byte[] file, sample, cover;
        final String hash, sampleHash;

        Book(JSONObject data, Path folder) throws IOException, GeneralSecurityException, JSONException {
            this.data = data;
            id = data.getString("id");
            isbn = data.getString("isbn");
            format = data.getString("format");
            status = data.getString("status");
            price = new BigDecimal(data.getString("price"));
            premiumPrice = new BigDecimal(data.getString("premiumPrice"));
            onPremium = data.getBoolean("onPremium");
            hasSample = data.getBoolean("hasSample");
            purchasable = data.getBoolean("purchasable");
            JSONArray names = data.getJSONArray("categories");
            for (int i = 0; i < names.length(); i++) {
                categories.add(names.getString(i));
            }
            published = date(data.getString("publishedDate"));
            List<String> authors = new ArrayList<>();
            JSONArray authorNames = data.getJSONArray("authors");
            for (int i = 0; i < authorNames.length(); i++) {
                authors.add(authorNames.getString(i));
            }
            if (format.equals("pdf")) {
                List<BookFiles.Section> sections = BookFiles.sections(folder.resolve(isbn + ".txt"));
                file = BookFiles.pdf(sections);
                sample = null;
                pageCount = sections.size();
            } else {
                List<BookFiles.Section> chapters = BookFiles.chapters(folder.resolve(isbn));
                String title = data.getString("title");
                String language = data.getString("language");
                file = BookFiles.epub(isbn, title, authors, language, chapters);
                sample = hasSample ? BookFiles.epub(isbn, title, authors, language, chapters.subList(0, 2)) : null;
                pageCount = Math.max(1, BookFiles.words(chapters) / 250);
            }
            hash = BookFiles.sha1(file);
            sampleHash = sample == null ? null : BookFiles.sha1(sample);
            cover = BookFiles.cover(data.getString("colour"));
        }

        boolean free() {
            return price.signum() == 0;
        }

        BigDecimal price(boolean premium) {
            return premium ? premiumPrice : price;
        }
    }

    /** A book in an account's library and the account's state of it. */
    static final class Item {
        final String id, isbn;
        String ownership;
        boolean archived, read;
        String readingProgress = "";
        int readingPercentage;
        /** When the book was last read; until then, when it entered the library. */
        Long lastReadDate = System.currentTimeMillis();

        Item(String id, String isbn, String ownership) {
            this.id = id;
            this.isbn = isbn;
            this.ownership = ownership;
        }
    }

    static final class Account {
        final String userId, email, password, firstName, lastName, language;
        final long registrationDate;
        final boolean mainClient, showsAllBooks;
        final Map<String, Item> library = new LinkedHashMap<>();
        final Map<String, Integer> ratings = new HashMap<>();
        String subscription = "none";
        Long subscriptionEnd, activeFrom, lastSyncDate;
        boolean card;
        String pin;
        String newReleaseVersion, minAppVersion;

        Account(JSONObject data) throws JSONException {
            userId = data.getString("userId");
            email = data.getString("email");
            password = data.getString("password");
            firstName = data.getString("firstName");
            lastName = data.getString("lastName");
            language = data.getString("language");
            registrationDate = date(data.getString("registrationDate"));
            mainClient = data.getBoolean("isMainClient");
            showsAllBooks = data.getBoolean("showsAllBooks");
        }

        /** Whether a subscription of that kind (or any kind, for null) is running now. */
        boolean subscribed(String kind) {
            boolean running = !subscription.equals("none") && subscriptionEnd != null
                    && subscriptionEnd > System.currentTimeMillis();
            return running && (kind == null || kind.equals(subscription));
        }

        Item item(String isbn) {
            for (Item item : library.values()) {
                if (item.isbn.equals(isbn)) {
                    return item;
                }
            }
            return null;
        }

        /** How many subscription books the account holds unfiled. */
        long unfiledSubscriptions() {
            return library.values().stream().filter(i -> i.ownership.equals("subscription") && !i.archived).count();
        }

        /** The account's item for the book, when the account may read it now. */
        Item owned(String isbn) {
            Item item = item(isbn);
            boolean lapsed = item != null && item.ownership.equals("subscription") && !subscribed("premium");
            return lapsed ? null : item;
        }
    }

    record Device(String serial, PublicKey key, Account account) {
    }

    record Session(String token, Device device, long expires) {
        Account account() {
            return device.account();
        }
    }

    final Map<String, Book> books = new LinkedHashMap<>();
    final JSONObject store;
    final JSONObject version;
    private final Path data;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** The tokens of sessions that ended because their device was unlinked. */
    final java.util.Set<String> unlinkedTokens = new java.util.HashSet<>();
    /** One-time content tickets: the body each one serves. */
    final Map<String, byte[]> tickets = new HashMap<>();
    /** One-time tokens for the card setup and subscription pages: the session each was made for. */
    final Map<String, Session> pageTokens = new HashMap<>();
    /** The AES key of each book, made on its first download. */
    final Map<String, byte[]> keys = new HashMap<>();
    private int nextId = 1;

    State(Path data) throws IOException, GeneralSecurityException, JSONException {
        this.data = data;
        JSONArray list = new JSONObject(Files.readString(data.resolve("books.json"))).getJSONArray("books");
        for (int i = 0; i < list.length(); i++) {
            Book book = new Book(list.getJSONObject(i), data.resolve("books"));
            books.put(book.isbn, book);
        }
        store = new JSONObject(Files.readString(data.resolve("store.json")));
        version = new JSONObject(Files.readString(data.resolve("version.json"))).getJSONObject("answer");
        reset();
    }

    /** Back to the state of data/accounts.json: no devices, sessions, tickets or keys. */
    synchronized void reset() throws IOException, JSONException {
        accounts.clear();
        devices.clear();
        sessions.clear();
        tickets.clear();
        pageTokens.clear();
        keys.clear();
        JSONArray list = new JSONObject(Files.readString(data.resolve("accounts.json"))).getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            Account account = new Account(entry);
            account.subscription = entry.getString("subscription");
            if (!account.subscription.equals("none")) {
                account.activeFrom = date(entry.getString("activeFrom"));
                account.subscriptionEnd = System.currentTimeMillis() + entry.getInt("subscriptionDays") * DAY;
            }
            JSONArray items = entry.getJSONArray("library");
            for (int j = 0; j < items.length(); j++) {
                JSONObject data = items.getJSONObject(j);
                Item item = new Item(data.getString("id"), data.getString("isbn"), data.getString("ownership"));
                item.archived = data.optBoolean("archived");
                item.read = data.optBoolean("read");
                item.readingProgress = data.optString("readingProgress", "");
                item.readingPercentage = data.optInt("readingPercentage");
                item.lastReadDate = data.has("lastReadDate") ? date(data.getString("lastReadDate")) : item.lastReadDate;
                account.library.put(item.id, item);
            }
            JSONObject ratings = entry.getJSONObject("ratings");
            for (Iterator<String> isbns = ratings.keys(); isbns.hasNext();) {
                String isbn = isbns.next();
                account.ratings.put(isbn, ratings.getInt(isbn));
            }
            accounts.put(account.email, account);
        }
    }

    static long date(String day) {
        return LocalDate.parse(day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    static String randomHex(int bytes) {
        return BookFiles.hex(randomBytes(bytes));
    }

    static byte[] randomBytes(int count) {
        byte[] random = new byte[count];
        RANDOM.nextBytes(random);
        return random;
    }

    String newItemId() {
        return "i" + nextId++;
    }

    Book book(String isbn) {
        Book book = books.get(isbn);
        if (book == null) {
            throw error("BookNotFound");
        }
        return book;
    }

    Book bookById(String id) {
        for (Book book : books.values()) {
            if (book.id.equals(id)) {
                return book;
            }
        }
        throw error("BookNotFound");
    }

    /** Links a device to an account, ending the sessions it had (with this or another account). */
    void link(Device device) {
        unlink(device.serial());
        devices.put(device.serial(), device);
    }

    void unlink(String serial) {
        devices.remove(serial);
        Predicate<Session> ofDevice = session -> session.device().serial().equals(serial);
        sessions.values().stream().filter(ofDevice).forEach(session -> unlinkedTokens.add(session.token()));
        sessions.values().removeIf(ofDevice);
        pageTokens.values().removeIf(ofDevice);
    }

    /**
     * The session of a token; a missing, unknown or expired one answers 401 InvalidToken, one whose
     * device has been unlinked 500 UserNotFound.
     */
    Session session(String token) {
        if (unlinkedTokens.contains(token)) {
            throw error("UserNotFound");
        }
        Session session = token == null ? null : sessions.get(token);
        if (session != null && session.expires() < System.currentTimeMillis()) {
            sessions.remove(token);
            session = null;
        }
        if (session == null) {
            throw new Failure(401, "InvalidToken");
        }
        return session;
    }

    /** The device's running session, or a new one of 24 hours. */
    Session sessionFor(Device device) {
        long now = System.currentTimeMillis();
        sessions.values().removeIf(session -> session.expires() < now);
        for (Session session : sessions.values()) {
            if (session.device().serial().equals(device.serial())) {
                return session;
            }
        }
        Session session = new Session(randomHex(16), device, now + DAY);
        sessions.put(session.token(), session);
        return session;
    }

    /** The store's figure of the book: the data's ratings by other readers plus the accounts'. */
    double[] rating(Book book) {
        int count = book.data.optInt("ratingCount");
        double sum = book.data.optDouble("rating") * count;
        for (Account account : accounts.values()) {
            Integer rating = account.ratings.get(book.isbn);
            if (rating != null) {
                sum += rating;
                count++;
            }
        }
        return new double[] { count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, count };
    }

    /** How many libraries hold the book with that ownership (the search's reading scores). */
    int holders(Book book, String ownership) {
        int count = 0;
        for (Account account : accounts.values()) {
            Item item = account.item(book.isbn);
            count += item != null && item.ownership.equals(ownership) ? 1 : 0;
        }
        return count;
    }

    static JSONObject object(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
