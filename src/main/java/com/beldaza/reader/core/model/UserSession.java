/*
 * Keeps the signed-in user's account, token, subscription and app language as one JSON object in a
 * lazily created singleton. Callers must call load before relying on it; refresh rereads it, and
 * save writes it back synchronously. update, setUser and logout replace the account but always
 * carry the chosen app language over. The difference between the server's clock and the device's
 * is stored with the account, so getCurrentDate can give server time. The comparators sort the
 * library by last read, title or author.
 */
package com.beldaza.reader.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldaza.reader.core.config.StorageManager;
import com.beldaza.reader.core.util.JsonUtil;
import com.beldaza.reader.core.util.ReaderException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

/**
 * The signed-in user: the account, the session token and the subscription, as the services
 * server last gave them. It is kept in the app's private preferences, so it survives restarts.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    private static UserSession instance;

    /** Most recently read first; books never read last. */
    public static final Comparator<Book> BY_LAST_READ = new Comparator<Book>() {
        @Override
        public int compare(Book a, Book b) {
            // A book never read counts as time 0, so it sorts after every book that has been read.
            long ta = a.getLastReadDate() == null ? 0 : a.getLastReadDate().getTime();
            long tb = b.getLastReadDate() == null ? 0 : b.getLastReadDate().getTime();
            // The arguments are swapped to sort from the newest to the oldest.
            return Long.compare(tb, ta);
        }
    };
    public static final Comparator<Book> BOOKS_COMPARATOR = BY_LAST_READ;
    public static final Comparator<Book> BY_TITLE = new Comparator<Book>() {
        @Override
        public int compare(Book a, Book b) {
            // String.valueOf turns a null title into the text "null", so a book without a title
            // sorts as that word instead of failing.
            return String.valueOf(a.getTitle()).compareToIgnoreCase(String.valueOf(b.getTitle()));
        }
    };
    public static final Comparator<Book> BY_AUTHOR = new Comparator<Book>() {
        @Override
        public int compare(Book a, Book b) {
            int byAuthor = String.valueOf(a.getAuthor()).compareToIgnoreCase(String.valueOf(b.getAuthor()));
            // Books by the same author fall back to title order.
            return byAuthor != 0 ? byAuthor : BY_TITLE.compare(a, b);
        }
    };

    /**
     * The application context is set by load or save. Until one of them runs, refresh does
     * nothing, setLanguage does not persist, and getSettings gets a null context.
     */
    private Context appContext;
    private JSONObject data = new JSONObject();
    /** Server time minus device time when the account was last read. */
    private long clockOffset;

    /**
     * Synchronized so two threads can't create two sessions. The instance starts empty until load
     * reads the preferences.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * The user's session, as getInstance gives it.
     */
    public static UserSession getSession() {
        return getInstance();
    }

    /**
     * Reads the saved session.
     */
    public void load(Context context) {
        appContext = context.getApplicationContext();
        refresh();
    }

    /**
     * Reads the saved session again, as another part of the app may have saved it.
     */
    public void refresh() {
        if (appContext == null) {
            return;
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // Saved text that can't be parsed is dropped, which leaves an empty, logged-out
            // session.
            data = new JSONObject(prefs.getString("session", "{}"));
        } catch (JSONException e) {
            data = new JSONObject();
        }
        clockOffset = prefs.getLong("clockOffset", 0);
    }

    public void save(Context context) {
        appContext = context.getApplicationContext();
        // commit writes synchronously, so the session is on disk before the call returns.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("session", data.toString())
                .putLong("clockOffset", clockOffset)
                .commit();
    }

    /**
     * Takes the account as the services server's user info gives it.
     */
    public void update(JSONObject userInfo, Context context) {
        replaceAccount(userInfo);
        if (userInfo.has("serverDate")) {
            // If the server says 1,000,500 ms while the device says 1,000,000 ms, the offset is
            // 500, and getCurrentDate adds it to the device clock. Without "serverDate" the old
            // offset stays.
            clockOffset = userInfo.optLong("serverDate") - System.currentTimeMillis();
        }
        save(context);
    }

    /**
     * A user known by name only, before the server has given the account.
     */
    public void setUser(String token, String email, String firstName, String lastName, Date registrationDate) {
        String language = getLanguage();
        // The account is built from scratch, so fields from an earlier account don't leak in. The
        // language is read before this line and put back by setLanguage. setLanguage also saves
        // the session when a context is known.
        data = new JSONObject();
        try {
            data.put("token", token);
            data.put("email", email);
            data.put("firstName", firstName);
            data.put("lastName", lastName);
            // A null date removes the key in org.json, so getRegistrationDate then gives null.
            data.put("registrationDate", registrationDate == null ? null : registrationDate.getTime());
        } catch (JSONException e) {
            throw new ReaderException(e);
        }
        setLanguage(language);
    }

    public void setLastSyncDate(Date date, Context context) {
        put("lastSyncDate", date.getTime());
        save(context);
    }

    /**
     * Forgets the user and the session, and the user's books on this device.
     */
    public void logout(Context context) {
        // The replacement keeps only the app language. The session is saved before the library is
        // cleared.
        replaceAccount(new JSONObject());
        save(context);
        LibraryManager.getInstance().clear(context);
    }

    /**
     * Takes the given account in place of the current one, keeping the language chosen on this
     * device. The caller saves.
     */
    private void replaceAccount(JSONObject account) {
        String language = getLanguage();
        // The given object itself becomes the session's data and gets "appLanguage" added, so the
        // caller should not reuse it.
        data = account;
        put("appLanguage", language);
    }

    private void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new ReaderException(e);
        }
    }

    private JSONObject subscription() {
        JSONObject subscription = data.optJSONObject("subscription");
        return subscription == null ? new JSONObject() : subscription;
    }

    private static Date date(JSONObject object, String key) {
        return JsonUtil.optDate(object, key);
    }

    private static String string(JSONObject object, String key) {
        return JsonUtil.optStringOrNull(object, key);
    }

    public boolean isLoggedIn() {
        // Being logged in depends only on the email. A session made by setUser with a null email
        // counts as logged out.
        return getEmail() != null;
    }

    /**
     * Signed in and holding a session token from the server.
     */
    public boolean isActive() {
        return isLoggedIn() && getToken() != null;
    }

    public String getToken() {
        return string(data, "token");
    }

    public String getUserId() {
        return string(data, "userId");
    }

    public String getEmail() {
        return string(data, "email");
    }

    public String getFirstName() {
        return string(data, "firstName");
    }

    public String getLastName() {
        return string(data, "lastName");
    }

    public Date getRegistrationDate() {
        return date(data, "registrationDate");
    }

    /**
     * The language the user chose for the app, or "system_default".
     */
    public String getLanguage() {
        // "system_default" is used when the account has no language yet.
        return data.optString("appLanguage", "system_default");
    }

    public void setLanguage(String language) {
        put("appLanguage", language);
        if (appContext != null) {
            save(appContext);
        }
    }

    public boolean isMainClient() {
        return data.optBoolean("isMainClient");
    }

    public boolean showsAllBooks() {
        return data.optBoolean("showsAllBooks");
    }

    public Date getLastSyncDate() {
        return date(data, "lastSyncDate");
    }

    /**
     * Now, by the server's clock.
     */
    public Date getCurrentDate() {
        // The server time is estimated from the device clock plus the stored offset, so it stays
        // wrong by however much the device clock moves after the account was last read.
        return new Date(System.currentTimeMillis() + clockOffset);
    }

    public boolean hasSubscription() {
        // With no "subscription" object, subscription() gives an empty one, so all these getters
        // fall back to false, null or "unsubscribed".
        return subscription().optBoolean("hasSubscription");
    }

    public boolean hasPremiumSubscription() {
        return subscription().optBoolean("hasPremiumSubscription");
    }

    public String getPremiumStatus() {
        return string(subscription(), "premiumStatus");
    }

    public String getSubscriptionStatus() {
        return subscription().optString("subscriptionStatus", "unsubscribed");
    }

    public Date getSubscriptionEnd() {
        return date(subscription(), "subscriptionEnd");
    }

    public Date getActiveFrom() {
        return date(subscription(), "activeFrom");
    }

    public Date getActiveUntil() {
        return date(subscription(), "activeUntil");
    }

    public boolean isCancelled() {
        return subscription().optBoolean("isCancelled");
    }

    public boolean isPaymentPending() {
        return subscription().optBoolean("isPaymentPending");
    }

    public boolean isTrial() {
        return subscription().optBoolean("isTrial");
    }

    public String getBillingPlatform() {
        return string(subscription(), "billingPlatform");
    }

    /**
     * The folder of the user's books on this device.
     */
    public File getBooksPath(Context context) {
        return StorageManager.getInstance(context).getBooksFolder();
    }

    /**
     * The free and the whole space of the storage holding the books, in GB with the given
     * decimals: "3.25 GB free / 16.00 GB".
     */
    public String getStorageSummary(int decimals, Context context) {
        File folder = getBooksPath(context);
        // With 2 decimals the format is "%.2f GB". A folder with 3,250,000,000 usable bytes prints
        // "3.25 GB free". It divides by 1e9, so these are decimal gigabytes, and the decimal sign
        // follows the default locale.
        String gb = "%." + decimals + "f GB";
        return String.format(gb + " free / " + gb, folder.getUsableSpace() / 1e9, folder.getTotalSpace() / 1e9);
    }

    /**
     * The reader's settings, read from this app's preferences.
     */
    public ReaderSettings getSettings() {
        // A new ReaderSettings is built on every call from the context that load or save gave the
        // session.
        return new ReaderSettings(appContext);
    }
}
