/*
 * Types terms into the reader's search action view and presses search, then takes the
 * SearchFragment that appears in the reader's fragment container. search() waits on the fragment's
 * searchTask through StandIn, so its list is complete before any check. Tests then check the
 * action-bar title, the rows of the result list, and what a tap on a hit loads into the page. The
 * second test searches again from the results screen, so search() must work while results are
 * already showing.
 */
package com.beldaza.reader.viewers.baseviewer.fragment;

import static com.beldaza.reader.viewers.epubviewer.activities.Reading.countPages;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.downloaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.idle;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.loaded;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.menu;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.open;
import static com.beldaza.reader.viewers.epubviewer.activities.Reading.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldaza.reader.R;
import com.beldaza.reader.core.tasks.search.SearchHit;
import com.beldaza.reader.viewers.baseviewer.ViewIds;
import com.beldaza.reader.viewers.epubviewer.activities.EpubActivity;
import com.beldaza.reader.viewers.epubviewer.activities.Reading;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search in the book from the reader's search bar, on a book downloaded from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private EpubActivity reader;
    private View bar;

    @Before
    public void setUp() throws Exception {
        Reading.setUpAsAna();
        reader = open(downloaded("9780000000019")).get();
        bar = menu(reader).findItem(ViewIds.activity_baseviewer_menu_book_search).getActionView();
    }

    @After
    public void tearDown() {
        Reading.tearDown();
    }

    private SearchFragment search(String terms) throws Exception {
        ((EditText) bar.findViewById(ViewIds.edit_query)).setText(terms);
        bar.findViewById(ViewIds.search_button).performClick();
        idle();
        SearchFragment results = (SearchFragment) reader.getSupportFragmentManager().findFragmentById(ViewIds.activity_epub_reader_fragments_container);
        // Finishing the searchTask here makes its hits ready, so counts read right after are
        // final.
        StandIn.finish(results.searchTask);
        return results;
    }

    @Test
    public void termListsItsHitsUnderTheBookTitleAndATapOpensOne() throws Exception {
        // Every chapter counted: the hits show their pages.
        countPages(reader);
        // The terms keep their double space and capitals in the title, just as typed.
        SearchFragment results = search("the  STORM");
        assertEquals(reader.getString(R.string.fragment_search_results_results_for, "the  STORM"), reader.getActionBar().getTitle().toString());
        // Row 0 holds the book title as a String, and the hits follow it as SearchHit rows.
        assertEquals(4, results.listView.getCount());
        assertEquals("The Lighthouse Keeper's Clock", results.listView.getItemAtPosition(0));
        SearchHit hit = (SearchHit) results.listView.getItemAtPosition(2);
        assertEquals(1, hit.getChapter());
        assertTrue(hit.getText().contains("The Storm The storm came in from the west"));
        TextView row = (TextView) results.listView.getAdapter().getView(2, null, results.listView);
        // The row starts with a page number worked out from the hit's position: a position of 0.4
        // gives 4 + 2 + 1 = 7, then two spaces, then the hit's text.
        assertEquals(4 + (int) (hit.getPosition() * 5) + 1 + "  " + hit.getText(), row.getText().toString());

        results.listView.performItemClick(null, 2, 2);
        idle();
        String html = loaded(reader);
        assertTrue(html.contains("The storm came in from the west"));
        // The page opens at the hit's start and marks the range from its start to its end.
        assertTrue(html.contains("\"at\":" + hit.getStart() + ",\"find\":[" + hit.getStart() + "," + hit.getEnd() + "]"));
        // After a tap, the results fragment is gone from the container.
        assertNull(reader.getSupportFragmentManager().findFragmentById(ViewIds.activity_epub_reader_fragments_container));
    }

    @Test
    public void emptyTermListsEveryChapterAndASecondSearchTitlesItsMiss() throws Exception {
        report(reader, 4, 0, 0f);
        // An empty term matches every chapter, so each chapter's opening text shows as a hit.
        SearchFragment results = search("");
        assertEquals(4, results.listView.getCount());
        assertTrue(((SearchHit) results.listView.getItemAtPosition(3)).getText().startsWith("The Tide Table"));

        // A second search, from the results screen: its own terms in the title.
        results = search("lighthouses");
        assertEquals(reader.getString(R.string.fragment_search_results_results_for, "lighthouses"), reader.getActionBar().getTitle().toString());
        // With no hits, the empty view is shown and the loading view is hidden.
        assertEquals(0, results.listView.getCount());
        assertEquals(View.VISIBLE, results.emptyView.getVisibility());
        assertEquals(View.GONE, results.loadingView.getVisibility());
    }
}
