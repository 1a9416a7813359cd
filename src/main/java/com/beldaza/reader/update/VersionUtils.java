package com.beldaza.reader.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's and Android's versions, and the order of dotted version names.
 */
public class VersionUtils {

    /**
     * The app's version name, or "0" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * Android's API level.
     */
    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Compares dotted version names part by part, as numbers: "1.10" is after "1.9", "1.0" equals
     * "1". Below 0 when a is older.
     */
    public static int compare(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = part(pa, i) - part(pb, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
