/*
 * Shows a spinner while BuyPremiumWebCallback runs to get a subscription token, then loads a shop
 * landing page into a JavaScript-enabled WebView that uses BuyPremiumWebViewClient.
 * loadSubscriptionUrl takes that token, builds the page address from it and from device and user
 * details, stops the spinner and loads the page. A back press or finishWithResult returns the
 * subscriptionComplete flag to the caller with RESULT_OK.
 */
package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.SearchViewStyler;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.StreamUtils;

/**
 * Activity containing a {@link WebView} and the logic to control
 * subscription calls.
 */
public class BuyPremiumSubscriptionActivity extends Activity {

    private WebView webView;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * Sent to the caller as the "subscription_complete" extra. It starts false, and this class
     * never changes it itself.
     */
    boolean subscriptionComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.beldaza.reader.LayoutIds.shop_view_new);

        webView = (WebView) findViewById(com.beldaza.reader.ViewIds.shop_view_new_webview);

        swipeRefresh = (SwipeRefreshLayout) findViewById(com.beldaza.reader.ViewIds.activity_showview_swiperefreshlayout);

        // The refresh layout serves only as a loading indicator: pulling is disabled, and it stays
        // in the refreshing state until loadSubscriptionUrl or finishWithResult turns it off.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(true);

        int[] colors = SearchViewStyler.getPullToRefreshColors();
        // Four color entries are read, so getPullToRefreshColors must return at least four.
        swipeRefresh.setColorSchemeResources(colors[0], colors[1], colors[2], colors[3]);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BuyPremiumWebViewClient(this));

        startTokenTask();
    }

    private void startTokenTask() {
        BuyPremiumWebCallback buyPremiumWebCallback = new BuyPremiumWebCallback(this, this);
        // The task runs with no arguments, and the WebView stays empty until a token reaches
        // loadSubscriptionUrl.
        buyPremiumWebCallback.execute(new Void[0]);
    }

    /**
     * Build landing url for subscription with the given token and load it.
     *
     * @param token valid for making a subscription
     */
    final void loadSubscriptionUrl(String token) {
        String buyPremiumPageURL = buildSubscriptionUrl(token);
        swipeRefresh.setRefreshing(false);
        webView.loadUrl(buyPremiumPageURL);
    }

    private String buildSubscriptionUrl(String token) {

        AppConfig appConfig = AppConfig.getInstance((Context) this);

        String serialNumber = appConfig.getSerialNumber();
        String platform = AppConfig.getPlatform();
        String email = UserSession.getInstance().getEmail();
        String lang = appConfig.getSystemLocale().getLanguage();
        String deviceInfo = appConfig.getDeviceInfo();
        String appVersion = appConfig.getVersionHash();
        String platformVersion = appConfig.getPlatformHash();

        // Only the token and the email are URL-encoded; the serial number, device type, language,
        // device model and both version values are appended as they are.
        return ServerConfig.getShopUrl(this) + "/user/landing-subscribe?token=" + StreamUtils.urlEncode(token)
                + "&serialNumber=" + serialNumber + "&deviceType=" + platform
                + "&email=" + StreamUtils.urlEncode(email) + "&language=" + lang
                + "&deviceModel=" + deviceInfo + "&" + "appVersion=" + appVersion + "&osVersion="
                + platformVersion;
    }


    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public void finishWithResult() {
        // The spinner is stopped before finishing, which covers a back press while the token is
        // still being fetched.
        swipeRefresh.setRefreshing(false);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("subscription_complete", subscriptionComplete);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
