/*
 * Opens ConfigurePaymentFragment through StoreScreenHost and captures what its web view posts
 * through the PostingWebView shadow. StandIn answers that post, and the end URL it returns goes to
 * the fragment's WebViewClient. Each setup records one cardResult event for the book, so the
 * outcomes are checked through the order of host.events.
 */
package com.beldaza.reader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.model.Book;
import com.beldaza.standin.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The card setup page as the store opens it, against the stand-in: the page is posted its token
 * and the device's serial, and where it ends tells the store the outcome: refused while billing
 * stores no card, the token already used, or the card stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConfigurePaymentFragmentTest.PostingWebView.class)
public class ConfigurePaymentFragmentTest {
    /** A web view that keeps what it was given to post (Robolectric's keeps only what it loads). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Set by postUrl; null until the fragment posts.
         */
        String url;
        byte[] form;

        @Implementation
        protected void postUrl(String url, byte[] form) {
            // Only records the post and loads no page, so the test decides what the page answers.
            this.url = url;
            this.form = form;
        }
    }

    private StoreScreenHost host;

    @Before
    public void setUp() throws Exception {
        host = ScreenHost.setUpSignedInAsAna(StoreScreenHost.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        ScreenHost.settle();
    }

    /**
     * Shows the card page, loads it as the web view would (loads times: again after the first, as
     * a reload would), and sends the web view where it ends.
     */
    private boolean setUpCard(Book book, int loads) throws Exception {
        ConfigurePaymentFragment setup = host.configureCard(book);
        WebView web = (WebView) setup.getView().findViewById(ViewIds.fragment_store_configure_payment_web_view);
        PostingWebView posted = Shadow.extract(web);
        // The fragment must post to the shop's card-adding path.
        assertEquals(StandIn.SHOP + "/adyen.gateway/add", posted.url);
        String end = null;
        for (int i = 0; i < loads; i++) {
            // Each load posts the same form again and keeps only the last answer, so with two
            // loads the second answer is for a token already used.
            end = StandIn.pageEnd(posted.url, new String(posted.form, StandardCharsets.UTF_8));
        }
        // A return of true means the client handles the end URL itself instead of letting the web
        // view load it.
        return posted.getWebViewClient().shouldOverrideUrlLoading(web, end);
    }

    @Test
    public void cardPageOutcomesTakeTheirPaths() throws Exception {
        Book orchard = host.store(false).get("9780000000040");
        // No card stored by billing: refused (cancelled). Its token reused: unknown user.
        assertTrue(setUpCard(orchard, 1));
        assertTrue(setUpCard(orchard, 2));
        // Billing stored the card.
        StandIn.set("/test/account", "email=ana@example.com&card=true");
        assertTrue(setUpCard(orchard, 1));
        // One event per setup, in call order.
        assertEquals(List.of("cardResult 20 9780000000040", "cardResult 40 9780000000040", "cardResult 10 9780000000040"), host.events);
    }
}
