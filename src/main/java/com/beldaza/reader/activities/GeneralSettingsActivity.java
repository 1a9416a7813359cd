/*
 * Builds the app settings screen from a preference XML resource and fills it in at runtime:
 * account details and subscription status, app information, a language chooser, and actions for
 * sending a review, deleting all books and unlinking. onCreate locks portrait, enables Up, stores
 * this activity in the static appContext and records the screen view. onPostCreate then runs
 * setupPreferences, which reads appContext, so that order must hold. Summary values come from
 * UserSession, AppConfig and the package manager, and extra diagnostic entries are added only on
 * debuggable builds.
 */
package com.beldaza.reader.activities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.ServerConfig;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * General Settings for the App
 * It is a PreferenceActivity with a set of groups of preferences.
 */
public class GeneralSettingsActivity extends PreferenceActivity {

    /**
     * Context used by some settings that need information from the device
     */
    static Context appContext;

    /**
     * One static listener instance, shared across the class; bindSummary attaches it to the
     * language preference.
     */
    private static Preference.OnPreferenceChangeListener preferenceChangeListener = new LanguagePreferenceListener();

    /**
     * Determines whether a device has an extra large screen.
     *
     * @param ctx the context for getting a Resources reference
     * @return true if screen is extra large and false if not
     */
    private static boolean isLargeScreen(Context ctx) {
        // screenLayout packs several fields into one int. Masking with SCREENLAYOUT_SIZE_MASK
        // keeps only the size bucket, which is then compared with XLARGE, the largest bucket.
        return ((ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE);
    }

    /**
     * Determines if the settings is in several screens even if it is run on a large screen.
     * Always allowed.
     *
     * @param ctx the context for getting a Resources reference
     * @return true
     */
    private static boolean isMultiPaneAllowed(Context ctx) {
        // Because this is constant, setupPreferences always runs its whole body.
        return true;
    }

    /**
     * Binds the preference's summary to its value through the change listener.
     */
    private static void bindSummary(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is locked first, before the action bar and the shared context are set up.
        AppConfig.lockPortrait(this);

        enableHomeButton();

        // appContext must be set here: setupPreferences and updateSubscriptionSummary, both run
        // later from onPostCreate, read resources, the package name and configuration through it.
        appContext = this;

        // Records a screen view with the analytics tracker under the main settings screen name.
        com.beldaza.reader.core.util.AnalyticsTracker.trackScreen(this, AppConfig.getInstance(this), com.beldaza.reader.StringResources.analytics_screen_settings_main);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void enableHomeButton() {
        // getActionBar is only available from Honeycomb on, so the Up button is enabled only on
        // those versions. @TargetApi marks the method for lint.
        int osVersion = Build.VERSION.SDK_INT;

        // Show the Up button in the action bar.
        if (osVersion >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Up closes the activity, but the call still falls through, and the superclass result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Preferences are built after creation finishes, when appContext from onCreate is already
        // set.
        setupPreferences();
    }

    /**
     * Set up the preferences of the settings.
     * This includes the loading of the XML, the preparation of "click listeners" and the
     * assignment of the corresponding summaries. It is also performed the configuration of some
     * preferences that depend on the type of app or the flavor
     */
    private void setupPreferences() {

        if (isMultiPaneAllowed(this)) {
            // Set preferences for user section
            addPreferencesFromResource(com.beldaza.reader.PreferenceResources.pref_general_configuration);

            // User info subscreen
            PreferenceScreen userPS = (PreferenceScreen) getPreferenceScreen().findPreference(getString(com.beldaza.reader.StringResources.pref_key_user_category));
            // The user subscreen's click listener receives both this activity and the subscreen
            // itself.
            userPS.setOnPreferenceClickListener(new UserInfoClickListener(this, userPS));

            // Disable user options for users without login
            Preference namePref = findPreference(getString(com.beldaza.reader.StringResources.pref_key_user_category_name_string));
            Preference mailPref = findPreference(getString(com.beldaza.reader.StringResources.pref_key_user_category_email_string));
            Preference passPref = findPreference(getString(com.beldaza.reader.StringResources.pref_key_user_category_password_string));
            // Logged-in users see their name, email and a masked password as summaries. Otherwise
            // the three entries stay on screen but are disabled, with no summary set here.
            if (UserSession.getInstance().isLoggedIn()) {
                namePref.setSummary(UserSession.getInstance().getFirstName() + " " + UserSession.getInstance().getLastName());
                mailPref.setSummary(UserSession.getInstance().getEmail());
                // The mask is fixed text and does not depend on the real password.
                passPref.setSummary("******");
            } else {
                namePref.setEnabled(false);
                mailPref.setEnabled(false);
                passPref.setEnabled(false);
            }
            // Update subscription info
            updateSubscriptionSummary(userPS, findPreference(getString(com.beldaza.reader.StringResources.pref_key_user_category_subscription_status_string)));

            // App info subscreen
            PreferenceScreen appPS = (PreferenceScreen) getPreferenceScreen().findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category));
            // The app information subscreen is wired the same way as the user subscreen.
            appPS.setOnPreferenceClickListener(new InformationClickListener(this, appPS));

            // Calculate the values of the preferences
            Resources res = appContext.getResources();
            // The app name is looked up by the resource name "app_name" in this package at
            // runtime, not through a compiled id.
            String name = res.getText(res.getIdentifier("app_name", "string", appContext.getPackageName())).toString();
            String accountId = com.beldaza.reader.core.account.DeviceAccount.getAccountId();
            String version = "";
            try {
                // versionName of this installed package. If the lookup fails, the stack trace is
                // printed and the version summary stays an empty string.
                version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String disk_usage = "";
            // Disk usage is computed only for logged-in users, because the books folder path comes
            // from the session. The folder's total size in bytes is formatted with the platform
            // file-size formatter; otherwise the summary is empty.
            if (UserSession.getInstance().isLoggedIn()) {
                long disk_virtual_size = com.beldaza.reader.core.util.StreamUtils.getFolderSize(UserSession.getInstance().getBooksPath(appContext));
                disk_usage = Formatter.formatFileSize(appContext, disk_virtual_size);
            }

            // Set preference values
            findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category_app_name_string)).setSummary(name);
            findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category_account_id_string)).setSummary(accountId);
            findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category_version_string)).setSummary(version);
            findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category_storage_string)).setSummary(disk_usage);
            // The device storage summary text is produced by the session.
            findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category_device_storage_string)).setSummary(UserSession.getInstance().getStorageSummary(2, appContext));

            // Debuggable builds get extra read-only entries appended to the app information group:
            // build identifiers, analytics settings, server URLs and several boolean resource
            // flags. Each entry shows its name as the title and its value as the summary.
            if (AppConfig.getInstance(this).isDebuggable()) {
                // Create a list to store the values of preference
                ArrayList<Preference> prefsGroupList = new ArrayList<Preference>();
                // Obtains the group of preferences
                PreferenceGroup prefsGroup = (PreferenceGroup) findPreference(getString(com.beldaza.reader.StringResources.pref_key_app_info_category));

                // New "dev" preferences
                prefsGroupList.add(createInfoPreference("build_time", "Fri Jun 12 11:52:51 UTC 2015"));
                prefsGroupList.add(createInfoPreference("git_sha", "416a4e5"));

                // New preferences of resources from strings.xml
                prefsGroupList.add(createInfoPreference("analytics_appName", getString(com.beldaza.reader.StringResources.analytics_appName)));
                prefsGroupList.add(createInfoPreference("analytics_tracking_id", getString(com.beldaza.reader.StringResources.analytics_tracking_id)));

                // New preferences of special resources
                prefsGroupList.add(createInfoPreference("isIBiblio", String.valueOf(getResources().getBoolean(com.beldaza.reader.BooleanResources.isIBiblio))));
                // The landing and shop URLs are resolved with this activity as context, while the
                // services URL takes no argument.
                prefsGroupList.add(createInfoPreference("landingPageURL", ServerConfig.getLandingUrl(this)));
                prefsGroupList.add(createInfoPreference("webservicesURL", ServerConfig.getServicesUrl()));
                prefsGroupList.add(createInfoPreference("shopURL", ServerConfig.getShopUrl(this)));
                prefsGroupList.add(createInfoPreference("has_ratings_enabled", String.valueOf(getResources().getBoolean(com.beldaza.reader.BooleanResources.has_ratings_enabled))));
                prefsGroupList.add(createInfoPreference("shop", getString(com.beldaza.reader.StringResources.shop)));
                prefsGroupList.add(createInfoPreference("shop_supported_locales", getString(com.beldaza.reader.StringResources.shop_supported_locales)));
                prefsGroupList.add(createInfoPreference("shop_has_premium_catalog", String.valueOf(getResources().getBoolean(com.beldaza.reader.BooleanResources.shop_has_premium_catalog))));

                // Add preferences to the group
                for (Preference pref : prefsGroupList) {
                    // Entries are collected first and then added in list order, so they follow the
                    // group's XML-defined items.
                    prefsGroup.addPreference(pref);
                }

            }

            // The language chooser is kept only when more than one locale is supported. With null,
            // an empty array or a single locale, it is removed from the screen.
            ListPreference langPref = (ListPreference) findPreference(getString(com.beldaza.reader.StringResources.pref_key_language_string));
            Locale[] supportedLocales = AppConfig.getInstance(appContext).getSupportedLocales();
            if (supportedLocales != null && supportedLocales.length > 1) {
                ArrayList<CharSequence> entriesArrayList = new ArrayList<CharSequence>();
                ArrayList<CharSequence> entryValuesArrayList = new ArrayList<CharSequence>();

                // first, add system default
                entriesArrayList.add(localizeLanguage("system_default"));
                // Entries hold display names and entry values hold language codes. Both lists grow
                // in step, so index i matches in each, and "system_default" is always first.
                entryValuesArrayList.add("system_default");

                // For example, supported locales es and en give the values ["system_default",
                // "es", "en"], with the localized name of each as its entry.
                for (int i = 0; i < supportedLocales.length; i++) {
                    String language = supportedLocales[i].getLanguage();
                    entriesArrayList.add(localizeLanguage(language));
                    entryValuesArrayList.add(language);
                }
                CharSequence[] entries = entriesArrayList.toArray(new CharSequence[entriesArrayList.size()]);
                CharSequence[] entryValues = entryValuesArrayList.toArray(new CharSequence[entryValuesArrayList.size()]);

                langPref.setEntries(entries);
                langPref.setEntryValues(entryValues);

                String currentLanguage = UserSession.getInstance().getLanguage();
                // The selection and its summary are taken from the session's language, so the list
                // starts on what the session reports.
                langPref.setValue(currentLanguage);
                langPref.setSummary(localizeLanguage(currentLanguage));

                // bindSummary attaches the shared listener and calls it once with the value stored
                // in the default shared preferences under this key, or an empty string if none is
                // stored.
                bindSummary(findPreference(getString(com.beldaza.reader.StringResources.pref_key_language_string)));
            } else {
                getPreferenceScreen().removePreference(langPref);
            }

            // The review, remove-all-books and unlink entries each get a click listener that is
            // given this activity.
            Preference sendCommentPref = findPreference(getString(com.beldaza.reader.StringResources.pref_key_send_review));
            sendCommentPref.setOnPreferenceClickListener(new ReviewClickListener(this));

            Preference removeBooks = findPreference(getString(com.beldaza.reader.StringResources.pref_key_remove_books_string));
            removeBooks.setOnPreferenceClickListener(new DeleteAllBooksClickListener(this));

            Preference unlinkPref = findPreference(getString(com.beldaza.reader.StringResources.pref_key_unlink_string));
            unlinkPref.setOnPreferenceClickListener(new UnlinkClickListener(this));

        }
    }


    /**
     * Enable the home button in the dialog of a preference screen and make it dismiss the dialog.
     */
    final void setupDialogHome(PreferenceScreen preferenceScreen) {

        // This works on the subscreen's dialog, so the dialog must already exist when it is
        // called.
        preferenceScreen.getDialog().getActionBar()
                .setDisplayHomeAsUpEnabled(true);

        // Get the dialog box
        Dialog dialogBox = preferenceScreen.getDialog();
        // Get the home button to add click listener
        View homeBtn = dialogBox.findViewById(android.R.id.home);

        // Add a click listener to the button
        if (homeBtn != null) {

            // Created only when the dialog layout has a home view; without one, no listener is
            // attached here.
            View.OnClickListener dismissDialogClickListener = new DialogDismissListener(this, dialogBox);

            // The home button may be wrapped in a FrameLayout inside a LinearLayout;
            // attach the handler to the widest container found.
            ViewParent homeBtnContainer = homeBtn.getParent();

            // Three cases: a FrameLayout inside a LinearLayout puts the listener on the
            // LinearLayout, a FrameLayout under any other parent gets it itself, and any other
            // parent leaves it on the button.
            if (homeBtnContainer instanceof FrameLayout) {
                // The FrameLayout's parent is cast to ViewGroup before its type is tested.
                ViewGroup containerParent = (ViewGroup) homeBtnContainer.getParent();

                if (containerParent instanceof LinearLayout) {
                    // Set the whole container as clickable.
                    containerParent.setOnClickListener(dismissDialogClickListener);

                } else {
                    // Only the FrameLayout holding the home button.
                    ((FrameLayout) homeBtnContainer).setOnClickListener(dismissDialogClickListener);
                }

            } else {
                // The home button's parent is not a FrameLayout.
                homeBtn.setOnClickListener(dismissDialogClickListener);
            }

        }
    }


    @Override
    public boolean onIsMultiPane() {
        // isMultiPaneAllowed always returns true, so this always returns false and the settings
        // never use the two-pane layout, even on extra-large screens.
        return (isLargeScreen(this) && !isMultiPaneAllowed(this));
    }

    /**
     * Maps a language code to a display name by comparing it with code strings from resources, and
     * "system_default" gets its own label. Codes not listed come back unchanged; for example, "fr"
     * stays "fr".
     */
    private String localizeLanguage(String language) {
        String localized_language = language;

        if (language.equals("system_default")) {
            localized_language = getString(com.beldaza.reader.StringResources.lang_system_default);
        } else if (language.equals(getString(com.beldaza.reader.StringResources.lang_es_code))) {
            localized_language = getString(com.beldaza.reader.StringResources.lang_es);
        } else if (language.equals(getString(com.beldaza.reader.StringResources.lang_en_code))) {
            localized_language = getString(com.beldaza.reader.StringResources.lang_en);
        } else if (language.equals(getString(com.beldaza.reader.StringResources.lang_ca_code))) {
            localized_language = getString(com.beldaza.reader.StringResources.lang_ca);
        } else if (language.equals(getString(com.beldaza.reader.StringResources.lang_eu_code))) {
            localized_language = getString(com.beldaza.reader.StringResources.lang_eu);
        } else if (language.equals(getString(com.beldaza.reader.StringResources.lang_gl_code))) {
            localized_language = getString(com.beldaza.reader.StringResources.lang_gl);
        }

        return localized_language;
    }

    /**
     * Picks a state label and message for the subscription preference. The preference is removed
     * when there is no subscription, when the trial has ended, or when a paid subscription's dates
     * fall outside the cases checked. The summary is set at the end in every case.
     */
    private void updateSubscriptionSummary(PreferenceScreen preferenceScreen, Preference subscriptionPreference) {
        String state = "";
        StringBuilder summary = new StringBuilder();

        UserSession sessionManager = UserSession.getInstance();

        if (sessionManager.hasSubscription()) {
            AppConfig appConfig = AppConfig.getInstance(appContext);

            // The current time is taken once, so every comparison below uses the same instant.
            Date today = new Date();

            Date activeFrom = sessionManager.getActiveFrom();
            Date activeUntil = sessionManager.getActiveUntil();
            boolean cancel = sessionManager.isCancelled();
            boolean pending = sessionManager.isPaymentPending();

            if (sessionManager.isTrial()) {
                // A trial counts while today is on or before activeUntil; it then shows the end
                // date formatted in the system locale's short date style.
                if (today.getTime() <= activeUntil.getTime()) {
                    state = getString(com.beldaza.reader.StringResources.subscription_info_state_trial);
                    String until = (DateFormat.getDateInstance(DateFormat.SHORT, appConfig.getSystemLocale())).format(activeUntil);
                    summary.append(String.format(getString(com.beldaza.reader.StringResources.subscription_info_msg_trial_until), until));
                } else {
                    // The trial has passed its end date, so the preference leaves the screen.
                    preferenceScreen.removePreference(subscriptionPreference);
                }
            } else {
                // For a paid subscription, this first branch covers today on or before activeFrom.
                // A subscription that is not cancelled shows remaining days; a cancelled one shows
                // the activeFrom date and the billing platform.
                if (today.getTime() <= activeFrom.getTime()) {
                    state = getString(com.beldaza.reader.StringResources.subscription_info_state_active);
                    if (!cancel) {
                        long diff = activeUntil.getTime() - today.getTime();
                        // Whole days by integer division of milliseconds by 86,400,000, raised to
                        // at least 1. For example, 36 hours left gives 1, and 2 hours left gives
                        // 0, which is raised to 1.
                        long remainingDays = (diff / (1000 * 60 * 60 * 24));
                        remainingDays = (remainingDays < 1) ? 1 : remainingDays;
                        summary.append(String.format(getString(com.beldaza.reader.StringResources.subscription_info_msg_remaining_days), remainingDays));
                    } else {
                        String from = (DateFormat.getDateInstance(DateFormat.SHORT, appConfig.getSystemLocale())).format(activeFrom);
                        // Concatenating with "" turns the billing platform value into text.
                        String billingPlatform = "" + com.beldaza.reader.core.model.UserSession.getInstance().getBillingPlatform();
                        summary.append(String.format(getString(com.beldaza.reader.StringResources.subscription_info_msg_active_until), from, billingPlatform));
                    }
                } else {
                    // Within the period, after activeFrom and up to and including activeUntil,
                    // cancelled takes priority over payment pending, and payment pending over
                    // plain active.
                    if (activeFrom.getTime() < today.getTime() && today.getTime() <= activeUntil.getTime()) {
                        if (cancel) {
                            state = getString(com.beldaza.reader.StringResources.subscription_info_state_cancelled);
                            String until = (DateFormat.getDateInstance(DateFormat.SHORT, appConfig.getSystemLocale())).format(activeUntil);
                            summary.append(String.format(getString(com.beldaza.reader.StringResources.subscription_info_msg_active_but_cancelled), until));
                        } else if (pending) {
                            state = getString(com.beldaza.reader.StringResources.subscription_info_state_payment_pending);
                            String until = (DateFormat.getDateInstance(DateFormat.SHORT, appConfig.getSystemLocale())).format(activeUntil);
                            summary.append(String.format(getString(com.beldaza.reader.StringResources.subscription_info_msg_payment_pending), until));
                        } else {
                            state = getString(com.beldaza.reader.StringResources.subscription_info_state_active);
                            long diff = activeUntil.getTime() - today.getTime();
                            long remainingDays = (diff / (1000 * 60 * 60 * 24));
                            remainingDays = (remainingDays < 1) ? 1 : remainingDays;
                            summary.append(String.format(getString(com.beldaza.reader.StringResources.subscription_info_msg_remaining_days), remainingDays));
                        }
                    } else {
                        // Outside the period, for example once activeUntil has passed, the
                        // preference is removed.
                        preferenceScreen.removePreference(subscriptionPreference);
                    }
                }
            }
        } else {
            preferenceScreen.removePreference(subscriptionPreference);
        }

        // Runs in every branch, even after removal. With no state and no message, the summary is
        // just two newlines.
        subscriptionPreference.setSummary(state + "\n\n" + summary.toString());
    }

    /**
     * Create a new "informational" preference, with a title and display value.
     *
     * @param key   - shown as the preference title
     * @param title - the summary text
     * @return the new informational preference
     */
    private Preference createInfoPreference(String key, String title) {
        // No key is set, so the entry is not bound to any stored preference value; it only shows
        // the given title and summary.
        Preference pref = new Preference(this);
        pref.setTitle(key);
        pref.setSummary(title);
        return pref;
    }

}
