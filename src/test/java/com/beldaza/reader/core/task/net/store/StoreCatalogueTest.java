/*
 * Exercises the store's catalogue tasks (highlight layouts, category sets, paged and filtered
 * search, recommendations and single-book licences) against the StandIn server. Each test builds a
 * task with the shared Recorder as its listener, starts it, then calls StandIn.finish so that
 * every callback has arrived before the asserts run. The Recorder writes one readable line per
 * callback into events and stores the returned objects in results. Only layouts, categories and
 * search results go into results, so indices in results count those callbacks alone, in the order
 * they fired. setUp resets the server and signs in, reading the account, before each test.
 */
package com.beldaza.reader.core.task.net.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.beldaza.reader.core.api.tasks.books.BookCallback;
import com.beldaza.reader.core.api.tasks.books.RecommendationsLoader;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.PriceRange;
import com.beldaza.reader.core.model.SearchResult;
import com.beldaza.reader.core.task.api.catalog.BookLicenseTask;
import com.beldaza.reader.core.task.remote.store.SearchBooksTask;
import com.beldaza.reader.core.task.remote.store.SearchResultsListener;
import com.beldaza.reader.core.task.store.categories.CategoriesCallback;
import com.beldaza.reader.core.task.store.categories.CategoriesLoader;
import com.beldaza.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store's catalogue calls (layouts, categories, search, recommendations, a book's licence),
 * through the app's tasks, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCatalogueTest {
    private Application app;
    private final List<String> events = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    /** Records what each task tells its listener. */
    private class Recorder implements LayoutLoadListener, com.beldaza.reader.core.task.api.catalog.BookLoadListener,
            CategoriesCallback, SearchResultsListener, com.beldaza.reader.core.api.tasks.books.BookLoadListener, BookCallback {
        @Override
        public void onLayoutsLoaded(boolean premium, String urlRequest, ArrayList<Category> sections) {
            // Category lists go into the line through their toString, which gives the bracketed
            // names seen in the expected strings.
            events.add("layouts " + premium + " " + urlRequest + " " + sections);
            results.add(sections);
        }

        @Override
        public void onLayoutsLoadFailed() {
            events.add("layoutsFailed");
        }

        @Override
        public void onCatalogLoaded(boolean premiumCatalog, String cacheId, ArrayList<Category> categories) {
            events.add("catalog " + premiumCatalog + " " + cacheId + " " + categories);
        }

        @Override
        public void onLoadFailed() {
            events.add("catalogFailed");
        }

        @Override
        public void onCategoriesLoaded(ArrayList<Category> categories) {
            // Sorts in place before recording, so both the event text and the list kept in results
            // follow Category's own ordering rather than the order the server sent.
            Collections.sort(categories);
            events.add("categories " + categories);
            results.add(categories);
        }

        @Override
        public void showNoNetworkError() {
            // A category set the server does not know is reported through this callback, as
            // unknownLayoutOrSetOrSortFails shows.
            events.add("noNetwork");
        }

        @Override
        public void onSearchResults(boolean firstPage, SearchResult result, String languageFilter, String priceFilter) {
            events.add("found " + firstPage + " " + ids(result.getBooks()) + " " + languageFilter + " " + priceFilter);
            results.add(result);
        }

        @Override
        public void onSearchError() {
            events.add("searchError");
        }

        @Override
        public void onRecommendationsLoaded(boolean success, Category recommendations) {
            // success is not recorded; only the category's name and its book ids are.
            events.add("recommended " + recommendations + " " + ids(recommendations.getBooks()));
        }

        @Override
        public void onError() {
            events.add("recommendationsError");
        }

        @Override
        public void onBookLoaded(Book book) {
            events.add("book " + book.getIsbn() + " " + book.getOwnership());
        }

        @Override
        public void onBookFailed() {
            events.add("bookFailed");
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandIn.signInAndReadAccount(app, "ana@example.com", "lighthouse");
    }

    /**
     * Keeps the books' ids in list order, so assertions also check ranking.
     */
    private static List<String> ids(List<Book> books) {
        List<String> ids = new ArrayList<>();
        for (Book book : books) {
            ids.add(book.getId());
        }
        return ids;
    }

    /**
     * The sort direction is "desc" whenever a sort is given and null otherwise; the fixed 2 and
     * false are the same for every search, and every page asserted below holds at most two books.
     */
    private void search(String query, String sort, String categoryId, int from, String language, String price) throws Exception {
        SearchBooksTask task = new SearchBooksTask(app, query, sort, sort == null ? null : "desc", categoryId, from,
                language, price, 2, false, recorder);
        task.executeSearch();
        StandIn.finish(task);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void highlightSectionsLoadWithTheirBooks() throws Exception {
        // The layout loader from this package; its boolean becomes the first word of the layouts
        // line, false here and true for the catalogue loader below.
        BookLoader loader = new BookLoader(false, app, recorder);
        loader.load("device.shop.highlight");
        StandIn.finish(loader);
        com.beldaza.reader.core.task.api.catalog.BookLoader catalog =
                new com.beldaza.reader.core.task.api.catalog.BookLoader(true, app, recorder);
        catalog.load("device.premium.highlight");
        StandIn.finish(catalog);

        assertEquals(List.of("layouts false device.shop.highlight [Featured, Latest, Novel]",
                "catalog true device.premium.highlight [Premium picks, Most read]"), events);
        // Index 0 holds the layout sections, because the catalogue callback records an event but
        // adds nothing to results.
        List<Category> sections = (List<Category>) results.get(0);
        // Sections can share books: b4, b1 and b6 appear in both of the first two sections, each
        // in its own order.
        assertEquals(List.of("b4", "b1", "b6"), ids(sections.get(0).getBooks()));
        assertEquals(List.of("b4", "b2", "b6", "b1"), ids(sections.get(1).getBooks()));
        assertEquals("12.99", sections.get(0).getBooks().get(0).getPrice());
    }

    @Test
    public void categoriesOfBothStoresLoad() throws Exception {
        CategoriesLoader regular = new CategoriesLoader(app, recorder);
        // "anyAndSale" and "all" name the two stores' category sets; the first adds "Any" and "For
        // sale", the second "All books".
        regular.load("anyAndSale");
        StandIn.finish(regular);
        CategoriesLoader premium = new CategoriesLoader(app, recorder);
        premium.load("all");
        StandIn.finish(premium);
        assertEquals(List.of("categories [Any, For sale, Essays, Novel, Stories]", "categories [All books, Essays, Novel, Stories]"), events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchByWordsAndByCategoryPagesAndFilters() throws Exception {
        // The word search puts its result at results index 0 and the categories at index 1, so the
        // first sorted category, "Any", is the one paged below.
        search("marta quiroga", null, null, 0, null, null);
        CategoriesLoader loader = new CategoriesLoader(app, recorder);
        loader.load("anyAndSale");
        StandIn.finish(loader);
        Category any = ((List<Category>) results.get(1)).get(0);
        search(null, "publishTime", any.getId(), 0, null, null);
        // Starting at 2 returns the second pair of books and reports firstPage as false.
        search(null, "publishTime", any.getId(), 2, null, null);
        // The filters come back in the callback next to the narrowed results, language "spa"
        // leaving only b2.
        search(null, "publishTime", any.getId(), 0, "spa", null);
        search(null, "publishTime", any.getId(), 0, null, "5-10");

        assertEquals(List.of("found true [b1, b4] null null", "categories [Any, For sale, Essays, Novel, Stories]",
                "found true [b5, b4] null null", "found false [b2, b6] null null",
                "found true [b2] spa null", "found true [b5, b1] null 5-10"), events);
        // The facets count the category's six books, before the page and the filters.
        SearchResult first = (SearchResult) results.get(2);
        // The counts add up to six for both facets (5 + 1 and 3 + 2 + 1), the full category even
        // though the page showed only two books.
        assertEquals("{eng=5, spa=1}", first.getFacets().get("language").getTermsSorted("term_value_desc").toString());
        assertEquals("{0-5=3, 5-10=2, 10-20=1}", first.getFacets().get("price").getTerms().toString());
    }

    @Test
    public void recommendationsAndABooksLicenceLoad() throws Exception {
        RecommendationsLoader recommendations = new RecommendationsLoader(app, recorder);
        // A single recommendations call gives one category whose name and books appear in the
        // event line.
        recommendations.executeTask(true);
        StandIn.finish(recommendations);
        // A fresh licence task for each ISBN; the owned one reports "purchase", the other "none",
        // and the unknown "0000" fails.
        for (String isbn : new String[] {"9780000000019", "9780000000057", "0000"}) {
            BookLicenseTask licence = new BookLicenseTask(app, recorder);
            licence.executeParallel(isbn);
            StandIn.finish(licence);
        }
        assertEquals(List.of("recommended Recommended for you [b2]", "book 9780000000019 purchase",
                "book 9780000000057 none", "bookFailed"), events);
    }

    @Test
    public void priceRangesSortAfterAllAndReadInWords() {
        List<PriceRange> ranges = new ArrayList<>();
        // The input order is mixed on purpose: plain string sorting would give 0-5, 10-20, 5-10,
        // all, while PriceRange puts "all" first and orders the rest by amount.
        for (String term : new String[] {"10-20", "all", "0-5", "5-10"}) {
            ranges.add(new PriceRange(term));
        }
        Collections.sort(ranges);
        List<String> labels = new ArrayList<>();
        for (PriceRange range : ranges) {
            // Each label combines the range with the currency code passed in and the app's string
            // resources.
            labels.add(range.getFilterValue() + ": " + range.getLabel(app.getResources(), "EUR"));
        }
        assertEquals(List.of("all: All prices", "0-5: Less than 5 EUR", "5-10: From 5 to 10 EUR", "10-20: From 10 to 20 EUR"), labels);
    }

    @Test
    public void unknownLayoutOrSetOrSortFails() throws Exception {
        // Each of the three fails in its own way: an unknown layout calls onLayoutsLoadFailed, an
        // unknown category set showNoNetworkError, and an unsupported sort onSearchError.
        BookLoader loader = new BookLoader(false, app, recorder);
        loader.load("device.shop.nothing");
        StandIn.finish(loader);
        CategoriesLoader categories = new CategoriesLoader(app, recorder);
        categories.load("none");
        StandIn.finish(categories);
        search("x", "price", null, 0, null, null);
        assertEquals(List.of("layoutsFailed", "noNetwork", "searchError"), events);
        // No success callback fired, so nothing was added to results.
        assertTrue(results.isEmpty());
    }
}
