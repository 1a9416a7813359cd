/*
 * Holds process-wide app settings in a singleton that is created on first use from the application
 * context: the shop name and supported locale list from string resources, hashes of the app
 * version and OS release, and a cache of Analytics trackers. The constructor runs in a fixed
 * order: it stores the application context before computeVersionHash reads package info and before
 * initLocales parses the locale resource. The parsed locale list then drives findLocale,
 * getDefaultLocale and setLocale. Static helpers answer screen-size, orientation and resource-flag
 * questions without an instance, and a static flag switches test mode on and off.
 */
package com.beldaza.reader.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.core.util.StreamUtils;
import com.beldaza.reader.viewers.baseviewer.XmlIds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class AppConfig
{

    /**
     * Created by the first getInstance call and kept for the life of the process; any later
     * context argument is ignored.
     */
    private static AppConfig instance;
    /**
     * Static and separate from the singleton, so it can be set before any instance exists.
     */
    private static boolean testMode;

    /**
     * The application context, not the caller's Activity, so the long-lived singleton does not
     * hold on to a screen.
     */
    protected final Context appContext;
    protected final String shopName;
    protected String versionHash;
    protected String platformHash;
    /**
     * Null when the locale resource is "default"; otherwise kept in resource order, and the first
     * entry acts as the default locale.
     */
    protected Locale[] supportedLocales;

    /**
     * One tracker per TrackerType, filled lazily by getTracker while it holds the instance lock.
     */
    HashMap<TrackerType, Tracker> trackers;

    private AppConfig(Context context)
    {
        appContext = context.getApplicationContext();
        shopName = appContext.getResources().getString(StringResources.shop);
        // Must come after appContext is set, because computeVersionHash calls getAppVersion, which
        // reads package info through it.
        versionHash = computeVersionHash();
        // For example, release "10" on SDK 29 gives the hashed input "10##29".
        platformHash = StreamUtils.hash(Build.VERSION.RELEASE + "##" + Build.VERSION.SDK_INT);
        // Throws ReaderException if the resource still holds the "must_be_defined" placeholder, so
        // construction fails early.
        initLocales(appContext.getResources().getString(StringResources.shop_supported_locales));

        trackers = new HashMap<>();
    }

    /**
     * Only the first caller's context is used; every later call returns the same object.
     */
    public static AppConfig getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppConfig(context);
        }
        return instance;
    }

    public static String getPlatform()
    {
        return "android";
    }

    public static String getChannel()
    {
        return "channel2";
    }

    public String getShopName()
    {
        return shopName;
    }

    public Locale getSystemLocale()
    {
        return appContext.getResources().getConfiguration().locale;
    }

    public Locale getDefaultLocale()
    {
        // Picks the first configured locale, or null when no list was configured.
        return ( supportedLocales != null && supportedLocales.length != 0 )
                ? supportedLocales[0]
                : null;
    }

    public Locale[] getSupportedLocales()
    {
        return supportedLocales;
    }

    /**
     * Matches on the language code only and returns the first match in list order; for example
     * "pt" returns the pt_PT entry. Returns null when nothing matches or no list exists.
     */
    public Locale findLocale(String language)
    {
        if ( supportedLocales != null )
        {
            for ( int i = 0; i < supportedLocales.length; i++ )
            {
                if ( supportedLocales[i].getLanguage().equals(language) )
                {
                    return supportedLocales[i];
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    public String getSerialNumber()
    {
        return ChannelConfig.getSerialNumber();
    }

    public String getVersionHash()
    {
        return versionHash;
    }

    public String getPlatformHash()
    {
        return platformHash;
    }

    public String getAppVersion()
    {
        try
        {
            // Flag 0 requests plain package info; the versionName read here is what versionHash is
            // built from.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            // ReaderException is thrown without a throws clause, so it is unchecked and reaches
            // the caller, including the constructor.
            throw new ReaderException(ex);
        }
    }

    /**
     * Returns null for "default"; otherwise trims the whole string, splits on commas and trims
     * each piece, so " es, en ,fr " becomes es, en and fr.
     */
    private static String[] parseLocaleList(String list)
    {
        String trimmed = list.trim();
        String[] parsed = null;

        if ( trimmed.equals("default") )
        {
            return parsed;
        }
        else
        {
            parsed = trimmed.split(",");
            for ( int i = 0; i < parsed.length; i++ )
            {
                parsed[i] = parsed[i].trim();
            }

            return parsed;
        }
    }

    /**
     * "system_default" keeps the device locale when its language is supported and otherwise
     * switches to the default locale. An unsupported language falls into that same path through
     * one recursive call. With es and en supported and a French device, setLocale("de") ends up
     * applying es.
     */
    public void setLocale(String language)
    {
        if ( language.equals("system_default") )
        {
            if ( findLocale(appContext.getResources().getConfiguration().locale.getLanguage()) == null )
            {
                Locale locale = getDefaultLocale();
                if ( locale != null )
                {
                    applyLocale(locale);
                }
            }
            return;
        }
        Locale locale = findLocale(language);
        if ( locale != null )
        {
            applyLocale(locale);
            return;
        }
        else
        {
            setLocale("system_default");
            return;
        }
    }

    /**
     * Only the language is compared, so switching between two locales with the same language but
     * different countries changes nothing. When it does switch, it sets both the JVM default
     * locale and the resources configuration, so formatting and resource lookup agree.
     */
    private void applyLocale(Locale locale)
    {
        Configuration config = appContext.getResources().getConfiguration();
        if ( !locale.getLanguage().equals(config.locale.getLanguage()) )
        {
            Locale.setDefault(locale);
            config.locale = locale;
            appContext.getResources().updateConfiguration(config, null);
        }
    }

    private void initLocales(String localesValue)
    {

        // Treats this placeholder value as a missing shop setting and stops the app from starting
        // with it.
        if ("must_be_defined".equals(localesValue))
        {
            throw new ReaderException("MUST BE DEFINED IN SHOP CONF VARIABLE: shop_supported_locales");
        }


        String[] parsedList = parseLocaleList(localesValue);
        // A "default" list leaves supportedLocales null, which makes getDefaultLocale and
        // findLocale return null.
        if ( parsedList != null )
        {
            supportedLocales = new Locale[parsedList.length];
            for ( int i = 0; i < parsedList.length; i++ )
            {
                String language = parsedList[i];
                supportedLocales[i] = toLocale(language);
            }
        }
    }

    /**
     * Maps a few language codes to locales with a country; any other code, for example "de",
     * becomes a language-only Locale.
     */
    private static Locale toLocale(String language)
    {
        return "es".equals(language) ? new Locale("es", "ES")
                : "eu".equals(language) ? new Locale("eu", "ES")
                : "ca".equals(language) ? new Locale("ca", "ES")
                : "gl".equals(language) ? new Locale("gl", "ES")
                : "pt".equals(language) ? new Locale("pt", "PT")
                : "en".equals(language) ? Locale.US
                : "fr".equals(language) ? Locale.FRANCE
                : "gr".equals(language) ? Locale.GERMANY
                : "it".equals(language) ? Locale.ITALY
                : new Locale(language);
    }

    public String getDeviceInfo()
    {
        // The metrics come from the default display, so the values reflect that display as
        // reported at call time.
        DisplayMetrics metrics = new DisplayMetrics();
        ( (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay()
                .getMetrics(metrics);
        DecimalFormat dc = new DecimalFormat("#.##");
        // Dividing pixels by dpi gives the physical size in inches, rounded to at most two
        // decimals: 1080 px at 420 dpi gives "2.57", and 1920 px gives "4.57".
        String dwidth = dc.format(metrics.widthPixels / metrics.xdpi);
        String dheight = dc.format(metrics.heightPixels / metrics.ydpi);
        // The hashed input then reads like "1080x1920##2.57x4.57##manufacturer##model".
        // DecimalFormat takes its separator from the default locale, which applyLocale can change,
        // so the hash can differ between locales.
        String res = (new StringBuilder()).append(metrics.widthPixels)
                .append("x").append(metrics.heightPixels).toString();
        String size = (new StringBuilder()).append(dwidth).append("x").append(dheight).toString();
        return StreamUtils
                .hash((new StringBuilder()).append(res).append("##")
                        .append(size).append("##").append(Build.MANUFACTURER).append("##")
                        .append(Build.MODEL).toString());
    }

    /**
     * Uses the same small-or-normal test as isPhone; large and xlarge screens keep whatever
     * orientation they already had.
     */
    public static void lockPortrait(Activity activity)
    {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (size)
        {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    // True for small and normal screen sizes
    public static boolean isPhone(Context context)
    {
        // Masking keeps only the size bits of screenLayout and drops the other layout flags packed
        // in the same int.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (size == Configuration.SCREENLAYOUT_SIZE_SMALL) || (size == Configuration.SCREENLAYOUT_SIZE_NORMAL);
    }

    public static boolean isLandscape(Context context)
    {
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private String computeVersionHash()
    {
        // A change in versionName changes this hash.
        return StreamUtils.hash(getAppVersion());
    }

    public static boolean hasRatingsEnabled(Resources resources)
    {
        // Reads the flag through the resources passed in, so no AppConfig instance is needed.
        return resources.getBoolean(ConfigResources.has_ratings_enabled);
    }

    /**
     * Synchronized so the check-then-put on the cache cannot create two trackers of one type. The
     * debuggable, pro and dev branches pick the tracker resource and log level, but only
     * APP_TRACKER uses that resource; CLIENT_TRACKER uses a tracking-id string and GLOBAL_TRACKER
     * uses its own resource.
     */
    public synchronized Tracker getTracker(final Context context, final TrackerType trackerType)
    {

        if (!trackers.containsKey(trackerType))
        {
            GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(context);

            int id_tracker_resource;
            if (AppConfig.getInstance(context).isDebuggable())
            {
                id_tracker_resource = XmlIds.app_tracker_fake;
                analyticsInstance.getLogger().setLogLevel(0);
            }
            else if (ServerConfig.isProBuild())
            {
                id_tracker_resource = XmlIds.app_tracker_pro;
                analyticsInstance.getLogger().setLogLevel(3); // Sets logging of analytics
            }
            else
            {
                id_tracker_resource = XmlIds.app_tracker_dev;
                analyticsInstance.getLogger().setLogLevel(1); // Sets logging of analytics
            }


            Tracker tracker = null;
            analyticsInstance = GoogleAnalytics.getInstance(context);

            if (trackerType == TrackerType.APP_TRACKER)
            {
                tracker= analyticsInstance.newTracker(id_tracker_resource);
            }
            else if (trackerType == TrackerType.CLIENT_TRACKER)
            {
                tracker = analyticsInstance.newTracker(context.getString(StringResources.analytics_tracking_id));
            } else if (trackerType == TrackerType.GLOBAL_TRACKER)
            {
                tracker = analyticsInstance.newTracker(XmlIds.global_tracker);
            }

            // Cached, so the branches above run only once per type.
            trackers.put(trackerType, tracker);
        }

        Tracker t = trackers.get(trackerType);
        // Runs on every call, even for cached trackers, so the app name and user id reflect the
        // current state.
        t.setAppName(context.getString(StringResources.analytics_appName));
        if(UserSession.getInstance().isLoggedIn()){
            // The user id is hashed before it is attached as the &uid field, and only while a
            // session is logged in.
            t.set("&uid", StreamUtils.hashId(UserSession.getInstance().getUserId()));
        }
        return trackers.get(trackerType);
    }

    public boolean isDebuggable()
    {
        // Tests the debuggable bit in the application flags; this is what makes getTracker pick
        // the fake tracker resource.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestMode()
    {
        return testMode;
    }

    public static void enableTestMode()
    {
        testMode = true;
    }

    public static void disableTestMode()
    {
        testMode = false;
    }
}
