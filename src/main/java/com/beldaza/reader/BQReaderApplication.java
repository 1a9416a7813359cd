package com.beldaza.reader;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.webkit.WebView;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.model.LibraryManager;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.BookErrorReporter;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.network.NetworkConnectivityChecker.NetworkBroadcastReceiver;
import com.splunk.mint.Mint;

import java.util.HashMap;

public class BQReaderApplication extends Application {

	private static boolean debugMode;

	/**
	 * The library model of the application.
	 */
	protected LibraryManager readerModel;

	/**
	 * A reference to current application settings.
	 */
	protected AppConfig appSettings;

	@Override
	public void onCreate() {
		super.onCreate();
		// Every process starts out of debug mode; only setDebugMode changes it afterwards.
		debugMode = false;

		// setWebContentsDebuggingEnabled exists only from KITKAT, and is turned on only for
		// debuggable builds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// Remote debugging enabled only in debug mode
			WebView.setWebContentsDebuggingEnabled(true);
		}

		String bugSenseId = ServerConfig.isProBuild() ? getString(StringResources.bugsense_id_pro) : getString(StringResources.bugsense_id_dev);
		if (AppConfig.getInstance(this).isDebuggable()) {
			Mint.enableDebug();
		}

		// Debug and monitoring options are set before the session starts.
		Mint.disableNetworkMonitoring();
		Mint.initAndStartSession(this, bugSenseId);

		HashMap<String, Object> extraData = new HashMap<>();
		extraData.put("app_name", getString(StringResources.app_name));
		extraData.put("pro_environment", Boolean.toString(ServerConfig.isProBuild()));
		Mint.addExtraDataMap(extraData);

		ChannelConfig.init(this.getApplicationContext());

		// Connectivity changes reach the receiver's listeners while the app runs (a manifest
		// receiver gets no CONNECTIVITY_ACTION from SDK 24 on).
		registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		appSettings = AppConfig.getInstance(this);
		readerModel = LibraryManager.getInstance(this.getApplicationContext());

		// Needs appSettings, assigned on the line above.
		applySettings();

		// The previous handler is kept so crashes still reach it after reporting.
		Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new ErrorReportingHandler(this, defaultHandler));

		UserSession userSession = UserSession.getInstance();
		// Book error reporting is set up only when a session is already active at startup.
		if (userSession.isActive()){
			BookErrorReporter.init(this);
		}


	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The session locale is reapplied after every configuration change.
		applySettings();
	}

	public void applySettings() {
		appSettings.setLocale(UserSession.getInstance().getLanguage());
	}

	/**
	 * Obtain app's debug mode state.
	 *
	 * @return current debugMode mode
     */
	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * Set app's debug mode state.
	 *
	 * @param debugMode the state of current debugMode mode
     */
	public static void setDebugMode(boolean debugMode) {
		BQReaderApplication.debugMode = debugMode;
	}


}
