/*
 * Shows the login landing page in a WebView and sends a logged-in or newly registered user on to
 * MainAppActivity. onCreate reads optional wizard extras and an error ISBN from the starting
 * intent. It then builds the landing URL with device data as query parameters, gives the views, a
 * reset runnable and a touch listener to a WebPageController, and starts that controller.
 * loadLoginPage, registerUser and showErrorView are package-visible entry points that nothing in
 * this class calls itself. The promotionalWizard flag changes the page background, the analytics
 * screen name and what registration does.
 */
package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.ByteCodec;
import com.beldaza.reader.core.util.NetworkUtils;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.StreamUtils;
import com.beldaza.reader.core.view.shared.BQWebView;
import com.beldaza.reader.core.view.shared.WebPageController;

import java.util.Date;

public class LoginActivity extends Activity
{
    /**
     * Created together with the activity, then set up with the views and started at the end of
     * onCreate.
     */
    protected WebPageController loginController = new WebPageController();

    // Login page URL
    private String loginUrl;

    /**
     * These are set only when the starting intent matches the wizard action and type; otherwise
     * they stay null.
     */
    private String wizardName,wizardSurname;
    private String wizardEmail;

    BQWebView webView;

    View errorView;
    TextView noNetworkText;
    Button tryAgainButton;
    ProgressBar progressBar;

    // Action from the wizard intent-filter
    private final String wizardAction = "bq.intent.action.WIZARD";
    /**
     * Keys of the string extras that onCreate reads from a matching wizard intent.
     */
    private final String wizardNameKey = "paramWizardName";
    private final String wizardSurnameKey = "paramWizardSurname";
    private final String wizardEmailKey = "paramWizardEmail";

    // User has come from the promotional wizard
    boolean registered = false;
    /**
     * Set in onCreate for a matching wizard intent. registerUser clears it once the wizard user
     * has been saved.
     */
    boolean promotionalWizard = false;

    private final String appTag = "beldaza";
    private final String nameKey = "name";
    private final String emailKey = "email";
    private final String actionKey = "action";
    private final String finishKey = "finish";

    // ISBN passed on to the main app
    private String errorIsbn;

    // Time out
    boolean timedOut = false;
    /**
     * 15000 ms is given to the timer below as both its total duration and its tick interval.
     */
    private final long timeoutMillis = 15000L;
    /**
     * Built when the activity is constructed. loadLoginPage starts it immediately after requesting
     * the landing URL.
     */
    CountDownTimer timer = new LoginCountDownTimer(this,timeoutMillis,timeoutMillis);


    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait. Larger screens are fixed to landscape or portrait according
        // to AppConfig.isLandscape.
        if (AppConfig.isPhone(this))
        {
            AppConfig.lockPortrait(this);
        }
        else
        {
            setRequestedOrientation(AppConfig.isLandscape(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Get the intent that started this activity
        // check whether the user comes from the wizard
        Intent intent = getIntent();
        // Both checks below need the starting intent; without one, no wizard data and no error
        // ISBN are read.
        if (intent != null)
        {
            String intentAction = intent.getAction();
            String intentType = intent.getType();

            // Verify the intent is by from Wizard and capture the extra data in case it applies
            if (intentAction != null && intentType != null && intentAction.equals(wizardAction) && (intentType.equals("text/plain")))
            {
                // Any of these extras may be missing, and the field then stays null.
                wizardName = intent.getStringExtra(wizardNameKey);
                wizardSurname = intent.getStringExtra(wizardSurnameKey);
                wizardEmail = intent.getStringExtra(wizardEmailKey);
                promotionalWizard = true;
            }

            // This is read outside the wizard check, so any starting intent can pass an error ISBN
            // on to the main app.
            Bundle param = intent.getExtras();
            if(param != null)
            {
                errorIsbn = param.getString("error_isbn");
            }
        }

        // User already logged in
        if(UserSession.getInstance().isLoggedIn())
        {
            // new Date(0) is the epoch, which registerUser stores as the registration date for
            // wizard users. A user saved with that date is therefore sent on only while the device
            // is online; any other logged-in user is sent on at once.
            if(UserSession.getInstance().getRegistrationDate().compareTo(new Date(0))!=0 || NetworkUtils.isNetworkConnected(this))
            {
                // openMainApp finishes this activity, but onCreate does not return here and still
                // goes on to build the URL and set up the WebView.
                openMainApp();
            }
        }

        // Create Login URL indicating if it has come from the promotional wizard
        // Get device data and codify it as necessary
        AppConfig appConfig = AppConfig.getInstance(this);
        String serialNumber = appConfig.getSerialNumber();
        String deviceType = AppConfig.getPlatform();
        // The public key is first encoded by ByteCodec and then made safe to use as a query value.
        String publicKey = StreamUtils.toQueryValue(ByteCodec.encode(ChannelConfig.getPublicKey()));
        String language = appConfig.getSystemLocale().getLanguage();
        String deviceModel = appConfig.getDeviceInfo();
        String appVersion = appConfig.getAppVersion();
        String androidRelease = appConfig.getPlatformHash();
        String deviceSerialNumber = Build.SERIAL;
        String wizardNameStr = StreamUtils.toQueryValue(wizardName);
        String wizardSurnameStr = StreamUtils.toQueryValue(wizardSurname);
        String wizardEmailStr = StreamUtils.toQueryValue(wizardEmail);

        // The public key and the wizard's values go through StreamUtils.toQueryValue (null gives
        // ""); the other values are appended as returned. appLaunchedFromWizard becomes "true" or
        // "false".
        loginUrl = ServerConfig.getLandingUrl(this)+ "?serialNumber="+serialNumber+"&deviceSerialNumber="+deviceSerialNumber +"&deviceType="+deviceType+"&publicKey="+publicKey+
                "&name="+wizardNameStr+"&surname="+wizardSurnameStr+"&email="+wizardEmailStr+"&language="+language+"&deviceModel="+deviceModel+"&appVersion="+appVersion+"&osVersion="+androidRelease+"&appLaunchedFromWizard="+promotionalWizard;

        setContentView(LayoutIds.activity_login);

        // Connectivity problems
        errorView = findViewById(ViewIds.login_false_web_page);
        noNetworkText = (TextView) findViewById(ViewIds.login_false_web_page_no_network);
        tryAgainButton = (Button) findViewById(ViewIds.login_false_web_page_tryagain_button);
        progressBar = (ProgressBar) findViewById(ViewIds.login_wait_progressbar);

        // Promotional wizard
        if(promotionalWizard)
        {
            // In wizard mode the login view gets a black background and the offline page's logo is
            // hidden.
            RelativeLayout layout = (RelativeLayout) findViewById(ViewIds.login_view);
            layout.setBackgroundColor(Color.BLACK);
            ImageView logoImage = (ImageView) findViewById(ViewIds.login_false_web_page_logo);
            logoImage.setVisibility(View.GONE);
        }

        // Load the login in the Webview
        webView = (BQWebView) findViewById(ViewIds.login_webview);
        // The web view client receives the same controller that is set up below.
        webView.setWebViewClient(new LoginWebViewClient(this,this, loginController));
        // The interface is added before any page loads, so the page can see the "Android" object
        // from its first load.
        webView.addJavascriptInterface(new ActivityHolder(this,this), "Android");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // setup must come before start. The reset runnable and the touch listener are both bound
        // to this activity.
        loginController.setup(this,errorView,noNetworkText,tryAgainButton,progressBar,webView,new LoginResetRunnable(this),new LoginTouchListener(this));
        loginController.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Analytics
        int screen;
        // The choice is made on every resume, including returns from other activities, so the
        // reported screen follows the current value of the flag.
        if(promotionalWizard)
        {
            screen = StringResources.analytics_screen_wizard_promotional_landing;
        }
        else
        {
            screen = StringResources.analytics_screen_landing;
        }
        AnalyticsTracker.trackScreen(this, AppConfig.getInstance(this), screen);
    }

    /**
     * A logged-in user goes to the main app when the registration date is not the epoch or the
     * device is online, as in onCreate. Otherwise the page load starts the 15 s timer.
     */
    final void loadLoginPage() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getRegistrationDate().compareTo(new Date(0))!=0 || NetworkUtils.isNetworkConnected(this)) {
                openMainApp();
            }
        } else {
            // The timer starts right after the load is requested, so the 15 s is measured from the
            // request and not from when the page finishes.
            webView.loadUrl(loginUrl); timer.start();
        }
    }

    private void openMainApp()
    {
        // finish() makes isFinishing true, so any call after the first one starts no second main
        // activity.
        if (!isFinishing()) {
            Intent intent = new Intent(this, MainAppActivity.class);
            // The error ISBN from the starting intent, which may be null, is passed on under the
            // same key.
            intent.putExtra("error_isbn", errorIsbn);
            startActivity(intent);
            finish();
        }
    }

    /**
     * For a wizard user, saves name and email to the session together with the wizard surname and
     * the epoch as registration date, and starts nothing. Any other user opens the main app marked
     * as a new user, with the optional action. The activity finishes on both paths.
     */
    final void registerUser(String email,String name,String action)
    {
        if(promotionalWizard)
        {
            // Set the user in the session
            UserSession.getInstance().setUser(null, email, name, wizardSurname, new Date(0));
            UserSession.getInstance().save(this);
            AnalyticsTracker.trackEvent(this, AppConfig.getInstance(this), StringResources.analytics_event_bq_nubico, StringResources.analytics_event_bq_nubico_wizard_promotional_user_registration, null);
            promotionalWizard = false;
            registered = true;
        }
        else
        {
            Intent intent = new Intent(LoginActivity.this, MainAppActivity.class);
            intent.putExtra("newUser", true);
            // A null action is left out entirely, so the main app finds no "action" extra rather
            // than a null one.
            if (action != null)
            {
                intent.putExtra("action", action);
            }
            intent.putExtra("error_isbn", errorIsbn);
            startActivity(intent);
        }

        // This runs on both paths; on the wizard path it closes the login screen without starting
        // another activity.
        finish();
    }

    /**
     * INVISIBLE hides the WebView but keeps its layout space. The offline page, its message and
     * the retry button are shown, and the progress bar is left as it is.
     */
    final void showErrorView()
    {
        webView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        noNetworkText.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.VISIBLE);
    }
}
