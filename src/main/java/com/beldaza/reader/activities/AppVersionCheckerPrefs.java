/*
 * Keeps the version checker's state in the private "avc_preferences" file under two keys, an int
 * status and the incoming version string. Every helper opens the preferences again from the
 * Context it is given. Writes go through apply(), so a read made later in the same process sees
 * the new value at once, while the disk write happens in the background.
 */
package com.beldaza.reader.activities;

import android.content.Context;
import android.content.SharedPreferences;

// Helper class to store Activity status and incoming version
public class AppVersionCheckerPrefs
{
    public static void clearPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("avc_preferences", Context.MODE_PRIVATE);
        // Removing both keys makes later reads fall back to their defaults: status 0 and version
        // "0.0.0".
        prefs.edit().remove("avc_status").remove("avc_incoming_version").apply();
    }

    public static String getIncomingVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("avc_preferences", Context.MODE_PRIVATE);
        return prefs.getString("avc_incoming_version", "0.0.0");
    }

    public static void saveIncomingVersion(String incomingVersion, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("avc_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("avc_incoming_version", incomingVersion);
        editor.apply();
    }

    public static void saveStatus(int status, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("avc_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("avc_status", status);
        editor.apply();
    }

    public static int getStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("avc_preferences", Context.MODE_PRIVATE);
        return prefs.getInt("avc_status", 0);

    }
}
