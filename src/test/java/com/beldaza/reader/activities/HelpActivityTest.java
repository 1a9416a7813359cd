/*
 * Starts HelpActivity, then checks the address its web view loaded, the bundled page that address
 * names, the title, and that finishing the load hides the progress bar.
 */
package com.beldaza.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.util.StreamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The help screen as the drawer opens it: the help page shipped with the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpPageLoadsFromTheAppsAssets() throws Exception {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        WebView page = (WebView) help.findViewById(ViewIds.activity_help_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/helpWebPage/index.html", url);
        String html = StreamUtils.readString(help.getAssets().open("helpWebPage/index.html"));
        // The asset is read directly to check that it is the library help page and has no script
        // tags.
        assertTrue(html.contains("<h2>Library</h2>") && !html.contains("<script"));
        assertEquals("Help", help.getTitle().toString());

        // Robolectric's web view does not run page loads, so onPageFinished is called by hand to
        // reach the step that hides the progress bar.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, help.findViewById(ViewIds.activity_help_progress_bar).getVisibility());
    }
}
