/*
 * start builds a bare Activity as the caller and has it start the subscription screen for a result
 * with the SHOP code. It then builds that screen from the recorded intent, since Robolectric
 * records starts without performing them. The test signs in on StandIn and waits for the web
 * view's first load. It checks the landing address, then replays the page's final redirect through
 * the web view client.
 */
package com.beldaza.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.beldaza.reader.ViewIds;
import com.beldaza.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The premium subscription page as the main screen starts it, against the stand-in: it fetches
 * its token, shows the page, and ends with its result when the page completes or on back.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPremiumSubscriptionActivityTest {

    private static BuyPremiumSubscriptionActivity start() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        main.startActivityForResult(new Intent(main, BuyPremiumSubscriptionActivity.class), ActivityKind.SHOP.ordinal());
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The request code reaches the record unchanged, so the result would come back to the
        // caller as SHOP.
        assertEquals(ActivityKind.SHOP.ordinal(), started.requestCode);
        return Robolectric.buildActivity(BuyPremiumSubscriptionActivity.class, started.intent).setup().get();
    }

    @Test
    public void subscriptionPageEndsWithItsResult() throws Exception {
        // Each run begins from StandIn's reset state before signing in.
        StandIn.reset();
        Application app = RuntimeEnvironment.getApplication();
        StandIn.signInAndSync(app, "ana@example.com", "lighthouse");
        BuyPremiumSubscriptionActivity shop = start();
        WebView page = (WebView) shop.findViewById(ViewIds.shop_view_new_webview);
        // The first load happens after setup returns, so the test polls for it instead of reading
        // the address at once.
        StandIn.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandIn.SHOP + "/user/landing-subscribe?token="));
        // The email is percent-encoded, with the at sign written as %40, and sits between other
        // parameters, as the surrounding ampersands show.
        assertTrue(url, url.contains("&deviceType=android&email=ana%40example.com&"));

        // The page, loaded as the web view would, ends by going to the store's end URL.
        String end = StandIn.pageEnd(url, null);
        // True means the client handles the end address itself instead of loading it, and that
        // handling finishes the activity.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, end));
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        // The default is false, so only an extra actually set to true passes.
        assertTrue(shadowOf(shop).getResultIntent().getBooleanExtra("subscription_complete", false));

        // Left before the end: not complete.
        BuyPremiumSubscriptionActivity left = start();
        // Back before the end address still finishes the screen with a result.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        // The default here is true, so this passes only if the result explicitly carries false.
        assertFalse(shadowOf(left).getResultIntent().getBooleanExtra("subscription_complete", true));
    }
}
