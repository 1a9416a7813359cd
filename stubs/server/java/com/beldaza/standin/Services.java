/*
 * Part of the stand-in for the maker's servers (see stubs/README.md): the services' calls, each
 * answering JSON from the state. The caller holds the state's lock.
 */
package com.beldaza.standin;

import static com.beldaza.standin.State.error;
import static com.beldaza.standin.State.object;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.beldaza.standin.StandInServer.Request;
import com.beldaza.standin.State.Account;
import com.beldaza.standin.State.Book;
import com.beldaza.standin.State.Device;
import com.beldaza.standin.State.Failure;
import com.beldaza.standin.State.Item;
import com.beldaza.standin.State.Session;

final class Services {
    static final String SERVICES = "https://services-dev.vendor.example";
    /** Most subscription books an account may hold unfiled at once. */
    static final int MAX_SUBSCRIPTION_BOOKS = 2;

    private final State state;

    Services(State state) {
        this.state = state;
    }

    // Account and library

    JSONObject userInfo(Request r) throws JSONException {
        Device device = state.devices.get(r.need("serialNumber"));
        if (device == null) {
            throw error("UserNotFound");
        }
        Session session = state.sessionFor(device);
        Account a = device.account();
        boolean running = a.subscribed(null);
        boolean premium = a.subscribed("premium");
        JSONObject subscription = object("hasSubscription", running, "isSubscriber", running,
                "hasPremiumSubscription", premium, "premiumStatus", premium ? "active" : "inactive",
                "subscriptionStatus", running ? "subscribed" : "unsubscribed", "subscriptionEnd", a.subscriptionEnd,
                "activeFrom", a.activeFrom, "activeUntil", a.subscriptionEnd, "isCancelled", false,
                "isPaymentPending", false, "isTrial", false, "billingPlatform", running ? "web" : null);
        return object("token", session.token(), "userId", a.userId, "email", a.email, "firstName", a.firstName,
                "lastName", a.lastName, "registrationDate", a.registrationDate, "language", a.language,
                "isMainClient", a.mainClient, "showsAllBooks", a.showsAllBooks, "lastSyncDate", a.lastSyncDate,
                "serverDate", System.currentTimeMillis(), "subscription", subscription);
    }

    JSONObject library(Request r) throws JSONException {
        Account a = account(r);
        a.lastSyncDate = System.currentTimeMillis();
        JSONArray books = new JSONArray();
        for (Item item : a.library.values()) {
            books.put(libraryBook(a, item));
        }
        return object("syncDate", a.lastSyncDate, "books", books);
    }

    /** Stores each book's reading state unless the stored one was read later. */
    JSONObject collections(Request r) throws JSONException {
        Account a = account(r);
        JSONArray entries = new JSONArray(r.need("state"));
        int updated = 0;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            Item item = a.library.get(entry.optString("identifier"));
            Long when = entry.isNull("lastReadDate") ? null : entry.getLong("lastReadDate");
            if (item == null || item.lastReadDate != null && (when == null || when < item.lastReadDate)) {
                continue;
            }
            item.readingProgress = entry.optString("readingProgress", item.readingProgress);
            item.readingPercentage = entry.optInt("readingPercentage", item.readingPercentage);
            item.lastReadDate = when;
            updated++;
        }
        return object("updated", updated);
    }

    JSONObject unlink(Request r) {
        Session session = state.session(r.token);
        String serial = r.params.getOrDefault("serialNumber", session.device().serial());
        Device device = state.devices.get(serial);
        if (device == null || device.account() != session.account()) {
            throw error("UserNotFound");
        }
        state.unlink(serial);
        return object("unlinked", true);
    }

    JSONObject readStatus(Request r) throws JSONException {
        Item item = item(account(r), r.need("identifier"));
        JSONObject status = new JSONObject(r.need("status"));
        item.read = true;
        item.readingPercentage = 100;
        // The app sends the progress Base64-encoded, as its ByteCodec writes values in text.
        if (status.has("readingProgress")) {
            item.readingProgress = new String(java.util.Base64.getDecoder().decode(status.getString("readingProgress")),
                    java.nio.charset.StandardCharsets.UTF_8);
        }
        item.lastReadDate = status.isNull("timestamp") ? System.currentTimeMillis() : status.getLong("timestamp");
        return object("read", true);
    }

    JSONObject check(Request r) {
        String isbn = r.need("isbn");
        return object("isbn", isbn, "inLibrary", account(r).owned(isbn) != null);
    }

    JSONObject rating(Request r) {
        String isbn = r.need("isbn");
        return object("isbn", isbn, "rating", account(r).ratings.getOrDefault(isbn, 0));
    }

    JSONObject rate(Request r) {
        Account a = account(r);
        String isbn = r.need("isbn");
        int rating = number(r.need("rating"), error("InvalidRating"));
        if (rating < 1 || rating > 5) {
            throw error("InvalidRating");
        }
        Item item = a.owned(isbn);
        if (item == null || item.ownership.equals("sample")) {
            throw error("NotInLibrary");
        }
        a.ratings.put(isbn, rating);
        return object("isbn", isbn, "rating", rating);
    }

    JSONObject book(Request r, String isbn) throws JSONException {
        Account a = account(r);
        Book book = state.book(isbn);
        Item item = a.owned(isbn);
        JSONObject json = storeBook(a, book);
        json.put("subscriptionBook", item != null && item.ownership.equals("subscription"));
        return json;
    }

    JSONObject archive(Request r) {
        Account account = account(r);
        Item item = item(account, r.need("identifier"));
        boolean archived = Boolean.parseBoolean(r.need("archived"));
        // Unfiling a subscription book is held to the purchase's limit of unfiled ones.
        if (item.archived && !archived && item.ownership.equals("subscription")
                && account.unfiledSubscriptions() >= MAX_SUBSCRIPTION_BOOKS) {
            throw error("MaxSubscriptionsReached");
        }
        item.archived = archived;
        return object("archived", item.archived);
    }

    // Downloads

    JSONObject download(Request r, String isbn) throws Exception {
        Session session = state.session(r.token);
        Book book = state.book(isbn);
        Item item = session.account().owned(isbn);
        if (item == null) {
            throw error("NotInLibrary");
        }
        if (item.archived) {
            throw error("BookFiled");
        }
        byte[] body = book.file;
        String key = null;
        if (book.format.equals("epub")) {
            byte[] bookKey = state.keys.computeIfAbsent(isbn, k -> State.randomBytes(16));
            body = BookFiles.encrypt(bookKey, item.ownership.equals("sample") ? book.sample : book.file);
            key = BookFiles.wrapKey(bookKey, session.device().key());
        }
        String ticket = State.randomHex(16);
        state.tickets.put(ticket, body);
        return object("url", SERVICES + "/content/" + ticket, "size", body.length, "key", key);
    }

    // Store

    JSONObject layout(Request r) throws JSONException {
        Account a = account(r);
        String request = r.need("request");
        boolean premium = Boolean.parseBoolean(r.params.get("premium"));
        JSONArray sections = state.store.getJSONObject("layouts").optJSONArray(request);
        if (sections == null) {
            throw new Failure(400, "BadRequest: request");
        }
        JSONArray answer = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            String sort = section.optString("sortFilter", "weight");
            String order = section.optString("sortOrder", "desc");
            List<Book> books = new ArrayList<>();
            JSONArray ids = section.optJSONArray("books");
            if (ids != null) {
                for (int j = 0; j < ids.length(); j++) {
                    Book book = state.bookById(ids.getString(j));
                    if (book.onPremium || !premium) {
                        books.add(book);
                    }
                }
            } else {
                for (Book book : select("", null, premium)) {
                    if (inSection(book, section)) {
                        books.add(book);
                    }
                }
                books.sort(order(sort, order, "", premium));
                books = books.subList(0, Math.min(books.size(), section.optInt("size", 10)));
            }
            if (!books.isEmpty()) {
                answer.put(object("id", section.getString("id"), "title", section.getString("title"),
                        "type", section.getString("type"), "sortFilter", sort, "sortOrder", order, "books", storeBooks(a, books)));
            }
        }
        return object("request", request, "sections", answer);
    }

    JSONObject categories(Request r) throws JSONException {
        account(r);
        JSONObject set = state.store.getJSONObject("categorySets").optJSONObject(r.need("set"));
        if (set == null) {
            throw new Failure(400, "BadRequest: set");
        }
        JSONArray categories = new JSONArray();
        JSONArray specials = set.getJSONArray("special");
        for (int i = 0; i < specials.length(); i++) {
            JSONObject special = specials.getJSONObject(i);
            categories.put(category(special, "special"));
        }
        JSONArray genres = state.store.getJSONArray("genres");
        for (int i = 0; i < genres.length(); i++) {
            JSONObject genre = genres.getJSONObject(i);
            if (!select("", genre.getString("id"), set.getBoolean("premium")).isEmpty()) {
                categories.put(category(genre, "genre"));
            }
        }
        return object("categories", categories);
    }

    private static JSONObject category(JSONObject data, String type) throws JSONException {
        return object("id", data.getString("id"), "title", data.getString("title"), "type", type,
                "sortFilter", data.getString("sortFilter"), "sortOrder", data.getString("sortOrder"), "children", new JSONArray());
    }

    JSONObject search(Request r) throws JSONException {
        Account a = account(r);
        boolean premium = Boolean.parseBoolean(r.params.get("premium"));
        String query = r.params.getOrDefault("query", "");
        String language = r.params.getOrDefault("language", "");
        String price = r.params.getOrDefault("price", "");
        int from = Math.max(0, number(r.params.getOrDefault("from", "0"), new Failure(400, "BadRequest: from")));
        int size = Math.max(0, number(r.params.getOrDefault("size", "20"), new Failure(400, "BadRequest: size")));
        List<Book> matches = select(query, r.params.get("categoryId"), premium);
        Map<String, Integer> languages = new TreeMap<>();
        Map<String, Integer> prices = new TreeMap<>(Comparator.comparing(range -> new BigDecimal(range.split("-")[0])));
        JSONArray ranges = state.store.getJSONArray("priceRanges");
        List<Book> found = new ArrayList<>();
        for (Book book : matches) {
            languages.merge(book.data.getString("language"), 1, Integer::sum);
            for (int i = 0; i < ranges.length(); i++) {
                if (inRange(book.price(premium), ranges.getString(i))) {
                    prices.merge(ranges.getString(i), 1, Integer::sum);
                }
            }
            if ((language.isEmpty() || language.equals(book.data.getString("language")))
                    && (price.isEmpty() || inRange(book.price(premium), price))) {
                found.add(book);
            }
        }
        found.sort(order(r.params.getOrDefault("sort", "weight"), r.params.getOrDefault("order", "desc"), query, premium));
        List<Book> page = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        return object("total", found.size(), "from", from, "books", storeBooks(a, page),
                "facets", object("language", new JSONObject(languages), "price", new JSONObject(prices)));
    }

    JSONObject recommendations(Request r) throws JSONException {
        Account a = account(r);
        JSONObject data = state.store.getJSONObject("recommendations");
        List<Book> books = new ArrayList<>();
        for (Book book : state.books.values()) {
            if (a.item(book.isbn) == null && book.status.equals("available")) {
                books.add(book);
            }
        }
        books.sort(order("rating", "desc", "", false));
        books = books.subList(0, Math.min(books.size(), data.getInt("size")));
        return object("id", data.getString("id"), "title", data.getString("title"), "books", storeBooks(a, books));
    }

    /** The books of a store (the premium one holds the books on premium) matching a query and a category. */
    private List<Book> select(String query, String categoryId, boolean premium) throws JSONException {
        List<Book> books = new ArrayList<>();
        for (Book book : state.books.values()) {
            if ((book.onPremium || !premium) && inCategory(book, categoryId) && weight(book, query) > 0) {
                books.add(book);
            }
        }
        return books;
    }

    /** No category (absent, empty or -1), a special one (its "match": any or forSale), a layout's section or a genre. */
    private boolean inCategory(Book book, String id) throws JSONException {
        if (id == null || id.isEmpty() || id.equals("-1")) {
            return true;
        }
        JSONObject layouts = state.store.getJSONObject("layouts");
        for (Iterator<String> names = layouts.keys(); names.hasNext();) {
            JSONArray sections = layouts.getJSONArray(names.next());
            for (int i = 0; i < sections.length(); i++) {
                if (sections.getJSONObject(i).getString("id").equals(id)) {
                    return inSection(book, sections.getJSONObject(i));
                }
            }
        }
        JSONObject sets = state.store.getJSONObject("categorySets");
        for (Iterator<String> names = sets.keys(); names.hasNext();) {
            JSONArray specials = sets.getJSONObject(names.next()).getJSONArray("special");
            for (int i = 0; i < specials.length(); i++) {
                if (specials.getJSONObject(i).getString("id").equals(id)) {
                    String match = specials.getJSONObject(i).getString("match");
                    return match.equals("any")
                            || book.purchasable && !book.free() && book.status.equals("available");
                }
            }
        }
        return book.categories.contains(id);
    }

    /** A layout section's books: its fixed list, or those of its rule's genre and status (its size bounds only the layout). */
    private boolean inSection(Book book, JSONObject section) throws JSONException {
        JSONArray ids = section.optJSONArray("books");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.getString(i).equals(book.id)) {
                return true;
            }
        }
        return ids == null && (!section.has("categoryId") || book.categories.contains(section.getString("categoryId")))
                && (!section.has("status") || book.status.equals(section.getString("status")));
    }

    /** How well the book matches the query's words: 3 in the title, 2 in an author, 1 elsewhere; 0 when a word is missing. */
    private static int weight(Book book, String query) {
        int weight = 1;
        for (String word : query.toLowerCase().trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            int found = book.data.optString("title").toLowerCase().contains(word) ? 3
                    : book.data.optString("authors").toLowerCase().contains(word) ? 2
                    : (book.data.optString("synopsis") + " " + book.data.optString("publisher")).toLowerCase().contains(word) ? 1 : 0;
            if (found == 0) {
                return 0;
            }
            weight += found;
        }
        return weight;
    }

    private Comparator<Book> order(String sort, String order, String query, boolean premium) {
        ToDoubleFunction<Book> key = switch (sort) {
            case "weight" -> book -> weight(book, query);
            case "publishTime" -> book -> book.published;
            case "rating" -> book -> state.rating(book)[0];
            case "readingScoreRegulartotal" -> book -> state.holders(book, "purchase");
            case "readingScoreSubscriptiontotal" -> book -> state.holders(book, "subscription");
            default -> throw new Failure(400, "BadRequest: sort");
        };
        Comparator<Book> comparator = Comparator.comparingDouble(key);
        if (order.equals("desc")) {
            comparator = comparator.reversed();
        }
        return comparator.thenComparing(book -> book.data.optString("title"));
    }

    /** Whether a price lies in a range "min-max" (min included, max not; no max: no bound). */
    private static boolean inRange(BigDecimal price, String range) {
        String[] bounds = range.split("-", -1);
        try {
            return bounds.length == 2 && price.compareTo(new BigDecimal(bounds[0])) >= 0
                    && (bounds[1].isEmpty() || price.compareTo(new BigDecimal(bounds[1])) < 0);
        } catch (NumberFormatException e) {
            throw new Failure(400, "BadRequest: price");
        }
    }

    // Payments and subscription

    JSONObject card(Request r) {
        return object("card", account(r).card ? object("cardNumber", "**** 1234", "expiry", "12/29") : null);
    }

    JSONObject purchaseCheck(Request r) {
        return object("session", account(r).pin != null ? object("hasPin", true) : null);
    }

    JSONObject setPin(Request r) {
        Account a = account(r);
        String pin = r.params.getOrDefault("pin", "");
        if (!pin.matches("\\d{4}")) {
            throw error("InvalidPin");
        }
        if (!a.card) {
            throw error("PaymentRefused");
        }
        a.pin = pin;
        return object("hasPin", true);
    }

    JSONObject purchase(Request r) throws JSONException {
        Account a = account(r);
        Book book = state.bookById(r.need("bookId"));
        boolean premium = Boolean.parseBoolean(r.params.get("premium"));
        Item item = a.item(book.isbn);
        if (item != null && !item.ownership.equals("sample") && a.owned(book.isbn) != null) {
            throw error("AlreadyPurchased");
        }
        if (!book.purchasable || !book.status.equals("available")) {
            throw error("PaymentRefused");
        }
        if (premium && !(book.onPremium && a.subscribed("premium"))) {
            throw error("SubscriptionNotAllowed");
        }
        BigDecimal cost = book.price(premium);
        String price = r.params.get("price");
        if (price != null && !price.isEmpty() && decimal(price).compareTo(cost) != 0) {
            throw error("PaymentRefused");
        }
        String ownership = "purchase";
        if (cost.signum() == 0 && premium) {
            if (a.unfiledSubscriptions() >= MAX_SUBSCRIPTION_BOOKS) {
                throw error("MaxSubscriptionsReached");
            }
            ownership = "subscription";
        } else if (cost.signum() > 0) {
            if (a.pin == null || !a.pin.equals(r.params.get("pin"))) {
                throw error("WrongPin");
            }
            if (!a.card) {
                throw error("PaymentRefused");
            }
        }
        if (item == null) {
            item = new Item(state.newItemId(), book.isbn, ownership);
            a.library.put(item.id, item);
        }
        item.ownership = ownership;
        JSONObject receipt = object("transactionId", "t-" + State.randomHex(6), "bookId", book.id,
                "price", cost.toPlainString(), "currency", book.data.getString("currency"));
        return object("subscription", ownership.equals("subscription"), "receipt", receipt);
    }

    JSONObject sample(Request r) {
        Account a = account(r);
        Book book = state.bookById(r.need("bookId"));
        if (a.item(book.isbn) != null) {
            throw error("AlreadyPurchased");
        }
        if (!book.hasSample) {
            throw error("NoSample");
        }
        Item item = new Item(state.newItemId(), book.isbn, "sample");
        a.library.put(item.id, item);
        return object("sample", true);
    }

    /** A one-time token for the card setup ("card") or subscription ("subscribe") page. */
    JSONObject pageToken(Request r, String page) {
        Session session = state.session(r.token);
        String token = State.randomHex(16);
        state.pageTokens.put(page + ":" + token, session);
        return object("token", token);
    }

    // Version check

    JSONObject version(Request r) throws JSONException {
        JSONObject answer = new JSONObject(state.version.toString());
        Session session = r.params.containsKey("token") ? state.sessions.get(r.params.get("token")) : null;
        if (session != null && session.account().newReleaseVersion != null) {
            answer.put("newReleaseVersion", session.account().newReleaseVersion);
        }
        if (session != null && session.account().minAppVersion != null) {
            answer.put("minAppVersion", session.account().minAppVersion);
        }
        return answer;
    }

    // Calls for tests only

    JSONObject testAccount(Request r) throws JSONException {
        Account a = state.accounts.get(r.need("email"));
        if (a == null) {
            throw error("UserNotFound");
        }
        Map<String, String> p = r.params;
        if (p.containsKey("card")) {
            a.card = Boolean.parseBoolean(p.get("card"));
        }
        if (p.containsKey("pin")) {
            if (!p.get("pin").isEmpty() && !p.get("pin").matches("\\d{4}")) {
                throw error("InvalidPin");
            }
            a.pin = p.get("pin").isEmpty() ? null : p.get("pin");
        }
        if (p.containsKey("subscription")) {
            String kind = p.get("subscription");
            if (!kind.matches("none|regular|premium")) {
                throw new Failure(400, "BadRequest: subscription");
            }
            a.subscription = kind;
            a.activeFrom = null;
            a.subscriptionEnd = null;
            if (!kind.equals("none")) {
                a.activeFrom = System.currentTimeMillis();
                a.subscriptionEnd = a.activeFrom + 30 * State.DAY;
            }
        }
        if (p.containsKey("subscriptionEnd")) {
            try {
                a.subscriptionEnd = Long.parseLong(p.get("subscriptionEnd"));
            } catch (NumberFormatException e) {
                throw new Failure(400, "BadRequest: subscriptionEnd");
            }
        }
        if (p.containsKey("version")) {
            a.newReleaseVersion = p.get("version").isEmpty() ? null : p.get("version");
        }
        if (p.containsKey("minAppVersion")) {
            a.minAppVersion = p.get("minAppVersion").isEmpty() ? null : p.get("minAppVersion");
        }
        return object("email", a.email, "card", a.card, "hasPin", a.pin != null, "subscription", a.subscription,
                "subscriptionEnd", a.subscriptionEnd, "version", a.newReleaseVersion, "minAppVersion", a.minAppVersion);
    }

    // Book records

    /**
     * The store's record of a book for the account: its ownership ("none" when not held) and, when
     * held, whether it is filed; one it holds by purchase or subscription is not purchasable.
     */
    JSONObject storeBook(Account a, Book book) throws JSONException {
        JSONObject json = new JSONObject();
        for (String field : new String[] { "id", "isbn", "title", "authors", "publisher", "language", "synopsis", "format",
                "status", "price", "premiumPrice", "currency", "purchasable", "onPremium", "hasSample" }) {
            json.put(field, book.data.get(field));
        }
        Item held = a.owned(book.isbn);
        json.put("purchasable", book.purchasable && (held == null || held.ownership.equals("sample")));
        json.put("ownership", held == null ? "none" : held.ownership);
        if (held != null) {
            json.put("archived", held.archived);
        }
        JSONArray categories = new JSONArray();
        JSONArray genres = state.store.getJSONArray("genres");
        for (int i = 0; i < genres.length(); i++) {
            if (book.categories.contains(genres.getJSONObject(i).getString("id"))) {
                categories.put(genres.getJSONObject(i).getString("title"));
            }
        }
        double[] rating = state.rating(book);
        json.put("categories", categories);
        json.put("fileSize", book.file.length);
        json.put("pageCount", book.pageCount);
        json.put("publishedDate", book.published);
        json.put("free", book.free());
        json.put("rating", rating[0]);
        json.put("ratingCount", (int) rating[1]);
        json.put("storeId", "s-" + book.id);
        json.put("premiumStoreId", book.onPremium ? "p-" + book.id : JSONObject.NULL);
        json.put("coverUrl", SERVICES + "/covers/" + book.isbn + ".png");
        json.put("hash", book.hash);
        return json;
    }

    private JSONArray storeBooks(Account a, List<Book> books) throws JSONException {
        JSONArray array = new JSONArray();
        for (Book book : books) {
            array.put(storeBook(a, book));
        }
        return array;
    }

    private JSONObject libraryBook(Account a, Item item) throws JSONException {
        Book book = state.book(item.isbn);
        JSONObject json = storeBook(a, book);
        boolean sample = item.ownership.equals("sample");
        boolean subscription = item.ownership.equals("subscription");
        if (sample) {
            json.put("fileSize", book.sample.length);
            json.put("hash", book.sampleHash);
        }
        json.put("identifier", item.id);
        // The item's own state: a lapsed subscription book is listed too, as held by subscription.
        json.put("ownership", item.ownership);
        json.put("sample", sample);
        json.put("archived", item.archived);
        json.put("subscriptionBook", subscription);
        json.put("timeLimited", subscription);
        json.put("lendingEnd", subscription && a.subscriptionEnd != null ? a.subscriptionEnd : JSONObject.NULL);
        json.put("ratingLocked", sample);
        json.put("readingProgress", item.readingProgress);
        json.put("readingPercentage", item.readingPercentage);
        json.put("lastReadDate", item.lastReadDate == null ? JSONObject.NULL : item.lastReadDate);
        json.put("read", item.read);
        return json;
    }

    private Account account(Request r) {
        return state.session(r.token).account();
    }

    private static Item item(Account a, String identifier) {
        Item item = a.library.get(identifier);
        if (item == null) {
            throw error("NotInLibrary");
        }
        return item;
    }

    private static int number(String text, Failure failure) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw failure;
        }
    }

    /** A price as sent; one that is not a number matches no book's price. */
    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ONE.negate();
        }
    }
}
